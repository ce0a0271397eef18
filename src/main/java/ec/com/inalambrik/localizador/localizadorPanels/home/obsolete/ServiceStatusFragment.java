/*
 * Empty deprecated Fragment subclass with no views, state or behavior.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home.obsolete;

import androidx.fragment.app.Fragment;

@Deprecated
public class ServiceStatusFragment extends Fragment {
}
