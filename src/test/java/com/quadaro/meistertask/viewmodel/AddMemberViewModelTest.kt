/*
 * Exercises AddMemberViewModel against a freshly initialised DBFlow AppDatabase, with user 7 as
 * the admin of project 1. One test types an address into the autocomplete field, confirms it with
 * DONE and invites. It then polls until a second ProjectRight exists and checks the new person and
 * their member right. The other test waits for the field's adapter to list the two people who are
 * not members, then narrows the list by typed prefixes. Each test initialises the database before
 * it runs and destroys it afterwards, and each installs its own user manager backed by in-memory
 * preferences.
 */
package com.quadaro.meistertask.viewmodel

import android.content.Context
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.R
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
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

/** The old add-member screen's view model: an admin invites a typed address, which becomes a new member. */
@RunWith(RobolectricTestRunner::class)
class AddMemberViewModelTest {

    /**
     * Preferences with no token that store nothing, so the user manager needs no encrypted
     * storage.
     */
    private class MemoryPreferences : EncryptedPreferences {
        override fun hasToken() = false
        override fun saveToken(token: String) {}
        override fun getToken(): String? = null
        override suspend fun clear() {}
    }

    @Before
    fun startDatabase() {
        // DBFlow is configured by hand here with the database name and the model notifier from
        // DbConfigFactory, instead of by starting the app.
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
    }

    @After
    fun closeDatabase() {
        // The database is reset and then FlowManager is destroyed, so the next test's
        // FlowManager.init starts from empty tables.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun anAdminInvitesATypedAddressAsANewMember() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Installs a user manager whose current user is 7, the person given the admin right below.
        MeistertaskUserManager.setInstance(MeistertaskUserManager(context, null, MemoryPreferences()).apply { setCurrentUserId(7L) })
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Role 1 is named admin and role 2 member; the new invitee is expected to get role 2.
        Role().apply { remoteId = 1L; name = "admin" }.save(db)
        Role().apply { remoteId = 2L; name = "member" }.save(db)
        Project().apply { remoteId = 1L; name = "P" }.save(db)
        Person().apply { remoteId = 7L; email = "admin@example.com" }.save(db)
        ProjectRight().apply { remoteId = 100L; personId = 7L; projectId = 1L; roleId = 1L }.save(db)
        // The support activity is only attached: this build's resources carry no support-library theme.
        val viewModel = AddMemberViewModel(null, Robolectric.buildActivity(AppCompatActivity::class.java).get(), 1L)
        viewModel.setupRecyclerView(RecyclerView(context))
        val field = AutoCompleteTextView(context)
        // Connects the field to the view model, which is where a typed address is picked up from.
        AddMemberViewModel.setAutocompleteAdapter(field, viewModel)

        field.setText("new@example.com")
        // DONE takes the typed address in as a pending invite before inviteMembers() commits it.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        viewModel.inviteMembers()

        // The invite is committed in a transaction off the calling thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, until the admin's right and the new one both exist.
        while (SQLite.select().from(ProjectRight::class.java).queryList().size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // single fails unless exactly one person besides the admin was created.
        val person = SQLite.select().from(Person::class.java).queryList().single { it.remoteId != 7L }
        val right = SQLite.select().from(ProjectRight::class.java).queryList().single { it.personId != 7L }
        assertEquals("new@example.com", person.email)
        // The new right links the new person to project 1 with role 2, member.
        assertEquals(listOf(person.remoteId, 1L, 2L), listOf(right.personId, right.projectId, right.roleId))
        // The invite carries the app's default invite text resource.
        assertEquals(context.getString(R.string.Hey_guys__let_s_use_Meistertask_for_our_awesome_new_project), right.inviteText)
    }

    @Test
    fun typingAnotherNameSuggestsThePersonTheFirstTextHid() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MeistertaskUserManager.setInstance(MeistertaskUserManager(context, null, MemoryPreferences()).apply { setCurrentUserId(7L) })
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        Role().apply { remoteId = 1L; name = "admin" }.save(db)
        Project().apply { remoteId = 1L; name = "P" }.save(db)
        Person().apply { remoteId = 7L; email = "admin@example.com" }.save(db)
        // Persons 8 and 9 hold no right on project 1, so both are candidates to add; the admin
        // already belongs.
        Person().apply { remoteId = 8L; firstname = "Maria"; lastname = "Muster" }.save(db)
        Person().apply { remoteId = 9L; firstname = "John"; lastname = "Doe" }.save(db)
        ProjectRight().apply { remoteId = 100L; personId = 7L; projectId = 1L; roleId = 1L }.save(db)
        val viewModel = AddMemberViewModel(null, Robolectric.buildActivity(AppCompatActivity::class.java).get(), 1L)
        viewModel.setupRecyclerView(RecyclerView(context))
        val field = AutoCompleteTextView(context)
        AddMemberViewModel.setAutocompleteAdapter(field, viewModel)
        // Reads the adapter's current items as Person full names, in adapter order.
        val names = { (0 until field.adapter.count).map { (field.adapter.getItem(it) as Person).fullName } }
        // Polls for up to 5 seconds and returns without failing on a timeout, so only the final
        // assertion can fail the test.
        fun awaitNames(expected: List<String>) {
            val deadline = System.currentTimeMillis() + 5_000
            while (names() != expected && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        awaitNames(listOf("Maria Muster", "John Doe"))

        // "Ma" matches only Maria; replacing it with "Jo" has to bring back John, whom the first
        // text had filtered out.
        field.setText("Ma")
        awaitNames(listOf("Maria Muster"))
        field.setText("Jo")
        awaitNames(listOf("John Doe"))

        assertEquals(listOf("John Doe"), names())
    }
}
