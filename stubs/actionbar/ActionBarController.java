package actionbar;

import android.view.View;

// Stand-in for the action bar's controller: AnimationUpdateDispatcher redraws its container's parent.
public final class ActionBarController {
    public final View containerView;

    public ActionBarController(View containerView) {
        this.containerView = containerView;
    }
}
