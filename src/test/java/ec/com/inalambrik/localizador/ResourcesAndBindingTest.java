/*
 * Checks that generated resource ids map back to the resources of the same names, and that data
 * binding inflates fragment_sites into its generated implementation class. The layout is inflated
 * under AppTheme so its themed attributes resolve, and with no parent, so the root it returns is
 * the layout itself.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import ec.com.inalambrik.localizador.databinding.FragmentSitesBinding;
import ec.com.inalambrik.localizador.databinding.FragmentSitesBindingImpl;

import org.junit.Test;

public class ResourcesAndBindingTest extends AppTestCase {

    @Test
    public void idsFromRJavaResolveToTheResourcesOfThoseNames() {
        Resources resources = app.getResources();
        assertEquals("fragment_sites", resources.getResourceEntryName(R.layout.fragment_sites));
        assertEquals("list", resources.getResourceEntryName(R.id.list));
        assertEquals("app_name", resources.getResourceEntryName(R.string.app_name));
        // The one resource value checked here is the app name string.
        assertEquals("Localizador", resources.getString(R.string.app_name));
    }

    @Test
    public void bindingInflatesItsLayoutThroughTheAppMapper() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

        FragmentSitesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sites, null, false);

        assertTrue(binding instanceof FragmentSitesBindingImpl);
        assertNotNull(binding.list);
        assertNotNull(binding.fab);
        // The list field and a lookup by R.id.list must give the same view, which shows the
        // binding fields point into the inflated layout.
        assertSame(binding.list, binding.getRoot().findViewById(R.id.list));
    }
}
