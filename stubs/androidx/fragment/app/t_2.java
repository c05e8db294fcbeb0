package androidx.fragment.app;

// Stand-in for the error thrown where a switch over an enum matches no branch.
public class t_2 extends RuntimeException {
}
