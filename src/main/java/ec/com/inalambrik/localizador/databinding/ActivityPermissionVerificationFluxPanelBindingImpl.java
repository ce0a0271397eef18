/*
 * Concrete binding for the permission verification panel that nests the stepper layout's binding
 * inside its own. The constructor maps four slots, hands the included binding and the container to
 * the base class, and links the included binding as a child. Invalidation, pending-binding checks,
 * the lifecycle owner and rebinds are all forwarded to that child. A change reported for the child
 * sets bit 0x1 of this binding's flags.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPermissionVerificationFluxPanelBindingImpl extends ActivityPermissionVerificationFluxPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 is the LinearLayout holding the include, 2 is the
        // included stepper binding and 3 is the container FrameLayout. setIncludes records that
        // the include inside slot 1 uses inalambrik_stepper_layout and fills slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"inalambrik_stepper_layout"},
            new int[] {2},
            new int[] {ec.com.inalambrik.localizador.R.layout.inalambrik_stepper_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.permission_verification_flux_container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityPermissionVerificationFluxPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionVerificationFluxPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 sets aside one observed field; onFieldChange treats field 0 as the stepper
        // binding.
        super(bindingComponent, root, 1
            , (ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Links the stepper binding to this one, so that a rebind request from the child goes
        // through this binding.
        setContainedBinding(this.inalambrikStepperControl);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, separate from 0x1 for a child change. The child
                // is invalidated as well, so both rebind together.
                mDirtyFlags = 0x2L;
        }
        inalambrikStepperControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (inalambrikStepperControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the stepper binding uses the same lifecycle owner as this one.
        inalambrikStepperControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInalambrikStepperControl((ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole included binding, sets a flag and asks for a rebind;
     * any other fieldId returns false and is ignored.
     */
    private boolean onChangeInalambrikStepperControl(ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding InalambrikStepperControl, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, and then the child's pending bindings run through
        // executeBindingsOn.
        executeBindingsOn(inalambrikStepperControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
