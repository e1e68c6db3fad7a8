/*
 * Provides the email sign-in and sign-up form as a custom LinearLayout that inflates its
 * data-bound layout and owns the LoginViewModel behind it. The submit button and the keyboard's
 * done action both validate the fields in order. They show an error on the first bad field, or
 * otherwise hide the keyboard and hand the values to the view model, which calls the SignListener.
 * resetViewModel swaps in a new model to change mode, and setLoginError maps server error domains
 * onto the fields or onto the subtitle and footer texts.
 */
package com.quadaro.meisterkit.login;

import app.databinding2.LoginFragmentBinding;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.quadaro.meisterkit.DrawableIds;
import com.quadaro.meisterkit.StringResources;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.utils.TypefaceProvider;

public class SignView extends LinearLayout {

    LoginFragmentBinding binding;
    LoginViewModel viewModel;

    public interface SignListener {
        void onSocialLogin(String socialType);

        void onLogin(String email, String password, String totpToken);

        void onSignUp(String fullname, String email, String password);

        void onModeChanged(boolean signUpMode);

        void onCancel();
    }

    /**
     * Null until setSignListener runs, so the model built during construction starts without a
     * listener.
     */
    SignListener listener;


    private String getTextOrNull(EditText editText) {
        String text = editText.getText().toString();
        // Only an empty string becomes null; whitespace-only text is kept as is, and callers
        // decide whether to trim it.
        if (TextUtils.isEmpty(text)) {
            text = null;
        }
        return text;
    }

    private void initViews(Context context) {
        // Runs from the constructor, so the first model is in sign-in mode with social buttons on
        // and a null listener.
        viewModel = new LoginViewModel(context, false, listener, true);

        // Inflate the layout and get or bind to the members
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding =
                LoginFragmentBinding.inflate(inflater, this, true);
        binding.setViewModel(viewModel);

        final SubmitClickListener submitClickListener = new SubmitClickListener();
        binding.loginButton.setOnClickListener(submitClickListener);
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        // Enables tapping links in the title and gives them the title's own default text color.
        binding.titleText.setLinkTextColor(binding.titleText.getTextColors().getDefaultColor());

        binding.passwordLayout.setTypeface(TypefaceProvider.getTypeface());

        binding.passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    // Done on the password keyboard submits like the button, without a TOTP token;
                    // returning false lets the default editor action run as well.
                    submitClickListener.onClick(null);
                }
                return false;
            }
        });

        binding.nameField.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, DrawableIds.ic_name), null, null, null);
        binding.emailField.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, DrawableIds.ic_email), null, null, null);
        binding.passwordField.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, DrawableIds.ic_password), null, null, null);
    }

    private void clearErrors() {
        // Runs before each validation, reset and server error, so messages from an earlier attempt
        // do not linger.
        binding.subtitleText.setText("");
        binding.subtitleText.setVisibility(GONE);
        binding.footerText.setText("");
        binding.footerText.setVisibility(GONE);
        binding.nameField.setError(null);
        binding.emailField.setError(null);
        binding.passwordField.setError(null);
    }

    private String getEmailOrShowError() {
        String email = getTextOrNull(binding.emailField);
        // Surrounding spaces are trimmed before matching and in the returned value; empty text or
        // a pattern mismatch sets the field error, focuses the field and returns null.
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            email = null;
            binding.emailField.setError(getResources().getString(StringResources.error_invalid_email));
            binding.emailField.requestFocus();
        } else {
            email = email.trim();
        }
        return email;
    }

    private String getNameOrShowError() {
        String fullname = getTextOrNull(binding.nameField);
        if (fullname == null) {
            binding.nameField.setError(getResources().getString(StringResources.error_missing_name));
            binding.nameField.requestFocus();
        } else {
            fullname = fullname.trim();
        }
        return fullname;
    }

    private String getPasswordOrShowError() {
        String password = getTextOrNull(binding.passwordField);
        // Passwords are not trimmed and need at least four characters: "abc" yields null with the
        // field error, while "abcd" is returned.
        if (password == null || password.length() < 4) {
            password = null;
            binding.passwordField.setError(getResources().getString(StringResources.error_invalid_password));
            binding.passwordField.requestFocus();
        }
        return password;
    }

    public void clearInputs() {
        binding.nameField.setText(null);
        binding.emailField.setText(null);
        binding.passwordField.setText(null);
    }

    public boolean isSignUpMode() {
        if (viewModel != null) {
            return viewModel.isSignUpMode();
        }
        return false;
    }

    public void submit(String totpToken) {
        clearErrors();

        final String fullname = isSignUpMode() ? getNameOrShowError() : null;
        // Only sign-up needs a name, and in sign-in fullname stays null without stopping. Checks
        // run name, then email, then password, so only the first failing field gets an error and
        // focus.
        if (fullname == null && isSignUpMode()) { // STOP on error
            return;
        }
        final String email = getEmailOrShowError();
        if (email == null) { // STOP on error
            return;
        }
        final String password = getPasswordOrShowError();
        if (password == null) { // STOP on error
            return;
        }
        KeyboardVisibilityObserver.hideKeyboard(binding.passwordField);
        viewModel.submit(fullname, email, password, totpToken);
    }

    public void resetViewModel(boolean signUpMode, boolean showSocialButtons) {
        clearErrors();

        // A new model starts with keyboardUp, the Facebook button flag and the see-more flag all
        // false, so these need to be set again after a reset if wanted.
        viewModel = new LoginViewModel(getContext(), signUpMode, listener, showSocialButtons);
        binding.setViewModel(viewModel);
    }

    public void setKeyboardUp(boolean keyboardUp) {
        viewModel.setKeyboardUp(keyboardUp);
    }

    public void setLoginError(LoginError error) {
        clearErrors();
        // usernameOrPassword marks both the email and password fields with the same message.
        if (error.getDomain() == LoginError.Domain.email || error.getDomain() == LoginError.Domain.usernameOrPassword) {
            binding.emailField.setError(error.getLocalizedMessage(getContext()));
        }
        if (error.getDomain() == LoginError.Domain.password || error.getDomain() == LoginError.Domain.usernameOrPassword) {
            binding.passwordField.setError(error.getLocalizedMessage(getContext()));
        }
        if (error.getDomain() == LoginError.Domain.fullname) {
            binding.nameField.setError(error.getLocalizedMessage(getContext()));
        }
        if (error.getDomain() == LoginError.Domain.general) {
            binding.subtitleText.setText(error.getLocalizedMessage(getContext()));
            binding.subtitleText.setVisibility(VISIBLE);

            // A general error shows its localized message in the subtitle and, when a formatted
            // message exists, a second text in the footer.
            String messageExtended = error.getFormattedMessage();
            if (messageExtended != null) {
                binding.footerText.setText(messageExtended);
                binding.footerText.setVisibility(VISIBLE);
            }
        }
    }

    public void setShowFacebookButton(boolean showFacebookButton) {
        viewModel.setShowFacebookButton(showFacebookButton);
    }

    public void setShowSeeMoreButton(boolean showSeeMoreButton) {
        viewModel.setShowSeeMoreButton(showSeeMoreButton);
    }

    public void setSignListener(SignListener mSignListener) {
        // Also pushed into the current model, because that model may have been built before the
        // listener was known.
        listener = mSignListener;
        if (viewModel != null) {
            viewModel.setSignListener(listener);
        }
    }

    private class SubmitClickListener implements OnClickListener {
        @Override public void onClick(View v) {
            submit(null);
        }
    }

    /**
     * ******** Constructors *********
     */

    public SignView(Context context, AttributeSet attrs) {
        // Only the XML inflation constructors exist, and both reach initViews through the
        // three-argument one with default style 0.
        this(context, attrs, 0);
    }

    public SignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
}
