/*
 * Switches the V2 phone verification panel between its input form, a loading view and a success
 * view using two nullable Boolean variables, and also wires in a stepper include that takes no
 * variables here. Each setter stores its value, ORs a dirty bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, recomputes only the
 * views whose masks match, then runs the three included bindings. A change notice from an include
 * arrives through onFieldChange and sets that include's bit, so the panel and its includes rebind
 * as one unit. Lifecycle owner and full invalidation are passed down to every include.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ec.com.inalambrik.localizador.R;

/**
 * Binds the V2 phone verification panel. Its two variables choose what shows: the input form
 * while neither is true, the loading include while the request is sent, and the success include
 * once the device is activated. It keeps the three included bindings in step with itself.
 */
public class ActivityInalambrikPhoneVerificationPanelV2BindingImpl extends ActivityInalambrikPhoneVerificationPanelV2Binding  {

    /**
     * Says which layouts are included under which parent view and which binding slot each include
     * fills; it is handed to mapBindings so the includes' bindings land in those slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: root 0, stepper holder 1, form 2, the three includes 3 to 5 and the id views 6
        // to 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The loading and success views are included directly under the root, in slots 4 and 5.
        sIncludes.setIncludes(0, 
            new String[] {"activity_inalambrik_phone_verification_panel_v2_loading_from_server", "activity_inalambrik_phone_verification_panel_v2_successfully_activated"},
            new int[] {4, 5},
            new int[] {R.layout.activity_inalambrik_phone_verification_panel_v2_loading_from_server,
                R.layout.activity_inalambrik_phone_verification_panel_v2_successfully_activated});
        // The stepper is included inside the view at slot 1, and its binding goes in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"inalambrik_stepper_layout"},
            new int[] {3},
            new int[] {R.layout.inalambrik_stepper_layout});
        // Maps view ids to binding slots, so mapBindings puts each id'd view into the array at
        // that index. The casts in the private constructor read the same indices, so the two must
        // stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.country_code_spinner, 6);
        sViewsWithIds.put(R.id.phone_number_edit_text, 7);
        sViewsWithIds.put(R.id.activation_code_edit_text, 8);
        sViewsWithIds.put(R.id.activation_code_hint, 9);
        sViewsWithIds.put(R.id.activate_button, 10);
        sViewsWithIds.put(R.id.generate_request_action, 11);
        sViewsWithIds.put(R.id.activation_help_link, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The scrolling form whose visibility executeBindings toggles.
     */
    @NonNull
    private final android.widget.ScrollView mboundView2;

    /**
     * Walks the inflated tree once with mapBindings into a 13-slot array, then hands that array to
     * the private constructor.
     */
    public ActivityInalambrikPhoneVerificationPanelV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInalambrikPhoneVerificationPanelV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the three included bindings, observed under local ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.hbb20.CountryCodePicker) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding) bindings[4]
            , (ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding) bindings[5]
            );
        // Marks the stepper binding as contained in this one, so a rebind it asks for goes through
        // this parent.
        setContainedBinding(this.inalambrikStepperControl);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags mapBindings used to find these views are cleared once the fields hold them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.sendingToServerContainer);
        setContainedBinding(this.successfullyActivatedContainer);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last, once every view field is assigned, because the rebind it asks for touches
        // them. It also replaces the all-ones start value of mDirtyFlags with the single
        // full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the "null" flag; every mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated as well, so a full rebind redraws them even when their own
        // values did not change.
        inalambrikStepperControl.invalidateAll();
        sendingToServerContainer.invalidateAll();
        successfullyActivatedContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, because executeBindings runs the
        // includes.
        if (inalambrikStepperControl.hasPendingBindings()) {
            return true;
        }
        if (sendingToServerContainer.hasPendingBindings()) {
            return true;
        }
        if (successfullyActivatedContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing, so the caller can tell the variable is
        // not part of this layout.
        boolean variableSet = true;
        // 9 is isSendingToServer and 16 is successfullyActivated.
        if (9 == variableId) {
            // The cast accepts null but throws if the value is not a Boolean.
            setIsSendingToServer((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setSuccessfullyActivated((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSendingToServer(@Nullable java.lang.Boolean IsSendingToServer) {
        this.mIsSendingToServer = IsSendingToServer;
        synchronized(this) {
            // 0x8 falls in masks 0x38 and 0x28, so the form and the loading view are recomputed
            // and the success view is left alone. For example, true with successfullyActivated
            // still null hides the form and shows the loading view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSuccessfullyActivated(@Nullable java.lang.Boolean SuccessfullyActivated) {
        this.mSuccessfullyActivated = SuccessfullyActivated;
        synchronized(this) {
            // 0x10 falls in masks 0x38 and 0x30, so the form and the success view are recomputed
            // and the loading view is left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each include so they use the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        inalambrikStepperControl.setLifecycleOwner(lifecycleOwner);
        sendingToServerContainer.setLifecycleOwner(lifecycleOwner);
        successfullyActivatedContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index under which an include was registered; ids outside 0 to 2
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInalambrikStepperControl((ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSendingToServerContainer((ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding) object, fieldId);
            case 2 :
                return onChangeSuccessfullyActivatedContainer((ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInalambrikStepperControl(ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding InalambrikStepperControl, int fieldId) {
        // Only field id 0 is handled. Any other id returns false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings reads 0x1, 0x2 or 0x4. Setting one only makes the
                    // flags nonzero, so the binding is pending and its next pass runs the
                    // includes.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendingToServerContainer(ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding SendingToServerContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuccessfullyActivatedContainer(ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding SuccessfullyActivatedContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared together under the lock. A setter that runs during this
        // pass then sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every branch below works from the same pair
        // of values.
        java.lang.Boolean isSendingToServer = mIsSendingToServer;
        java.lang.Boolean successfullyActivated = mSuccessfullyActivated;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSendingToServer = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSuccessfullyActivated = false;
        boolean isSendingToServerBooleanFalseSuccessfullyActivatedBooleanFalse = false;

        // 0x38 is either variable or the full-rebind flag.
        if ((dirtyFlags & 0x38L) != 0) {
                // read isSendingToServer
                androidxDatabindingViewDataBindingSafeUnboxIsSendingToServer = androidx.databinding.ViewDataBinding.safeUnbox(isSendingToServer);
                // read successfullyActivated
                androidxDatabindingViewDataBindingSafeUnboxSuccessfullyActivated = androidx.databinding.ViewDataBinding.safeUnbox(successfullyActivated);
                // read !isSendingToServer && !successfullyActivated
                isSendingToServerBooleanFalseSuccessfullyActivatedBooleanFalse = !androidxDatabindingViewDataBindingSafeUnboxIsSendingToServer && !androidxDatabindingViewDataBindingSafeUnboxSuccessfullyActivated;
        }
        // Worked case: after a full rebind both variables are null and dirtyFlags is 0x20.
        // safeUnbox turns each null into false, the condition is true, and the form shows.
        if ((dirtyFlags & 0x38L) != 0) {
            // The form shows only while nothing is being sent and the device is not yet activated.
            DatabindingUtils.visible(this.mboundView2, isSendingToServerBooleanFalseSuccessfullyActivatedBooleanFalse);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The raw Boolean, null included, is passed on; the loading binding treats null as
            // false and hides its root.
            this.sendingToServerContainer.setShow(isSendingToServer);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.successfullyActivatedContainer.setShow(successfullyActivated);
        }
        // The includes run after their variables have been set above, so they see the new values
        // in the same pass.
        executeBindingsOn(inalambrikStepperControl);
        executeBindingsOn(sendingToServerContainer);
        executeBindingsOn(successfullyActivatedContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inalambrikStepperControl
        flag 1 (0x2L): sendingToServerContainer
        flag 2 (0x4L): successfullyActivatedContainer
        flag 3 (0x8L): isSendingToServer
        flag 4 (0x10L): successfullyActivated
        flag 5 (0x20L): null
    flag mapping end*/
}
