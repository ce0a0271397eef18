/*
 * Builds the activation binding from an inflated view tree. The public constructor has mapBindings
 * walk the tree once into a nine-slot array; the private constructor casts those slots into the
 * base class fields, clears the root's tag, stores itself on the root and marks itself dirty. The
 * dirty flag, read and written under synchronized(this), is the only state: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings is true only between
 * the two.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds views only: with no variables and no observed fields, executeBindings just clears the
 * flag.
 */
public class ActivityActivationBindingImpl extends ActivityActivationBinding  {

    /**
     * No included layouts, so mapBindings resolves plain views only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow document order.
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.device_id, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.activation_code, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.activation_code_where_to_get_it_action, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.progress_bar, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.workingtext_textview, 5);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.activate_button, 6);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.cancel_button, 7);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.go_to_privacy_policy_link, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts pick slots by id, not by argument order: activateButton is the first argument but
     * comes from slot 6, so moving a view in the layout means updating its index here.
     */
    private ActivityActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings placed the root at slot 0 by its layout tag; clearing the tag afterwards
        // leaves View.getTag free for app code.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later DataBindingUtil.getBinding or bind on the
        // same view returns it.
        setRootTag(root);
        // Replaces the all-ones starting flag with bit 0 and schedules the first, empty, pass.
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
        // Nothing is stored; the call returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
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
