/*
 * Concrete binding for activity_notification that finds its sixteen id-bearing views plus the root
 * and wires them into the base class fields. Construction fills a seventeen-slot array through
 * mapBindings, passes the slots to the base constructor, clears the root tag, registers the
 * binding on the root and requests a first rebind. With no variables and no observed fields, the
 * dirty flag is the only state, and executeBindings simply resets it.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot from 1 to 16; slot 0 is reserved for the root LinearLayout read in
     * the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.toolbar_container, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.toolbar, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.init_workday, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.init_workday_marked_time, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.init_workday_marked_icon, 5);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.finish_workday, 6);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.finish_workday_marked_time, 7);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.finish_workday_marked_icon, 8);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.init_lunch, 9);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.init_lunch_marked_time, 10);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.init_lunch_marked_icon, 11);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.finish_lunch, 12);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.finish_lunch_marked_time, 13);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.finish_lunch_marked_icon, 14);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.init_customer, 15);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.personal_issue, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root and 16 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, so slots are taken out of order.
        // For example, finishLunch is slot 12, its time text is slot 13 and its icon is slot 14,
        // matching finish_lunch, finish_lunch_marked_time and finish_lunch_marked_icon above.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag records this binding on the root view so
        // the binding can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; requestRebind then schedules
                // executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so running the bindings only marks them clean.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
