/*
 * Defines the typed binding for the fragment_service_status layout. It holds ten final references
 * to bindings of included layouts, set once by the constructor, and seven bindable variables that
 * the layout reads. The setters are abstract, so a subclass decides how a new value is stored and
 * when views refresh, while the getters here return the last stored field. The static inflate and
 * bind methods create or attach an instance through ViewDataBinding, using DataBindingUtil's
 * default component unless the deprecated overloads are given one.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_BasicData;

/**
 * Abstract, so callers obtain instances from the static inflate and bind methods below, not by
 * construction.
 */
public abstract class FragmentServiceStatusBinding extends ViewDataBinding {

  /**
   * Each included-layout binding is final and non-null and fixed once the constructor runs.
   * Callers reach the nested views through these fields.
   */
  @NonNull
  public final IncludeActivityRecognitionPermissionWarningBinding activityRecognitionPermissionMissingWarning;

  @NonNull
  public final IncludeBatteryOptimizationEnabledWarningBinding batteryOptimizationEnabledWarning;

  @NonNull
  public final IncludeDeviceDeactivatedErrorBinding deviceDeactivatedContainer;

  @NonNull
  public final IncludeGeneralCardBinding generalInformation;

  @NonNull
  public final IncludeBatterySaverIsEnabledBinding includeBatterySaverIsEnabledContainer;

  @NonNull
  public final IncludeNewVersionAvailableBinding includeNewVersionAvailableContainer;

  @NonNull
  public final IncludeServerTimeNotYetConfiguredBinding includeServerTimeNotYetConfiguredContainer;

  @NonNull
  public final IncludeNotificationsDisabledWarningBinding notificationPermissionMissingWarning;

  @NonNull
  public final IncludeReportsCardBinding reportsInformation;

  @NonNull
  public final IncludeScheduleAlarmsPermissionWarningBinding scheduleAlarmPermissionMissingWarning;

  @Bindable
  protected Status_BasicData mBasicData;

  /**
   * A boxed Boolean, so null means not yet set, and the getter returns null in that case.
   */
  @Bindable
  protected Boolean mLocationPermissionEnabled;

  @Bindable
  protected Boolean mLocationServicesEnabled;

  @Bindable
  protected Boolean mConnectionIsPendingToCheck;

  @Bindable
  protected Boolean mIsCheckingConnection;

  @Bindable
  protected Boolean mIsConnected;

  @Bindable
  protected String mReportingInterval;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The ten bindings must arrive in this
   * parameter order to land on the right fields.
   */
  protected FragmentServiceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeActivityRecognitionPermissionWarningBinding activityRecognitionPermissionMissingWarning,
      IncludeBatteryOptimizationEnabledWarningBinding batteryOptimizationEnabledWarning,
      IncludeDeviceDeactivatedErrorBinding deviceDeactivatedContainer,
      IncludeGeneralCardBinding generalInformation,
      IncludeBatterySaverIsEnabledBinding includeBatterySaverIsEnabledContainer,
      IncludeNewVersionAvailableBinding includeNewVersionAvailableContainer,
      IncludeServerTimeNotYetConfiguredBinding includeServerTimeNotYetConfiguredContainer,
      IncludeNotificationsDisabledWarningBinding notificationPermissionMissingWarning,
      IncludeReportsCardBinding reportsInformation,
      IncludeScheduleAlarmsPermissionWarningBinding scheduleAlarmPermissionMissingWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRecognitionPermissionMissingWarning = activityRecognitionPermissionMissingWarning;
    this.batteryOptimizationEnabledWarning = batteryOptimizationEnabledWarning;
    this.deviceDeactivatedContainer = deviceDeactivatedContainer;
    this.generalInformation = generalInformation;
    this.includeBatterySaverIsEnabledContainer = includeBatterySaverIsEnabledContainer;
    this.includeNewVersionAvailableContainer = includeNewVersionAvailableContainer;
    this.includeServerTimeNotYetConfiguredContainer = includeServerTimeNotYetConfiguredContainer;
    this.notificationPermissionMissingWarning = notificationPermissionMissingWarning;
    this.reportsInformation = reportsInformation;
    this.scheduleAlarmPermissionMissingWarning = scheduleAlarmPermissionMissingWarning;
  }

  /**
   * Setters for all seven variables are abstract, and the implementing binding supplies their
   * bodies.
   */
  public abstract void setBasicData(@Nullable Status_BasicData basicData);

  /**
   * Returns the last stored value, or null if it was never set.
   */
  @Nullable
  public Status_BasicData getBasicData() {
    return mBasicData;
  }

  public abstract void setLocationPermissionEnabled(@Nullable Boolean locationPermissionEnabled);

  @Nullable
  public Boolean getLocationPermissionEnabled() {
    return mLocationPermissionEnabled;
  }

  public abstract void setLocationServicesEnabled(@Nullable Boolean locationServicesEnabled);

  @Nullable
  public Boolean getLocationServicesEnabled() {
    return mLocationServicesEnabled;
  }

  public abstract void setConnectionIsPendingToCheck(
      @Nullable Boolean connectionIsPendingToCheck);

  @Nullable
  public Boolean getConnectionIsPendingToCheck() {
    return mConnectionIsPendingToCheck;
  }

  public abstract void setIsCheckingConnection(@Nullable Boolean isCheckingConnection);

  @Nullable
  public Boolean getIsCheckingConnection() {
    return mIsCheckingConnection;
  }

  public abstract void setIsConnected(@Nullable Boolean isConnected);

  @Nullable
  public Boolean getIsConnected() {
    return mIsConnected;
  }

  public abstract void setReportingInterval(@Nullable String reportingInterval);

  @Nullable
  public String getReportingInterval() {
    return mReportingInterval;
  }

  /**
   * Uses the default binding component, and attachToRoot decides whether the inflated view is
   * added to root.
   */
  @NonNull
  public static FragmentServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component and R.layout.fragment_service_status to inflateInternal, which ties the
   * binding to that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceStatusBinding>inflateInternal(inflater, R.layout.fragment_service_status, root, attachToRoot, component);
  }

  /**
   * Delegates with no parent and attachToRoot false, so the inflated view is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentServiceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceStatusBinding>inflateInternal(inflater, R.layout.fragment_service_status, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  @NonNull
  public static FragmentServiceStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build, and the cast relies on the view
    // coming from fragment_service_status.
    return (FragmentServiceStatusBinding)bind(component, view, R.layout.fragment_service_status);
  }
}
