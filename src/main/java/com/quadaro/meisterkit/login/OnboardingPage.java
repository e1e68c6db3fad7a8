package com.quadaro.meisterkit.login;

import android.view.ViewGroupOverlay;

import androidx.fragment.app.Fragment;

/**
 * This is the base class for an onboarding page.
 */
public abstract class OnboardingPage extends Fragment {
    /**
     * Called while the pager scrolls, so the page can animate its transition.
     *
     * @param offset  : the position offset of the scroll
     * @param overlay : the overlay set on the adapter, on which the transition can be drawn
     */
    public abstract void animateTransition(float offset, ViewGroupOverlay overlay);
}
