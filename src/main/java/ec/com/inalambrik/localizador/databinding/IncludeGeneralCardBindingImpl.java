/*
 * Binds a status card layout to seven variables: basic device data, connection checking flags,
 * location permission and services flags, and a current status. Each setter stores its value, sets
 * one bit in mDirtyFlags under the object's lock, notifies property listeners and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. The constructor maps sixteen view slots, hands five to the superclass, keeps the rest
 * in private fields and calls invalidateAll so the first pass sets every bound view. Null Boolean
 * inputs are read as false.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_BasicData;
import ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_CurrentServiceStatus;

@SuppressWarnings("unchecked")
public class IncludeGeneralCardBindingImpl extends IncludeGeneralCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings gets null for them.
        sIncludes = null;
        // These views are found by their resource id rather than by a binding tag, and land at
        // slots 14 and 15 of the array mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_company, 14);
        sViewsWithIds.put(R.id.check_connection_container, 15);
    }
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView appVersionText;
    @NonNull
    private final TextView androidVersionText;
    @NonNull
    private final ImageView locationPermissionIcon;
    @NonNull
    private final ImageView locationPermissionWarningIcon;
    @NonNull
    private final ImageView locationServicesIcon;
    @NonNull
    private final TextView deviceIdText;
    @NonNull
    private final TextView connectionIcon;
    @NonNull
    private final TextView connectionStatusText;
    @NonNull
    private final TextView locationPermissionText;
    @NonNull
    private final TextView locationServicesLabelText;

    public IncludeGeneralCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the size of the bindings array, covering slots 0 to 15; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private IncludeGeneralCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (ImageButton) bindings[12]
            , (ProgressBar) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[9]
            );
        // Each bound view's tag is cleared once its reference is stored, so the tag no longer
        // marks it for view lookup.
        this.checkConnectivityButton.setTag(null);
        this.checkConnectivityProgressBar.setTag(null);
        this.locationDisabledWarningIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.appVersionText = (TextView) bindings[2];
        this.appVersionText.setTag(null);
        this.androidVersionText = (TextView) bindings[3];
        this.androidVersionText.setTag(null);
        this.locationPermissionIcon = (ImageView) bindings[5];
        this.locationPermissionIcon.setTag(null);
        this.locationPermissionWarningIcon = (ImageView) bindings[6];
        this.locationPermissionWarningIcon.setTag(null);
        this.locationServicesIcon = (ImageView) bindings[8];
        this.locationServicesIcon.setTag(null);
        this.deviceIdText = (TextView) bindings[1];
        this.deviceIdText.setTag(null);
        this.connectionIcon = (TextView) bindings[10];
        this.connectionIcon.setTag(null);
        this.connectionStatusText = (TextView) bindings[11];
        this.connectionStatusText.setTag(null);
        this.locationPermissionText = (TextView) bindings[4];
        this.locationPermissionText.setTag(null);
        this.locationServicesLabelText = (TextView) bindings[7];
        this.locationServicesLabelText.setTag(null);
        // setRootTag comes after every view is stored and before invalidateAll, so a rebind
        // requested here already finds all views in place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 alone suffices for a full pass because every section mask in
                // executeBindings includes it: for example, 0x80 & 0x84 is 0x80, which is
                // non-zero, so the permission section runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a setter or from invalidateAll, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each variable id dispatches to its setter, and the cast throws ClassCastException if the
        // value has the wrong type. For example, id 10 with Boolean.TRUE reaches
        // setLocationPermissionEnabled and sets bit 0x4.
        boolean variableSet = true;
        if (1 == variableId) {
            setBasicData((Status_BasicData) variable);
        }
        else if (4 == variableId) {
            setIsCheckingConnection((Boolean) variable);
        }
        else if (10 == variableId) {
            setLocationPermissionEnabled((Boolean) variable);
        }
        else if (11 == variableId) {
            setLocationServicesEnabled((Boolean) variable);
        }
        else if (5 == variableId) {
            setIsConnected((Boolean) variable);
        }
        else if (2 == variableId) {
            setConnectionIsPendingToCheck((Boolean) variable);
        }
        else if (3 == variableId) {
            setCurrentStatus((Status_CurrentServiceStatus) variable);
        }
        else {
            // Unknown ids leave every field and dirty bit untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBasicData(@Nullable Status_BasicData BasicData) {
        // The value is assigned before the bit is set, so a binding pass that sees the bit also
        // sees the new value.
        this.mBasicData = BasicData;
        // The lock is the same monitor executeBindings uses to snapshot and clear the flags, so a
        // bit set here is never lost between the read and the reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property id passed here is the same one setVariable maps to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsCheckingConnection(@Nullable Boolean IsCheckingConnection) {
        this.mIsCheckingConnection = IsCheckingConnection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCurrentStatus(@Nullable Status_CurrentServiceStatus CurrentStatus) {
        // Only the field is written: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read this value.
        this.mCurrentStatus = CurrentStatus;
    }
    @Override
    public void setLocationPermissionEnabled(@Nullable Boolean LocationPermissionEnabled) {
        this.mLocationPermissionEnabled = LocationPermissionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setLocationServicesEnabled(@Nullable Boolean LocationServicesEnabled) {
        this.mLocationServicesEnabled = LocationServicesEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsConnected(@Nullable Boolean IsConnected) {
        this.mIsConnected = IsConnected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setConnectionIsPendingToCheck(@Nullable Boolean ConnectionIsPendingToCheck) {
        this.mConnectionIsPendingToCheck = ConnectionIsPendingToCheck;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so a setter that runs during
        // this pass marks its bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Status_BasicData basicData = mBasicData;
        String basicDataAndroidVersion = null;
        String basicDataInstalledAppVersion = null;
        String basicDataDeviceId = null;
        String locationPermissionTextAndroidStringEnabledLocationPermissionTextAndroidStringDisabled = null;
        Boolean isCheckingConnection = mIsCheckingConnection;
        boolean isConnectedSafeUnboxIsConnected = false;
        boolean isCheckingConnectionSafeUnboxIsCheckingConnection = false;
        boolean isCheckingConnectionSafeUnboxIsCheckingConnectionNot = false;
        Boolean locationPermissionEnabled = mLocationPermissionEnabled;
        boolean locationPermissionEnabledSafeUnboxLocationPermissionEnabled = false;
        boolean locationPermissionEnabledSafeUnboxLocationPermissionEnabledNot = false;
        Boolean locationServicesEnabled = mLocationServicesEnabled;
        boolean locationServicesEnabledSafeUnboxLocationServicesEnabled = false;
        boolean locationServicesEnabledSafeUnboxLocationServicesEnabledNot = false;
        Boolean isConnected = mIsConnected;
        Boolean connectionIsPendingToCheck = mConnectionIsPendingToCheck;
        boolean connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheck = false;
        String connectionStatusTextAndroidStringWithoutInternetConnectionConnectionStatusTextAndroidStringWithInternetConnection = null;
        boolean connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheckNot = false;
        int isConnectedMaterialGreenMaterialRed = 0;
        boolean connectionIconVisible = false;
        boolean connectionStatusTextVisible = false;
        String locationServicesLabelTextAndroidStringEnabledLocationServicesLabelTextAndroidStringDisabled = null;

        // When basicData is null the three strings stay null, so the device id and the two version
        // texts are set to null.
        if ((dirtyFlags & 0x81L) != 0) {
                if (basicData != null) {
                    basicDataAndroidVersion = basicData.androidVersion();
                    basicDataInstalledAppVersion = basicData.installedAppVersion();
                    basicDataDeviceId = basicData.deviceId();
                }
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset checking flag shows the
                // button and hides the progress bar.
                isCheckingConnectionSafeUnboxIsCheckingConnection = ViewDataBinding.safeUnbox(isCheckingConnection);
            isCheckingConnectionSafeUnboxIsCheckingConnectionNot = !isCheckingConnectionSafeUnboxIsCheckingConnection;
        }
        if ((dirtyFlags & 0x84L) != 0) {
                locationPermissionEnabledSafeUnboxLocationPermissionEnabled = ViewDataBinding.safeUnbox(locationPermissionEnabled);
            if((dirtyFlags & 0x84L) != 0) {
                if(locationPermissionEnabledSafeUnboxLocationPermissionEnabled) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            locationPermissionEnabledSafeUnboxLocationPermissionEnabledNot = !locationPermissionEnabledSafeUnboxLocationPermissionEnabled;
            // The string comes from the permission text view's own resources, so enabled picks
            // R.string.enabled and false or null picks R.string.disabled.
            locationPermissionTextAndroidStringEnabledLocationPermissionTextAndroidStringDisabled = (locationPermissionText.getResources().getString((locationPermissionEnabledSafeUnboxLocationPermissionEnabled) ? R.string.enabled : R.string.disabled));
        }
        if ((dirtyFlags & 0x88L) != 0) {
                locationServicesEnabledSafeUnboxLocationServicesEnabled = ViewDataBinding.safeUnbox(locationServicesEnabled);
            if((dirtyFlags & 0x88L) != 0) {
                if(locationServicesEnabledSafeUnboxLocationServicesEnabled) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            locationServicesEnabledSafeUnboxLocationServicesEnabledNot = !locationServicesEnabledSafeUnboxLocationServicesEnabled;
            // The services label uses the same enabled and disabled strings as the permission
            // text, chosen by the services flag.
            locationServicesLabelTextAndroidStringEnabledLocationServicesLabelTextAndroidStringDisabled = ((locationServicesEnabledSafeUnboxLocationServicesEnabled) ? (locationServicesLabelText.getResources().getString(R.string.enabled)) : (locationServicesLabelText.getResources().getString(R.string.disabled)));
        }
        if ((dirtyFlags & 0x90L) != 0) {
                isConnectedSafeUnboxIsConnected = ViewDataBinding.safeUnbox(isConnected);
            if((dirtyFlags & 0x90L) != 0) {
                if(isConnectedSafeUnboxIsConnected) {
                        dirtyFlags |= 0xa000L;
                }
                else {
                        dirtyFlags |= 0x5000L;
                }
            }
            // A true isConnected gives the with-connection string and green; false or null gives
            // the without-connection string and red.
            connectionStatusTextAndroidStringWithoutInternetConnectionConnectionStatusTextAndroidStringWithInternetConnection = ((isConnectedSafeUnboxIsConnected) ? (connectionStatusText.getResources().getString(R.string.with_internet_connection)) : (connectionStatusText.getResources().getString(R.string.without_internet_connection)));
            isConnectedMaterialGreenMaterialRed = ((isConnectedSafeUnboxIsConnected) ? (getColorFromResource(connectionStatusText, R.color.material_green)) : (getColorFromResource(connectionStatusText, R.color.material_red)));
        }
        // The mask 0xa2 makes this section run when either the pending flag (0x20) or the checking
        // flag (0x02) changed, because both feed the connection icon and status text.
        if ((dirtyFlags & 0xa2L) != 0) {
                connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheck = ViewDataBinding.safeUnbox(connectionIsPendingToCheck);
            if((dirtyFlags & 0xa2L) != 0) {
                // Exactly one of 0x800 and 0x200 is always set here, because they follow the
                // pending flag and its negation, so the 0xa00 check below always passes after this
                // section runs.
                if(connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheck) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheckNot = !connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheck;
            if((dirtyFlags & 0xa2L) != 0) {
                if(connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheckNot) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // the connection views also depend on isCheckingConnection, so read it again here
        if ((dirtyFlags & 0xa00L) != 0) {
                // This matters when only the pending flag changed: with a snapshot of 0x20, the
                // 0x82 section is skipped and the checking locals would otherwise stay false and
                // true by default.
                isCheckingConnectionSafeUnboxIsCheckingConnection = ViewDataBinding.safeUnbox(isCheckingConnection);
                isCheckingConnectionSafeUnboxIsCheckingConnectionNot = !isCheckingConnectionSafeUnboxIsCheckingConnection;
        }

        if ((dirtyFlags & 0xa2L) != 0) {
            // The icon shows only when a check is pending and none is running; the status text
            // shows only when none is pending and none is running. For example, pending true with
            // checking false shows the icon and hides the text, and checking true hides both.
            connectionIconVisible = (connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheck) ? isCheckingConnectionSafeUnboxIsCheckingConnectionNot : false;
            connectionStatusTextVisible = (connectionIsPendingToCheckSafeUnboxConnectionIsPendingToCheckNot) ? isCheckingConnectionSafeUnboxIsCheckingConnectionNot : false;
        }

        if ((dirtyFlags & 0x82L) != 0) {
            // The button and the progress bar always get opposite flags, so exactly one of them is
            // shown.
            DatabindingUtils.visible(this.checkConnectivityButton, isCheckingConnectionSafeUnboxIsCheckingConnectionNot);
            DatabindingUtils.visible(this.checkConnectivityProgressBar, isCheckingConnectionSafeUnboxIsCheckingConnection);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The warning icon and the services icon also get opposite flags: disabled or null
            // services show the warning, and enabled services show the icon.
            DatabindingUtils.visible(this.locationDisabledWarningIcon, locationServicesEnabledSafeUnboxLocationServicesEnabledNot);
            TextViewBindingAdapter.setText(this.locationServicesLabelText, locationServicesLabelTextAndroidStringEnabledLocationServicesLabelTextAndroidStringDisabled);
            DatabindingUtils.visible(this.locationServicesIcon, locationServicesEnabledSafeUnboxLocationServicesEnabled);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // All three texts come from one BasicData snapshot, so they change together.
            TextViewBindingAdapter.setText(this.deviceIdText, basicDataDeviceId);
            TextViewBindingAdapter.setText(this.appVersionText, basicDataInstalledAppVersion);
            TextViewBindingAdapter.setText(this.androidVersionText, basicDataAndroidVersion);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
                DatabindingUtils.visible(this.connectionIcon, connectionIconVisible);
            DatabindingUtils.visible(this.connectionStatusText, connectionStatusTextVisible);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                // Color and text are both taken from the same isConnected value, so a red color
                // always goes with the without-connection text.
                this.connectionStatusText.setTextColor(isConnectedMaterialGreenMaterialRed);
            TextViewBindingAdapter.setText(this.connectionStatusText, connectionStatusTextAndroidStringWithoutInternetConnectionConnectionStatusTextAndroidStringWithInternetConnection);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.locationPermissionText, locationPermissionTextAndroidStringEnabledLocationPermissionTextAndroidStringDisabled);
            // The permission icon and its warning icon are driven by a flag and its negation, so
            // at most one is visible.
            DatabindingUtils.visible(this.locationPermissionIcon, locationPermissionEnabledSafeUnboxLocationPermissionEnabled);
            DatabindingUtils.visible(this.locationPermissionWarningIcon, locationPermissionEnabledSafeUnboxLocationPermissionEnabledNot);
        }
    }
    // dirty flag: bits 0-5 mark changed variables, bit 7 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
