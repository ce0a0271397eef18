/*
 * Builds the report detail binding from an inflated root. mapBindings fills nine slots: the root
 * at 0 and the eight id-mapped views at 1 to 8. The private constructor casts them and passes them
 * to the parent in its alphabetical parameter order. With no variables and no observed fields, the
 * dirty flag only records whether a pass is pending.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDialogReportDetailBindingImpl extends FragmentDialogReportDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow document order; the labels beside the values have no id and no
        // slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.report_date, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.report_hour, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.report_sent_status, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.activity_recognition_is_in_movement, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.report_detail, 5);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.map_holder, 6);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.no_location_found, 7);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.btn_return, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Called with the inflated or existing root. The slot array is built before delegating to the
     * private constructor.
     */
    public FragmentDialogReportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDialogReportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: activityRecognitionIsInMovement is slot 4, btnReturn 8, mapHolder 6,
        // noLocationFound 7, reportDate 1, reportDetail 5, reportHour 2 and reportSentStatus 3,
        // matching the table above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark the root, leaving it free after binding.
        this.mboundView0.setTag(null);
        // Registers this binding on the root, so a later lookup from the root returns it.
        setRootTag(root);
        // Drops the all-ones starting flags to the single bit and schedules a pass.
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
        // The flag stays pending from invalidateAll until executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, because this layout has no variable for the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing calls for a rebind here.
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
