/*
 * Fills in the activity-recognition binding: it finds the layout's three views and keeps a bitmask
 * of pending changes. It turns two view model booleans into visibility for the root container, the
 * request action and the image. setViewModel and invalidateAll set bits under a lock on this and
 * ask for a rebind. executeBindings later takes and clears those bits, reads the view model once
 * and applies all three visibilities together. The constructor calls invalidateAll, so the first
 * pass runs even if no view model is ever set.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView;

public class FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBindingImpl extends FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding  {

    /**
     * Neither included layouts nor views found only by id are needed, so mapBindings fills just
     * the slots the layout marks for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * mapBindings collects three views by index: 0 the root LinearLayout, 1 the action TextView
     * and 2 the ImageView. The private constructor reads them at these indexes.
     */
    public FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.askForActivityRecognitionPermissionAction.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are set from the view
        // model, or from its absence, without waiting for setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is invalid, and bit 0x1 means the view model changed.
                // executeBindings updates the views when either bit is set (mask 0x3).
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from the start, because the field begins with every bit set and
            // the constructor leaves 0x2. It turns false once executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the view model variable, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value of the
        // wrong type for id 17 fails the cast.
        if (17 == variableId) {
            setViewModel((PermissionVerificationFluxPermissionsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PermissionVerificationFluxPermissionsView ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is set under the same lock executeBindings uses to take and clear the
            // flags. A view model set during a rebind therefore leaves its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Schedules a later executeBindings pass instead of touching the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the constructor passed a count of 0, so a field change
        // never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. The local copy decides
            // this pass, and changes that arrive afterwards set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPermissionForActivityRecognitionIsGrantedGONEVISIBLE = 0;
        int viewModelPermissionForActivityRecognitionIsGrantedVISIBLEGONE = 0;
        boolean viewModelShowActivityRecognitionPermissionContainer = false;
        boolean viewModelPermissionForActivityRecognitionIsGranted = false;
        int viewModelShowActivityRecognitionPermissionContainerVISIBLEGONE = 0;
        PermissionVerificationFluxPermissionsView viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both booleans stay false, so the container and the image
                // are GONE and the action is VISIBLE.
                if (viewModel != null) {
                    // read viewModel.showActivityRecognitionPermissionContainer()
                    viewModelShowActivityRecognitionPermissionContainer = viewModel.showActivityRecognitionPermissionContainer();
                    // read viewModel.permissionForActivityRecognitionIsGranted()
                    viewModelPermissionForActivityRecognitionIsGranted = viewModel.permissionForActivityRecognitionIsGranted();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelShowActivityRecognitionPermissionContainer) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelPermissionForActivityRecognitionIsGranted) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.showActivityRecognitionPermissionContainer() ? View.VISIBLE : View.GONE
                viewModelShowActivityRecognitionPermissionContainerVISIBLEGONE = ((viewModelShowActivityRecognitionPermissionContainer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.permissionForActivityRecognitionIsGranted() ? View.VISIBLE : View.GONE
                viewModelPermissionForActivityRecognitionIsGrantedVISIBLEGONE = ((viewModelPermissionForActivityRecognitionIsGranted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(!viewModelPermissionForActivityRecognitionIsGranted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.permissionForActivityRecognitionIsGranted() ? View.GONE : View.VISIBLE
                viewModelPermissionForActivityRecognitionIsGrantedGONEVISIBLE = ((viewModelPermissionForActivityRecognitionIsGranted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: container shown and permission not granted gives root VISIBLE, action
            // VISIBLE and image GONE. Once the permission is granted, the action becomes GONE and
            // the image VISIBLE.
            this.askForActivityRecognitionPermissionAction.setVisibility(viewModelPermissionForActivityRecognitionIsGrantedGONEVISIBLE);
            this.mboundView0.setVisibility(viewModelShowActivityRecognitionPermissionContainerVISIBLEGONE);
            this.mboundView2.setVisibility(viewModelPermissionForActivityRecognitionIsGrantedVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
