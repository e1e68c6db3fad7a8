/*
 * Hosts the onboarding flow by binding the view model to the layout, then adding fragments to the
 * frame as the view model's current screen changes. It ends with RESULT_OK or RESULT_CANCELED when
 * the view model reports finished. Next clicks and back presses go to the view model, which makes
 * every navigation decision.
 */
package com.quadaro.meisterkit.onboarding

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding2.OnboardingBinding
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.onboarding.datacompletion.DataCompletionFragment
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementFragment
import com.quadaro.meisterkit.viewModel.createViewModel

class OnboardingActivity : AppCompatActivity() {

    private val viewModel: OnboardingViewModel by createViewModel()
    private val binding: OnboardingBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
    }

    /**
     * The tag lookup stops a fragment that the fragment manager already holds from being added
     * twice; fragments are added, never replaced, so an earlier screen's fragment stays in the
     * frame underneath.
     */
    private fun addFragmentIfAbsent(fragment: Fragment, tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, fragment, tag)
            .commit()
    }

    private fun setupObserving() {
        viewModel.currentScreen.observe(this, Observer {
            when (it) {
                OnboardingScreen.DATA_COMPLETION -> {
                    addFragmentIfAbsent(DataCompletionFragment(), "DataCompletionFragment") }
                OnboardingScreen.PRIVACY_AGREEMENT -> {
                    addFragmentIfAbsent(PrivacyAgreementFragment(), "PrivacyAgreementFragment") }
                else -> {}
            }
        })

        // true means goForward ran past the last screen; false means back was pressed on the first
        // screen or cancel was called.
        viewModel.finished.observe(this, Observer {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    fun onNextClicked() {
        viewModel.goForward()
    }

    /**
     * super is not called, so the default back behaviour never runs; the view model either steps
     * back or finishes the flow.
     */
    override fun onBackPressed() {
        viewModel.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching binding runs the lazy setContentView, so frameLayout exists before the
        // observers add fragments into it.
        binding.apply {
            viewModel = this@OnboardingActivity.viewModel
        }
        setupObserving()
    }

}
