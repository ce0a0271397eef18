/*
 * Declares the typed handle for the general status card layout, exposing five views and seven
 * bindable inputs: two status objects and five nullable Booleans covering connectivity checking
 * and location state. Each input has a public getter here and an abstract setter a subclass
 * implements, so this class holds the values while the subclass decides how they reach the views.
 * The static inflate and bind overloads resolve to the include_general_card layout, and the
 * component-free forms pass DataBindingUtil's default component. A caller inflates or binds, then
 * sets the inputs, and the subclass refreshes the views from them.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_BasicData;
import ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_CurrentServiceStatus;

public abstract class IncludeGeneralCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkConnectionContainer;

  @NonNull
  public final ImageButton checkConnectivityButton;

  @NonNull
  public final ProgressBar checkConnectivityProgressBar;

  @NonNull
  public final ImageView imageCompany;

  @NonNull
  public final ImageView locationDisabledWarningIcon;

  /**
   * Typed as Status_BasicData; the getter hands back the same reference that was stored.
   */
  @Bindable
  protected Status_BasicData mBasicData;

  /**
   * A second status object, kept separately from the basic data, and like it nullable.
   */
  @Bindable
  protected Status_CurrentServiceStatus mCurrentStatus;

  /**
   * The five Boolean inputs are boxed, so each may be null as well as true or false; their getters
   * return them without substituting a default.
   */
  @Bindable
  protected Boolean mConnectionIsPendingToCheck;

  @Bindable
  protected Boolean mIsCheckingConnection;

  @Bindable
  protected Boolean mIsConnected;

  @Bindable
  protected Boolean mLocationPermissionEnabled;

  @Bindable
  protected Boolean mLocationServicesEnabled;

  /**
   * The two ImageView parameters sit side by side, so a subclass that swapped them would still
   * compile but would store each view in the other's field.
   */
  protected IncludeGeneralCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkConnectionContainer, ImageButton checkConnectivityButton,
      ProgressBar checkConnectivityProgressBar, ImageView imageCompany,
      ImageView locationDisabledWarningIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkConnectionContainer = checkConnectionContainer;
    this.checkConnectivityButton = checkConnectivityButton;
    this.checkConnectivityProgressBar = checkConnectivityProgressBar;
    this.imageCompany = imageCompany;
    this.locationDisabledWarningIcon = locationDisabledWarningIcon;
  }

  /**
   * Abstract: storing the value and scheduling the view update are left to the subclass, and the
   * same holds for every setter below.
   */
  public abstract void setBasicData(@Nullable Status_BasicData basicData);

  @Nullable
  public Status_BasicData getBasicData() {
    return mBasicData;
  }

  public abstract void setCurrentStatus(@Nullable Status_CurrentServiceStatus currentStatus);

  @Nullable
  public Status_CurrentServiceStatus getCurrentStatus() {
    return mCurrentStatus;
  }

  public abstract void setConnectionIsPendingToCheck(@Nullable Boolean connectionIsPendingToCheck);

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

  @NonNull
  public static IncludeGeneralCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGeneralCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the include_general_card layout id; attachToRoot takes effect only with a non-null
    // root.
    return ViewDataBinding.<IncludeGeneralCardBinding>inflateInternal(inflater, R.layout.include_general_card, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGeneralCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGeneralCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<IncludeGeneralCardBinding>inflateInternal(inflater, R.layout.include_general_card, null, false, component);
  }

  public static IncludeGeneralCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGeneralCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id through the base bind and casts the result to this
    // type.
    return (IncludeGeneralCardBinding)bind(component, view, R.layout.include_general_card);
  }
}
