/*
 * Abstract binding for the status layout. It holds the bindings of its included cards and warnings
 * plus a progress bar, each set once in the constructor from objects the concrete subclass
 * resolves. Static inflate overloads build the layout from R.layout.fragment_status, either under
 * a parent or standalone, and bind wraps a view that is already inflated. Overloads that take no
 * component use DataBindingUtil's default component.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public abstract class FragmentStatusBinding extends ViewDataBinding {
  /**
   * Binding of an included warning layout. Like the other include fields, it is final and cannot
   * change after construction.
   */
  @NonNull
  public final IncludeActivityRecognitionPermissionWarningBinding activityRecognitionPermissionMissingWarning;

  @NonNull
  public final IncludeBatteryOptimizationEnabledWarningBinding batteryOptimizationEnabledWarning;

  @NonNull
  public final IncludeDeviceDeactivatedErrorBinding deviceDeactivatedContainer;

  /**
   * Included card binding. Any values it shows must be pushed in by the subclass during its
   * binding pass.
   */
  @NonNull
  public final IncludeGeneralCardBinding generalInformation;

  @NonNull
  public final IncludeBatterySaverIsEnabledBinding includeBatterySaverIsEnabledContainer;

  @NonNull
  public final IncludeNewVersionAvailableBinding includeNewVersionAvailableContainer;

  @NonNull
  public final IncludeNotificationsDisabledWarningBinding notificationPermissionMissingWarning;

  /**
   * Plain view rather than an included binding, so it has no bindings of its own to run.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IncludeReportsCardBinding reportsInformation;

  @NonNull
  public final IncludeScheduleAlarmsPermissionWarningBinding scheduleAlarmPermissionMissingWarning;

  /**
   * Included status card binding. It is a field of this layout only, alongside the shared warnings
   * and cards.
   */
  @NonNull
  public final IncludeStatusCardBinding statusInformation;

  /**
   * The include bindings and the progress bar arrive already resolved from the inflated layout.
   * _localFieldCount tells the base class how many fields the subclass observes.
   */
  protected FragmentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeActivityRecognitionPermissionWarningBinding activityRecognitionPermissionMissingWarning,
      IncludeBatteryOptimizationEnabledWarningBinding batteryOptimizationEnabledWarning,
      IncludeDeviceDeactivatedErrorBinding deviceDeactivatedContainer,
      IncludeGeneralCardBinding generalInformation,
      IncludeBatterySaverIsEnabledBinding includeBatterySaverIsEnabledContainer,
      IncludeNewVersionAvailableBinding includeNewVersionAvailableContainer,
      IncludeNotificationsDisabledWarningBinding notificationPermissionMissingWarning,
      ProgressBar progressBar, IncludeReportsCardBinding reportsInformation,
      IncludeScheduleAlarmsPermissionWarningBinding scheduleAlarmPermissionMissingWarning,
      IncludeStatusCardBinding statusInformation) {
    // The base class receives the root and the field count first; the fields are assigned after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRecognitionPermissionMissingWarning = activityRecognitionPermissionMissingWarning;
    this.batteryOptimizationEnabledWarning = batteryOptimizationEnabledWarning;
    this.deviceDeactivatedContainer = deviceDeactivatedContainer;
    this.generalInformation = generalInformation;
    this.includeBatterySaverIsEnabledContainer = includeBatterySaverIsEnabledContainer;
    this.includeNewVersionAvailableContainer = includeNewVersionAvailableContainer;
    this.notificationPermissionMissingWarning = notificationPermissionMissingWarning;
    this.progressBar = progressBar;
    this.reportsInformation = reportsInformation;
    this.scheduleAlarmPermissionMissingWarning = scheduleAlarmPermissionMissingWarning;
    this.statusInformation = statusInformation;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_status under root and attaches it when attachToRoot is true, as
    // LayoutInflater would.
    return ViewDataBinding.<FragmentStatusBinding>inflateInternal(inflater, R.layout.fragment_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned detached.
    return ViewDataBinding.<FragmentStatusBinding>inflateInternal(inflater, R.layout.fragment_status, null, false, component);
  }

  public static FragmentStatusBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_status layout id and casts the result to this type.
    return (FragmentStatusBinding)bind(component, view, R.layout.fragment_status);
  }
}
