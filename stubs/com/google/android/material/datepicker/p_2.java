package com.google.android.material.datepicker;

// Stand-in for the date picker piece whose A() ClickDispatcher kind 3 calls; the app uses nothing else
// of it.
public class p_2 {
    public void A() {
    }
}
