// Stand-in for an input field's clear icon: a tap clears the field (ClickDispatcher kind 4), and the
// icon shows only while the field holds text.
package inputfield;

import android.view.View;
import android.widget.EditText;

import com.zennelia.shield.ClickDispatcher;

public final class ClearableInputField {
    public final EditText editText;
    private final View clearIcon;

    public ClearableInputField(EditText editText, View clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
        clearIcon.setOnClickListener(new ClickDispatcher(4, this));
        updateIconState();
    }

    public void updateIconState() {
        clearIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
