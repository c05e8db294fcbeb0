/*
 * Sends view clicks to one of several actions chosen by an integer kind fixed at construction,
 * casting the stored target to the type that action expects. Kinds 0 to 2 forward to static
 * handlers on the config, main and onboarding activities. Kind 4 clears an input field's text,
 * kind 5 toggles a dropdown, and any kind above 5 switches password masking on an input field.
 */
package com.zennelia.shield;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.p_2;

import inputfield.ClearableInputField;
import inputfield.DropdownIconHandler;
import inputfield.PasswordVisibilityToggle;

// Routes a click to the handler selected by kind.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. The target must be of the type that branch casts to, or the
     * click throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConfigActivity.onPublicKeyClick((ConfigActivity) this.target, view);
                return;
            case 1:
                MainActivity.onActivateClick((MainActivity) this.target, view);
                return;
            case 2:
                OnboardingActivity.onAgreeClicked((OnboardingActivity) this.target, view);
                return;
            case 3:
                ((p_2) this.target).A();
                throw null;
            case 4:
                ClearableInputField clearableInputField = (ClearableInputField) this.target;
                EditText editText = clearableInputField.editText;
                // A helper with no EditText attached ignores the click instead of failing.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    // Refreshes the helper's icon once the text has been cleared.
                    clearableInputField.updateIconState();
                    return;
                }
                return;
            case 5:
                ((DropdownIconHandler) this.target).toggleDropdown();
                return;
            default:
                PasswordVisibilityToggle passwordVisibilityToggle = (PasswordVisibilityToggle) this.target;
                EditText passwordField = passwordVisibilityToggle.editText;
                if (passwordField != null) {
                    // The caret position is saved before the transformation method changes and
                    // restored afterwards, so the cursor stays where the user left it.
                    int selectionEnd = passwordField.getSelectionEnd();
                    // If the text is not masked now, the password transformation is applied. If it
                    // is masked, setting null removes the masking and shows plain text.
                    if (!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordVisibilityToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordVisibilityToggle.editText.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when the field has no selection, so in that case
                    // nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordVisibilityToggle.editText.setSelection(selectionEnd);
                    }
                    passwordVisibilityToggle.updateIconState();
                    return;
                }
                return;
        }
    }
}
