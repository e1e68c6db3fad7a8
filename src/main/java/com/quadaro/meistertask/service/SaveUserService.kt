package com.quadaro.meistertask.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quadaro.meisterkit.login.network.model.Person
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.licence.LicenceRepository
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Target of the login screen's success PendingIntent (BaseActivity.startLogin): stores the token
 * and the user of the login, loads the user's licence, and starts the sync after login, whose
 * LoginSuccess step tells the login screen to finish. The store observer starts for the new user.
 */
class SaveUserService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val token = intent?.getStringExtra(KEY_TOKEN)
        val person = intent?.getSerializableExtra(KEY_PERSON) as? Person
        val userId = person?.meisterTaskPerson?.remoteId
        if (token.isNullOrEmpty() || userId == null) {
            Logger.warn("SaveUserService: login without token or user")
            stopSelf(startId)
            return START_NOT_STICKY
        }

        scope.launch {
            EncryptedPreferencesImpl(applicationContext).saveToken(token)
            MeistertaskLoginManager.init(applicationContext)
            MeistertaskUserManager.getInstance()?.setCurrentUserId(userId)
            // The app's start creates the store observer only for a user signed in by then.
            withContext(Dispatchers.Main) { Meistertask.initStoreObserver() }
            LicenceRepository.getRepository(applicationContext).checkLicence(applicationContext, {}, {})
            currentSyncEngine()?.startSyncAfterLogin()
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /** The extras the login screen puts into the success intent. */
        const val KEY_PERSON = "LoginActivity.KEY_PERSON"
        const val KEY_TOKEN = "LoginActivity.KEY_TOKEN"
    }
}
