/*
 * Declares the public shape of the binding for the activity_user_was_deactivated_in_server layout:
 * three view fields fixed at construction, the bindable mIsLoading value with its getter and
 * abstract setter, and the static factories. Each overload without a component supplies
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin inflates the
 * layout or binds an existing view and returns the result typed as this class.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the screen shown when the server deactivated the user or the device: the toolbar,
 * the close and restore actions, and the isLoading flag that shows the progress while the restore
 * runs.
 */
public abstract class ActivityUserWasDeactivatedInServerBinding extends ViewDataBinding {
  @NonNull
  public final Button closeAction;

  @NonNull
  public final Button restoreAppAction;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Last value passed to setIsLoading; null until then, which the subclass treats as false.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Only subclasses call this, passing the views they found in the layout. The fields are final,
   * so they never change afterwards.
   */
  protected ActivityUserWasDeactivatedInServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeAction, Button restoreAppAction, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAction = closeAction;
    this.restoreAppAction = restoreAppAction;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind. The views change
   * on the next pass, not during this call.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * root supplies the layout params for the inflated root. With attachToRoot true, the new views
   * are also added to root.
   */
  @NonNull
  public static ActivityUserWasDeactivatedInServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserWasDeactivatedInServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserWasDeactivatedInServerBinding>inflateInternal(inflater, R.layout.activity_user_was_deactivated_in_server, root, attachToRoot, component);
  }

  /**
   * There is no parent here, so the binding's root is not attached anywhere and the caller must
   * add it to a view tree.
   */
  @NonNull
  public static ActivityUserWasDeactivatedInServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserWasDeactivatedInServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserWasDeactivatedInServerBinding>inflateInternal(inflater, R.layout.activity_user_was_deactivated_in_server, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from this layout. The binding found or created
   * for it is cast to this type.
   */
  @NonNull
  public static ActivityUserWasDeactivatedInServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserWasDeactivatedInServerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserWasDeactivatedInServerBinding)bind(component, view, R.layout.activity_user_was_deactivated_in_server);
  }
}
