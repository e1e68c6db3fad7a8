/*
 * Exercises GetDashboardBackground and SetDashboardBackground over PreferenceRepository, with a
 * real DBFlow database opened before each test and deleted after it. Setup installs a global
 * MeistertaskUserManager, backed by a token store that holds nothing, before FlowManager is
 * initialised. The test reads the default, saves a chosen gradient, waits on the transaction
 * executor for the queued save, and reads the value back.
 */
package com.quadaro.shared.usecase

import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.model.background.GradientBackground
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PreferenceRepository
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/** The dashboard background is kept as a preference and read back from it. */
@RunWith(RobolectricTestRunner::class)
class DashboardBackgroundTest {

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        // Logged out; no Android keystore under Robolectric, so the token store is in memory
        val noToken = object : EncryptedPreferences {
            override fun hasToken() = false
            override fun saveToken(token: String) {}
            override fun getToken(): String? = null
            override suspend fun clear() {}
        }
        // setInstance installs this manager as the shared instance before FlowManager starts.
        MeistertaskUserManager.setInstance(MeistertaskUserManager(ApplicationProvider.getApplicationContext(), null, noToken))
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
    }

    @After
    fun closeDatabase() {
        // reset deletes the database so the next test starts empty; destroy allows
        // FlowManager.init to run again.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun setBackgroundIsReadBackAndNoneGivesTheDefault() = runBlocking {
        val preferences = PreferenceRepository.getInstance()
        val get = GetDashboardBackground(preferences)
        // With nothing saved, the getter returns this default gradient.
        assertEquals(GradientBackground("#A3BECC", "#7A8F99", true), get())

        val chosen = GradientBackground("#FFAA00", "#FF4019", true)
        // The setter is built with PersonRepository as well and is invoked with the chosen
        // gradient.
        SetDashboardBackground(preferences, PersonRepository.getInstance())(chosen)
        // The save runs as a queued transaction: wait for it before reading back
        FlowManager.getDatabase(AppDatabase::class.java).transactionExecutor.submit {}.get()
        assertEquals(chosen, get())
    }
}
