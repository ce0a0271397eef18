/*
 * Gives typed references to six views of the reports layout, plus static factories that inflate or
 * bind R.layout.fragment_reports. No bindable variables are declared, so the class only gives the
 * inflating code direct access to its views. The inflate overloads, and the bind overload, that
 * take no component pass DataBindingUtil's default component to their deprecated counterparts,
 * which do the actual inflating or binding.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ec.com.inalambrik.localizador.R;

public abstract class FragmentReportsBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the views the subclass
   * resolves.
   */
  @NonNull
  public final FloatingActionButton fabReport;

  @NonNull
  public final TextView noResultsFoundWarning;

  @NonNull
  public final FrameLayout pendingReportsContainer;

  @NonNull
  public final ImageView pendingReportsInfo;

  @NonNull
  public final TextView pendingReportsTextview;

  @NonNull
  public final RecyclerView reportsRecyclerView;

  /**
   * Stores the views in the order the subclass passes them; the subclass has to cast each bindings
   * slot to the matching type.
   */
  protected FragmentReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabReport, TextView noResultsFoundWarning,
      FrameLayout pendingReportsContainer, ImageView pendingReportsInfo,
      TextView pendingReportsTextview, RecyclerView reportsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabReport = fabReport;
    this.noResultsFoundWarning = noResultsFoundWarning;
    this.pendingReportsContainer = pendingReportsContainer;
    this.pendingReportsInfo = pendingReportsInfo;
    this.pendingReportsTextview = pendingReportsTextview;
    this.reportsRecyclerView = reportsRecyclerView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller attaches the returned root view.
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from fragment_reports, using the default
   * component.
   */
  public static FragmentReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportsBinding)bind(component, view, R.layout.fragment_reports);
  }
}
