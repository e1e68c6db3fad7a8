/*
 * Defines a navigation graph with two destinations: the security screen and the delete-account
 * survey it opens. The callbacks from the hosting activity are passed straight through. The one
 * exception is the survey's back action, which pops within this graph instead of closing the host.
 */
package com.quadaro.meisterkit.security

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.quadaro.meisterkit.NavRoutes
import com.quadaro.meisterkit.security.deleteaccount.survey.DeleteAccountSurveyScreen

@Composable
fun SecurityNavHost(
    productName: String,
    navController: NavHostController,
    startDestination: String = NavRoutes.Security.route(),
    onTermsAndConditionsPressed: () -> Unit,
    onPrivacyAndPolicyPressed: () -> Unit,
    onAccountDeleted: () -> Unit,
    onBackPressed: () -> Unit,
) {
    NavHost(navController = navController, startDestination = startDestination) {
        // This is the default start destination.
        composable(NavRoutes.Security.route()) {
            SecurityScreen(
                onTermsAndConditionsPressed = onTermsAndConditionsPressed,
                onPrivacyAndPolicyPressed = onPrivacyAndPolicyPressed,
                onDeleteAccountPressed = {
                    navController.navigate("security/delete_account/$productName")
                },
                onBackPressed = onBackPressed,
            )
        }
        composable(NavRoutes.Security.DeleteAccount.route()) {
            DeleteAccountSurveyScreen(
                onAccountDeleted = onAccountDeleted,
                onBackPressed = { navController.navigateUp() },
            )
        }
    }
}
