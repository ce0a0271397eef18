/*
 * Gives typed access to the views of activity_create_site: the toolbar, the code, name and address
 * inputs, the category spinner, the search button, and two LinearLayouts with a TextView for the
 * location search. The Impl subclass finds the views by id and passes them to the protected
 * constructor, which stores each in a public final field. The static inflate and bind methods give
 * the layout id to ViewDataBinding; each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and calls the deprecated one.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the create-site screen. It declares no variables; the activity reads the form fields
 * and switches between the searching and the location-info views itself.
 */
public abstract class ActivityCreateSiteBinding extends ViewDataBinding {
  /**
   * Slots in the Impl's array: btnSearchLocation 9, searchingForLocationProgress 6, siteAddress 5,
   * siteCategory 4, siteCode 2, siteLocationInfoContainer 7, siteLocationInfoTextview 8, siteName
   * 3, toolbar 1.
   */
  @NonNull
  public final Button btnSearchLocation;

  @NonNull
  public final LinearLayout searchingForLocationProgress;

  @NonNull
  public final EditText siteAddress;

  @NonNull
  public final Spinner siteCategory;

  @NonNull
  public final EditText siteCode;

  @NonNull
  public final LinearLayout siteLocationInfoContainer;

  @NonNull
  public final TextView siteLocationInfoTextview;

  @NonNull
  public final EditText siteName;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the Impl casts slot 1 to
   * this class, so the layout must use the same one.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Fields are in alphabetical order; the three EditTexts share a type, so their order must match
   * the Impl's casts.
   */
  protected ActivityCreateSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSearchLocation, LinearLayout searchingForLocationProgress, EditText siteAddress,
      Spinner siteCategory, EditText siteCode, LinearLayout siteLocationInfoContainer,
      TextView siteLocationInfoTextview, EditText siteName, Toolbar toolbar) {
    // The Impl passes 0, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchLocation = btnSearchLocation;
    this.searchingForLocationProgress = searchingForLocationProgress;
    this.siteAddress = siteAddress;
    this.siteCategory = siteCategory;
    this.siteCode = siteCode;
    this.siteLocationInfoContainer = siteLocationInfoContainer;
    this.siteLocationInfoTextview = siteLocationInfoTextview;
    this.siteName = siteName;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies the
   * layout params.
   */
  @NonNull
  public static ActivityCreateSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type, so no cast is written here.
    return ViewDataBinding.<ActivityCreateSiteBinding>inflateInternal(inflater, R.layout.activity_create_site, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied.
   */
  @NonNull
  public static ActivityCreateSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateSiteBinding>inflateInternal(inflater, R.layout.activity_create_site, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from activity_create_site.
   */
  public static ActivityCreateSiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateSiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_create_site.
    return (ActivityCreateSiteBinding)bind(component, view, R.layout.activity_create_site);
  }
}
