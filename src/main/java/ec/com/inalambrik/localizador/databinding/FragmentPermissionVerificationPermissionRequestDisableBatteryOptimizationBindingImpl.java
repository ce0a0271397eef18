/*
 * Binds the battery-optimization row to a PermissionVerificationFluxPermissionsView. Each pass
 * reads showDisableBatteryOptimizationContainer() and batteryOptimizationIsDisabled() and hands
 * the values to DatabindingUtils.visible for three views. The dirty mask uses two bits: 0x1 when
 * the view model is set and 0x2 on invalidateAll. With no observed fields, only setViewModel and
 * invalidateAll trigger work.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBindingImpl extends FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts and no id-only views, so all three bound views are
        // found by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: 0 for the root LinearLayout, 1 for the action text view and 2 for
        // the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange below
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.askToDisableBatteryOptimizationAction.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the invalidate-all bit. That bit lies within the 0x3
                // test, so the next pass recomputes everything.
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

    /**
     * Only id 17 is accepted. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            setViewModel((ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView ViewModel) {
        // Sets bit 0x1, so the next pass rereads the model. notifyPropertyChanged alerts observers
        // of the @Bindable field, and requestRebind schedules the pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared under the lock, so a change made during the pass
        // sets bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView viewModel = mViewModel;
        boolean viewModelShowDisableBatteryOptimizationContainerViewModelBatteryOptimizationIsDisabled = false;
        boolean viewModelShowDisableBatteryOptimizationContainer = false;
        boolean viewModelBatteryOptimizationIsDisabled = false;

        // Either bit triggers a full recompute. With a null model both reads stay false, and the
        // action text's flag becomes true.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showDisableBatteryOptimizationContainer()
                    viewModelShowDisableBatteryOptimizationContainer = viewModel.showDisableBatteryOptimizationContainer();
                    // read viewModel.batteryOptimizationIsDisabled()
                    viewModelBatteryOptimizationIsDisabled = viewModel.batteryOptimizationIsDisabled();
                }


                // read !viewModel.batteryOptimizationIsDisabled()
                viewModelShowDisableBatteryOptimizationContainerViewModelBatteryOptimizationIsDisabled = !viewModelBatteryOptimizationIsDisabled;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The action text gets the negation of batteryOptimizationIsDisabled() and the image
            // gets the value itself. For example, true gives false to the text and true to the
            // image, so exactly one of the two receives true. The root follows
            // showDisableBatteryOptimizationContainer().
            DatabindingUtils.visible(this.askToDisableBatteryOptimizationAction, viewModelShowDisableBatteryOptimizationContainerViewModelBatteryOptimizationIsDisabled);
            DatabindingUtils.visible(this.mboundView0, viewModelShowDisableBatteryOptimizationContainer);
            DatabindingUtils.visible(this.mboundView2, viewModelBatteryOptimizationIsDisabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
