/*
 * Exposes the text, visibility flags and click handlers that the login form layout binds to, for
 * either sign-in or sign-up. The mode is fixed at construction, where every label and the terms
 * text are resolved from resources, so changing mode means building a new instance. Visibility
 * getters combine a stored flag with the keyboard state, and setters notify both their own binding
 * id and the derived ones. Clicks and submit are forwarded to the SignListener, which can be
 * replaced later.
 */
package com.quadaro.meisterkit.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.StringResources;

public class LoginViewModel extends BaseObservable {
    private boolean facebookButtonShown;
    private boolean seeMoreVisible;
    private String switchPrompt;
    private boolean showSocialButtons;

    public String getActionText() {
        return actionText;
    }

    public String getSwitchAction() {
        return switchAction;
    }

    public CharSequence getTermsText() {
        return termsText;
    }

    private String title;
    private String actionText;
    private String switchAction;
    private final CharSequence termsText;

    private boolean keyboardUp;
    public boolean isKeyboardUp() {
        return keyboardUp;
    }

    private SignView.SignListener listener;
    /**
     * Final, so it fixes every string chosen at construction and which listener method submit
     * calls.
     */
    private final boolean signUpMode;

    /**
     * ****** Initializing with the data ******
     */

    LoginViewModel(Context context, boolean showSignUpMode, SignView.SignListener listener, boolean showSocialButtons) {
        signUpMode = showSignUpMode;
        this.listener = listener;

        Resources resources = context.getResources();
        title = resources.getString(showSignUpMode
                ? StringResources.sign_up_title
                : StringResources.sign_in_title);
        actionText = resources.getString(showSignUpMode
                ? StringResources.sign_up_action
                : StringResources.sign_in_action);
        switchPrompt = resources.getString(showSignUpMode
                ? StringResources.sign_up_switch_prompt
                : StringResources.sign_in_switch_prompt);
        switchAction = resources.getString(showSignUpMode
                ? StringResources.sign_up_switch_action
                : StringResources.sign_in_switch_action);
        String linkTitle = resources.getString(StringResources.terms_link_title);
        // The terms link title is passed as the format argument of the mode's terms pattern, and
        // the result is parsed as HTML so it can carry a link.
        String termsPattern = resources.getString(showSignUpMode
                ? StringResources.terms_sign_up
                : StringResources.terms_sign_in, linkTitle);
        termsText = Html.fromHtml(termsPattern);
        this.showSocialButtons = showSocialButtons;
    }

    /**
     * ****** Offering actions ******
     */
    public void onCancelClick() {
        listener.onCancel();
    }

    public void onSwitchModeClick(View view) {
        // Guard against listener being null
        if (listener != null) {
            // Passes the current mode, not the target mode; the listener decides what to switch
            // to.
            listener.onModeChanged(signUpMode);
        }
    }

    public void onFacebookClick(View view) {
        listener.onSocialLogin("facebook");
    }

    public void onGoogleClick(View view) {
        listener.onSocialLogin("google");
    }

    /**
     * In sign-in mode fullname is ignored, and in sign-up mode the TOTP token is ignored.
     */
    void submit(String fullname, String email, String password, String totpToken) {
        if (signUpMode) {
            listener.onSignUp(fullname, email, password);
        } else {
            listener.onLogin(email, password, totpToken);
        }
    }

    /**
     * Notifies the computed visibility ids too, because keyboard state feeds them.
     */
    public void setKeyboardUp(boolean keyboardUp) {
        this.keyboardUp = keyboardUp;
        notifyPropertyChanged(BR.keyboardUp);
        notifyPropertyChanged(BR.facebookButtonVisible);
        notifyPropertyChanged(BR.seeMoreVisible);
    }

    public boolean isSignUpMode() {
        return signUpMode;
    }

    public boolean isSeeMoreVisible() {
        // Example: a shown button with the keyboard up returns false, so the button hides while
        // typing and comes back when setKeyboardUp(false) notifies again.
        return seeMoreVisible && !isKeyboardUp();
    }

    public String getTitle() {
        return title;
    }

    public boolean isFacebookButtonVisible() {
        return facebookButtonShown && !isKeyboardUp();
    }

    public String getSwitchPrompt() {
        return switchPrompt;
    }

    public void setShowFacebookButton(boolean showFacebookButton) {
        facebookButtonShown = showFacebookButton;
        // The computed facebookButtonVisible id is notified as well, so the view updates at once.
        notifyPropertyChanged(BR.showFacebookButton);
        notifyPropertyChanged(BR.facebookButtonVisible);
    }

    public void setShowSeeMoreButton(boolean showSeeMoreButton) {
        // Only seeMoreVisible is notified, because the derived getter uses this same id.
        seeMoreVisible = showSeeMoreButton;
        notifyPropertyChanged(BR.seeMoreVisible);
    }

    void setSignListener(SignView.SignListener mSignListener) {
        // Replaces the target of all forwarded actions; SignView calls this when its listener is
        // set after this model was built.
        listener = mSignListener;
    }
}
