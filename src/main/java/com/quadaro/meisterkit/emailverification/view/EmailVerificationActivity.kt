package com.quadaro.meisterkit.emailverification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meisterkit.ResourceDefaults
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.login.Credentials
import app.databinding2.EmailVerificationBinding
import app.tracking.SignupEmailActivateShow

class EmailVerificationActivity : AppCompatActivity() {

    /**
     * The first access inflates the layout and sets it as content, so it must run in onCreate
     * after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<EmailVerificationBinding>(this, ResourceDefaults.emailVerificationLayout)
    }

    private val viewModel by lazy {
        val email = intent.getStringExtra("EMAIL") ?: ""
        // The intent must carry CREDENTIALS, or this cast throws. A missing EMAIL becomes an empty
        // string.
        val credentials = intent.getSerializableExtra("CREDENTIALS") as Credentials
        val factory = EmailVerificationViewModelFactory(email, credentials)

        // An existing view model is returned across configuration changes, so the factory
        // arguments only matter on first creation.
        ViewModelProvider(this, factory)
            .get(EmailVerificationViewModel::class.java)
    }

    /**
     * Handles the upcoming result of the verification.
     */
    private fun observeViewModel() {
        viewModel.activationResult.observe(this, { result ->
            when(result) {
                ActivationEmailResult.SUCCESSFUL -> showSuccessToast()
                ActivationEmailResult.FAILED -> showFailureToast()
            }
        })

        // Will be called from the viewModel from the final dismiss of the VerificationActivity.
        viewModel.finished.observe(this, {
            // When the VerificationActivity was finished as a result of E-Mail validation
            if (it) {
                // The result code tells the caller whether verification completed.
                setResult(RESULT_OK)
                finish()
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
    }

    /**
     * Will be called whenever the backend call failed that sends an email to the User with an
     * activation email to verify his email.
     *
     * Shows a failure Toast.
     */
    private fun showFailureToast() {
        Toast.makeText(this, StringResources.emailActivationFailed, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows a success toast, when the call to the server was successful.
     */
    private fun showSuccessToast() {
        Toast.makeText(this, StringResources.emailActivationSucceeded, Toast.LENGTH_LONG).show()
    }

    ///region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first touch of binding inflates the layout here.
        binding.viewModel = viewModel
        observeViewModel()

        SignupEmailActivateShow().track()
    }
    ///endregion

    ///region Public Methods
    override fun onBackPressed() {
        // super is not called. Back goes through markFailed, and the finished observer then ends
        // the activity with RESULT_CANCELED.
        viewModel.markFailed()
    }
    ///endregion

    companion object IntentFactory {

        /**
         * @param context: Usually the base activity.
         * @param email: The E-Mail of the User that has to be verified.
         */
        @JvmStatic
        fun createIntent(context: Context, email: String, credentials: Credentials): Intent {
            return Intent(context, EmailVerificationActivity::class.java).apply {
                // These keys must match the ones read when the view model is built.
                putExtra("EMAIL", email)
                putExtra("CREDENTIALS", credentials)
            }
        }
    }
}
