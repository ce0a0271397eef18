/*
 * Binds the permission-request screen to a PermissionVerificationFluxPermissionsView. One boolean,
 * showAllRequiredPermissionsAreGranted(), decides which of two containers is visible and whether
 * btnSiguiente is enabled, and it also picks the button's text colour. The screen embeds five
 * child bindings inside one LinearLayout: alarm, location, activity recognition, notifications and
 * battery optimization. Each child gets the same view model, and this parent forwards lifecycle
 * owner, invalidation, pending-binding checks and binding execution to them. All pending work is
 * tracked in mDirtyFlags, a bit mask guarded by synchronized(this); setters and child callbacks
 * set bits, and executeBindings takes and clears the mask before writing to the views.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ec.com.inalambrik.localizador.R;

public class FragmentPermissionVerificationPermissionRequestBindingImpl extends FragmentPermissionVerificationPermissionRequestBinding {

    /**
     * Describes the included layouts. The array has 13 slots because mapBindings fills one entry
     * per bound view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(3, ...) places the five child layouts inside the view at binding index 3
        // (mboundView3). Each name is paired by position with an index and a layout resource:
        // alarm 5, location 6, activity recognition 7, notifications 8, battery optimization 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(3, 
            new String[] {"fragment_permission_verification_permission_request_alarm_permission", "fragment_permission_verification_permission_request_location_permission", "fragment_permission_verification_permission_request_activity_recognition_permission", "fragment_permission_verification_permission_request_notifications_permission", "fragment_permission_verification_permission_request_disable_battery_optimization"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.fragment_permission_verification_permission_request_alarm_permission,
                R.layout.fragment_permission_verification_permission_request_location_permission,
                R.layout.fragment_permission_verification_permission_request_activity_recognition_permission,
                R.layout.fragment_permission_verification_permission_request_notifications_permission,
                R.layout.fragment_permission_verification_permission_request_disable_battery_optimization});
        // Views that carry only an android:id and no binding expression are mapped here to their
        // slots 10, 11 and 12, so mapBindings can place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.permission_missing_instructions_icon, 10);
        sViewsWithIds.put(R.id.permission_missing_instructions_text_view, 11);
        sViewsWithIds.put(R.id.go_to_privacy_policy_link, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings walks the inflated hierarchy and returns a 13-entry array. The private
     * constructor below then casts each entry to the field it backs.
     */
    public FragmentPermissionVerificationPermissionRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionVerificationPermissionRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields: the five child bindings, numbered 0 to 4 as
        // handled in onFieldChange. The array indexes passed here match the ones set up in the
        // static block.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding) bindings[7]
            , (ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding) bindings[5]
            , (ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding) bindings[9]
            , (ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestLocationPermissionBinding) bindings[6]
            , (ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that were used to locate each bound view, once the view is held in a
        // field.
        this.allPermissionsGrantedContainer.setTag(null);
        this.btnSiguiente.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.missingPermissionsToBeGrantedContainer.setTag(null);
        // Links each child to this binding as its container, so that a rebind requested by a child
        // goes through the parent.
        setContainedBinding(this.permissionForActivityRecognitionContainer);
        setContainedBinding(this.permissionForAlarmContainer);
        setContainedBinding(this.permissionForDisableBatteryOptimizationContainer);
        setContainedBinding(this.permissionForLocationContainer);
        setContainedBinding(this.permissionForNotificationsContainer);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x40 rather than OR-ing it in, which replaces any pending bits with the
        // invalidate-all bit. Because 0x40 falls inside the 0x60 test in executeBindings, the next
        // pass recomputes every expression.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        permissionForAlarmContainer.invalidateAll();
        permissionForLocationContainer.invalidateAll();
        permissionForActivityRecognitionContainer.invalidateAll();
        permissionForNotificationsContainer.invalidateAll();
        permissionForDisableBatteryOptimizationContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any one of the five children has work pending. The
     * children are checked only when this binding's own mask is zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (permissionForAlarmContainer.hasPendingBindings()) {
            return true;
        }
        if (permissionForLocationContainer.hasPendingBindings()) {
            return true;
        }
        if (permissionForActivityRecognitionContainer.hasPendingBindings()) {
            return true;
        }
        if (permissionForNotificationsContainer.hasPendingBindings()) {
            return true;
        }
        if (permissionForDisableBatteryOptimizationContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's returns false, telling the caller that this layout
        // has no such variable. A value of the wrong type for id 17 fails at the cast.
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            setViewModel((ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView ViewModel) {
        // Sets bit 0x20, which falls inside the 0x60 test, so the next pass rereads the view
        // model. A null model is allowed: the flag then reads as false, the missing-permissions
        // container is shown and the button is disabled and grey.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged tells observers of the @Bindable field that it changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * The children receive the same owner, so that their own observations follow the same
     * lifecycle as the parent's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        permissionForAlarmContainer.setLifecycleOwner(lifecycleOwner);
        permissionForLocationContainer.setLifecycleOwner(lifecycleOwner);
        permissionForActivityRecognitionContainer.setLifecycleOwner(lifecycleOwner);
        permissionForNotificationsContainer.setLifecycleOwner(lifecycleOwner);
        permissionForDisableBatteryOptimizationContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field ids follow registration order, not constructor order: 0 notifications, 1
     * alarm, 2 activity recognition, 3 battery optimization, 4 location. Any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePermissionForNotificationsContainer((ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding) object, fieldId);
            case 1 :
                return onChangePermissionForAlarmContainer((ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding) object, fieldId);
            case 2 :
                return onChangePermissionForActivityRecognitionContainer((ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding) object, fieldId);
            case 3 :
                return onChangePermissionForDisableBatteryOptimizationContainer((ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding) object, fieldId);
            case 4 :
                return onChangePermissionForLocationContainer((ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestLocationPermissionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole child object changed. It sets bit 0x1 and returns true to ask
     * for a rebind; any other fieldId is ignored.
     */
    private boolean onChangePermissionForNotificationsContainer(ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding PermissionForNotificationsContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for a whole-object change on the alarm child and returns true; any other
     * fieldId returns false.
     */
    private boolean onChangePermissionForAlarmContainer(ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding PermissionForAlarmContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for a whole-object change on the activity-recognition child and returns true;
     * any other fieldId returns false.
     */
    private boolean onChangePermissionForActivityRecognitionContainer(ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding PermissionForActivityRecognitionContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for a whole-object change on the battery-optimization child and returns true;
     * any other fieldId returns false.
     */
    private boolean onChangePermissionForDisableBatteryOptimizationContainer(ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding PermissionForDisableBatteryOptimizationContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for a whole-object change on the location child and returns true; any other
     * fieldId returns false.
     */
    private boolean onChangePermissionForLocationContainer(ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestLocationPermissionBinding PermissionForLocationContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The child bits 0x1 to 0x10 lie outside 0x60. For example, a mask of 0x1 skips both
     * expression blocks below, and only the executeBindingsOn calls at the end do any work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. A change that arrives while views are
        // being written sets fresh bits, which are handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read into a local once, so the whole pass uses one consistent
        // reference even if setViewModel runs meanwhile.
        ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView viewModel = mViewModel;
        boolean viewModelShowAllRequiredPermissionsAreGranted = false;
        int viewModelShowAllRequiredPermissionsAreGrantedColorBlueButtonMaterialColorEventTitleGray = 0;
        int viewModelShowAllRequiredPermissionsAreGrantedViewGONEViewVISIBLE = 0;
        int viewModelShowAllRequiredPermissionsAreGrantedViewVISIBLEViewGONE = 0;

        // Runs only when the view model changed (0x20) or everything was invalidated (0x40). With
        // a null model the flag stays false.
        if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAllRequiredPermissionsAreGranted()
                    viewModelShowAllRequiredPermissionsAreGranted = viewModel.showAllRequiredPermissionsAreGranted();
                }
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelShowAllRequiredPermissionsAreGranted) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelShowAllRequiredPermissionsAreGranted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= viewModelShowAllRequiredPermissionsAreGranted ? 0x200L : 0x400L;
            }


                // read viewModel.showAllRequiredPermissionsAreGranted() ? @color/blue_button_material : @color/event_title_gray
                viewModelShowAllRequiredPermissionsAreGrantedColorBlueButtonMaterialColorEventTitleGray = ((viewModelShowAllRequiredPermissionsAreGranted) ? (getColorFromResource(btnSiguiente, R.color.blue_button_material)) : (getColorFromResource(btnSiguiente, R.color.event_title_gray)));
                // read viewModel.showAllRequiredPermissionsAreGranted() ? View.GONE : View.VISIBLE
                viewModelShowAllRequiredPermissionsAreGrantedViewGONEViewVISIBLE = ((viewModelShowAllRequiredPermissionsAreGranted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.showAllRequiredPermissionsAreGranted() ? View.VISIBLE : View.GONE
                viewModelShowAllRequiredPermissionsAreGrantedViewVISIBLEViewGONE = (((viewModelShowAllRequiredPermissionsAreGranted) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Worked case, flag true: the all-granted container is VISIBLE, the missing container is
        // GONE, and the button is clickable, enabled and coloured blue_button_material. Flag false
        // gives the reverse, with event_title_gray text.
        if ((dirtyFlags & 0x60L) != 0) {

            this.allPermissionsGrantedContainer.setVisibility(viewModelShowAllRequiredPermissionsAreGrantedViewVISIBLEViewGONE);
            this.btnSiguiente.setClickable(viewModelShowAllRequiredPermissionsAreGranted);
            this.btnSiguiente.setEnabled(viewModelShowAllRequiredPermissionsAreGranted);
            this.btnSiguiente.setTextColor(viewModelShowAllRequiredPermissionsAreGrantedColorBlueButtonMaterialColorEventTitleGray);
            this.missingPermissionsToBeGrantedContainer.setVisibility(viewModelShowAllRequiredPermissionsAreGrantedViewGONEViewVISIBLE);
            // Each child receives the current model, including null, whenever it changes. This
            // sets the child's own dirty bit before the child's bindings run below.
            this.permissionForActivityRecognitionContainer.setViewModel(viewModel);
            this.permissionForAlarmContainer.setViewModel(viewModel);
            this.permissionForDisableBatteryOptimizationContainer.setViewModel(viewModel);
            this.permissionForLocationContainer.setViewModel(viewModel);
            this.permissionForNotificationsContainer.setViewModel(viewModel);
        }
        // The children run their bindings after the parent has handed them the model, so they show
        // the new model in the same pass. They run in the order alarm, location, activity
        // recognition, notifications, battery optimization.
        executeBindingsOn(permissionForAlarmContainer);
        executeBindingsOn(permissionForLocationContainer);
        executeBindingsOn(permissionForActivityRecognitionContainer);
        executeBindingsOn(permissionForNotificationsContainer);
        executeBindingsOn(permissionForDisableBatteryOptimizationContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
