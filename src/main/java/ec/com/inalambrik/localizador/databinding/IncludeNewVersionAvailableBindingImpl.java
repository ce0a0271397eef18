/*
 * Drives the new-version card's visibility from the show flag through a two-bit dirty mask.
 * setShow stores the value, sets bit 0x1 and asks for a rebind, while invalidateAll replaces the
 * whole mask with 0x2. executeBindings then takes and clears the mask under the lock. If either
 * bit is set, it unboxes show, reading null as false, and passes the result to
 * DatabindingUtils.visible together with the card. The constructor calls invalidateAll, so the
 * first pass always reaches that call.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows or hides the new version card from the show flag. The card is the root, in slot 0.
 */
public class IncludeNewVersionAvailableBindingImpl extends IncludeNewVersionAvailableBinding  {

    /**
     * Both stay null because the layout has no included layouts and no child views with ids, so
     * mapBindings fills only slot 0, the card.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The 1 is the length of the array mapBindings returns: one slot, for the root card.
     */
    public IncludeNewVersionAvailableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeNewVersionAvailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the binding tag on the card once it has been mapped; setRootTag then records this
        // binding on the root view.
        this.updateAvailableContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; with the show bit it makes the 0x3 mask that
                // executeBindings tests, so a show never set hides the card.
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
        // Only id 13 is taken. For example, setVariable(13, Boolean.TRUE) stores true and returns
        // true, while setVariable(12, x) changes nothing and returns false.
        if (13 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(@Nullable java.lang.Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a full refresh (0x2) already pending
            // survives until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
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
        // Reading and zeroing the mask in one locked step means a setShow that arrives during this
        // pass sets a fresh bit and asks for another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean show = mShow;
        // Defaults to false, and safeUnbox also gives false for a null show.
        boolean androidxDatabindingViewDataBindingSafeUnboxShow = false;

        // For example, after setShow(true) the mask is 0x1, and 0x1 & 0x3 is nonzero, so the flag
        // reads true and the card is passed to visible with true; a mask of 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(show)
                androidxDatabindingViewDataBindingSafeUnboxShow = androidx.databinding.ViewDataBinding.safeUnbox(show);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            DatabindingUtils.visible(this.updateAvailableContainer, androidxDatabindingViewDataBindingSafeUnboxShow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): show
        flag 1 (0x2L): null
    flag mapping end*/
}
