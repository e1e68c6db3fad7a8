package com.quadaro.accountskit.auth

import androidx.annotation.Keep

/**
 * This model defines scopes which could be requested on auth, for basic configuration all scopes can be found in [PredefinedAuthScope].
 */
@Keep
sealed class AuthScope(internal val value: String) {

    /**
     * List of predefined OAuth scopes useful for this SDK
     */
    sealed class PredefinedAuthScope(value: String) : AuthScope(value) {

        /**
         * [value] holds the exact scope string, e.g. MeisterTask(isReadOnly = true) gives
         * "meistertask.readonly" and false gives "meistertask".
         */
        data object Android : PredefinedAuthScope(value = "android")

        /**
         * Counterpart of [EmailLegacy]; only the scope string differs.
         */
        data object Email : PredefinedAuthScope(value = "email")

        /** **Legacy SDK Scope** */
        data object EmailLegacy : PredefinedAuthScope(value = "userinfo.email")

        data object License : PredefinedAuthScope(value = "license")

        /** Requests the read-only variant of the scope when [isReadOnly] is set. */
        data class MeisterTask(val isReadOnly: Boolean) : PredefinedAuthScope("meistertask" + if (isReadOnly) ".readonly" else "")

        data object OpenID : PredefinedAuthScope(value = "openid")

        /**
         * Counterpart of [ProfileLegacy]; only the scope string differs.
         */
        data object Profile : PredefinedAuthScope(value = "profile")

        /** **Legacy SDK Scope** */
        data object ProfileLegacy : PredefinedAuthScope(value = "userinfo.profile")
    }
}
