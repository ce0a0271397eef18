/*
 * Holds typed references to the twenty views of the activity_site_selection layout: three Buttons,
 * six TextViews, six LinearLayouts, two FrameLayouts, an ImageView, a RecyclerView and a Toolbar.
 * Each field is final and set once by the protected constructor, which the concrete subclass calls
 * with the views it finds. The inflate overloads without a component pass DataBindingUtil's
 * default component to the forms that call inflateInternal with the activity_site_selection layout
 * id. The bind overloads wrap a view already inflated from that layout.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySiteSelectionBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelNormalEventButton;

    @NonNull
    public final TextView cantSeeASiteInfo;

    @NonNull
    public final TextView cantSeeMapButton;

    @NonNull
    public final Button confirmNormalEventButton;

    @NonNull
    public final LinearLayout customerListContainer;

    @NonNull
    public final TextView eventNameTextView;

    @NonNull
    public final FrameLayout mapHolder;

    @NonNull
    public final LinearLayout noSitesFoundMessageContainer;

    @NonNull
    public final LinearLayout normalEventMarkupConfirmationMessageLayout;

    @NonNull
    public final TextView onlineProcessCanTakeWhileWarning;

    @NonNull
    public final TextView searchingForSitesProgressTextView;

    @NonNull
    public final ImageView showingLastLocationInfo;

    @NonNull
    public final LinearLayout showingLastLocationTextview;

    @NonNull
    public final TextView showingNearSitesCounterDescriptionTextView;

    @NonNull
    public final LinearLayout siteSelectionLayout;

    /**
     * Only the RecyclerView reference is held here; this class sets neither its adapter nor its
     * layout manager.
     */
    @NonNull
    public final RecyclerView siteSelectionRecyclerView;

    @NonNull
    public final LinearLayout sitesDownloadProgressBarContainer;

    @NonNull
    public final Button takeGpsPositionAgainButton;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final FrameLayout toolbarContainer;

    /**
     * Parameters arrive in alphabetical order of field name, and several share a type, such as six
     * TextViews and six LinearLayouts. A subclass passing its slots in the wrong order would still
     * compile but bind fields to the wrong views.
     */
    protected ActivitySiteSelectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button cancelNormalEventButton, TextView cantSeeASiteInfo,
            TextView cantSeeMapButton, Button confirmNormalEventButton,
            LinearLayout customerListContainer, TextView eventNameTextView,
            FrameLayout mapHolder, LinearLayout noSitesFoundMessageContainer,
            LinearLayout normalEventMarkupConfirmationMessageLayout,
            TextView onlineProcessCanTakeWhileWarning,
            TextView searchingForSitesProgressTextView, ImageView showingLastLocationInfo,
            LinearLayout showingLastLocationTextview,
            TextView showingNearSitesCounterDescriptionTextView, LinearLayout siteSelectionLayout,
            RecyclerView siteSelectionRecyclerView, LinearLayout sitesDownloadProgressBarContainer,
            Button takeGpsPositionAgainButton, androidx.appcompat.widget.Toolbar toolbar,
            FrameLayout toolbarContainer) {
        // _localFieldCount is the number of observable fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelNormalEventButton = cancelNormalEventButton;
        this.cantSeeASiteInfo = cantSeeASiteInfo;
        this.cantSeeMapButton = cantSeeMapButton;
        this.confirmNormalEventButton = confirmNormalEventButton;
        this.customerListContainer = customerListContainer;
        this.eventNameTextView = eventNameTextView;
        this.mapHolder = mapHolder;
        this.noSitesFoundMessageContainer = noSitesFoundMessageContainer;
        this.normalEventMarkupConfirmationMessageLayout = normalEventMarkupConfirmationMessageLayout;
        this.onlineProcessCanTakeWhileWarning = onlineProcessCanTakeWhileWarning;
        this.searchingForSitesProgressTextView = searchingForSitesProgressTextView;
        this.showingLastLocationInfo = showingLastLocationInfo;
        this.showingLastLocationTextview = showingLastLocationTextview;
        this.showingNearSitesCounterDescriptionTextView = showingNearSitesCounterDescriptionTextView;
        this.siteSelectionLayout = siteSelectionLayout;
        this.siteSelectionRecyclerView = siteSelectionRecyclerView;
        this.sitesDownloadProgressBarContainer = sitesDownloadProgressBarContainer;
        this.takeGpsPositionAgainButton = takeGpsPositionAgainButton;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    public static ActivitySiteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the component overload passes a null parent and false, so the root's
        // XML layout parameters have no parent to resolve against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySiteSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySiteSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the result is already added to root; with
        // attachToRoot false, root only supplies layout parameters.
        return (ActivitySiteSelectionBinding) ViewDataBinding.<ActivitySiteSelectionBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_site_selection, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static ActivitySiteSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, which is the path the one-argument inflate takes.
        return (ActivitySiteSelectionBinding) ViewDataBinding.<ActivitySiteSelectionBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_site_selection, null, false,
                component);
    }

    @NonNull
    public static ActivitySiteSelectionBinding bind(@NonNull android.view.View view) {
        // Uses the default component; the view passed in must be the root of an
        // activity_site_selection hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySiteSelectionBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // The cast assumes the binding produced for this view belongs to this layout.
        return (ActivitySiteSelectionBinding)bind(component, view, ec.com.inalambrik.localizador.R.layout.activity_site_selection);
    }
}
