package com.quadaro.meisterkit.login;

import android.view.ViewGroupOverlay;

import androidx.fragment.app.Fragment;

/**
 * Base fragment for a single onboarding page.
 */
public abstract class OnboardingFragmentPage extends Fragment {

    /**
     * Called with the current transition progress and an overlay; each page subclass decides how
     * to render them.
     */
    public abstract void updateTransition(float progress, ViewGroupOverlay overlay);
}
