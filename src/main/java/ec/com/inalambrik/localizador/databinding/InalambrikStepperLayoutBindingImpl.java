/*
 * Concrete binding for the stepper layout that only locates views. It has no variables and no
 * observed fields, so a single dirty bit is all its state. The static id table gives each named
 * view a slot in the 14-entry array that mapBindings fills. The constructor passes slots 1 to 13
 * to the parent and keeps slot 0, the outer LinearLayout, in a private field. invalidateAll and
 * executeBindings only set and clear that bit and never touch what the views show.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public class InalambrikStepperLayoutBindingImpl extends InalambrikStepperLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so no include table is needed.
        sIncludes = null;
        // Every slot here must stay below the 14 given to mapBindings, and slot 0 is reserved for
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepper_root_view, 1);
        sViewsWithIds.put(R.id.step_1_imageview, 2);
        sViewsWithIds.put(R.id.step_1_textview, 3);
        sViewsWithIds.put(R.id.step_2_imageview, 4);
        sViewsWithIds.put(R.id.step_2_textview, 5);
        sViewsWithIds.put(R.id.step_2_to_3_separator, 6);
        sViewsWithIds.put(R.id.step_3_container, 7);
        sViewsWithIds.put(R.id.step_3_imageview, 8);
        sViewsWithIds.put(R.id.step_3_textview, 9);
        sViewsWithIds.put(R.id.step_3_to_4_separator, 10);
        sViewsWithIds.put(R.id.step_4_container, 11);
        sViewsWithIds.put(R.id.step_4_imageview, 12);
        sViewsWithIds.put(R.id.step_4_textview, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public InalambrikStepperLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: the root plus the 13 views found by id below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private InalambrikStepperLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so onFieldChange never receives anything. stepperRootView
        // comes from slot 1 even though it is the last parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is reset to null once the root is held in the field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // There are no variables to assign. Any variableId is accepted and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, the switch has no cases and every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because this layout has no binding expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
