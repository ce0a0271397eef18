/*
 * Declares the activation-code request dialog's view references and three bindable values: whether
 * a request to the server is running, whether it succeeded, and a success message. It also
 * provides factories that inflate or bind R.layout.fragment_request_activation_code_dialog. Values
 * come in through abstract setters that the concrete binding implements, and the getters return
 * the stored fields. All three values are reference types, so each may be null.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import ec.com.inalambrik.localizador.R;

public abstract class FragmentRequestActivationCodeDialogBinding extends ViewDataBinding {
  /**
   * The six view fields are final and set once in the constructor from the views the subclass
   * resolves.
   */
  @NonNull
  public final TextView cancelAction;

  /**
   * A CountryCodePicker from the com.hbb20 library, held like any other view.
   */
  @NonNull
  public final CountryCodePicker countryCodeSpinner;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextView requestActivationCodeAction;

  @NonNull
  public final Button returnAfterSuccessAction;

  @NonNull
  public final TextView successMessageTextView;

  /**
   * The value is a boxed Boolean, so null is possible and differs from false until a value is set.
   */
  @Bindable
  protected Boolean mIsRequestingToServer;

  @Bindable
  protected Boolean mSuccess;

  /**
   * The message text may be null; this class never checks it.
   */
  @Bindable
  protected String mSuccessMessage;

  /**
   * The six views must be passed in this exact order, since each is assigned to the field of the
   * same position.
   */
  protected FragmentRequestActivationCodeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelAction, CountryCodePicker countryCodeSpinner,
      TextInputEditText phoneNumberEditText, TextView requestActivationCodeAction,
      Button returnAfterSuccessAction, TextView successMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.countryCodeSpinner = countryCodeSpinner;
    this.phoneNumberEditText = phoneNumberEditText;
    this.requestActivationCodeAction = requestActivationCodeAction;
    this.returnAfterSuccessAction = returnAfterSuccessAction;
    this.successMessageTextView = successMessageTextView;
  }

  /**
   * Implemented by the concrete binding, which is where setting this value takes effect.
   */
  public abstract void setIsRequestingToServer(@Nullable Boolean isRequestingToServer);

  @Nullable
  public Boolean getIsRequestingToServer() {
    return mIsRequestingToServer;
  }

  public abstract void setSuccess(@Nullable Boolean success);

  @Nullable
  public Boolean getSuccess() {
    return mSuccess;
  }

  public abstract void setSuccessMessage(@Nullable String successMessage);

  @Nullable
  public String getSuccessMessage() {
    return mSuccessMessage;
  }

  @NonNull
  public static FragmentRequestActivationCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestActivationCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit component is forwarded to inflateInternal together with this dialog's layout
    // resource.
    return ViewDataBinding.<FragmentRequestActivationCodeDialogBinding>inflateInternal(inflater, R.layout.fragment_request_activation_code_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestActivationCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestActivationCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The dialog view is inflated without a parent, so whoever shows it has to attach the root.
    return ViewDataBinding.<FragmentRequestActivationCodeDialogBinding>inflateInternal(inflater, R.layout.fragment_request_activation_code_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentRequestActivationCodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestActivationCodeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRequestActivationCodeDialogBinding)bind(component, view, R.layout.fragment_request_activation_code_dialog);
  }
}
