package ec.com.inalambrik.localizador.localizadorPanels.home.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.ReportsFragment;
import ec.com.inalambrik.localizador.localizadorPanels.home.SitesFragment;
import ec.com.inalambrik.localizador.localizadorPanels.home.StatusFragment;

/**
 * Tabs of the home screen: status, reports and sites. The lite version has no sites (they are
 * never synced for it, and its event and customer visit actions are hidden), so it shows only the
 * first two tabs.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final int TAB_STATUS = 0;
    private static final int TAB_REPORTS = 1;
    private static final int TAB_SITES = 2;

    Context mContext;
    boolean mIsLiteVersion;

    /**
     * Only the tab on screen is resumed, so the status tab refreshes its warnings each time the
     * user comes back to it.
     */
    public HomeFragmentPagerAdapter(Context context, FragmentManager fragmentManager, boolean isLiteVersion) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mContext = context;
        this.mIsLiteVersion = isLiteVersion;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TAB_STATUS:
                return StatusFragment.newInstance();
            case TAB_REPORTS:
                return ReportsFragment.newInstance();
            default:
                return SitesFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return mIsLiteVersion ? 2 : 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case TAB_STATUS:
                return mContext.getString(R.string.status);
            case TAB_REPORTS:
                return mContext.getString(R.string.locations);
            case TAB_SITES:
                return mContext.getString(R.string.sites);
            default:
                return null;
        }
    }
}
