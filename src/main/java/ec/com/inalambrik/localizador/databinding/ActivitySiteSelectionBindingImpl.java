/*
 * Connects the site selection activity layout to its binding object. A static table assigns twenty
 * view ids to array slots 1 to 20, and mapBindings fills a 21-element array from the inflated
 * root. The private constructor casts each slot and hands the views to the parent in the parent's
 * own field order, keeping the root LinearLayout from slot 0 for itself. Every rebind request only
 * sets the single dirty bit, and the pass that follows clears it without touching any view.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds views only: with no variables and no observed fields, executeBindings just clears the
 * flag.
 */
public class ActivitySiteSelectionBindingImpl extends ActivitySiteSelectionBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 20 follow document order. The constructor picks each field by these slot
        // numbers, not by parameter position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.toolbar_container, 1);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.toolbar, 2);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.map_holder, 3);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.showing_last_location_textview, 4);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.showing_last_location_info, 5);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.normal_event_markup_confirmation_message_layout, 6);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.event_name_text_view, 7);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.cant_see_map_button, 8);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.take_gps_position_again_button, 9);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.cancel_normal_event_button, 10);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.confirm_normal_event_button, 11);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_selection_layout, 12);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.sites_download_progress_bar_container, 13);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.searching_for_sites_progress_text_view, 14);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.online_process_can_take_while_warning, 15);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.customer_list_container, 16);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.showing_near_sites_counter_description_text_view, 17);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.site_selection_recycler_view, 18);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.no_sites_found_message_container, 19);
        sViewsWithIds.put(ec.com.inalambrik.localizador.R.id.cant_see_a_site_info, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Used when the layout is inflated or an existing root is bound. The slot array is built
     * inside the this() call because Java allows no statement before delegating to another
     * constructor.
     */
    public ActivitySiteSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the twenty ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not the slot numbers. For example, the first
     * view passed is slot 10, cancel_normal_event_button, and the second is slot 20,
     * cant_see_a_site_info. A slot cast to the wrong widget type fails here with a
     * ClassCastException when the binding is built.
     */
    private ActivitySiteSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view, so the tag is free after binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup from the root returns this object.
        setRootTag(root);
        // Replaces the all-ones starting flags with the single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the next executeBindings clears the bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not stored anywhere, because no view in this layout reads a variable.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable field is registered, so no field change can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
