package ec.com.inalambrik.localizador;

import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the screen tests: the dialog they show. */
final class ScreenSteps {

    private ScreenSteps() {
    }

    /** The message of the dialog shown last, or null when none is showing. */
    static String shownDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
