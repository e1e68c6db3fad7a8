/*
 * Supplies the dashboard's paged tabs, with a title, an icon and a fragment for each page. Phones
 * show four pages. Tablets show three and leave out the projects tab, so all three lookups move
 * any position after the first up by one before matching it against the tab index constants.
 * Example on a tablet: position 1 maps to the trending tab and position 2 to my tasks.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.BuildFlags;
import com.quadaro.meistertask.view.MyTaskListFragment;
import com.quadaro.meistertask.view.TrendingTasksListFragment;
import com.quadaro.meistertask.view.UserNotificationsListFragment;
import com.quadaro.meistertask.view.taskdetail.ProjectListFragment;

public class DashboardAdapter extends FragmentPagerAdapter
{
    /**
     * Logical tab indexes in phone order; page positions are mapped onto these.
     */
    private static final int kNotificationsTabIndex = 0;
    private static final int kProjectsTabIndex = 1;
    private static final int kTrendingTabIndex = 2;
    private static final int kFocusTabIndex = 3;

    /**
     * Page counts returned by getCount. The tablet count is one lower, matching the one tab it
     * leaves out.
     */
    private static int NUM_ITEMS = 4;
    private static int NUM_ITEMS_TABLET = 3;
    private Context mContext;

    public DashboardAdapter (Context context, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        mContext = context;
    }

    // Get the number of views in the dasboard.
    // NOTE:  This can be from 3-4 depending upon whether
    // we are on tablet or phone device.
    @Override
    public int getCount()
    {
        return BuildFlags.isTablet()?NUM_ITEMS_TABLET:NUM_ITEMS;
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        int tabIndex = i;
        // On a tablet, position 0 stays the notifications tab and every later position skips over
        // the projects index.
        if ((i > 0) && (BuildFlags.isTablet() == true))
        {
            tabIndex++;
        }

        switch(tabIndex)
        {
            // Discussion or notifications
            case kNotificationsTabIndex:
                return mContext.getString(R.string.What_s_New).toUpperCase();
            case kProjectsTabIndex:
                return mContext.getString(R.string.Projects).toUpperCase();
            case kTrendingTabIndex:
                return mContext.getString(R.string.Trending).toUpperCase();
            case kFocusTabIndex:
                return mContext.getString(R.string.My_Tasks).toUpperCase();
            default:
                // Any position that maps outside the four tabs gets a null title.
                return null;
        }
    }

    /**
     * Returns a drawable resource id for the tab icon, or 0 when the position maps to no tab,
     * using the same tablet shift as the title.
     */
    public int getIcon(int i)
    {
        int tabIndex = i;
        if ((i > 0) && (BuildFlags.isTablet() == true))
        {
            tabIndex++;
        }

        switch(tabIndex)
        {
            case kNotificationsTabIndex:
                return R.drawable.tab_icon_notifications_selector;
            case kProjectsTabIndex:
                return R.drawable.tab_icon_projects_selector;
            case kTrendingTabIndex:
                return R.drawable.tab_icon_trending_selector;
            case kFocusTabIndex:
                return R.drawable.tab_icon_focus_selector;
            default:
                return 0;
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        int tabIndex = position;
        // This shift must stay the same in getPageTitle, getIcon and here, or a tab would show a
        // title and icon that do not match its fragment.
        if ((position > 0) && (BuildFlags.isTablet() == true))
        {
            tabIndex++;
        }

        switch(tabIndex)
        {
            // Discussion or notifications
            case kNotificationsTabIndex:
                // Each page is obtained through its fragment's getInstance factory.
                return UserNotificationsListFragment.getInstance();
            // Projects
            case kProjectsTabIndex:
                return ProjectListFragment.getInstance();
            // Trending
            case kTrendingTabIndex:
                return TrendingTasksListFragment.getInstance();
            // Tasks
            case kFocusTabIndex:
                return MyTaskListFragment.getInstance();
            default:
                return null;
        }
    }
}
