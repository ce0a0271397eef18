/*
 * Ties the warning card's visibility to the show flag. setShow stores the value, sets bit 0x1,
 * notifies observers and requests a rebind. executeBindings later turns the flag into shown or
 * hidden for the card. The button is only located by id, and the card itself is the root in slot
 * 0.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public class IncludeActivityRecognitionPermissionWarningBindingImpl extends IncludeActivityRecognitionPermissionWarningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button needs an id lookup, in slot 1. The card is reached as the root in slot
        // 0.
        sViewsWithIds.put(R.id.grant_notification_permission_action, 1);
    }

    public IncludeActivityRecognitionPermissionWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots, so mapBindings yields the card and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeActivityRecognitionPermissionWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // The card's tag is reset to null once the card is held in the field.
        this.notificationsDisabledContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with the show bit it forms the 0x3 mask
                // that executeBindings tests, so the card is updated after invalidation even if
                // show is never set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 13 is the one variable id this layout sends to setShow, and any other id returns false.
        // A value that is not a Boolean fails with a ClassCastException on the cast.
        if (13 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(@Nullable Boolean Show) {
        // The value is stored before the dirty bit is set, so a rebind triggered by this call
        // already sees the new value.
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 13 are told about the change before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setShow that arrives while this
        // method runs sets a fresh bit and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean show = mShow;
        boolean androidShowViewVISIBLEAndroidShowViewGONE = false;

        // Either bit triggers an update. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the card is refreshed. A null show unboxes to false, so the card is hidden.
        if ((dirtyFlags & 0x3L) != 0) {


            // read androidShowViewVISIBLEAndroidShowViewGONE
            androidShowViewVISIBLEAndroidShowViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(show);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the unboxed flag to DatabindingUtils.visible for the card. This runs only
            // when bit 0x1 or 0x2 was set.
            DatabindingUtils.visible(this.notificationsDisabledContainer, androidShowViewVISIBLEAndroidShowViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): show
        flag 1 (0x2L): null
    flag mapping end*/
}
