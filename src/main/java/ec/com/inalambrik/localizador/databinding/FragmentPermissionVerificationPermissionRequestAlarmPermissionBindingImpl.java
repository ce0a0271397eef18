/*
 * Fills in the alarm-permission binding. It finds four views, three bound by expression and the
 * help link by id. It passes three view model booleans to DatabindingUtils.visible. Changes are
 * kept as dirty bits under a lock on this: setViewModel and invalidateAll set them and ask for a
 * rebind. executeBindings takes and clears them, reads the view model once and updates the root
 * container, the action and the image together.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView;

public class FragmentPermissionVerificationPermissionRequestAlarmPermissionBindingImpl extends FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The help link has no binding expression, so it is located by its id and stored in slot 3
        // after the three expression-bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.permission_alarm_help_link, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentPermissionVerificationPermissionRequestAlarmPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 root LinearLayout, 1 action TextView, 2 ImageView and 3
        // help-link LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionVerificationPermissionRequestAlarmPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.askForScheduleAlarmPermissionAction.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first pass, so the views
        // are set even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is invalid, and bit 0x1 means the view model changed.
                // Either bit makes executeBindings update the views (mask 0x3).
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
        // Id 17 is the view model variable, the same id setViewModel notifies. Other ids return
        // false and are ignored.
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
            // The bit is set under the lock executeBindings uses, so a change made during a rebind
            // keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the constructor passed a count of 0, so this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared atomically. Bits set after this point belong to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPermissionForScheduleAlarmGranted = false;
        boolean viewModelShowScheduleAlarmPermissionContainer = false;
        boolean viewModelPermissionForScheduleAlarmGrantedNot1 = false;
        PermissionVerificationFluxPermissionsView viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both reads stay false, and the negated value below
                // becomes true.
                if (viewModel != null) {
                    // read viewModel.permissionForScheduleAlarmGranted()
                    viewModelPermissionForScheduleAlarmGranted = viewModel.permissionForScheduleAlarmGranted();
                    // read viewModel.showScheduleAlarmPermissionContainer()
                    viewModelShowScheduleAlarmPermissionContainer = viewModel.showScheduleAlarmPermissionContainer();
                }


                // read !viewModel.permissionForScheduleAlarmGranted()
                viewModelPermissionForScheduleAlarmGrantedNot1 = !viewModelPermissionForScheduleAlarmGranted;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The action receives the negation of the granted flag, and the image receives the
            // flag itself. For example, granted false gives the action true and the image false.
            DatabindingUtils.visible(this.askForScheduleAlarmPermissionAction, viewModelPermissionForScheduleAlarmGrantedNot1);
            DatabindingUtils.visible(this.mboundView0, viewModelShowScheduleAlarmPermissionContainer);
            DatabindingUtils.visible(this.mboundView2, viewModelPermissionForScheduleAlarmGranted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
