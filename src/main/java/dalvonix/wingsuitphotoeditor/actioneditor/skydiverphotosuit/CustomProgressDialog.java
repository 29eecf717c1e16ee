/*
 * Wraps a platform ProgressDialog in a support DialogFragment, building the dialog in
 * onCreateDialog.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/** A "please wait" progress that the user cannot cancel. */
public class CustomProgressDialog extends DialogFragment {
    public CustomProgressDialog() {
        // Set in the constructor, so back presses and outside taps never dismiss it; the caller
        // must dismiss it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("please Wait.....");
        return dialog;
    }
}
