/*
 * Binds the service status screen: a ScrollView root holds a LinearLayout, and that LinearLayout
 * contains ten included layouts. Seven screen-level values are forwarded to the general and
 * reports cards. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of the flags, clears them, and pushes only the changed
 * values into the included bindings before running their own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner reach every included binding, so the whole tree
 * refreshes, reports pending work and follows one lifecycle. onFieldChange marks an included
 * binding dirty when that binding reports a change.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ec.com.inalambrik.localizador.R;

public class FragmentServiceStatusBindingImpl extends FragmentServiceStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for twelve bound views: slot 0 is the root ScrollView, slot 1 is the LinearLayout,
        // and slots 2 to 11 are the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The ten includes are children of the view in slot 1. The tag names, slot numbers and
        // layout resources are parallel arrays, so the ith entry of each must stay aligned. For
        // example, "include_general_card" is the ninth entry, so it pairs with slot 10 and
        // R.layout.include_general_card, and it arrives as bindings[10].
        sIncludes.setIncludes(1, 
            new String[] {"include_device_deactivated_error", "include_new_version_available", "include_notifications_disabled_warning", "include_activity_recognition_permission_warning", "include_schedule_alarms_permission_warning", "include_battery_optimization_enabled_warning", "include_battery_saver_is_enabled", "include_server_time_not_yet_configured", "include_general_card", "include_reports_card"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.include_device_deactivated_error,
                R.layout.include_new_version_available,
                R.layout.include_notifications_disabled_warning,
                R.layout.include_activity_recognition_permission_warning,
                R.layout.include_schedule_alarms_permission_warning,
                R.layout.include_battery_optimization_enabled_warning,
                R.layout.include_battery_saver_is_enabled,
                R.layout.include_server_time_not_yet_configured,
                R.layout.include_general_card,
                R.layout.include_reports_card});
        // No views are located by id; only the root, the LinearLayout and the includes are bound.
        sViewsWithIds = null;
    }
    /**
     * Root of the layout, taken from bindings[0]; it has no variables of its own.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentServiceStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array using the include table
        // above. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentServiceStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 10 gives one observed local field per included binding, matching onFieldChange
        // cases 0 to 9. Each cast follows the slot order from setIncludes. For example, the
        // activity recognition warning is the fourth tag, so it sits at slot 5.
        super(bindingComponent, root, 10
            , (ec.com.inalambrik.localizador.databinding.IncludeActivityRecognitionPermissionWarningBinding) bindings[5]
            , (ec.com.inalambrik.localizador.databinding.IncludeBatteryOptimizationEnabledWarningBinding) bindings[7]
            , (ec.com.inalambrik.localizador.databinding.IncludeDeviceDeactivatedErrorBinding) bindings[2]
            , (ec.com.inalambrik.localizador.databinding.IncludeGeneralCardBinding) bindings[10]
            , (ec.com.inalambrik.localizador.databinding.IncludeBatterySaverIsEnabledBinding) bindings[8]
            , (ec.com.inalambrik.localizador.databinding.IncludeNewVersionAvailableBinding) bindings[3]
            , (ec.com.inalambrik.localizador.databinding.IncludeServerTimeNotYetConfiguredBinding) bindings[9]
            , (ec.com.inalambrik.localizador.databinding.IncludeNotificationsDisabledWarningBinding) bindings[4]
            , (ec.com.inalambrik.localizador.databinding.IncludeReportsCardBinding) bindings[11]
            , (ec.com.inalambrik.localizador.databinding.IncludeScheduleAlarmsPermissionWarningBinding) bindings[6]
            );
        // Links each included binding to this one as its container, so a rebind request from a
        // child is routed through this binding.
        setContainedBinding(this.activityRecognitionPermissionMissingWarning);
        setContainedBinding(this.batteryOptimizationEnabledWarning);
        setContainedBinding(this.deviceDeactivatedContainer);
        setContainedBinding(this.generalInformation);
        setContainedBinding(this.includeBatterySaverIsEnabledContainer);
        setContainedBinding(this.includeNewVersionAvailableContainer);
        setContainedBinding(this.includeServerTimeNotYetConfiguredContainer);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the tag is not left on the
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.notificationPermissionMissingWarning);
        setContainedBinding(this.reportsInformation);
        setContainedBinding(this.scheduleAlarmPermissionMissingWarning);
        // Stores this binding on the root view so a later bind on the same view returns it.
        setRootTag(root);
        // Marks everything dirty before any setter runs, so the first executeBindings pushes every
        // forwarded value into the cards, even values still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 is flag 17. Every mask in executeBindings includes it, so after this
                // call every forwarded value is resent. Assigning instead of OR-ing drops any bits
                // that were already set.
                mDirtyFlags = 0x20000L;
        }
        // Cascades the invalidation so each included layout also rebinds all of its own values.
        deviceDeactivatedContainer.invalidateAll();
        includeNewVersionAvailableContainer.invalidateAll();
        notificationPermissionMissingWarning.invalidateAll();
        activityRecognitionPermissionMissingWarning.invalidateAll();
        scheduleAlarmPermissionMissingWarning.invalidateAll();
        batteryOptimizationEnabledWarning.invalidateAll();
        includeBatterySaverIsEnabledContainer.invalidateAll();
        includeServerTimeNotYetConfiguredContainer.invalidateAll();
        generalInformation.invalidateAll();
        reportsInformation.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first under the lock; after that, any included
            // binding with pending work also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deviceDeactivatedContainer.hasPendingBindings()) {
            return true;
        }
        if (includeNewVersionAvailableContainer.hasPendingBindings()) {
            return true;
        }
        if (notificationPermissionMissingWarning.hasPendingBindings()) {
            return true;
        }
        if (activityRecognitionPermissionMissingWarning.hasPendingBindings()) {
            return true;
        }
        if (scheduleAlarmPermissionMissingWarning.hasPendingBindings()) {
            return true;
        }
        if (batteryOptimizationEnabledWarning.hasPendingBindings()) {
            return true;
        }
        if (includeBatterySaverIsEnabledContainer.hasPendingBindings()) {
            return true;
        }
        if (includeServerTimeNotYetConfiguredContainer.hasPendingBindings()) {
            return true;
        }
        if (generalInformation.hasPendingBindings()) {
            return true;
        }
        if (reportsInformation.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding's flags are zero and none of the ten includes has pending
        // bindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id listed here is the same id its setter later passes to notifyPropertyChanged. An
        // unknown id returns false, so a caller can tell that the variable does not belong to this
        // layout. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            setLocationPermissionEnabled((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setBasicData((ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_BasicData) variable);
        }
        else if (4 == variableId) {
            setIsCheckingConnection((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setLocationServicesEnabled((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setIsConnected((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setReportingInterval((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setConnectionIsPendingToCheck((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationPermissionEnabled(@Nullable java.lang.Boolean LocationPermissionEnabled) {
        // The field is written before the flag is set, so the executeBindings pass triggered by
        // the flag reads the new value. This sets bit 0x400, which is flag 10.
        this.mLocationPermissionEnabled = LocationPermissionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding under id 10, then schedules executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setBasicData(@Nullable ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_BasicData BasicData) {
        // Stored for the general card; sets bit 0x800, which is flag 11.
        this.mBasicData = BasicData;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsCheckingConnection(@Nullable java.lang.Boolean IsCheckingConnection) {
        // Sets bit 0x1000, which is flag 12, and is forwarded only to the general card.
        this.mIsCheckingConnection = IsCheckingConnection;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLocationServicesEnabled(@Nullable java.lang.Boolean LocationServicesEnabled) {
        // Sets bit 0x2000, which is flag 13, and is forwarded only to the general card.
        this.mLocationServicesEnabled = LocationServicesEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsConnected(@Nullable java.lang.Boolean IsConnected) {
        // Sets bit 0x4000, which is flag 14, and is forwarded only to the general card.
        this.mIsConnected = IsConnected;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setReportingInterval(@Nullable java.lang.String ReportingInterval) {
        // Sets bit 0x8000, which is flag 15. This is the only value forwarded to the reports card.
        this.mReportingInterval = ReportingInterval;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setConnectionIsPendingToCheck(@Nullable java.lang.Boolean ConnectionIsPendingToCheck) {
        // Sets bit 0x10000, which is flag 16, and is forwarded only to the general card.
        this.mConnectionIsPendingToCheck = ConnectionIsPendingToCheck;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every included binding, so each include follows the
        // lifecycle this binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        deviceDeactivatedContainer.setLifecycleOwner(lifecycleOwner);
        includeNewVersionAvailableContainer.setLifecycleOwner(lifecycleOwner);
        notificationPermissionMissingWarning.setLifecycleOwner(lifecycleOwner);
        activityRecognitionPermissionMissingWarning.setLifecycleOwner(lifecycleOwner);
        scheduleAlarmPermissionMissingWarning.setLifecycleOwner(lifecycleOwner);
        batteryOptimizationEnabledWarning.setLifecycleOwner(lifecycleOwner);
        includeBatterySaverIsEnabledContainer.setLifecycleOwner(lifecycleOwner);
        includeServerTimeNotYetConfiguredContainer.setLifecycleOwner(lifecycleOwner);
        generalInformation.setLifecycleOwner(lifecycleOwner);
        reportsInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects which include changed. The order differs from the constructor
        // and follows flags 0 to 9 in the mapping below. For example, id 3 is the device
        // deactivated container and sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityRecognitionPermissionMissingWarning((ec.com.inalambrik.localizador.databinding.IncludeActivityRecognitionPermissionWarningBinding) object, fieldId);
            case 1 :
                return onChangeBatteryOptimizationEnabledWarning((ec.com.inalambrik.localizador.databinding.IncludeBatteryOptimizationEnabledWarningBinding) object, fieldId);
            case 2 :
                return onChangeIncludeBatterySaverIsEnabledContainer((ec.com.inalambrik.localizador.databinding.IncludeBatterySaverIsEnabledBinding) object, fieldId);
            case 3 :
                return onChangeDeviceDeactivatedContainer((ec.com.inalambrik.localizador.databinding.IncludeDeviceDeactivatedErrorBinding) object, fieldId);
            case 4 :
                return onChangeIncludeNewVersionAvailableContainer((ec.com.inalambrik.localizador.databinding.IncludeNewVersionAvailableBinding) object, fieldId);
            case 5 :
                return onChangeReportsInformation((ec.com.inalambrik.localizador.databinding.IncludeReportsCardBinding) object, fieldId);
            case 6 :
                return onChangeIncludeServerTimeNotYetConfiguredContainer((ec.com.inalambrik.localizador.databinding.IncludeServerTimeNotYetConfiguredBinding) object, fieldId);
            case 7 :
                return onChangeNotificationPermissionMissingWarning((ec.com.inalambrik.localizador.databinding.IncludeNotificationsDisabledWarningBinding) object, fieldId);
            case 8 :
                return onChangeGeneralInformation((ec.com.inalambrik.localizador.databinding.IncludeGeneralCardBinding) object, fieldId);
            case 9 :
                return onChangeScheduleAlarmPermissionMissingWarning((ec.com.inalambrik.localizador.databinding.IncludeScheduleAlarmsPermissionWarningBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityRecognitionPermissionMissingWarning(ec.com.inalambrik.localizador.databinding.IncludeActivityRecognitionPermissionWarningBinding ActivityRecognitionPermissionMissingWarning, int fieldId) {
        // Only field id 0 is treated as a change. Any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryOptimizationEnabledWarning(ec.com.inalambrik.localizador.databinding.IncludeBatteryOptimizationEnabledWarningBinding BatteryOptimizationEnabledWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBatterySaverIsEnabledContainer(ec.com.inalambrik.localizador.databinding.IncludeBatterySaverIsEnabledBinding IncludeBatterySaverIsEnabledContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceDeactivatedContainer(ec.com.inalambrik.localizador.databinding.IncludeDeviceDeactivatedErrorBinding DeviceDeactivatedContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNewVersionAvailableContainer(ec.com.inalambrik.localizador.databinding.IncludeNewVersionAvailableBinding IncludeNewVersionAvailableContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportsInformation(ec.com.inalambrik.localizador.databinding.IncludeReportsCardBinding ReportsInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeServerTimeNotYetConfiguredContainer(ec.com.inalambrik.localizador.databinding.IncludeServerTimeNotYetConfiguredBinding IncludeServerTimeNotYetConfiguredContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationPermissionMissingWarning(ec.com.inalambrik.localizador.databinding.IncludeNotificationsDisabledWarningBinding NotificationPermissionMissingWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralInformation(ec.com.inalambrik.localizador.databinding.IncludeGeneralCardBinding GeneralInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleAlarmPermissionMissingWarning(ec.com.inalambrik.localizador.databinding.IncludeScheduleAlarmsPermissionWarningBinding ScheduleAlarmPermissionMissingWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every push in this pass uses the same values
        // even if a setter runs meanwhile.
        java.lang.Boolean locationPermissionEnabled = mLocationPermissionEnabled;
        ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_BasicData basicData = mBasicData;
        java.lang.Boolean isCheckingConnection = mIsCheckingConnection;
        java.lang.Boolean locationServicesEnabled = mLocationServicesEnabled;
        java.lang.Boolean isConnected = mIsConnected;
        java.lang.String reportingInterval = mReportingInterval;
        java.lang.Boolean connectionIsPendingToCheck = mConnectionIsPendingToCheck;
        // The mask 0x20800 combines the basicData bit 0x800 with the invalidate bit 0x20000. For
        // example, after only setIsConnected the flags are 0x4000: 0x4000 & 0x20800 is 0, so
        // basicData is not resent, but 0x4000 & 0x24000 is nonzero, so isConnected is.
        if ((dirtyFlags & 0x20800L) != 0) {
            this.generalInformation.setBasicData(basicData);
        }
        // 0x30000 is the connectionIsPendingToCheck bit 0x10000 plus the invalidate bit 0x20000.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.generalInformation.setConnectionIsPendingToCheck(connectionIsPendingToCheck);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            this.generalInformation.setIsCheckingConnection(isCheckingConnection);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            this.generalInformation.setIsConnected(isConnected);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            this.generalInformation.setLocationPermissionEnabled(locationPermissionEnabled);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            this.generalInformation.setLocationServicesEnabled(locationServicesEnabled);
        }
        // 0x28000 is the reportingInterval bit 0x8000 plus the invalidate bit. This is the only
        // value sent to the reports card.
        if ((dirtyFlags & 0x28000L) != 0) {
            this.reportsInformation.setReportingInterval(reportingInterval);
        }
        // Runs each include's pending bindings now, so the values just pushed are applied in this
        // same pass. Bits 0 to 9 from onFieldChange are not tested by any mask above; they only
        // mark this binding pending, and the calls here refresh the includes.
        executeBindingsOn(deviceDeactivatedContainer);
        executeBindingsOn(includeNewVersionAvailableContainer);
        executeBindingsOn(notificationPermissionMissingWarning);
        executeBindingsOn(activityRecognitionPermissionMissingWarning);
        executeBindingsOn(scheduleAlarmPermissionMissingWarning);
        executeBindingsOn(batteryOptimizationEnabledWarning);
        executeBindingsOn(includeBatterySaverIsEnabledContainer);
        executeBindingsOn(includeServerTimeNotYetConfiguredContainer);
        executeBindingsOn(generalInformation);
        executeBindingsOn(reportsInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityRecognitionPermissionMissingWarning
        flag 1 (0x2L): batteryOptimizationEnabledWarning
        flag 2 (0x4L): includeBatterySaverIsEnabledContainer
        flag 3 (0x8L): deviceDeactivatedContainer
        flag 4 (0x10L): includeNewVersionAvailableContainer
        flag 5 (0x20L): reportsInformation
        flag 6 (0x40L): includeServerTimeNotYetConfiguredContainer
        flag 7 (0x80L): notificationPermissionMissingWarning
        flag 8 (0x100L): generalInformation
        flag 9 (0x200L): scheduleAlarmPermissionMissingWarning
        flag 10 (0x400L): locationPermissionEnabled
        flag 11 (0x800L): basicData
        flag 12 (0x1000L): isCheckingConnection
        flag 13 (0x2000L): locationServicesEnabled
        flag 14 (0x4000L): isConnected
        flag 15 (0x8000L): reportingInterval
        flag 16 (0x10000L): connectionIsPendingToCheck
        flag 17 (0x20000L): null
    flag mapping end*/
}
