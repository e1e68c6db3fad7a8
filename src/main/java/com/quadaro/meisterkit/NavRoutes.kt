package com.quadaro.meisterkit

/**
 * Routes of meisterkit's compose navigation.
 */
sealed class NavRoutes(private val path: String) {
    fun route(): String = path

    object Security : NavRoutes("security") {
        /** Delete account: the product's name is the last path segment. */
        object DeleteAccount : NavRoutes("security/delete_account/{productName}")
    }
}
