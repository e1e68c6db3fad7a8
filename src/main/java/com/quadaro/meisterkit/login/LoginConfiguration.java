/*
 * Carries the login screen options: social login types, onboarding page classes, which social
 * buttons to show and whether to open in sign-up mode.
 */
package com.quadaro.meisterkit.login;

import com.quadaro.meisterkit.login.social.SocialLoginType;

import java.io.Serializable;
import java.util.List;

public class LoginConfiguration implements Serializable {
    boolean showFacebookButton;
    boolean openSignUp;
    boolean showGoogleButton;
    List<SocialLoginType> mSocialLoginTypeList;
    /**
     * Page classes, in the form that OnboardingPagerAdapter's constructor takes and instantiates.
     */
    List<Class> mOnboardingPages;
    int mainBackground;

    public LoginConfiguration(
            List<SocialLoginType> socialLoginTypeList,
            List<Class> onboardingPages,
            boolean showGoogleButton,
            boolean showFacebookButton,
            boolean openInSignUp) {
        this(socialLoginTypeList, onboardingPages, showGoogleButton, showFacebookButton);
        openSignUp = openInSignUp;
    }

    /**
     * Leaves openSignUp false and mainBackground 0, the Java field defaults; the five-argument
     * constructor runs this one first and then sets openSignUp.
     */
    public LoginConfiguration(
            List<SocialLoginType> mSocialLoginTypeList,
            List<Class> mOnboardingPages,
            boolean showGoogleButton,
            boolean showFacebookButton) {
        this.mSocialLoginTypeList = mSocialLoginTypeList;
        this.mOnboardingPages = mOnboardingPages;
        this.showGoogleButton = showGoogleButton;
        this.showFacebookButton = showFacebookButton;
    }
}
