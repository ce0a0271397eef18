/*
 * Installs a toolbar as the activity's action bar and pads views with system-bar insets.
 * setToolbar sets the title and up button, then registers two inset listeners. The content root
 * gets bottom padding for the navigation bar, and toolbar_container gets top and side padding so
 * the toolbar sits below the status bar. Both listeners return the insets unconsumed, so other
 * views still receive them.
 */
package ec.com.inalambrik.localizador.utils

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ec.com.inalambrik.localizador.R

class ToolbarUtils {
    companion object {
        fun setToolbar(
            toolbar: androidx.appcompat.widget.Toolbar, activity: AppCompatActivity?,
            title: String, displayHomeAsUpEnabled: Boolean
        ) {
            // With a null activity, every call here does nothing, including the two inset helpers.
            activity?.setSupportActionBar(toolbar)
            activity?.supportActionBar?.title = title
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)

            applyBottomInsetsToRoot(activity)
            putToolbarBelowNotificationBar(activity)
        }

        private fun putToolbarBelowNotificationBar(activity: AppCompatActivity?) {
            // If the layout has no toolbar_container, no listener is registered and the toolbar
            // can stay under the status bar.
            activity?.findViewById<FrameLayout>(R.id.toolbar_container)?.let { toolbarContainer ->
                ViewCompat.setOnApplyWindowInsetsListener(toolbarContainer) { view, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Padding is set, not added, so repeated inset passes do not accumulate. A 63
                    // px status-bar inset gives exactly 63 px of top padding, and the existing
                    // bottom padding is kept.
                    view.setPadding(
                        systemBars.left,
                        systemBars.top,
                        systemBars.right,
                        view.paddingBottom
                    )
                    insets
                }
            }
        }

        fun applyBottomInsetsToRoot(activity: AppCompatActivity?) {
            if (activity == null) return

            // android.R.id.content is the parent of the activity's layout, so padding it lifts the
            // whole layout above the navigation bar.
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom is replaced with the inset. The top keeps its existing padding,
                // leaving the status bar to the toolbar container's listener.
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    systemBars.bottom
                )
                // No se consume para que los hijos puedan manejar otros insets si es necesario
                insets
            }
        }
    }
}
