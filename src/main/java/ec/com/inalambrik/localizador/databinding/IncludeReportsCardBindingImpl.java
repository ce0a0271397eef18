/*
 * Pushes reportingInterval into the card's text view and hands the seven day views to the abstract
 * class. mapBindings walks the root into a nine-slot array. Slot 0 is the card, slot 1 is the
 * interval text, and slots 2 to 8 are the day views listed in sViewsWithIds. setReportingInterval
 * stores the value, sets flag 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the mask under the lock and, when either bit is set, writes the
 * string through TextViewBindingAdapter.setText.
 */
package ec.com.inalambrik.localizador.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binds the reports card. The root card is slot 0 and the interval text, which shows
 * reportingInterval, is slot 1; the seven day schedule texts are found by id and filled by the
 * status tab itself.
 */
public class IncludeReportsCardBindingImpl extends IncludeReportsCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each day's view id its array slot, Sunday 2 through Saturday 8; these numbers must
        // match the indexes the private constructor reads, or a day field would be cast from the
        // wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_schedule_sunday, 2);
        sViewsWithIds.put(R.id.tv_schedule_monday, 3);
        sViewsWithIds.put(R.id.tv_schedule_tuesday, 4);
        sViewsWithIds.put(R.id.tv_schedule_wednesday, 5);
        sViewsWithIds.put(R.id.tv_schedule_thursday, 6);
        sViewsWithIds.put(R.id.tv_schedule_friday, 7);
        sViewsWithIds.put(R.id.tv_schedule_saturday, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public IncludeReportsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the card and the interval text in slots 0 and 1, plus the seven ids mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeReportsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the abstract constructor, alphabetical by day: Friday is slot 7,
        // Monday 3, Saturday 8, Sunday 2, Thursday 6, Tuesday 4 and Wednesday 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The card and the interval text are kept private because only executeBindings uses them;
        // each one's binding tag is cleared once it has been mapped.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; with the reportingInterval bit it makes the 0x3
                // mask that executeBindings tests.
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
        // Only id 12 is accepted. For example, setVariable(12, "15") stores "15" and returns true,
        // while any other id returns false and leaves the interval unchanged.
        if (12 == variableId) {
            setReportingInterval((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReportingInterval(@Nullable java.lang.String ReportingInterval) {
        this.mReportingInterval = ReportingInterval;
        synchronized(this) {
            // The bit is ORed in, so a full refresh (0x2) that is already pending is kept until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask together under the lock means a setter call made during
        // this pass raises a new bit and schedules another pass, so the change is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportingInterval = mReportingInterval;

        // For example, after setReportingInterval("30") the mask is 0x1, and 0x1 & 0x3 is nonzero,
        // so "30" is written to the interval text; a null interval is handed to the adapter as is.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, reportingInterval);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportingInterval
        flag 1 (0x2L): null
    flag mapping end*/
}
