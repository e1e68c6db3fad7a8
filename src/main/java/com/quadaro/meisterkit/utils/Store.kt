/*
 * Lists the supported app stores and maps each one to flags, a name suffix and a platform key
 * through exhaustive when expressions.
 */
package com.quadaro.meisterkit.utils

enum class Store {
    GOOGLE,
    HUAWEI;

    companion object {
        fun isGoogleStore(store: Store)
            = when (store) {
            GOOGLE -> true
            HUAWEI -> false
        }
        fun isHuawei(store: Store)
            = when (store) {
            GOOGLE -> false
            HUAWEI -> true
        }
        /**
         * Gives the same answer as isGoogleStore for both stores.
         */
        fun isGoogleBilling(store: Store)
            = when (store) {
            GOOGLE-> true
            HUAWEI -> false
        }
        fun getStoreSuffix(store: Store) =
            when (store) {
                GOOGLE -> ""
                HUAWEI -> "huawei"
            }

        /**
         * GOOGLE maps to android rather than google, while HUAWEI uses huawei for both its suffix
         * and its key.
         */
        fun getPlatformKey(store: Store) =
            when (store) {
                GOOGLE -> "android"
                HUAWEI -> "huawei"
            }
    }
}
