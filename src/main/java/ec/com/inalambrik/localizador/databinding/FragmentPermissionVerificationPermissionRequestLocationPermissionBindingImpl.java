/*
 * Binds the location-permission request layout to a PermissionVerificationFluxPermissionsView by
 * turning four values it reports into visibility for six views. The constructor pulls seven views
 * out of the inflated tree, clears their tags and marks everything dirty. setViewModel sets bit
 * 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and each then requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock, reads the model once
 * and updates the views. The setters and the binding pass share mDirtyFlags, and the lock on this
 * instance is what keeps their updates from being lost.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPermissionVerificationPermissionRequestLocationPermissionBindingImpl extends FragmentPermissionVerificationPermissionRequestLocationPermissionBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing to resolve through this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the help link is found by its id, and it goes into slot 6 of the bindings array; slots
     * 0 to 5 are resolved through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.permission_location_help_link, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentPermissionVerificationPermissionRequestLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, and indices 0 to 6 are each cast in the private
        // constructor, so the array must hold exactly these views at these positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionVerificationPermissionRequestLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange never has anything to react to;
        // bindings[6] is the help link placed there by sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The views' marker tags are cleared once they have been mapped, so the tags no longer
        // hold binding data.
        this.askForBackgroundLocationPermissionAction.setTag(null);
        this.askForLocationPermissionAction.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings passes the 0x3 mask and sets every visibility,
        // even if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial -1 with just bit 0x2; either bit inside
                // mask 0x3 triggers a full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Any other id returns false, so the caller learns that
        // this layout has no such variable.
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
        // Null is accepted; executeBindings then leaves every read value false or 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 17 changed before the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during
            // binding sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPermissionForLocationIsGranted = false;
        boolean viewModelShowLocationBackgroundPermissionContainer = false;
        boolean viewModelShowLocationPermissionContainer = false;
        int viewModelLocationBackgroundPermissionIsGranted = 0;
        ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView viewModel = mViewModel;
        int viewModelPermissionForLocationIsGrantedViewVISIBLEViewGONE = 0;
        int viewModelLocationBackgroundPermissionIsGrantedViewVISIBLEViewGONE = 0;
        int viewModelShowLocationBackgroundPermissionContainerViewVISIBLEViewGONE = 0;
        int androidViewVisibleViewGONE = 0;
        boolean viewModelPermissionForLocationIsGrantedNot = false;
        int androidViewVisibleViewGONE2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values stay false or 0: mboundView0, 2, 3 and 5 get
                // GONE, askForLocationPermissionAction gets VISIBLE, and DatabindingUtils.visible
                // receives true for the background action.
                if (viewModel != null) {
                    // read viewModel.permissionForLocationIsGranted
                    viewModelPermissionForLocationIsGranted = viewModel.permissionForLocationIsGranted();
                    // read viewModel.showLocationBackgroundPermissionContainer
                    viewModelShowLocationBackgroundPermissionContainer = viewModel.showLocationBackgroundPermissionContainer();
                    // read viewModel.showLocationPermissionContainer
                    viewModelShowLocationPermissionContainer = viewModel.showLocationPermissionContainer();
                    // read viewModel.locationBackgroundPermissionIsGranted()
                    viewModelLocationBackgroundPermissionIsGranted = viewModel.locationBackgroundPermissionIsGranted() ? 1 : 0;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPermissionForLocationIsGranted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowLocationBackgroundPermissionContainer) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowLocationPermissionContainer) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLocationBackgroundPermissionIsGranted != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.permissionForLocationIsGranted ? View.VISIBLE : View.GONE
                viewModelPermissionForLocationIsGrantedViewVISIBLEViewGONE = ((viewModelPermissionForLocationIsGranted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.locationBackgroundPermissionIsGranted() ? View.VISIBLE : View.GONE
                viewModelLocationBackgroundPermissionIsGrantedViewVISIBLEViewGONE = ((viewModelLocationBackgroundPermissionIsGranted != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showLocationBackgroundPermissionContainer ? View.VISIBLE : View.GONE
                viewModelShowLocationBackgroundPermissionContainerViewVISIBLEViewGONE = ((viewModelShowLocationBackgroundPermissionContainer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showLocationPermissionContainer ? View.VISIBLE : View.GONE
                androidViewVisibleViewGONE = ((viewModelShowLocationPermissionContainer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !viewModel.permissionForLocationIsGranted
                viewModelPermissionForLocationIsGrantedNot = !viewModelPermissionForLocationIsGranted;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPermissionForLocationIsGrantedNot) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !viewModel.permissionForLocationIsGranted ? View.VISIBLE : View.GONE
                androidViewVisibleViewGONE2 = ((viewModelPermissionForLocationIsGrantedNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The background action gets true exactly when the background permission is not
            // granted, while mboundView5 is VISIBLE only when it is granted, so the two always
            // take opposite states.
            DatabindingUtils.visible(this.askForBackgroundLocationPermissionAction, viewModelLocationBackgroundPermissionIsGranted == 0);

            this.askForLocationPermissionAction.setVisibility(androidViewVisibleViewGONE2);

            // mboundView0 is the root LinearLayout, so when showLocationPermissionContainer is
            // false the whole layout is hidden, whatever the other values are.
            this.mboundView0.setVisibility(androidViewVisibleViewGONE);

            this.mboundView2.setVisibility(viewModelPermissionForLocationIsGrantedViewVISIBLEViewGONE);

            this.mboundView3.setVisibility(viewModelShowLocationBackgroundPermissionContainerViewVISIBLEViewGONE);

            this.mboundView5.setVisibility(viewModelLocationBackgroundPermissionIsGrantedViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }
}
