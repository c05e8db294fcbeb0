// Stand-in for the error thrown where a switch over an enum matches no branch.
package androidx.fragment.app;

public class t_2 extends RuntimeException {
}
