package com.quadaro.meistertask.features.project.info.icon

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ColorPickerBinding
import app.icon.VectorIcon
import app.resources.IconResourceProvider
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.TeamRepositoryImpl
import com.quadaro.shared.util.LoginManager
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

/** The project icon screen: an icon tapped in its grid becomes the project's icon once saved. */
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

    private fun storedIcon(): String? =
        FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
            .rawQuery("SELECT `icon` FROM `ProjectImage` WHERE `projectID_remoteId` = ?", arrayOf("1"))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun aTappedIconIsStoredAsTheProjectIcon() {
        assertTrue(Project().apply { remoteId = 1L; name = "Launch" }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The project screens' theme: the fragment brings its own toolbar.
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        val activity = controller.setup().get()
        val persons = PersonRepositoryImpl(object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = false
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 7L
        })
        // The settings screen keeps its view model in the activity; the icon screen reads it there.
        val viewModel = ViewModelProvider(activity, BaseViewModelFactory {
            EditProjectViewModel(
                1L,
                object : ProjectRoleProvider {
                    override suspend fun getRoleType(projectId: Long, personId: Long) = Role.Type.ADMIN
                },
                IconResourceProvider(activity.resources, null),
                persons, TeamRepositoryImpl(persons), ProjectImageRepositoryImpl(),
            )
        })[EditProjectViewModel::class.java]
        val fragment = ProjectIconFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val grid: RecyclerView = (fragment.binding as ColorPickerBinding).recyclerView
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, (viewModel.icon as VectorIcon).iconMappingId)

        var saved = false
        viewModel.saveNewProjectIcon { saved = true }
        for (i in 1..1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (saved && storedIcon() != null) break
            Thread.sleep(10)
        }
        assertEquals("3", storedIcon())
    }
}
