// Stand-in for a password field's eye icon: a tap (ClickDispatcher kind 6) shows or hides the
// password, and the icon is selected while the password shows.
package inputfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.zennelia.shield.ClickDispatcher;

public final class PasswordVisibilityToggle {
    public final EditText editText;
    private final View icon;

    public PasswordVisibilityToggle(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
        icon.setOnClickListener(new ClickDispatcher(6, this));
        updateIconState();
    }

    public void updateIconState() {
        icon.setSelected(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
