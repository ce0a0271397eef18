/*
 * Resolves the reports layout's views for FragmentReportsBinding without binding any data. Six
 * views are found by id through sViewsWithIds into slots 1 to 6, the root LinearLayout takes slot
 * 0, and the constructor passes the six to the superclass. executeBindings only clears
 * mDirtyFlags, so the flag records whether invalidateAll has been called since the last pass.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentReportsBindingImpl extends FragmentReportsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot, and the constructor's casts rely on these slot numbers, so a
        // change in one place needs the matching change in the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.no_results_found_warning, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.reports_recycler_view, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.fab_report, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.pending_reports_container, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.pending_reports_textview, 5);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.pending_reports_info, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set, so the binding reads as pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root and indices 1 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root LinearLayout is the only view this class keeps for itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false after a single pass; there are
        // no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so nothing triggers a rebind.
        return false;
    }
}
