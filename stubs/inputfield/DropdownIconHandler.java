// Stand-in for a dropdown's icon: a tap (ClickDispatcher kind 5) opens or closes the dropdown and
// fades the icon (AnimationUpdateDispatcher kind 1).
package inputfield;

import android.animation.ValueAnimator;
import android.view.View;

import com.zennelia.shield.AnimationUpdateDispatcher;
import com.zennelia.shield.ClickDispatcher;

public final class DropdownIconHandler {
    public final View iconView;
    private final View dropdown;

    public DropdownIconHandler(View dropdown, View iconView) {
        this.dropdown = dropdown;
        this.iconView = iconView;
        iconView.setOnClickListener(new ClickDispatcher(5, this));
    }

    public void toggleDropdown() {
        boolean open = dropdown.getVisibility() != View.VISIBLE;
        dropdown.setVisibility(open ? View.VISIBLE : View.GONE);
        ValueAnimator fade = ValueAnimator.ofFloat(iconView.getAlpha(), open ? 0.5f : 1f);
        fade.addUpdateListener(new AnimationUpdateDispatcher(1, this));
        fade.start();
    }
}
