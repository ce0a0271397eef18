/*
 * Builds the create-site binding from an inflated tree. The public constructor has mapBindings
 * fill a ten-slot array; the private one casts the slots into the base fields by id, which is why
 * slot numbers and argument order differ, then clears the root's tag, stores the binding on the
 * root and calls invalidateAll. The single dirty bit, read and written under synchronized(this),
 * is set by invalidateAll and cleared by executeBindings.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCreateSiteBindingImpl extends ActivityCreateSiteBinding  {

    /**
     * activity_create_site includes no other layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 follow document order; slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.toolbar, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_code, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_name, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_category, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_address, 5);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.searching_for_location_progress, 6);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_location_info_container, 7);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_location_info_textview, 8);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.btn_search_location, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateSiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Example: the first argument, btnSearchLocation, comes from bindings[9] because the button is
     * the ninth id mapped, while siteCode and siteName come from slots 2 and 3; a view whose type
     * changes in the layout makes its cast throw ClassCastException.
     */
    private ActivityCreateSiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Slot 0 must be a LinearLayout, the layout's root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognize the root, leaving View.getTag
        // free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends with the first pass scheduled, the all-ones starting flag replaced
        // by bit 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable is dropped and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so nothing is reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables: the pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
