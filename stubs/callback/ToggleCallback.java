// Stand-in for the one-method callback that the app's views and VpnState call back through.
package callback;

public interface ToggleCallback {
    Object invoke(Object value);
}
