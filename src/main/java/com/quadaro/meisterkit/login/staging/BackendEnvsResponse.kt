package com.quadaro.meisterkit.login.staging

import androidx.annotation.Keep

/** The backend environment information. */
@Keep
public data class BackendEnvsResponse(
    /** The list of [BackendEnvironment]s. */
    val stages: List<BackendEnvironment>,
)
