/*
 * Connects the status screen's layout to ten included sub-layouts and a progress bar. This binding
 * has no variables of its own. The constructor unpacks the view array that mapBindings fills,
 * hands the included bindings and the progress bar to the superclass, and registers every include
 * as contained so that its change reports arrive in onFieldChange. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on to the ten
 * children. mDirtyFlags only records which child has reported a change, plus one extra bit that
 * invalidateAll sets.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Concrete binding for the status layout. Every included layout is held as its own binding, and
 * this class mostly coordinates them.
 */
public class FragmentStatusBindingImpl extends FragmentStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 13 slots. Slot 0 is the root ScrollView, 1 is the LinearLayout, 2 to 11
        // are the includes and 12 is the progress bar. This count must equal the 13 passed to
        // mapBindings in the constructor, or some slot indexes fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The ten includes sit under the view in slot 1. The three arrays are parallel: entry i
        // gives an include's layout name, its slot and its layout resource. Reordering one array
        // without the others would put the wrong binding type in a slot, and the cast in the
        // constructor would then fail.
        sIncludes.setIncludes(1, 
            new String[] {"include_device_deactivated_error", "include_new_version_available", "include_notifications_disabled_warning", "include_activity_recognition_permission_warning", "include_schedule_alarms_permission_warning", "include_battery_optimization_enabled_warning", "include_battery_saver_is_enabled", "include_general_card", "include_reports_card", "include_status_card"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.include_device_deactivated_error, R.layout.include_new_version_available, R.layout.include_notifications_disabled_warning, R.layout.include_activity_recognition_permission_warning, R.layout.include_schedule_alarms_permission_warning, R.layout.include_battery_optimization_enabled_warning, R.layout.include_battery_saver_is_enabled, R.layout.include_general_card, R.layout.include_reports_card, R.layout.include_status_card});
        // The progress bar is the only view found by its id rather than through an include, and it
        // lands in slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 13-entry array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the local field count, one per include, and it matches localFieldId cases 0 to
        // 9 in onFieldChange. The superclass takes its parameters in a different order from the
        // slots. For example, slot 5, the activity recognition warning, is passed first, and slot
        // 12, the progress bar, is passed eighth.
        super(bindingComponent, root, 10
            , (ec.com.inalambrik.localizador.databinding.IncludeActivityRecognitionPermissionWarningBinding) bindings[5]
            , (ec.com.inalambrik.localizador.databinding.IncludeBatteryOptimizationEnabledWarningBinding) bindings[7]
            , (ec.com.inalambrik.localizador.databinding.IncludeDeviceDeactivatedErrorBinding) bindings[2]
            , (ec.com.inalambrik.localizador.databinding.IncludeGeneralCardBinding) bindings[9]
            , (ec.com.inalambrik.localizador.databinding.IncludeBatterySaverIsEnabledBinding) bindings[8]
            , (ec.com.inalambrik.localizador.databinding.IncludeNewVersionAvailableBinding) bindings[3]
            , (ec.com.inalambrik.localizador.databinding.IncludeNotificationsDisabledWarningBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[12]
            , (ec.com.inalambrik.localizador.databinding.IncludeReportsCardBinding) bindings[10]
            , (ec.com.inalambrik.localizador.databinding.IncludeScheduleAlarmsPermissionWarningBinding) bindings[6]
            , (ec.com.inalambrik.localizador.databinding.IncludeStatusCardBinding) bindings[11]
            );
        // Registering each child as contained makes that child's property changes be forwarded to
        // this binding's onFieldChange. A child left unregistered would update on its own without
        // marking the parent dirty.
        setContainedBinding(this.activityRecognitionPermissionMissingWarning);
        setContainedBinding(this.batteryOptimizationEnabledWarning);
        setContainedBinding(this.deviceDeactivatedContainer);
        setContainedBinding(this.generalInformation);
        setContainedBinding(this.includeBatterySaverIsEnabledContainer);
        setContainedBinding(this.includeNewVersionAvailableContainer);
        // The root ScrollView and the inner LinearLayout are kept in private fields. Their tags
        // are reset to null once mapBindings has located them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.notificationPermissionMissingWarning);
        setContainedBinding(this.reportsInformation);
        setContainedBinding(this.scheduleAlarmPermissionMissingWarning);
        setContainedBinding(this.statusInformation);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // This must come last: invalidateAll calls methods on all ten child fields, which are
        // assigned only by the super call above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the one bit that no child owns, so hasPendingBindings reports true even
                // if no child has changed. Plain assignment rather than OR drops any child bits
                // that are already set, which is harmless because every child is invalidated next.
                mDirtyFlags = 0x400L;
        }
        // Each child is invalidated as well, so that its own expressions are evaluated again when
        // executeBindings later runs it through executeBindingsOn.
        deviceDeactivatedContainer.invalidateAll();
        includeNewVersionAvailableContainer.invalidateAll();
        notificationPermissionMissingWarning.invalidateAll();
        activityRecognitionPermissionMissingWarning.invalidateAll();
        scheduleAlarmPermissionMissingWarning.invalidateAll();
        batteryOptimizationEnabledWarning.invalidateAll();
        includeBatterySaverIsEnabledContainer.invalidateAll();
        generalInformation.invalidateAll();
        reportsInformation.invalidateAll();
        statusInformation.invalidateAll();
        // Schedules a pass of executeBindings instead of running it right away, so several
        // invalidations in a row collapse into one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first. After that each child is
            // asked in turn, and the first one with pending work returns true. The result is false
            // only when this binding and all ten children are clean.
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
        if (generalInformation.hasPendingBindings()) {
            return true;
        }
        if (reportsInformation.hasPendingBindings()) {
            return true;
        }
        if (statusInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables here. The method stores nothing and returns true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every child so that observers inside the included layouts are
        // tied to the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        deviceDeactivatedContainer.setLifecycleOwner(lifecycleOwner);
        includeNewVersionAvailableContainer.setLifecycleOwner(lifecycleOwner);
        notificationPermissionMissingWarning.setLifecycleOwner(lifecycleOwner);
        activityRecognitionPermissionMissingWarning.setLifecycleOwner(lifecycleOwner);
        scheduleAlarmPermissionMissingWarning.setLifecycleOwner(lifecycleOwner);
        batteryOptimizationEnabledWarning.setLifecycleOwner(lifecycleOwner);
        includeBatterySaverIsEnabledContainer.setLifecycleOwner(lifecycleOwner);
        generalInformation.setLifecycleOwner(lifecycleOwner);
        reportsInformation.setLifecycleOwner(lifecycleOwner);
        statusInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the contained child, 0 to 9, in the same order as the flag
        // bits. Each case casts the object to that child's binding type and hands it to its own
        // handler. Any other id returns false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeReportsInformation((ec.com.inalambrik.localizador.databinding.IncludeReportsCardBinding) object, fieldId);
            case 1 :
                return onChangeActivityRecognitionPermissionMissingWarning((ec.com.inalambrik.localizador.databinding.IncludeActivityRecognitionPermissionWarningBinding) object, fieldId);
            case 2 :
                return onChangeBatteryOptimizationEnabledWarning((ec.com.inalambrik.localizador.databinding.IncludeBatteryOptimizationEnabledWarningBinding) object, fieldId);
            case 3 :
                return onChangeIncludeBatterySaverIsEnabledContainer((ec.com.inalambrik.localizador.databinding.IncludeBatterySaverIsEnabledBinding) object, fieldId);
            case 4 :
                return onChangeNotificationPermissionMissingWarning((ec.com.inalambrik.localizador.databinding.IncludeNotificationsDisabledWarningBinding) object, fieldId);
            case 5 :
                return onChangeDeviceDeactivatedContainer((ec.com.inalambrik.localizador.databinding.IncludeDeviceDeactivatedErrorBinding) object, fieldId);
            case 6 :
                return onChangeGeneralInformation((ec.com.inalambrik.localizador.databinding.IncludeGeneralCardBinding) object, fieldId);
            case 7 :
                return onChangeScheduleAlarmPermissionMissingWarning((ec.com.inalambrik.localizador.databinding.IncludeScheduleAlarmsPermissionWarningBinding) object, fieldId);
            case 8 :
                return onChangeIncludeNewVersionAvailableContainer((ec.com.inalambrik.localizador.databinding.IncludeNewVersionAvailableBinding) object, fieldId);
            case 9 :
                return onChangeStatusInformation((ec.com.inalambrik.localizador.databinding.IncludeStatusCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportsInformation(ec.com.inalambrik.localizador.databinding.IncludeReportsCardBinding ReportsInformation, int fieldId) {
        // Only fieldId 0 marks this child dirty. For example, a report from reportsInformation
        // with fieldId 0 sets bit 0x1 and returns true, so a rebind follows. Any other fieldId
        // returns false and changes nothing.
        if (fieldId == 0) {
            // The lock guards mDirtyFlags, because executeBindings may clear it on another thread
            // at the same moment.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityRecognitionPermissionMissingWarning(ec.com.inalambrik.localizador.databinding.IncludeActivityRecognitionPermissionWarningBinding ActivityRecognitionPermissionMissingWarning, int fieldId) {
        // This follows the same rule as the reports handler, but owns bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryOptimizationEnabledWarning(ec.com.inalambrik.localizador.databinding.IncludeBatteryOptimizationEnabledWarningBinding BatteryOptimizationEnabledWarning, int fieldId) {
        // Owns bit 0x4. Only fieldId 0 sets it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBatterySaverIsEnabledContainer(ec.com.inalambrik.localizador.databinding.IncludeBatterySaverIsEnabledBinding IncludeBatterySaverIsEnabledContainer, int fieldId) {
        // Owns bit 0x8. Only fieldId 0 sets it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationPermissionMissingWarning(ec.com.inalambrik.localizador.databinding.IncludeNotificationsDisabledWarningBinding NotificationPermissionMissingWarning, int fieldId) {
        // Owns bit 0x10. Only fieldId 0 sets it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceDeactivatedContainer(ec.com.inalambrik.localizador.databinding.IncludeDeviceDeactivatedErrorBinding DeviceDeactivatedContainer, int fieldId) {
        // Owns bit 0x20. Only fieldId 0 sets it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralInformation(ec.com.inalambrik.localizador.databinding.IncludeGeneralCardBinding GeneralInformation, int fieldId) {
        // Owns bit 0x40. Only fieldId 0 sets it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleAlarmPermissionMissingWarning(ec.com.inalambrik.localizador.databinding.IncludeScheduleAlarmsPermissionWarningBinding ScheduleAlarmPermissionMissingWarning, int fieldId) {
        // Owns bit 0x80. Only fieldId 0 sets it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNewVersionAvailableContainer(ec.com.inalambrik.localizador.databinding.IncludeNewVersionAvailableBinding IncludeNewVersionAvailableContainer, int fieldId) {
        // Owns bit 0x100. Only fieldId 0 sets it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusInformation(ec.com.inalambrik.localizador.databinding.IncludeStatusCardBinding StatusInformation, int fieldId) {
        // Owns bit 0x200, the highest child bit. Bit 0x400 is left for invalidateAll.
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
        synchronized(this) {
            // The flags are cleared without being read, so which child changed never affects what
            // runs here. Each child's own pending state decides what that child updates.
            mDirtyFlags = 0;
        }
        // Children are executed in include order. None of them depends on this binding having any
        // variables.
        executeBindingsOn(deviceDeactivatedContainer);
        executeBindingsOn(includeNewVersionAvailableContainer);
        executeBindingsOn(notificationPermissionMissingWarning);
        executeBindingsOn(activityRecognitionPermissionMissingWarning);
        executeBindingsOn(scheduleAlarmPermissionMissingWarning);
        executeBindingsOn(batteryOptimizationEnabledWarning);
        executeBindingsOn(includeBatterySaverIsEnabledContainer);
        executeBindingsOn(generalInformation);
        executeBindingsOn(reportsInformation);
        executeBindingsOn(statusInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportsInformation
        flag 1 (0x2L): activityRecognitionPermissionMissingWarning
        flag 2 (0x4L): batteryOptimizationEnabledWarning
        flag 3 (0x8L): includeBatterySaverIsEnabledContainer
        flag 4 (0x10L): notificationPermissionMissingWarning
        flag 5 (0x20L): deviceDeactivatedContainer
        flag 6 (0x40L): generalInformation
        flag 7 (0x80L): scheduleAlarmPermissionMissingWarning
        flag 8 (0x100L): includeNewVersionAvailableContainer
        flag 9 (0x200L): statusInformation
        flag 10 (0x400L): null
    flag mapping end*/
}
