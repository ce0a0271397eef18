/*
 * Implements the device-deactivated binding, which has no variables: the mask holds only the
 * full-invalidation bit 0x1, and executeBindings just clears it without touching any view. The
 * constructor maps two views, the card at index 0 and the reactivate view found by id at index 1.
 * It then invalidates, so hasPendingBindings reports true until the first pass runs.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public class IncludeDeviceDeactivatedErrorBindingImpl extends IncludeDeviceDeactivatedErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers the reactivate view by id at index 1, the card root taking index 0.
        sViewsWithIds.put(R.id.reactivate_action_button, 1);
    }

    public IncludeDeviceDeactivatedErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeDeviceDeactivatedErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.notificationsDisabledContainer.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields to the base, so there is nothing observed and the
        // answer is false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no inputs to apply, a rebind pass only resets the mask, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag bits: 0x1L everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
