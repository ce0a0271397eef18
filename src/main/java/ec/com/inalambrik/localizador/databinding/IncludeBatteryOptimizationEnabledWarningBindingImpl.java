/*
 * Implements the battery-optimization warning binding by recording changed inputs in a bit mask
 * and applying them to the views when executeBindings runs. Each setter stores its value, ors in
 * its bit, notifies observers of its property id and requests a rebind; invalidateAll replaces the
 * mask with the all-inputs bit. executeBindings copies and clears the mask, then updates only the
 * views whose inputs are dirty: isMandatory drives the description text and both buttons'
 * visibility, while show drives the card's visibility. Every read and write of the mask inside the
 * methods happens under synchronized(this).
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public class IncludeBatteryOptimizationEnabledWarningBindingImpl extends IncludeBatteryOptimizationEnabledWarningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null, so mapBindings fills the array from the bound views alone, with no included
        // layouts and no views found by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public IncludeBatteryOptimizationEnabledWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 the card, 1 the description text view, 2 the disable button, 3 the
        // help button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeBatteryOptimizationEnabledWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.Button) bindings[3]
            );
        // Tags are cleared once the views are captured, then the root is tagged; invalidateAll
        // comes last so the first rebind runs with every field, including mboundView1, already
        // assigned.
        this.disableBatteryOptAction.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.notificationsDisabledContainer.setTag(null);
        this.seeHelpAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors: 0x4 alone marks everything dirty, and both the 0x5 and
                // 0x6 tests in executeBindings include it, so every view gets refreshed.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than 7 or 13, letting the caller see the variable is not
        // part of this layout; a non-Boolean value fails the cast with ClassCastException.
        if (7 == variableId) {
            setIsMandatory((Boolean) variable);
        }
        else if (13 == variableId) {
            setShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsMandatory(@Nullable Boolean IsMandatory) {
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first; the view update itself happens later, when executeBindings
        // runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing under the lock means a setter that runs during the update sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isMandatory = mIsMandatory;
        java.lang.Boolean show = mShow;
        java.lang.String ifStatementMboundView1AndroidStringBatteryOptimizationEnabledWarningDescription = null;
        boolean isMandatoryBoolean = false;
        boolean isMandatoryBooleanFalse = false;
        boolean showBoolean = false;

        // 0x5 covers an isMandatory change or full invalidation. Example: a null isMandatory stays
        // false, so the other-devices text is chosen, the disable button gets false and the help
        // button gets true.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isMandatory != null) {
                    // read isMandatory
                    isMandatoryBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isMandatory);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isMandatoryBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isMandatory ? @string/battery_optimization_enabled_warning_description : @string/battery_optimization_enabled_warning_description_for_other_devices
                ifStatementMboundView1AndroidStringBatteryOptimizationEnabledWarningDescription = ((isMandatoryBoolean) ? (mboundView1.getResources().getString(R.string.battery_optimization_enabled_warning_description)) : (mboundView1.getResources().getString(R.string.battery_optimization_enabled_warning_description_for_other_devices)));
                // read !isMandatory
                isMandatoryBooleanFalse = !isMandatoryBoolean;
        }
        // 0x6 covers a show change or full invalidation; a null show is left as false and that
        // false is passed for the card.
        if ((dirtyFlags & 0x6L) != 0) {



                if (show != null) {
                    // read show
                    showBoolean = androidx.databinding.ViewDataBinding.safeUnbox(show);
                }
        }
        // Both button flags come from one value computed in the same branch, so the disable and
        // help buttons always receive opposite flags.
        if ((dirtyFlags & 0x5L) != 0) {

            DatabindingUtils.visible(this.disableBatteryOptAction, isMandatoryBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ifStatementMboundView1AndroidStringBatteryOptimizationEnabledWarningDescription);
            DatabindingUtils.visible(this.seeHelpAction, isMandatoryBooleanFalse);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            DatabindingUtils.visible(this.notificationsDisabledContainer, showBoolean);
        }
    }
    // dirty flag bits: 0x1L isMandatory, 0x2L show, 0x4L everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
