/*
 * Binds a dialog layout's views to three variables: a success flag, an in-progress flag and a
 * success message. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the object's lock and updates
 * only the views whose masks overlap them. mboundView1 gets !isRequestingToServer && !success,
 * mboundView2 gets isRequestingToServer and mboundView3 gets success, each passed to
 * DatabindingUtils.visible, while successMessageTextView receives the message text.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ec.com.inalambrik.localizador.R;

public class FragmentRequestActivationCodeDialogBindingImpl extends FragmentRequestActivationCodeDialogBinding  {

    /**
     * Null because the layout has no included bindings, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts these views by id into fixed slots 5 to 9 of the bindings array. Slots 0 to 4 hold
        // the four containers and the message view, found by tag, which is why mapBindings is
        // asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.country_code_spinner, 5);
        sViewsWithIds.put(R.id.phone_number_edit_text, 6);
        sViewsWithIds.put(R.id.request_activation_code_action, 7);
        sViewsWithIds.put(R.id.cancel_action, 8);
        sViewsWithIds.put(R.id.return_after_success_action, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentRequestActivationCodeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRequestActivationCodeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must be passed in the parent's parameter order: cancel_action is slot 8, the
        // spinner 5, the phone field 6, the request action 7, the return button 9 and the message
        // view 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.hbb20.CountryCodePicker) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.successMessageTextView.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the views reflect the initial null variables, which
        // safeUnbox reads as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0x9, 0xa, 0xb, 0xc), so this
                // single bit forces all four view updates. Plain assignment drops any pending
                // single bits, which this pass covers anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 14, 8 and 15 select success, isRequestingToServer and successMessage. Any other id
        // returns false, so the caller can tell the variable is not part of this layout. A value
        // of the wrong type for a matched id makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (14 == variableId) {
            setSuccess((Boolean) variable);
        }
        else if (8 == variableId) {
            setIsRequestingToServer((Boolean) variable);
        }
        else if (15 == variableId) {
            setSuccessMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSuccess(@Nullable Boolean Success) {
        this.mSuccess = Success;
        synchronized(this) {
            // OR rather than assignment keeps bits set by other setters since the last pass, so
            // several changes merge into one rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setIsRequestingToServer(@Nullable Boolean IsRequestingToServer) {
        this.mIsRequestingToServer = IsRequestingToServer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setSuccessMessage(@Nullable String SuccessMessage) {
        this.mSuccessMessage = SuccessMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so no observable fields are registered
        // and none can start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean success = mSuccess;
        java.lang.Boolean isRequestingToServer = mIsRequestingToServer;
        java.lang.String successMessage = mSuccessMessage;

        boolean androidxDatabindingViewDataBindingSafeUnboxIsRequestingToServer = false;
        boolean isRequestingToServerSafeUnboxVar0InverseVarSuccessJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxInverseVarSuccess = false;
        boolean inverseVarSuccessVar0Inverse = false;
        boolean inverseVarSuccess = false;

        // safeUnbox turns a null Boolean into false, so an unset flag yields false instead of a
        // NullPointerException.
        if ((dirtyFlags & 0x9L) != 0) {
                // read success
                androidxDatabindingViewDataBindingSafeUnboxInverseVarSuccess = androidx.databinding.ViewDataBinding.safeUnbox(success);
        }
        // Mask 0xb (0x1, 0x2 and 0x8) means a change to either flag recomputes the first
        // container, which depends on both.
        if ((dirtyFlags & 0xbL) != 0) {
                // read isRequestingToServer
                androidxDatabindingViewDataBindingSafeUnboxIsRequestingToServer = androidx.databinding.ViewDataBinding.safeUnbox(isRequestingToServer);
                // read !isRequestingToServer
                isRequestingToServerSafeUnboxVar0InverseVarSuccessJavaLangObjectNull = !androidxDatabindingViewDataBindingSafeUnboxIsRequestingToServer;
            // Bits 0x20 and 0x10 live only inside this pass and record which branch the ternary
            // below takes. Only the 0x20 branch needs !success.
            if ((dirtyFlags & 0xbL) != 0) {
                if (isRequestingToServerSafeUnboxVar0InverseVarSuccessJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: isRequestingToServer=false and success=true set 0x20, so !success is false and
        // mboundView1 gets false. With isRequestingToServer=true, 0x10 is set instead and
        // mboundView1 gets false without reading success here.
        if ((dirtyFlags & 0x20L) != 0) {
                // read success
                androidxDatabindingViewDataBindingSafeUnboxInverseVarSuccess = androidx.databinding.ViewDataBinding.safeUnbox(success);
                // read !success
                inverseVarSuccessVar0Inverse = !androidxDatabindingViewDataBindingSafeUnboxInverseVarSuccess;
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // read (!isRequestingToServer) ? (!success) : (false)
                inverseVarSuccess = ((isRequestingToServerSafeUnboxVar0InverseVarSuccessJavaLangObjectNull) ? (inverseVarSuccessVar0Inverse) : (false));
        }
            if ((dirtyFlags & 0xbL) != 0) {
                        DatabindingUtils.visible(this.mboundView1, inverseVarSuccess);
            }
            // Mask 0xa: mboundView2 is updated only when the in-progress flag changes or on full
            // invalidation.
            if ((dirtyFlags & 0xaL) != 0) {
                        DatabindingUtils.visible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxIsRequestingToServer);
            }
            if ((dirtyFlags & 0x9L) != 0) {
                        DatabindingUtils.visible(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxInverseVarSuccess);
            }
            // Mask 0xc: the text is reset only when successMessage changed or on full
            // invalidation, and a null message is passed on unchanged.
            if ((dirtyFlags & 0xcL) != 0) {
                        TextViewBindingAdapter.setText(this.successMessageTextView, successMessage);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): success
        flag 1 (0x2L): isRequestingToServer
        flag 2 (0x4L): successMessage
        flag 3 (0x8L): null
        flag 4 (0x10L): !isRequestingToServer is false
        flag 5 (0x20L): !isRequestingToServer is true
    flag mapping end*/
}
