/*
 * Sync operation that, when executed, sends the login sync-completed broadcast with the injected
 * context.
 */
package com.quadaro.meistertask.sync.operation

import android.content.Context
import com.quadaro.meisterkit.login.LoginActivity
import javax.inject.Inject

class LoginSuccessOperation @Inject constructor(
    private val appContext: Context
) : SimpleSyncOperation("LoginSuccess", { LoginActivity.sendSyncCompletedBroadcast(appContext) })
