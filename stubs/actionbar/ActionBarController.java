// Stand-in for the action bar's controller: AnimationUpdateDispatcher redraws its container's parent.
package actionbar;

import android.view.View;

public final class ActionBarController {
    public final View containerView;

    public ActionBarController(View containerView) {
        this.containerView = containerView;
    }
}
