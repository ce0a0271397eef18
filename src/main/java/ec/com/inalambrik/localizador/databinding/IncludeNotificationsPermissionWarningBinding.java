/*
 * Declares a binding for the notifications permission warning layout that carries no view
 * references and no variables; the only state is the root held by ViewDataBinding. The inflate
 * overloads create the layout together with its binding, and the bind overloads wrap a view that
 * is already inflated. Each form without a component argument repeats the call with
 * DataBindingUtil's default component.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the notifications permission warning card. The layout has no views with ids and no
 * variables, so the binding holds only its root.
 */
public abstract class IncludeNotificationsPermissionWarningBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; with no fields to observe, the shown subclass passes a local
   * field count of 0.
   */
  protected IncludeNotificationsPermissionWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeNotificationsPermissionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNotificationsPermissionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the card stays detached from root, which then only supplies its
    // layout parameters.
    return ViewDataBinding.<IncludeNotificationsPermissionWarningBinding>inflateInternal(inflater, R.layout.include_notifications_permission_warning, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNotificationsPermissionWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNotificationsPermissionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the card without a container's layout parameters and leave
    // it unattached.
    return ViewDataBinding.<IncludeNotificationsPermissionWarningBinding>inflateInternal(inflater, R.layout.include_notifications_permission_warning, null, false, component);
  }

  @NonNull
  public static IncludeNotificationsPermissionWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNotificationsPermissionWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for this layout id and casts it to this type.
    return (IncludeNotificationsPermissionWarningBinding)bind(component, view, R.layout.include_notifications_permission_warning);
  }
}
