/*
 * Implements the battery-saver binding with a two-bit dirty mask: 0x1 for show and 0x2 for full
 * invalidation. setShow stores the value, sets its bit, notifies property id 13 and requests a
 * rebind. executeBindings takes and clears the mask under the lock and, if either bit was set,
 * passes the unboxed show to DatabindingUtils.visible for the card. The refresh text view is
 * captured but is not changed by executeBindings.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public class IncludeBatterySaverIsEnabledBindingImpl extends IncludeBatterySaverIsEnabledBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The refresh view is found by its id and placed at index 1 of the bindings array; the
        // card root takes index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_battery_saver_flag_action, 1);
    }

    public IncludeBatterySaverIsEnabledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root card and index 1 for the view registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeBatterySaverIsEnabledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the card's tag is cleared, since the refresh view was found by id.
        this.disableBatterySaverAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves the stored state unchanged.
        if (13 == variableId) {
            setShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean show = mShow;
        boolean showBoolean = false;

        // Both branches test 0x3, so either a setShow or an invalidateAll leads to the visibility
        // call; a null show is passed as false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (show != null) {
                    // read show
                    showBoolean = androidx.databinding.ViewDataBinding.safeUnbox(show);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DatabindingUtils.visible(this.disableBatterySaverAction, showBoolean);
        }
    }
    // dirty flag bits: 0x1L show, 0x2L everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
