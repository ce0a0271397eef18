/*
 * Shows or hides the success view's root from show, and exposes the continue button through the
 * slot its id maps to. setShow sets bit 0x1 and asks for a rebind. The next pass reads and clears
 * the bits under the lock, and applies visibility when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Generated implementation with one variable; bit 0x1 is show and bit 0x2 is the full
 * invalidation.
 */
public class ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBindingImpl extends ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes.
        sIncludes = null;
        // Only the continue button is mapped by id, to slot 1; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continue_to_app, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the continue button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, and the button comes from slot 1, where the id map placed
        // it.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // Slot 0 is the root. It has no entry in the id map, so it was found by its tag, which is
        // cleared here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, because the rebind it requests reads mboundView0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any earlier bits give way to the single
                // full-rebind bit, which mask 0x3 still covers.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than 13, so show is the only variable this binding
        // accepts.
        boolean variableSet = true;
        // 13 is the generated id for show.
        if (13 == variableId) {
            setShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 13 matches the id setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing happens before any view is touched, so a setShow during this pass schedules
            // another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.Boolean show = mShow;
        boolean showBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // show false and show null both leave showBoolean false. For example, show true
                // with dirtyFlags 0x1 calls visible on the root with true.
                if (show != null) {
                    // read show
                    showBoolean = androidx.databinding.ViewDataBinding.safeUnbox(show);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DatabindingUtils.visible(this.mboundView0, showBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): show
        flag 1 (0x2L): null
    flag mapping end*/
}
