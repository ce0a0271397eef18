/*
 * Builds the location permission card binding over three slots: the root CardView at 0, the more
 * details text at 1 and the refresh text at 2. These are handed to the parent in that order. The
 * root is also a parent field, so no private root reference is kept, and its tag is cleared
 * through that field. The single dirty bit only marks a pending pass, which clears it.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binds the location permission card. The root card is the enable action, in slot 0; the more
 * details and refresh actions are found by id.
 */
public class IncludeLocationPermissionInUsedNotEnabledBindingImpl extends IncludeLocationPermissionInUsedNotEnabledBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only fills the root and the two id-mapped
        // views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_permission_while_use_in_app_more_details_action, 1);
        sViewsWithIds.put(R.id.refresh_location_permission_while_in_use_app_flag_action, 2);
    }

    public IncludeLocationPermissionInUsedNotEnabledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root card plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeLocationPermissionInUsedNotEnabledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to CardView, so the layout's root must be a CardView or construction
        // throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.enableLocationPermissionWhileUseInAppAction.setTag(null);
        // Stores this binding on the root, so a later lookup from the root finds it.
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
        // True from invalidateAll until executeBindings clears the flag.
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
        // The switch is empty because no fields are observed, so the method returns false for any
        // field.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables: nothing is pushed into the views, the flag is only cleared.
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
