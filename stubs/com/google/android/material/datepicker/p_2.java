// Stand-in for the date picker piece whose A() ClickDispatcher kind 3 calls; the app uses nothing else
// of it.
package com.google.android.material.datepicker;

public class p_2 {
    public void A() {
    }
}
