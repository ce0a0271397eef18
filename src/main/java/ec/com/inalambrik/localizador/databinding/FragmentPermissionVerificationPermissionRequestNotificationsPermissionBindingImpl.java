/*
 * Connects the notifications-permission layout to a PermissionVerificationFluxPermissionsView,
 * passing two values the model reports to DatabindingUtils.visible for three views. The
 * constructor takes three views from the inflated tree, marks them all dirty and requests a
 * rebind. setViewModel records bit 0x1 and invalidateAll records bit 0x2 in the shared
 * mDirtyFlags. executeBindings later takes and clears those bits under the instance lock, reads
 * the model once and hands each view, with its boolean, to DatabindingUtils.visible.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPermissionVerificationPermissionRequestNotificationsPermissionBindingImpl extends FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is located by id alone; every mapped view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * All bits set, so a binding counts as pending before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPermissionVerificationPermissionRequestNotificationsPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the action text and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionVerificationPermissionRequestNotificationsPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; bindings[1] becomes askForNotificationsPermissionAction in the
        // superclass.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.askForNotificationsPermissionAction.setTag(null);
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
                // Either bit 0x1 or 0x2 makes the 0x3 test in executeBindings pass.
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
        // Only variable id 17 is handled; for any other id the method returns false and nothing
        // changes.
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
        // A null model is allowed; it leaves both booleans false during binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs mid-pass sets a new bit
            // rather than being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView viewModel = mViewModel;
        boolean viewModelShowNotificationsPermissionContainer = false;
        boolean viewModelPermissionForNotificationsIsGranted = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both values stay false, so the action receives true while the
                // container and the image receive false.
                if (viewModel != null) {
                    // read viewModel.showNotificationsPermissionContainer
                    viewModelShowNotificationsPermissionContainer = viewModel.showNotificationsPermissionContainer();
                    // read viewModel.permissionForNotificationsIsGranted()
                    viewModelPermissionForNotificationsIsGranted = viewModel.permissionForNotificationsIsGranted();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The action gets the negated grant and the image gets the grant itself, so exactly
            // one of them receives true. For example, when the permission is granted the action
            // gets false and the image gets true.
            DatabindingUtils.visible(this.askForNotificationsPermissionAction, !viewModelPermissionForNotificationsIsGranted);

            // The root container depends only on showNotificationsPermissionContainer, whatever
            // the grant state.
            DatabindingUtils.visible(this.mboundView0, viewModelShowNotificationsPermissionContainer);

            DatabindingUtils.visible(this.mboundView2, viewModelPermissionForNotificationsIsGranted);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
}
