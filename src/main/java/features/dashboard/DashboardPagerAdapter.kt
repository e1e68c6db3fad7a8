/*
 * Supplies ViewPager2 with one dashboard fragment for each entry of a fixed page list, in list
 * order. Item ids come from each page's hashCode, and containsItem checks against the ids taken at
 * construction, so restored fragments match their pages. createFragment builds each page's
 * fragment through that screen's own factory.
 */
package features.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTaskListFragment
import com.quadaro.meistertask.features.dashboard.personalchecklist.MyPersonalChecklistFragment
import com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragment
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListFragment
import com.quadaro.notes.features.note.list.NoteListFragment

class DashboardPagerAdapter(
    lifecycle: Lifecycle,
    fm: FragmentManager,
    private val pages: List<DashboardPage>
) : FragmentStateAdapter(
    fm,
    lifecycle
) {
    /**
     * Computed once at construction with the same formula as getItemId, so containsItem() recognises every id
     * it returns.
     */
    private val itemIds = pages.map { it.hashCode().toLong() }

    /**
     * Returns -1 when the page is not in the list, for example PROJECTS when it was left out.
     */
    fun indexOfPage(dashboardPage: DashboardPage): Int {
        return pages.indexOf(dashboardPage)
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until pages.size.
     */
    fun getPage(position: Int): DashboardPage {
        return pages[position]
    }

    // The number of pages to show
    override fun getItemCount(): Int {
        return pages.size
    }

    override fun getItemId(position: Int): Long {
        return pages[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    // Creates the fragment for the given position
    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so it compiles only if it covers every DashboardPage value,
        // and a new page needs a case here.
        return when (getPage(position)) {
            DashboardPage.NOTIFICATIONS -> UserNotificationsListFragment.newInstance()
            DashboardPage.PROJECTS -> NewProjectListFragment.newInstance()
            DashboardPage.NOTES -> NoteListFragment.newInstance()
            DashboardPage.MY_TASKS -> MyTaskListFragment.newInstance()
            DashboardPage.MY_CHECKLIST -> MyPersonalChecklistFragment.create()
        }
    }
}
