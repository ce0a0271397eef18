/*
 * Concrete row binding for the reports list that maps the row's views into a six-slot array and
 * passes five of them to the superclass; it binds no data. The static id table fixes which slot
 * each child lands in, and the constructor's casts must match those slots. location_status is a
 * FrameLayout in slot 1, and the four text views sit in slots 2 to 5. The root LinearLayout stays
 * private in mboundView0. The single dirty bit only drives the rebind cycle, and executeBindings
 * just clears it.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Views are looked up by id only once, in the constructor; after that the superclass fields hold
 * them directly.
 */
public class ItemLocationReportBindingImpl extends ItemLocationReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow document order; slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.location_status, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.location_type, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.location_info, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.location_time, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.report_sent_status, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLocationReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five ids in sViewsWithIds; the table's highest slot, 5, must stay
        // below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLocationReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: locationInfo is slot 3,
        // locationStatus 1, locationTime 4, locationType 2 and reportSentStatus 5. Swapping two
        // TextView slots would still compile but point fields at the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The row declares no variables, yet every id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change leads to a rebind.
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
