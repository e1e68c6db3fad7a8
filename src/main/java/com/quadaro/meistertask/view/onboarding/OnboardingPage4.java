/*
 * Onboarding page that inflates a plain layout without data binding and ignores transition
 * offsets.
 */
package com.quadaro.meistertask.view.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.quadaro.meisterkit.login.OnboardingPage;
import com.quadaro.meistertask.R;

public class OnboardingPage4 extends OnboardingPage {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment's container attaches the returned view after this
        // returns.
        return inflater.inflate(R.layout.onboarding_page_4, container, false);
    }

    /**
     * Empty, so no animation runs for any offset.
     */
    @Override
    public void animateTransition(float offset, ViewGroupOverlay overlay) {

    }
}
