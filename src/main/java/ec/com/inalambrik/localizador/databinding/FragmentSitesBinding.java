/*
 * Abstract binding for the sites layout. It exposes the error text, floating action button, list
 * and progress bar as final fields, which the concrete subclass fills in. Static factories either
 * inflate R.layout.fragment_sites or wrap a view that is already inflated. Overloads without a
 * component use DataBindingUtil's default component.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ec.com.inalambrik.localizador.R;

public abstract class FragmentSitesBinding extends ViewDataBinding {
  @NonNull
  public final TextView error;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The views come from the subclass after it has located them. _localFieldCount is the number of
   * observed fields, and the subclass passes 0.
   */
  protected FragmentSitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView error, FloatingActionButton fab, RecyclerView list, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.fab = fab;
    this.list = list;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. root and attachToRoot behave as
    // in LayoutInflater.
    return ViewDataBinding.<FragmentSitesBinding>inflateInternal(inflater, R.layout.fragment_sites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached.
    return ViewDataBinding.<FragmentSitesBinding>inflateInternal(inflater, R.layout.fragment_sites, null, false, component);
  }

  public static FragmentSitesBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSitesBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_sites layout id, so the view is bound as the root of that layout, and
    // casts the result.
    return (FragmentSitesBinding)bind(component, view, R.layout.fragment_sites);
  }
}
