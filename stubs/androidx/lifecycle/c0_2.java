// Stand-in for the holder whose field b is the action bar that an animation redraws.
package androidx.lifecycle;

public class c0_2 {
    public final Object b;

    public c0_2(Object b) {
        this.b = b;
    }
}
