/*
 * Checks that an icon tapped in ProjectIconFragment's grid, or in IconChooserFragment, sets the
 * icon of EditProjectViewModel, and that saving stores that icon. Each test initialises DBFlow
 * afresh and resets and destroys it afterwards. host() themes and starts a bare activity, creates
 * the view model for project 1 with the activity as owner, then adds the fragment and drains the
 * looper. tap() lays the grid out and clicks one position; the tests then read the icon back from
 * the view model and the stored row.
 */
package com.quadaro.meistertask.features.project.info.icon

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ColorPickerBinding
import app.databinding.ListAppBarBinding
import app.icon.VectorIcon
import app.resources.IconResourceProvider
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.common.icon.ui.IconChooserFragment
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.TeamRepositoryImpl
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.VectorIconMapping
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The project icon screens: an icon tapped in the grid or in the full chooser becomes the project's icon. */
@RunWith(RobolectricTestRunner::class)
class ProjectIconFragmentTest {

    @Before
    fun startDatabase() {
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(
            DatabaseConfig.builder(AppDatabase::class.java).databaseName("MeisterTaskDb")
                .modelNotifier(DbConfigFactory.create()).build()
        ).build())
    }

    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * Joins icon and colour with a space, or returns null while project 1 has no ProjectImage row.
     */
    private fun storedIcon(): String? =
        FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
            .rawQuery("SELECT `icon`, `color` FROM `ProjectImage` WHERE `projectID_remoteId` = ?", arrayOf("1"))
            .use { if (it.moveToFirst()) it.getString(0) + " " + it.getString(1) else null }

    /** Hosts [fragment] in an activity that holds the settings screen's view model, as the project screen does. */
    private fun host(fragment: Fragment): EditProjectViewModel {
        // The theme is set before setup, so it is already in place when the activity is created.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The project screens' theme: the fragment brings its own toolbar.
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        val activity = controller.setup().get()
        // The login manager reports user 7 as signed in without a token.
        val persons = PersonRepositoryImpl(object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = false
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 7L
        })
        // Created with the activity as owner before the fragment is added; the tests tap inside
        // the fragment and read the icon from this same instance.
        val viewModel = ViewModelProvider(activity, BaseViewModelFactory {
            EditProjectViewModel(
                1L,
                object : ProjectRoleProvider {
                    // Every project and person gets the ADMIN role.
                    override suspend fun getRoleType(projectId: Long, personId: Long) = Role.Type.ADMIN
                },
                IconResourceProvider(activity.resources, null),
                persons, TeamRepositoryImpl(persons), ProjectImageRepositoryImpl(),
            )
        })[EditProjectViewModel::class.java]
        // commitNow adds the fragment synchronously, so its view and binding exist when host
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    private fun tap(grid: RecyclerView, position: Int) {
        // Measuring with 0 means unspecified in both directions. Only positions bound by this
        // layout have a view holder, so the !! fails for a row that was not laid out.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTappedIconIsStoredAsTheProjectIcon() {
        assertTrue(Project().apply { remoteId = 1L; name = "Launch" }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        val fragment = ProjectIconFragment()
        val viewModel = host(fragment)

        tap(fragment.binding.recyclerView, 3)
        // Tapping position 3 gives mapping id 3.
        assertEquals(3, (viewModel.icon as VectorIcon).iconMappingId)

        var saved = false
        // The wait ends only when the callback has fired and the row can be read back, for at most
        // 1000 rounds of 10 ms.
        viewModel.saveNewProjectIcon { saved = true }
        for (i in 1..1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (saved && storedIcon() != null) break
            Thread.sleep(10)
        }
        // The icon on the default grey, stored as its colour without the alpha.
        assertEquals("3 9e9e9e", storedIcon())
    }

    @Test
    fun theIconChooserOpenedFromTheIconScreenSetsTheProjectIcon() {
        val fragment = IconChooserFragment()
        // Uses the arguments of the generated navigation action, as the icon screen would pass
        // them.
        fragment.arguments = IconChooserDirections.actionToIconChooserFragment().arguments
        val viewModel = host(fragment)
        val grid = fragment.binding.recyclerView
        // Polls until the adapter has rows, for at most 500 rounds, sleeping before each drain.
        for (i in 1..500) {
            if (grid.adapter!!.itemCount > 0) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Row 0 is the first group's title, row 1 its first icon.
        tap(grid, 1)
        // The expected id is the first icon of the first group in the icon mapping.
        assertEquals(VectorIconMapping.instance.iconGroupsMapping.values.first()[0], (viewModel.icon as VectorIcon).iconMappingId)
    }
}
