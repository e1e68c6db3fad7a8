/*
 * Shows the security screens for one product. launch puts the product into an intent as a
 * Parcelable extra and starts this activity through a result launcher supplied by the caller.
 * onCreate reads that product back and passes its name, the link actions and the exit actions to
 * SecurityNavHost. The terms and privacy links open through a store navigator that is built
 * lazily. Account deletion ends the activity with RESULT_OK and the activity's own intent as the
 * result data.
 */
package com.quadaro.meisterkit.security

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.rememberNavController
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.common.MeisterProduct
import app.navigation.createStoreNavigator
import com.quadaro.meisterkit.utils.AccountEnvironment

class SecurityActivity : AppCompatActivity() {
    /**
     * Built on first use, the first time a terms or privacy link is tapped.
     */
    private val navigationHelper by lazy {
        AccountEnvironment.current().createStoreNavigator { this }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extras bundle, a missing key or a value of another type all fall back to
        // MeisterProduct.Unknown.
        val productType: MeisterProduct = intent.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("EXTRA_PRODUCT_TYPE", MeisterProduct::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("EXTRA_PRODUCT_TYPE") as? MeisterProduct
            }
        } ?: MeisterProduct.Unknown

        setContent {
            SecurityNavHost(
                productName = productType.name,
                navController = rememberNavController(),
                onTermsAndConditionsPressed = {
                    navigationHelper.openUrl(getString(R.string.info_terms_of_service_url))
                },
                onPrivacyAndPolicyPressed = {
                    navigationHelper.openUrl(getString(R.string.info_privacy_policy_url))
                },
                onAccountDeleted = {
                    // The flag is set on the activity's own intent, which is then returned as the result.
                    Intent().apply {
                        intent.putExtra("EXTRA_ACCOUNT_DELETED", true)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                },
                onBackPressed = ::finish,
            )
        }
    }

    companion object {
        fun launch(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>, product: MeisterProduct) {
            val intent = Intent(context, SecurityActivity::class.java).apply {
                // The cast to Parcelable makes putExtra use its Parcelable overload, which matches
                // the getParcelable calls in onCreate that read the same key.
                putExtra("EXTRA_PRODUCT_TYPE", product as Parcelable)
            }
            // The caller's launcher callback receives the result that is set when the account is
            // deleted.
            activityResultLauncher.launch(intent)
        }
    }
}
