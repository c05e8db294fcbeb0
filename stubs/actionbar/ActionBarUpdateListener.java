// Stand-in for the action bar's animation update listener: AnimationUpdateDispatcher redraws its action
// bar's container's parent.
package actionbar;

public class ActionBarUpdateListener {
    public final ActionBarController actionBar;

    public ActionBarUpdateListener(ActionBarController actionBar) {
        this.actionBar = actionBar;
    }
}
