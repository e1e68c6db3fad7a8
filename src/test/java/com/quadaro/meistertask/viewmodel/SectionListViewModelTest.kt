/*
 * Binds SectionListViewModel to the section list layout through data binding and checks two
 * things: the list shows only project 1's sections with status 1, and tapping a row hands that
 * section to the callback. DBFlow is initialised before the test and destroyed after it. Picasso's
 * provider is set up so that row icons can load. The view model runs its query off the calling
 * thread, so the test polls the main looper until the adapter has items, then binds row 0 into a
 * fresh row binding and clicks it.
 */
package com.quadaro.meistertask.viewmodel

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.databinding.AdapterSectionBinding
import com.quadaro.meistertask.databinding.FragmentSectionListBinding
import com.quadaro.meistertask.view.adapter.SectionAdapterView
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.squareup.picasso.PicassoProvider
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The old section picker: a list view model set up through its binding (ViewModelBindings). */
@RunWith(RobolectricTestRunner::class)
class SectionListViewModelTest {

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
    }

    @After
    fun closeDatabase() {
        // Reset and destroy together let the next test's init start from empty tables.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun listsTheActiveSectionsOfItsProjectAndHandsOnThePickedOne() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        listOf(1L, 2L).forEach { id -> Project().apply { remoteId = id; name = "P$id" }.save(db) }
        // Saves a section with a plain integer status, which lets the test set statuses other than
        // active.
        fun section(id: Long, project: Long, status: Int) =
            Section().apply { remoteId = id; name = "S$id"; projectId = project; this.status = status }.save(db)
        // Of these, only section 10 is both in project 1 and at status 1: section 11 has status 0,
        // and section 12 belongs to project 2.
        section(10L, 1L, 1); section(11L, 1L, 0); section(12L, 2L, 1)
        Robolectric.setupContentProvider(PicassoProvider::class.java) // the row loads its icon through Picasso
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Collects each section the view model passes to the pick callback.
        val picked = mutableListOf<Section?>()

        val binding = FragmentSectionListBinding.inflate(activity.layoutInflater)
        binding.setViewModel(SectionListViewModel(null, 1L, activity) { picked += it })
        // Runs the binding now; that is what gives the RecyclerView its SectionAdapterView.
        binding.executePendingBindings()
        val list = binding.root as RecyclerView
        val adapter = list.adapter as SectionAdapterView
        // Up to 100 rounds, each sleeping 20 ms and then draining the main looper, while the
        // adapter is still empty.
        repeat(100) { if (adapter.itemCount == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(listOf(10L), adapter.list.map { it.remoteId })
        val row = AdapterSectionBinding.inflate(activity.layoutInflater)
        // Binds position 0 into a freshly inflated row, so the row's content can be read directly.
        adapter.onBindViewHolder(SectionAdapterView.BindingHolder(row), 0)
        row.executePendingBindings()
        // The section name is shown in the second child of the row root's first child.
        assertEquals("S10", (((row.root as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as TextView).text.toString())
        (row.root as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf(10L), picked.map { it?.remoteId })
    }
}
