package ui;

import android.content.DialogInterface;

// Stand-in for the parameters that DialogBuilder turns into an AlertDialog.
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
}
