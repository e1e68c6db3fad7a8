/*
 * Robolectric test of SyncService.requestSync with a real WorkManager on one background executor,
 * a provider in WorkManagerHolder and a MeistertaskUserManager backed by in-memory token storage.
 * Without a token, no push happens within a second. After a token is saved the user counts as
 * logged in, and a second request runs the worker through to SyncService's callback. The test ends
 * by logging out, which resets the shared login state.
 */
package com.quadaro.shared.service

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.WorkManagerHolder
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A requested sync queues the worker, which hands on to the engine's push; logged out, nothing is queued. */
@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {

    /**
     * Keeps the token in memory; hasToken is false for both null and empty.
     */
    private class MemoryPreferences(private var token: String?) : EncryptedPreferences {
        override fun hasToken() = !token.isNullOrEmpty()
        override fun saveToken(token: String) { this.token = token }
        override fun getToken() = token
        override suspend fun clear() { token = null }
    }

    @Test
    fun requestedSyncRunsTheWorkerOnlyForALoggedInUser() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Clears any WorkManager instance left by an earlier test, so initialize below can install
        // a new one.
        WorkManagerImpl.setDelegate(null)
        // One thread serves as both executors, so queued work runs there in order and off the test
        // thread.
        val background = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        // The provider asks WorkManager for its instance on every access.
        WorkManagerHolder.setProvider(object : WorkManagerHolder.WorkManagerProvider {
            override val workManager get() = WorkManager.getInstance(context)
        })
        val preferences = MemoryPreferences(null)
        // User id 7 is set, but with no token saved the user is not logged in yet.
        MeistertaskUserManager.setInstance(MeistertaskUserManager(context, null, preferences).apply { setCurrentUserId(7L) })
        val pushed = CountDownLatch(1)
        // The latch opens when the push reaches this callback.
        SyncService.callback = { pushed.countDown() }

        SyncService.requestSync()
        shadowOf(Looper.getMainLooper()).idle()
        // A one-second wait that times out shows no push ran while logged out.
        assertFalse(pushed.await(1, TimeUnit.SECONDS))

        preferences.saveToken("token")
        // Saving the token alone is enough to make the login check pass.
        assertTrue(MeistertaskLoginManager.isLoggedIn())
        SyncService.requestSync()
        // WorkManager hands some steps to the main thread: it is run while waiting.
        repeat(100) { if (pushed.count > 0) { shadowOf(Looper.getMainLooper()).idle(); pushed.await(100, TimeUnit.MILLISECONDS) } }
        assertEquals(0L, pushed.count)
        // Clears the global login state so later tests start logged out.
        MeistertaskLoginManager.logout()
    }
}
