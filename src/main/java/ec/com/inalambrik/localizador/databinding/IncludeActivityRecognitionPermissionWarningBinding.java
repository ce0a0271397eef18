/*
 * Declares the views and the bindable show flag of a warning card layout, and the static helpers
 * that inflate or bind it. getShow reads the flag through this class. Writing it is left to the
 * subclass's setShow, which also marks the binding dirty and schedules the visibility update. The
 * inflate and bind overloads all use the same layout resource and fall back to the default
 * component when none is given.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public abstract class IncludeActivityRecognitionPermissionWarningBinding extends ViewDataBinding {
  @NonNull
  public final Button grantNotificationPermissionAction;

  @NonNull
  public final CardView notificationsDisabledContainer;

  /**
   * Holds the last value passed to setShow and stays null until then. The subclass turns null into
   * false when it updates the card.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * The button and card are handed in by the subclass, which has already located them in the
   * inflated tree.
   */
  protected IncludeActivityRecognitionPermissionWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button grantNotificationPermissionAction,
      CardView notificationsDisabledContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grantNotificationPermissionAction = grantNotificationPermissionAction;
    this.notificationsDisabledContainer = notificationsDisabledContainer;
  }

  /**
   * Abstract, so the implementation can mark its dirty bit, notify observers and request a rebind
   * whenever the value is written.
   */
  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static IncludeActivityRecognitionPermissionWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeActivityRecognitionPermissionWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false mean the card is returned detached from any parent.
    return ViewDataBinding.<IncludeActivityRecognitionPermissionWarningBinding>inflateInternal(inflater, R.layout.include_activity_recognition_permission_warning, null, false, component);
  }

  @NonNull
  public static IncludeActivityRecognitionPermissionWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given, its layout params apply. attachToRoot decides whether the card is added
    // to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeActivityRecognitionPermissionWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeActivityRecognitionPermissionWarningBinding>inflateInternal(inflater, R.layout.include_activity_recognition_permission_warning, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeActivityRecognitionPermissionWarningBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeActivityRecognitionPermissionWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout resource selects which binding class the library creates, and the result is cast
    // to this type.
    return (IncludeActivityRecognitionPermissionWarningBinding)bind(component, view, R.layout.include_activity_recognition_permission_warning);
  }
}
