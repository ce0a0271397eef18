/*
 * Binds the views of the activity_inalambrik_shared_device_id layout to the fields of its base
 * binding class. The constructor collects the root plus eight id-bearing views into a nine-slot
 * array, hands them to the base class, registers this binding on the root and marks it dirty. The
 * layout carries no variables or observed fields, so a rebind only clears the dirty flag.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityInalambrikSharedDeviceIdBindingImpl extends ActivityInalambrikSharedDeviceIdBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a fixed slot in the bindings array; slot 0 is kept for the root
     * LinearLayout, so the ids take slots 1 to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.unknown_error_container, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.error_message_text_view, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.activate_app_action, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.device_id_send_container, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.request_app_instructions, 5);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.inalambrik_device_id_text_view, 6);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.send_inalambrik_id_action, 7);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.cancel_action, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInalambrikSharedDeviceIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: one slot for the root and eight for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityInalambrikSharedDeviceIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; the first
        // argument is slot 3, activate_app_action. A view whose real type differs from its cast
        // fails here with a ClassCastException, and the 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later; invalidateAll then replaces the all-ones initial flag with bit 0x1 and schedules
        // the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Accepts any id and value and stores nothing, because this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
