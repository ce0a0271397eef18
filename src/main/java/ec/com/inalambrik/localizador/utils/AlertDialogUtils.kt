/*
 * Shows a message dialog tied to the given activity with a single OK button, and that button only
 * dismisses the dialog.
 */
package ec.com.inalambrik.localizador.utils

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class AlertDialogUtils {
    companion object {
        fun showSimpleMessageDialog(activity: AppCompatActivity, message: String) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setMessage(message)
            dialogBuilder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            dialogBuilder.show()
        }
    }
}
