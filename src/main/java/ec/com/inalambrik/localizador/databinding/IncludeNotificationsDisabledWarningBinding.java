/*
 * Declares the typed handle for the notifications-disabled warning layout: final references to the
 * grant button and to the root card, plus a nullable show flag whose setter is left to subclasses.
 * Callers create one in one of two ways. The inflate overloads build the layout together with its
 * binding, and the bind overloads wrap a view already inflated from this layout. Each form without
 * a component argument delegates with DataBindingUtil's default component; the rest pass the
 * layout id to ViewDataBinding.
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

/**
 * Binding for the warning card shown when the notifications permission is missing. The card is the root, the
 * button asks for the permission, and the show flag decides whether the card is visible.
 */
public abstract class IncludeNotificationsDisabledWarningBinding extends ViewDataBinding {
  /**
   * Nothing in this binding sets a listener or any value on the button; it is exposed only as a
   * reference.
   */
  @NonNull
  public final Button grantNotificationPermissionAction;

  @NonNull
  public final CardView notificationsDisabledContainer;

  /**
   * Null until a subclass's setShow stores a value; getShow returns it unchanged.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * The button comes before the card in this parameter list, while a subclass that maps the card
   * to slot 0 and the button to slot 1 must swap them when calling; both types differ, so a swap
   * fails at compile time.
   */
  protected IncludeNotificationsDisabledWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button grantNotificationPermissionAction,
      CardView notificationsDisabledContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grantNotificationPermissionAction = grantNotificationPermissionAction;
    this.notificationsDisabledContainer = notificationsDisabledContainer;
  }

  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static IncludeNotificationsDisabledWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNotificationsDisabledWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the card is not added to root, and root only supplies its layout
    // parameters.
    return ViewDataBinding.<IncludeNotificationsDisabledWarningBinding>inflateInternal(inflater, R.layout.include_notifications_disabled_warning, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNotificationsDisabledWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNotificationsDisabledWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the card unattached and without any container's layout
    // parameters.
    return ViewDataBinding.<IncludeNotificationsDisabledWarningBinding>inflateInternal(inflater, R.layout.include_notifications_disabled_warning, null, false, component);
  }

  @NonNull
  public static IncludeNotificationsDisabledWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNotificationsDisabledWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for this layout id and casts it to this type.
    return (IncludeNotificationsDisabledWarningBinding)bind(component, view, R.layout.include_notifications_disabled_warning);
  }
}
