/*
 * Declares typed references to the views of a stepper layout, and the static entry points that
 * inflate or bind that layout. The stepper shows four steps, each an image with text, with
 * separators and framed containers around steps 3 and 4. Every inflate and bind overload funnels
 * into inflateInternal or bind with the same layout resource, and uses the default binding
 * component when the caller gives none. A concrete subclass supplies the views through the
 * protected constructor.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Abstract, because locating the views and handling dirty state are left to the concrete subclass.
 */
public abstract class InalambrikStepperLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView step1Imageview;

  @NonNull
  public final TextView step1Textview;

  @NonNull
  public final ImageView step2Imageview;

  @NonNull
  public final TextView step2Textview;

  @NonNull
  public final View step2To3Separator;

  @NonNull
  public final FrameLayout step3Container;

  @NonNull
  public final ImageView step3Imageview;

  @NonNull
  public final TextView step3Textview;

  @NonNull
  public final View step3To4Separator;

  @NonNull
  public final FrameLayout step4Container;

  @NonNull
  public final ImageView step4Imageview;

  @NonNull
  public final TextView step4Textview;

  @NonNull
  public final LinearLayout stepperRootView;

  /**
   * Only a subclass calls this, with views it has already located. _localFieldCount goes to
   * ViewDataBinding to size its observed-field tracking. The fields are final, so they point at
   * the same views for the life of the binding.
   */
  protected InalambrikStepperLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView step1Imageview, TextView step1Textview,
      ImageView step2Imageview, TextView step2Textview, View step2To3Separator,
      FrameLayout step3Container, ImageView step3Imageview, TextView step3Textview,
      View step3To4Separator, FrameLayout step4Container, ImageView step4Imageview,
      TextView step4Textview, LinearLayout stepperRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.step1Imageview = step1Imageview;
    this.step1Textview = step1Textview;
    this.step2Imageview = step2Imageview;
    this.step2Textview = step2Textview;
    this.step2To3Separator = step2To3Separator;
    this.step3Container = step3Container;
    this.step3Imageview = step3Imageview;
    this.step3Textview = step3Textview;
    this.step3To4Separator = step3To4Separator;
    this.step4Container = step4Container;
    this.step4Imageview = step4Imageview;
    this.step4Textview = step4Textview;
    this.stepperRootView = stepperRootView;
  }

  @NonNull
  public static InalambrikStepperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component. No parent is given, so the
    // root layout params from the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InalambrikStepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the inflated tree is returned detached from any
    // parent.
    return ViewDataBinding.<InalambrikStepperLayoutBinding>inflateInternal(inflater, R.layout.inalambrik_stepper_layout, null, false, component);
  }

  @NonNull
  public static InalambrikStepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent supplied, the layout params come from root. attachToRoot decides whether the
    // view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InalambrikStepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InalambrikStepperLayoutBinding>inflateInternal(inflater, R.layout.inalambrik_stepper_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InalambrikStepperLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one. The view must come
    // from this layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InalambrikStepperLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The resource id tells the library which binding class to create, and the result is cast to
    // this type.
    return (InalambrikStepperLayoutBinding)bind(component, view, R.layout.inalambrik_stepper_layout);
  }
}
