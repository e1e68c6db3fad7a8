package com.quadaro.meisterkit.emailverification.view

import activation.ActivationLinkParser
import android.text.Html
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.login.Credentials

class EmailVerificationViewModel(
    val email: String,
    private val credentials: Credentials,
) : ViewModel() {

    /**
     * Indicates that the verification process is finished.
     */
    val finished = MutableLiveData<Boolean>()

    /**
     * Publishes the result of the activation call to the backend from the ActivationLinkParser
     */
    val activationResult = MutableLiveData<ActivationEmailResult>()

    ///region Public Methods
    /**
     * Call this once the E-Mail was verified to finish the VerificationActivity
     */
    fun markSucceeded() {
        // setValue must run on the main thread. The activity then finishes with RESULT_OK.
        finished.value = true
    }

    /**
     * Call this when the verification failed
     */
    fun markFailed() {
        finished.value = false
    }

    /**
     * Has the same effect as markFailed: the activity ends cancelled.
     */
    fun dismiss() {
        finished.value = false
    }

    fun requestActivation() {
        ActivationLinkParser.activate(email, credentials,
                object : ActivationLinkParser.Callback {
                    override fun onSuccess() {
                        // postValue lets the callback arrive on any thread. Observers still get it
                        // on the main thread.
                        activationResult.postValue(ActivationEmailResult.SUCCESSFUL)
                    }

                    override fun onFailure() {
                        activationResult.postValue(ActivationEmailResult.FAILED)
                    }
                })
    }
    ///endregion

    companion object EmailTextFormatter {

        /**
         * Static so data binding can call it for the bind:email attribute in layouts.
         */
        @JvmStatic
        @BindingAdapter("bind:email")
        @Suppress("deprecation")
        fun bindEmailText(textView: TextView, email: String) {
            // The email is inserted as a bold HTML fragment, then rendered by fromHtml.
            val text = textView.context.getString(StringResources.emailActivationText, "<b>$email</b>")
            textView.text = Html.fromHtml(text)
        }
    }
}
