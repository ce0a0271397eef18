/*
 * Binding adapters for layout XML: two map a Boolean to view visibility, and one maps it to the
 * view's enabled state.
 */
package ec.com.inalambrik.localizador.databinding

import android.view.View
import androidx.databinding.BindingAdapter

class DatabindingUtils {

    companion object {

        @JvmStatic
        @BindingAdapter("bind:visible")
        fun visible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }


        /**
         * Unlike visible, false keeps the view's layout space by using INVISIBLE instead of GONE.
         */
        @JvmStatic
        @BindingAdapter("bind:visibleConsideringInvisible")
        fun visibleConsideringInvisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        @JvmStatic
        @BindingAdapter("bind:enable")
        fun enable(view: View, enable: Boolean) {
            view.isEnabled = enable
        }
    }
}
