/*
 * Declares the typed handle for the new-version card layout: one final reference to the root card
 * and a nullable show flag whose setter is left to subclasses. Callers get an instance in one of
 * two ways. They can inflate the layout, which builds the views and the binding together, or bind
 * a view that was already inflated. The overloads without a component argument repeat the call
 * with DataBindingUtil's default component. The others hand the layout id to ViewDataBinding,
 * which supplies the concrete binding.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the card that tells a newer version of the app is available. The card is the root
 * and the whole of it is the update action; the show flag decides whether it is visible.
 */
public abstract class IncludeNewVersionAvailableBinding extends ViewDataBinding {
  @NonNull
  public final CardView updateAvailableContainer;

  /**
   * Holds null until a subclass's setShow stores a value; getShow returns it as stored, so callers
   * must handle null.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * The subclass looks up the card and passes it in; it is kept final, so it points at the same
   * view for the whole life of the binding. The local field count goes to ViewDataBinding, which
   * sizes its tracking of observable fields from it.
   */
  protected IncludeNewVersionAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView updateAvailableContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateAvailableContainer = updateAvailableContainer;
  }

  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static IncludeNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new card is not added to root, and root only supplies layout
    // parameters for it.
    return ViewDataBinding.<IncludeNewVersionAvailableBinding>inflateInternal(inflater, R.layout.include_new_version_available, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the card is inflated without any container's layout
    // parameters and is left unattached.
    return ViewDataBinding.<IncludeNewVersionAvailableBinding>inflateInternal(inflater, R.layout.include_new_version_available, null, false, component);
  }

  @NonNull
  public static IncludeNewVersionAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNewVersionAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout id and casts the result to this type.
    return (IncludeNewVersionAvailableBinding)bind(component, view, R.layout.include_new_version_available);
  }
}
