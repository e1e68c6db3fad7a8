/*
 * Checks LocalAttachmentFile.isWithinSizeLimit against the pro flag of the global
 * MeistertaskUserManager. It uses a 30 MB file that lies between the free and paid limits, and the
 * attachment is rebuilt after each setPro call.
 */
package com.quadaro.shared.util

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.RandomAccessFile

/** The attachment size limit: 20 MB for free users, 200 MB for paid ones. */
@RunWith(RobolectricTestRunner::class)
class LocalAttachmentFileTest {

    /**
     * A token store with nothing in it, needed only to construct the user manager.
     */
    private class NoPreferences : EncryptedPreferences {
        override fun hasToken() = false
        override fun saveToken(token: String) {}
        override fun getToken(): String? = null
        override suspend fun clear() {}
    }

    @Test
    fun fileOverTheFreeLimitIsAllowedOnlyForPaidUsers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val userManager = MeistertaskUserManager(ApplicationProvider.getApplicationContext(), null, NoPreferences())
        // Installed as the shared instance, so the setPro calls below are made on the manager that
        // is globally registered.
        MeistertaskUserManager.setInstance(userManager)

        fun attachment(): LocalAttachmentFile {
            val source = File(activity.cacheDir, "video.mp4")
            // setLength sizes the file to 31,457,280 bytes without writing content; each call
            // reuses the same cache file.
            RandomAccessFile(source, "rw").use { it.setLength(30L * 1024 * 1024) }
            return LocalAttachmentFile(source, activity)
        }

        userManager.setPro(false)
        assertFalse(attachment().isWithinSizeLimit())
        userManager.setPro(true)
        assertTrue(attachment().isWithinSizeLimit())
    }
}
