/*
 * Binds the phone-verification panel layout to two models. The panel model's boolean flags decide
 * which containers, icons and actions are shown or enabled. The resend-timer model drives the
 * countdown text and the resend action's enabled state and color. The constructor takes the views
 * from the array built by mapBindings and ends with invalidateAll, so the first pass refreshes
 * everything. Setters and change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object lock and writes only to the
 * views whose inputs changed. The included stepper binding is kept in step through invalidateAll,
 * hasPendingBindings, setLifecycleOwner and a final executeBindingsOn call.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ec.com.inalambrik.localizador.R;

/**
 * Concrete binding that fills the view fields declared by its superclass and also holds the views
 * without ids that it controls itself (the mboundView fields), which are private and so reachable
 * only from this class.
 */
public class ActivityInalambrikPhoneVerificationPanelBindingImpl extends ActivityInalambrikPhoneVerificationPanelBinding  {

    /**
     * Describes the one included layout: the view at binding index 1 hosts the stepper layout,
     * whose nested binding lands at index 24 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; mapBindings finds them by id and stores
     * them at indices 25 to 28, after every tagged view and the include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 is the total number of binding slots, indices 0 to 28, and must match the count
        // passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"inalambrik_stepper_layout"},
            new int[] {24},
            new int[] {ec.com.inalambrik.localizador.R.layout.inalambrik_stepper_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.country_code_spinner, 25);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.go_to_privacy_policy_link, 26);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.continue_to_app, 27);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.retry_enter_other_phone_number_action, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Bit set of pending work: 0x1 means the stepper binding changed, 0x2 that the timer model was
     * set, 0x4 that the panel model was set, and 0x8 asks for a full refresh. It starts with every
     * bit on, but the constructor's invalidateAll call replaces it with 0x8 before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the inflated tree and returns an array of 29 views or
     * nested bindings, indexed as laid out by sIncludes and sViewsWithIds, which the private
     * constructor then unpacks.
     */
    public ActivityInalambrikPhoneVerificationPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityInalambrikPhoneVerificationPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the included stepper binding
        // that onFieldChange handles. Each cast fixes which array index feeds which superclass
        // field, so the argument order must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[27]
            , (com.hbb20.CountryCodePicker) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing a tag removes the marker that the layout used so mapBindings could find the
        // view, once the view has been captured in a field.
        this.activateDeviceWithActivationCodeAction.setTag(null);
        this.activationCodeEditText.setTag(null);
        this.activationNumberContainer.setTag(null);
        this.deviceNotRegisteredContainer.setTag(null);
        // Links the included stepper binding to this binding as its container.
        setContainedBinding(this.inalambrikStepperControl);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.phoneNumberContainer.setTag(null);
        this.phoneNumberEditText.setTag(null);
        this.resendSmsAction.setTag(null);
        this.retryToEnablePhoneNumberInputAction.setTag(null);
        this.sendPhoneNumberAction.setTag(null);
        this.smsIcon.setTag(null);
        this.successfulActivationContainer.setTag(null);
        this.successfulIcon.setTag(null);
        this.warningIcon.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view later.
        // invalidateAll must come last, after every field is assigned, because it schedules the
        // first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x8 lies in both masks, 0xa and
                // 0xc, that executeBindings tests, so a full refresh covers what earlier bits
                // asked for. 0x1 is dropped, but no block in executeBindings tests that bit.
                mDirtyFlags = 0x8L;
        }
        // The stepper binding keeps its own dirty state, so it needs its own invalidation.
        // requestRebind then schedules executeBindings for the next frame.
        inalambrikStepperControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here or if the included stepper still has
        // unapplied changes. The lock is released before the include is asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inalambrikStepperControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModelForTimer((ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelResendSMSTimerView) variable);
        }
        else if (17 == variableId) {
            setViewModel((ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the timer model, sets bit 0x2 so that only the countdown views are refreshed,
     * notifies listeners of property 18 and schedules a rebind. Passing null makes the next pass
     * hide the countdown and enable the resend action in its blue color.
     */
    public void setViewModelForTimer(@Nullable ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelResendSMSTimerView ViewModelForTimer) {
        this.mViewModelForTimer = ViewModelForTimer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Same pattern for the panel model, using bit 0x4, which drives the large visibility block in
     * executeBindings. This class does not observe the model's own fields, so after changing them
     * a caller must set the model again or call invalidateAll for the views to update.
     */
    public void setViewModel(@Nullable ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelView ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    private boolean onChangeInalambrikStepperControl(ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding InalambrikStepperControl, int fieldId) {
        // fieldId 0 means the included binding as a whole changed. Only that case sets bit 0x1 and
        // returns true, which makes the framework request a rebind; any other property id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local, so the whole pass works on one object even if a
        // setter replaces the field meanwhile.
        ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelResendSMSTimerView viewModelTimer = mViewModelForTimer;
        ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelView viewModel = mViewModel;
        java.lang.String viewModelRetryInputPhoneNumberOnTheNextTryDatetimeInstruction = null;
        java.lang.String viewModelRemainingSecondsInString = null;
        boolean booleanViewModelTimerIsEnabled1 = false;
        int viewModelTimerIsEnabledViewGONEViewVISIBLE = 0;
        int colorCompat = 0;

        // 0xa is 0x2 plus 0x8, so this block runs when the timer model was set or on a full
        // refresh. Example: a timer with timerIsEnabled true gives a VISIBLE countdown label, a
        // disabled resend action and gray text. A null timer leaves the flag false and the text
        // null, so the label is GONE and empty and the action is enabled in blue.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean booleanViewModelTimerIsEnabled = false;
            if (viewModelTimer != null) {
                // read viewModelTimer.timerIsEnabled
                booleanViewModelTimerIsEnabled = viewModelTimer.timerIsEnabled;
                // read viewModelTimer.remainingSecondsInString
                viewModelRemainingSecondsInString = viewModelTimer.remainingSecondsInString;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                    if (booleanViewModelTimerIsEnabled) {
                            // These high bits only record which branch the later ternaries take;
                            // they are set in the local copy and are never written back to
                            // mDirtyFlags.
                            dirtyFlags |= 0x200800000L;
                    }
                    else {
                            dirtyFlags |= 0x100400000L;
                    }
            }
            // read !viewModelTimer.timerIsEnabled
            booleanViewModelTimerIsEnabled1 = !booleanViewModelTimerIsEnabled;
            viewModelTimerIsEnabledViewGONEViewVISIBLE = booleanViewModelTimerIsEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            // gray text while the resend timer is running
            colorCompat = getColorFromResource(this.resendSmsAction, booleanViewModelTimerIsEnabled ? R.color.itracknow_gray : R.color.blue_button_material);
        }

        boolean viewModelPhoneNumberInputIsEnabled = false;
        boolean booleanFirebaseActivationCodeCheckNotInProcess = false;
        int viewModelPhoneNumberInputIsEnabledViewGONEViewVISIBLE = 0;
        int viewModelDeviceNotRegisteredViewGONEViewVISIBLE = 0;
        int viewModelShowPhoneNumberInputViewGONEViewVISIBLE = 0;
        int viewModelCheckingIfDeviceIsRegisteredViewGONEViewVISIBLE = 0;
        int viewModelOnInitialRetryScreenViewGONEViewVISIBLE = 0;
        int viewModelDeviceSuccessfullyActivatedViewGONEViewVISIBLE = 0;
        int viewModelDeviceAlreadyActivatedViewGONEViewVISIBLE = 0;
        int viewModelCheckingFirebaseForActivationCodeViewGONEViewVISIBLE = 0;
        int viewModelCompletingRegistrationViewGONEViewVISIBLE = 0;
        int viewModelShowActivationCodeInputViewGONEViewVISIBLE = 0;
        int viewModelDeviceHasBeenDeactivatedViewGONEViewVISIBLE = 0;
        int viewModelNotCompletingRegistrationViewGONEViewVISIBLE = 0;
        int viewModelNotValidatingActivationCodeViewINVISIBLEViewVISIBLE = 0;

        // 0xc is 0x4 plus 0x8, so this block runs when the panel model was set or on a full
        // refresh. With a null model every flag stays false, so each section shown by its flag is
        // GONE. The activation code field stays enabled, and the views tied to "not completing
        // registration" and "not validating" stay VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean validatingActivationCode = false;
            boolean showActivationCodeInput = false;
            boolean completingDeviceRegistrationInInalambrikLoading = false;
            boolean firebaseActivationCodeCheckInProcess = false;
            boolean deviceIsAlreadyActivated = false;
            boolean showDeviceIsSuccesfullyActivated = false;
            boolean phoneNumberInputIsEnabled = false;
            boolean showInitialRetryWarning = false;
            boolean checkingIfDeviceIsRegisteredIsLoading = false;
            boolean showDeviceHasBeenDeactivatedContainer = false;
            boolean showPhoneNumberInput = false;
            boolean showDeviceNotRegistered = false;

                // phoneNumberInputIsEnabled() is called twice. The first result sets
                // sendPhoneNumberAction's visibility and the second sets whether the phone field
                // is enabled, so both follow the same method but read it separately.
                if (viewModel != null) {
                    // read viewModel.phoneNumberInputIsEnabled()
                    phoneNumberInputIsEnabled = viewModel.phoneNumberInputIsEnabled();
                    // read viewModel.showDeviceNotRegistered
                    showDeviceNotRegistered = viewModel.showDeviceNotRegistered;
                    // read viewModel.showPhoneNumberInput
                    showPhoneNumberInput = viewModel.showPhoneNumberInput;
                    // read viewModel.validatingActivationCode()
                    validatingActivationCode = viewModel.validatingActivationCode();
                    // read viewModel.checkingIfDeviceIsRegisteredIsLoading
                    checkingIfDeviceIsRegisteredIsLoading = viewModel.checkingIfDeviceIsRegisteredIsLoading;
                    // read viewModel.showInitialRetryWarning()
                    showInitialRetryWarning = viewModel.showInitialRetryWarning();
                    // read viewModel.showDeviceIsSuccesfullyActivated
                    showDeviceIsSuccesfullyActivated = viewModel.showDeviceIsSuccesfullyActivated;
                    // read viewModel.deviceIsAlreadyActivated
                    deviceIsAlreadyActivated = viewModel.deviceIsAlreadyActivated;
                    // read viewModel.firebaseActivationCodeCheckInProcess
                    firebaseActivationCodeCheckInProcess = viewModel.firebaseActivationCodeCheckInProcess;
                    // read viewModel.completingDeviceRegistrationInInalambrikLoading
                    completingDeviceRegistrationInInalambrikLoading = viewModel.completingDeviceRegistrationInInalambrikLoading;
                    // read viewModel.phoneNumberInputIsEnabled()
                    viewModelPhoneNumberInputIsEnabled = viewModel.phoneNumberInputIsEnabled();
                    // read viewModel.showActivationCodeInput
                    showActivationCodeInput = viewModel.showActivationCodeInput;
                    // read viewModel.retryInputPhoneNumberOnTheNextTryDatetimeInstruction()
                    viewModelRetryInputPhoneNumberOnTheNextTryDatetimeInstruction = viewModel.retryInputPhoneNumberOnTheNextTryDatetimeInstruction();
                    // read viewModel.showDeviceHasBeenDeactivatedContainer
                    showDeviceHasBeenDeactivatedContainer = viewModel.showDeviceHasBeenDeactivatedContainer;
            }
            // Each block below repeats the mask test and marks one branch bit per flag in the
            // local copy; as with the timer bits, these do not change which views are written.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (phoneNumberInputIsEnabled) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (showDeviceNotRegistered) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (showPhoneNumberInput) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (checkingIfDeviceIsRegisteredIsLoading) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (showInitialRetryWarning) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (showDeviceIsSuccesfullyActivated) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (deviceIsAlreadyActivated) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (firebaseActivationCodeCheckInProcess) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (completingDeviceRegistrationInInalambrikLoading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (showActivationCodeInput) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (showDeviceHasBeenDeactivatedContainer) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
            }

            // Each flag maps to VISIBLE when true and GONE when false. GONE removes the view from
            // the layout, so the panel closes up around hidden sections.
            viewModelPhoneNumberInputIsEnabledViewGONEViewVISIBLE = phoneNumberInputIsEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelDeviceNotRegisteredViewGONEViewVISIBLE = showDeviceNotRegistered ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelShowPhoneNumberInputViewGONEViewVISIBLE = showPhoneNumberInput ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelCheckingIfDeviceIsRegisteredViewGONEViewVISIBLE = checkingIfDeviceIsRegisteredIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelOnInitialRetryScreenViewGONEViewVISIBLE = showInitialRetryWarning ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelDeviceSuccessfullyActivatedViewGONEViewVISIBLE = showDeviceIsSuccesfullyActivated ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelDeviceAlreadyActivatedViewGONEViewVISIBLE = deviceIsAlreadyActivated ? android.view.View.VISIBLE : android.view.View.GONE;
            // read !viewModel.firebaseActivationCodeCheckInProcess
            booleanFirebaseActivationCodeCheckNotInProcess = !firebaseActivationCodeCheckInProcess;
            // The activation code field is disabled while the code check runs, and the progress
            // container at index 17 is shown during the same time.
            viewModelCheckingFirebaseForActivationCodeViewGONEViewVISIBLE = firebaseActivationCodeCheckInProcess ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelCompletingRegistrationViewGONEViewVISIBLE = completingDeviceRegistrationInInalambrikLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelShowActivationCodeInputViewGONEViewVISIBLE = showActivationCodeInput ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelDeviceHasBeenDeactivatedViewGONEViewVISIBLE = showDeviceHasBeenDeactivatedContainer ? android.view.View.VISIBLE : android.view.View.GONE;

            if ((dirtyFlags & 0xcL) != 0) {
                    if (!validatingActivationCode) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                    if (!completingDeviceRegistrationInInalambrikLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }

            // Inverted flag: the activation code field and the text at index 14 show only while
            // registration is not being completed, and the container at index 16 takes their place
            // while it is.
            viewModelNotCompletingRegistrationViewGONEViewVISIBLE = !completingDeviceRegistrationInInalambrikLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            // the action keeps its space while the activation code is being validated
            viewModelNotValidatingActivationCodeViewINVISIBLEViewVISIBLE = !validatingActivationCode ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Writes use the same masks as the reads, so views are touched only when their inputs may
        // have changed. Several views share one value: the activate action and the container at
        // index 19, smsIcon and the activation container, warningIcon and the not-registered
        // container, and successfulIcon and the success container.
        if ((dirtyFlags & 0xcL) != 0) {
            this.activateDeviceWithActivationCodeAction.setVisibility(viewModelNotValidatingActivationCodeViewINVISIBLEViewVISIBLE);
            this.activationCodeEditText.setEnabled(booleanFirebaseActivationCodeCheckNotInProcess);
            this.activationCodeEditText.setVisibility(viewModelNotCompletingRegistrationViewGONEViewVISIBLE);
            this.activationNumberContainer.setVisibility(viewModelShowActivationCodeInputViewGONEViewVISIBLE);
            this.deviceNotRegisteredContainer.setVisibility(viewModelDeviceNotRegisteredViewGONEViewVISIBLE);
            this.mboundView11.setVisibility(viewModelCheckingIfDeviceIsRegisteredViewGONEViewVISIBLE);
            this.mboundView13.setVisibility(viewModelDeviceAlreadyActivatedViewGONEViewVISIBLE);
            this.mboundView14.setVisibility(viewModelNotCompletingRegistrationViewGONEViewVISIBLE);
            this.mboundView16.setVisibility(viewModelCompletingRegistrationViewGONEViewVISIBLE);
            this.mboundView17.setVisibility(viewModelCheckingFirebaseForActivationCodeViewGONEViewVISIBLE);
            this.mboundView19.setVisibility(viewModelNotValidatingActivationCodeViewINVISIBLEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelDeviceHasBeenDeactivatedViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one; a null instruction clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelRetryInputPhoneNumberOnTheNextTryDatetimeInstruction);
            this.mboundView9.setVisibility(viewModelOnInitialRetryScreenViewGONEViewVISIBLE);
            this.phoneNumberContainer.setVisibility(viewModelShowPhoneNumberInputViewGONEViewVISIBLE);
            this.phoneNumberEditText.setEnabled(viewModelPhoneNumberInputIsEnabled);
            // The retry action and the retry instruction at index 9 share one visibility, both
            // following showInitialRetryWarning().
            this.retryToEnablePhoneNumberInputAction.setVisibility(viewModelOnInitialRetryScreenViewGONEViewVISIBLE);
            this.sendPhoneNumberAction.setVisibility(viewModelPhoneNumberInputIsEnabledViewGONEViewVISIBLE);
            this.smsIcon.setVisibility(viewModelShowActivationCodeInputViewGONEViewVISIBLE);
            this.successfulActivationContainer.setVisibility(viewModelDeviceSuccessfullyActivatedViewGONEViewVISIBLE);
            this.successfulIcon.setVisibility(viewModelDeviceSuccessfullyActivatedViewGONEViewVISIBLE);
            this.warningIcon.setVisibility(viewModelDeviceNotRegisteredViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The countdown label shows only while the timer runs, and the resend action is
            // enabled exactly when the countdown is not running.
            this.mboundView21.setVisibility(viewModelTimerIsEnabledViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelRemainingSecondsInString);
            this.resendSmsAction.setEnabled(booleanViewModelTimerIsEnabled1);
            this.resendSmsAction.setTextColor(colorCompat);
        }
        // Runs the included stepper binding's own pending work after this layout's views are
        // updated, so one pass here also flushes the stepper.
        executeBindingsOn(inalambrikStepperControl);
    }
}
