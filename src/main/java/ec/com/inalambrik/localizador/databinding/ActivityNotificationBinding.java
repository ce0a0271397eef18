package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that the concrete subclass supplies the views it finds in the inflated hierarchy;
 * callers read the final fields directly, which are annotated non-null and assigned once in the
 * constructor.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView finishLunch;

    @NonNull
    public final android.widget.ImageView finishLunchMarkedIcon;

    @NonNull
    public final android.widget.TextView finishLunchMarkedTime;

    @NonNull
    public final androidx.cardview.widget.CardView finishWorkday;

    @NonNull
    public final android.widget.ImageView finishWorkdayMarkedIcon;

    @NonNull
    public final android.widget.TextView finishWorkdayMarkedTime;

    @NonNull
    public final androidx.cardview.widget.CardView initCustomer;

    @NonNull
    public final androidx.cardview.widget.CardView initLunch;

    @NonNull
    public final android.widget.ImageView initLunchMarkedIcon;

    @NonNull
    public final android.widget.TextView initLunchMarkedTime;

    @NonNull
    public final androidx.cardview.widget.CardView initWorkday;

    @NonNull
    public final android.widget.ImageView initWorkdayMarkedIcon;

    @NonNull
    public final android.widget.TextView initWorkdayMarkedTime;

    @NonNull
    public final androidx.cardview.widget.CardView personalIssue;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.FrameLayout toolbarContainer;

    /**
     * Receives the views in alphabetical order of field name. The subclass must pass its slots in
     * exactly this order, because many parameters share a type and a swap would compile but point
     * fields at the wrong views.
     */
    protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView finishLunch
        , android.widget.ImageView finishLunchMarkedIcon
        , android.widget.TextView finishLunchMarkedTime
        , androidx.cardview.widget.CardView finishWorkday
        , android.widget.ImageView finishWorkdayMarkedIcon
        , android.widget.TextView finishWorkdayMarkedTime
        , androidx.cardview.widget.CardView initCustomer
        , androidx.cardview.widget.CardView initLunch
        , android.widget.ImageView initLunchMarkedIcon
        , android.widget.TextView initLunchMarkedTime
        , androidx.cardview.widget.CardView initWorkday
        , android.widget.ImageView initWorkdayMarkedIcon
        , android.widget.TextView initWorkdayMarkedTime
        , androidx.cardview.widget.CardView personalIssue
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.FrameLayout toolbarContainer
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.finishLunch = finishLunch;
        this.finishLunchMarkedIcon = finishLunchMarkedIcon;
        this.finishLunchMarkedTime = finishLunchMarkedTime;
        this.finishWorkday = finishWorkday;
        this.finishWorkdayMarkedIcon = finishWorkdayMarkedIcon;
        this.finishWorkdayMarkedTime = finishWorkdayMarkedTime;
        this.initCustomer = initCustomer;
        this.initLunch = initLunch;
        this.initLunchMarkedIcon = initLunchMarkedIcon;
        this.initLunchMarkedTime = initLunchMarkedTime;
        this.initWorkday = initWorkday;
        this.initWorkdayMarkedIcon = initWorkdayMarkedIcon;
        this.initWorkdayMarkedTime = initWorkdayMarkedTime;
        this.personalIssue = personalIssue;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the component overload, so nothing is attached and the
        // root's XML layout parameters have no parent to resolve against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Routes to the component overload with the default component. When root is non-null and
        // attachToRoot is true, the inflated root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ActivityNotificationBinding) ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_notification, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false gives a detached hierarchy, the same result as the one-argument
        // inflate.
        return (ActivityNotificationBinding) ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_notification, null, false,
                component);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull android.view.View view) {
        // The view must be the root of a hierarchy inflated from activity_notification, because
        // the cast below assumes the returned binding is of this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        return (ActivityNotificationBinding)bind(component, view, ec.com.inalambrik.localizador.R.layout.activity_notification);
    }
}
