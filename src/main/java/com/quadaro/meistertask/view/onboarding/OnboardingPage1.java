/*
 * Onboarding page that inflates its layout through data binding and keeps the generated binding in
 * a field. Its transition hook is empty, so the page adds nothing of its own while pages change.
 */
package com.quadaro.meistertask.view.onboarding;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.quadaro.meisterkit.login.OnboardingPage;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.OnboardingPage1Binding;

public class OnboardingPage1 extends OnboardingPage {

    OnboardingPage1Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned root itself;
        // the binding stays reachable through the field after this returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_page_1, container, false);
        return binding.getRoot();
    }

    /**
     * Empty, so no page-specific animation runs for any offset.
     */
    @Override
    public void animateTransition(float offset, ViewGroupOverlay overlay) {

    }
}
