/*
 * Runs the login and sign-up screen. onCreate reads the required configuration and credentials
 * from the intent built by newIntent, wires the sign view, pager and social managers, and may log
 * in at once with an activation code. Logins go through LoginFlow or RegisterFlow with this
 * activity as callback, and return in onLoginSuccess or onError; Google, Facebook, onboarding and
 * verification results arrive in onActivityResult. Panel changes are slide or scale animations,
 * and the views' visibility is the screen state that onBackPressed and setPasswordVisible test.
 * After a success the activity waits for the sync broadcast, then finishes through
 * finishWithResult.
 */
package com.quadaro.meisterkit.login;

import android.animation.Animator;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding2.LoginBinding2;
import listener.InputEditedListener;
import app.navigation.StoreNavigator;
import app.navigation.StoreNavigatorImplKt;
import app.tracking.AnalyticsEvent;
import app.tracking.LoginIntro;
import app.tracking.SignupIntro;

import com.quadaro.meisterkit.ColorResources;
import com.quadaro.meisterkit.DimenResources;
import com.quadaro.meisterkit.DrawableIds;
import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.StringResources;
import com.quadaro.meisterkit.dialog.OkDialog;
import com.quadaro.meisterkit.dialog.YesNoDialog;
import com.quadaro.meisterkit.emailverification.view.EmailVerificationActivity;
import com.quadaro.meisterkit.login.network.LoginCallback;
import com.quadaro.meisterkit.login.network.LoginFlow;
import com.quadaro.meisterkit.login.network.RegisterFlow;
import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.Person;
import com.quadaro.meisterkit.login.social.FacebookLoginManager;
import com.quadaro.meisterkit.login.social.GoogleLoginManager;
import com.quadaro.meisterkit.login.social.SocialLoginManager;
import com.quadaro.meisterkit.login.social.SocialLoginType;
import com.quadaro.meisterkit.onboarding.OnboardingActivity;
import com.quadaro.meisterkit.onboarding.OnboardingRepository;
import com.quadaro.meisterkit.onboarding.OnboardingState;
import com.quadaro.meisterkit.onboarding.RegistrationContext;
import com.quadaro.meisterkit.utils.AccountEnvironment;
import com.quadaro.meisterkit.utils.ErrorReporter;
import com.quadaro.meisterkit.utils.Logger;
import com.quadaro.meisterkit.utils.TypefaceProvider;

import java.util.List;

/**
 * Implements the callbacks of the password-visibility binding, the keyboard observer, the network
 * login flows and the social login managers, so each of those objects reports straight back into
 * this activity.
 */
public class LoginActivity extends AppCompatActivity implements PasswordVisibilityBinding.VisibilityListener,
                                                                 KeyboardVisibilityObserver.KeyboardListener,
                                                                 LoginCallback, SocialLoginManager.LoginListener
{
    /**
     * Intent extra keys written by newIntent and read in onCreate; both sides must use the same
     * constants.
     */
    private static final String CREDENTIALS_KEY = "CREDENTIALS_KEY";
    private static final String LOGIN_CONFIG_KEY = "LOGIN_CONFIG_KEY";
    /** Is the pending intent used if a login was successfull */
    private static final String PENDING_INTENT_LOGIN_SUCCESS = "PENDING_INTENT_LOGIN_SUCCESS";
    /** Is the pending intent used as a last step before finishing the LoginActivity */
    private static final String PENDING_INTENT_FINISH = "PENDING_INTENT_FINISH";

    /** Keys for values returned in Intent extras of loginSuccessIntent and finishIntent */
    private static final String KEY_PERSON = "LoginActivity.KEY_PERSON";
    private static final String KEY_LICENCE = "LoginActivity.KEY_LICENCE";
    private static final String KEY_TOKEN = "LoginActivity.KEY_TOKEN";
    private static final String KEY_IS_FROM_EMAIL_VERIFICATION = "LoginActivity.KEY_IS_FROM_EMAIL_VERIFICATION";


    /**
     * Bundle key under which the Facebook token survives recreation: it is written in both
     * onSaveInstanceState overloads and read back in onCreate.
     */
    private static final String FACEBOOK_TOKEN = "FACEBOOK_TOKEN";

    /** Request code for launching OnboardingActivity */
    private static final int ONBOARDING_REQUEST_CODE = 437;

    /** Request code for launching EmailVerificationActivity */
    private static final int EMAIL_VERIFICATION_REQUEST_CODE = 438;

    /**
     * Shared by the sign view and the social buttons built in populateSocialLoginButtons, whose
     * clicks call its onSocialLogin.
     */
    @NonNull
    SignViewListener signViewListener = new SignViewListener();
    PasswordVisibilityBinding viewModel;
    LoginBinding2 binding;
    LoginConfiguration configuration;
    Credentials credentials;
    /**
     * Both pending intents may be null; a null one just skips that send.
     */
    PendingIntent loginSuccessIntent;
    PendingIntent finishIntent;
    FacebookLoginManager facebookLogin;
    GoogleLoginManager googleLogin;
    OnboardingPagerAdapter pagerAdapter;
    /**
     * Kept from onLoginSucceeded so the FACEBOOK branch of onActivityResult can repeat the login
     * with the same token after onboarding.
     */
    @Nullable
    private String facebookToken;
    /**
     * Reports keyboard changes to onKeyboardShown and onKeyboardHidden.
     */
    KeyboardVisibilityObserver presenter;

    /**
     * Null until onLoginSuccess copies it from the flow result; finishWithResult forwards it as
     * is, so a finish without a prior success passes null.
     */
    @Nullable
    private Boolean fromEmailVerification;
    /**
     * Built during field initialization, before onCreate runs; the host is supplied through
     * getFragmentHost as a method reference.
     */
    private final StoreNavigator environmentSubscription = StoreNavigatorImplKt.createStoreNavigator(AccountEnvironment.current(), this::getFragmentHost);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new KeyboardVisibilityObserver(this, this);

        // The layout must be bound first, since every later step reaches views through binding.
        binding = DataBindingUtil.setContentView(this, ResourceDefaults.activityLogin);
        // Both extras are mandatory: a missing configuration or credentials object aborts creation
        // with IllegalArgumentException, while newIntent itself only checks the configuration.
        configuration = (LoginConfiguration) getIntent().getSerializableExtra(LOGIN_CONFIG_KEY);
        if (configuration == null) {
            throw new IllegalArgumentException("LoginConfiguration is null");
        }

        credentials = (Credentials) getIntent().getSerializableExtra(CREDENTIALS_KEY);
        if (credentials == null) {
            throw new IllegalArgumentException("Credentials are null");
        }

        // Restores the token saved by onSaveInstanceState so a Facebook sign-up interrupted by
        // recreation can still finish after onboarding.
        if (savedInstanceState != null && savedInstanceState.containsKey(FACEBOOK_TOKEN)) {
            facebookToken = savedInstanceState.getString(FACEBOOK_TOKEN);
        }

        loginSuccessIntent = getIntent().getParcelableExtra(PENDING_INTENT_LOGIN_SUCCESS);
        finishIntent = getIntent().getParcelableExtra(PENDING_INTENT_FINISH);

        // The adapter is both the pager's adapter and its page-change listener, and it draws on
        // the root overlay set below.
        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), configuration.mOnboardingPages);
        facebookLogin = new FacebookLoginManager(this);
        googleLogin = new GoogleLoginManager(this, credentials);

        viewModel = new PasswordVisibilityBinding(this);
        binding.setViewModel(viewModel);
        binding.signView.setSignListener(signViewListener);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pagerAdapter);
        binding.pageIndicator.setViewPager(binding.viewPager);

        pagerAdapter.setOverlay(binding.relativeLayout.getOverlay());
        // Registered here and removed in finishWithResult or onDestroy; the receiver ends the
        // activity when sync completes.
        registerSyncReceiver();

        noop();

        // Log in automatically if an activation code is present
        if (!TextUtils.isEmpty(credentials.activationCode) && !TextUtils.isEmpty(credentials.activationUserId)) {
            // Runs only when both the code and the user id are non-empty; the user id goes in as
            // the email argument.
            loginWithActivationCode(credentials.activationCode, credentials.activationUserId);
        }

        // Show email registration if requested
        if (configuration.openSignUp) {
            // Passing true selects sign-up mode, which also tracks the sign-up intro event.
            setPasswordVisible(true);
        }

        new AnalyticsEvent.OnboardingIntro().track(System.currentTimeMillis());
    }

    private void noop() {
    }

    /**
     * Starts authentication, then hides the sign view and slides the logo in as the waiting state
     * while the request runs.
     */
    private void loginWithActivationCode(@NonNull String activationCode, String email) {
        LoginActivityKtKt.authenticate(this, activationCode, email);
        animateSignView(binding.signView, false);
        animateLogo(true, true);
    }

    private Handler handler = new Handler();
    /**
     * Posted 45 seconds ahead by showSyncInProgress and removed in onStop; if the activity has not
     * stopped by then, it logs and reports that the screen got stuck.
     */
    private Runnable stuckRunnable = new Runnable()
    {
        @Override
        public void run() {
            Logger.info("LoginActivity got stuck");
            ErrorReporter.report(new RuntimeException("LoginActivity got stuck"));
        }
    };

    /**
     * Fires on the LOGIN_ACTIVITY.SYNC_COMPLETED action sent by sendSyncCompletedBroadcast and
     * ends the activity through finishWithResult.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishWithResult();
        }
    };

    /**
     * Rebuilds contentLayout from scratch: a title, then one text button per type. A null or empty
     * list returns before removeAllViews, so any earlier buttons stay.
     */
    private void populateSocialLoginButtons(@Nullable List<SocialLoginType> list, boolean isLoginOnly) {
        if (list == null || list.size() == 0) {
            return;
        }

        ViewGroup contentLayout = binding.contentLayout;
        contentLayout.removeAllViews();
        int padding = (int) contentLayout.getResources().getDimension(DimenResources.socialLoginPadding);

        Context context = contentLayout.getContext();

        // Title text view
        TextView title = new TextView(context);
        title.setText(StringResources.socialLoginTitle);
        title.setTextColor(ContextCompat.getColor(context, ColorResources.socialLoginTitle));
        title.setTypeface(TypefaceProvider.getTypeface());
        title.setPadding(0, 0, 0, padding);
        contentLayout.addView(title);

        // Social button text view
        for (final SocialLoginType socialType : list) {
            // With isLoginOnly true, a type flagged forLoginOnly gets no button; with false, every
            // type gets one. onModeChanged passes the sign-up flag here.
            if (socialType.forLoginOnly && isLoginOnly) {
                continue;
            }
            TextView socialButton = new TextView(context);
            socialButton.setText(socialType.displayName);
            socialButton.setTextColor(Color.parseColor("#80000000"));
            socialButton.setTextSize(16);
            socialButton.setTypeface(TypefaceProvider.getTypeface());
            socialButton.setPadding(0, padding, 0, padding);
            socialButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Closes the panel before routing the type string through the same handler as
                    // the sign view's own social buttons.
                    setSocialLoginVisible(false, false);
                    signViewListener.onSocialLogin(socialType.type);
                }
            });
            socialButton.setBackgroundResource(DrawableIds.socialLoginButton);
            contentLayout.addView(socialButton);
        }
    }

    /**
     * Scales the overlay layout to 1 or 0 over 400 ms; the layout keeps its place either way and
     * only its size changes.
     */
    private void setOverlayVisible(boolean visible) {
        float scale = visible ? 1 : 0;
        binding.relativeLayout.animate()
                              .scaleX(scale)
                              .scaleY(scale)
                              .setDuration(400)
                              .start();
    }

    /**
     * Slides the social panel to 0 to show it, or down by the socialLoginOffset dimension to hide
     * it; SocialLoginFadeListener sets VISIBLE at the start of a show and GONE at the end of a
     * hide.
     */
    private void setSocialLoginVisible(boolean visible, boolean isLoginOnly) {
        if (visible) {
            // The buttons are rebuilt on every show, so the current mode decides the list each
            // time.
            populateSocialLoginButtons(configuration.mSocialLoginTypeList, isLoginOnly);
        }

        int translation = (int) getResources().getDimension(DimenResources.socialLoginOffset);

        binding.scrollView
                .animate()
                .translationY(visible ? 0 : translation)
                .setDuration(300)
                .setListener(new SocialLoginFadeListener(this, visible))
                .start();
        // While the panel is open, the divider doubles as a close control.
        binding.dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.dividerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                setSocialLoginVisible(false, false);
            }
        });
        // The sign view and all its children are disabled while the panel is open and re-enabled
        // on close, so the form underneath does not respond to taps.
        setViewTreeEnabled(binding.signView, !visible);
    }

    /**
     * Showing first makes the view INVISIBLE, which keeps it in layout with a height. The slide is
     * posted 1 ms later, so SignViewShowRunnable reads that height after layout. The visible flag
     * becomes the runnable's hide field, which is true when showing.
     */
    private void animateSignView(@NonNull SignView signView, boolean visible) {
        if (visible) {
            signView.setVisibility(View.INVISIBLE);
        }
        signView.postDelayed(new SignViewShowRunnable(this, signView, visible), 1);
        // The overlay shrinks to 0 either way; callers that want it back call
        // setOverlayVisible(true) afterwards.
        setOverlayVisible(false);
    }

    /**
     * Same sequence as animateSignView, applied to the web login view through
     * WebLoginViewShowRunnable.
     */
    private void animateWebLoginView(@NonNull WebLoginView view, boolean visible) {
        if (visible) {
            view.setVisibility(View.INVISIBLE);
        }
        view.postDelayed(new WebLoginViewShowRunnable(this, view, visible), 1);
        setOverlayVisible(false);
    }

    /**
     * Builds the intent onCreate expects: configuration and credentials must be present there,
     * while either pending intent may be null.
     */
    public static Intent newIntent(Context context, @NonNull LoginConfiguration configuration, Credentials credentials, PendingIntent loginSuccessIntent, PendingIntent finishIntent) {
        if (configuration == null) {
            throw new IllegalArgumentException("LoginConfiguration is null");
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LOGIN_CONFIG_KEY, configuration);
        intent.putExtra(CREDENTIALS_KEY, credentials);
        intent.putExtra(PENDING_INTENT_LOGIN_SUCCESS, loginSuccessIntent);
        intent.putExtra(PENDING_INTENT_FINISH, finishIntent);
        return intent;
    }

    /**
     * Recursively enables or disables a view and every descendant; a view that is not a ViewGroup
     * ends the recursion.
     */
    public static void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                setViewTreeEnabled(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Sends finishIntent with RESULT_OK and the email-verification flag, then unregisters the
     * receiver and finishes. A cancelled pending intent is only reported, so the finish still
     * happens.
     */
    public void finishWithResult() {
        if (finishIntent != null) {
            try {
                Intent intent = new Intent();
                intent.putExtra(KEY_IS_FROM_EMAIL_VERIFICATION, fromEmailVerification);
                finishIntent.send(this, RESULT_OK, intent);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }
        // This runs here and again in onDestroy; LocalBroadcastManager ignores a receiver that is
        // no longer registered.
        unregisterSyncReceiver();
        finish();
    }

    /**
     * Turns the sign view's user actions into password reset, onboarding, email login and social
     * or web login.
     */
    private class SignViewListener implements SignView.SignListener {
        @Override
        public void onCancel() {
            // Opens a dialog with an email field; confirming passes the typed text to
            // startPasswordReset.
            YesNoDialog.YesNoDialogBuilder forgotPasswordDialog = new YesNoDialog.YesNoDialogBuilder();
            forgotPasswordDialog.setTitle(StringResources.forgotPasswordTitle);
            forgotPasswordDialog.setCancelable(true);
            forgotPasswordDialog.setNegativeButtonText(StringResources.cancel);
            forgotPasswordDialog.setInputHint(StringResources.emailHint);
            forgotPasswordDialog.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            forgotPasswordDialog.setInputEditedListener((input, context) -> onResetEmailEntered(input, context));
            forgotPasswordDialog.setPositiveButtonText(StringResources.resetPassword);
            forgotPasswordDialog.show(getSupportFragmentManager(), "ForgotPasswordDialog");
        }

        private void onResetEmailEntered(String input, Context context) {
            LoginActivity.this.startPasswordReset(input);
        }

        @Override
        public void onModeChanged(boolean signUp) {
            // Every mode change reopens the social panel, and the new sign-up flag decides which
            // types get buttons.
            LoginActivity.this.setSocialLoginVisible(true, signUp);
        }

        @Override
        public void onSignUp(String email, String password, String fullName) {
            // The typed email, password and name are not used here. onActivityResult reads them
            // back from the sign view fields once onboarding returns RESULT_OK, and the EMAIL
            // context set first selects that branch.
            OnboardingRepository.instance.setRegistrationContext(RegistrationContext.EMAIL);
            Intent startIntent = new Intent(LoginActivity.this, OnboardingActivity.class);
            LoginActivity.this.startActivityForResult(startIntent, ONBOARDING_REQUEST_CODE);
        }

        @Override
        public void onLogin(String email, String password, String twoFactor) {
            LoginActivity.this.loginWithEmailAndPassword(email, password, twoFactor);
        }

        @Override
        public void onSocialLogin(String socialType) {
            // Google and Facebook set their registration context and start native sign-in, then
            // hide the form and show the logo. Any other type string goes to the web login view
            // and returns early, leaving the logo as it is.
            if (socialType.equals("google")) {
                OnboardingRepository.instance.setRegistrationContext(RegistrationContext.GOOGLE);
                googleLogin.startSignIn(LoginActivity.this);
            } else if (socialType.equals("facebook")) {
                OnboardingRepository.instance.setRegistrationContext(RegistrationContext.FACEBOOK);
                facebookLogin.login(LoginActivity.this);
            } else {
                // Other social login
                animateSignView(binding.signView, false);
                LoginActivity.this.showWebLogin(socialType);
                return;
            }
            animateSignView(binding.signView, false);
            LoginActivity.this.animateLogo(true, true);
        }
    }

    public void showWebLogin(String socialType) {
        WebLoginView webLoginView = binding.webLoginView;
        // The view hands back a username and password, which loginWithUsername sends through
        // LoginFlow.
        webLoginView.loadLogin(socialType, credentials, (u, p) -> LoginActivity.this.loginWithUsername(u, p));
        this.setOverlayVisible(false);
        animateWebLoginView(webLoginView, true);
    }

    private void loginWithUsername(String username, String password) {
        // Starts the auth-code login with the values from the web view, then swaps the web view
        // for the logo while the request runs.
        LoginFlow.loginWithAuthCode(credentials, password, username, this);
        animateWebLoginView(binding.webLoginView, false);
        animateLogo(true, true);
    }

    @Override
    public void setPasswordVisible(boolean isSignUp) {

        // Ignored while the sync footer is visible, so the form cannot reopen during the
        // post-login sync.
        if (isSyncIndicatorVisible()) { return; }

        if (isSignUp) {
            new SignupIntro().track(System.currentTimeMillis());
        } else {
            new LoginIntro().track(System.currentTimeMillis());
        }
        SignView signView = binding.signView;
        // Clears old input and resets the form for the chosen mode before sliding it in.
        signView.clearInputs();
        signView.resetViewModel(isSignUp, configuration.showGoogleButton);
        animateSignView(signView, true);
        setOverlayVisible(false);

        // List of social types is empty -> hide See More button
        signView.setShowSeeMoreButton(!configuration.mSocialLoginTypeList.isEmpty());

        signView.setShowFacebookButton(configuration.showFacebookButton);
    }

    private void loginWithEmailAndPassword(String email, String password, String twoFactor) {
        // this is passed as the LoginCallback, so the result arrives in onLoginSuccess or onError
        // while the logo shows the waiting state.
        LoginFlow.loginWithEmail(credentials, email, password, twoFactor, this);
        animateSignView(binding.signView, false);
        animateLogo(true, true);
    }

    private void startPasswordReset(String input) {
        // The dialog input is sent as typed; the callback's answer goes to
        // onPasswordResetConfirmed.
        LoginFlow.requestPasswordReset(credentials, input, result -> LoginActivity.this.onPasswordResetConfirmed(result));
    }

    /**
     * Shows the success dialog only when the result is true; false shows nothing. It returns true
     * whatever the result.
     */
    private Boolean onPasswordResetConfirmed(Boolean result) {

        if (result) {
            showPasswordResetSuccess();
        }

        return true;
    }

    /**
     * Hides the logo, starts the sync footer and its stuck timer, and, when a loginSuccessIntent
     * exists, sends it the person, licence and token. The activity then stays open until the sync
     * broadcast triggers finishWithResult.
     */
    @Override
    public void onLoginSuccess(Person person, Licence licence, String authToken, LoginCallback.SignUpOrLogin signUpOrLogin) {

        // animateLogo(false, false) slides the logo to +0.7 of the root height, which is 700 px
        // for a 1000 px root.
        animateLogo(false, false);
        showSyncInProgress(true);
        Logger.info("LoginActivity signUpOrLoginSuccessful");
        // Without a success intent nothing is tracked or sent, but the sync footer stays up.
        if (loginSuccessIntent == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_PERSON, person);
        intent.putExtra(KEY_LICENCE, licence);
        intent.putExtra(KEY_TOKEN, authToken);

        signUpOrLogin.track(true);
        try {
            Logger.info("LoginActivity try send LoginSuccess");
            // Stored before the send so a later finishWithResult can pass the same flag on to
            // finishIntent.
            fromEmailVerification = signUpOrLogin.isEmailVerification();
            loginSuccessIntent.send(this, RESULT_OK, intent);
            Logger.info("LoginActivity sent LoginSuccess");
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    /**
     * Spins helpImage a full turn around its own center every 2000 ms with no repeat limit; false
     * clears the animation.
     */
    private void setSpinnerRunning(boolean running) {

        if (running) {

            Animation anim = new RotateAnimation(0.0f, 360.0f,
                                                  RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                                  RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(2000);
            anim.setRepeatMode(Animation.INFINITE);
            anim.setRepeatCount(Animation.INFINITE);
            binding.helpImage.setAnimation(anim);
        } else {

            binding.helpImage.clearAnimation();
        }
    }

    @Override
    public void onError(LoginError error, LoginCallback.SignUpOrLogin signUpOrLogin) {

        // animateLogo(false, true) slides the logo to -0.7 of the root height, so -700 px for a
        // 1000 px root.
        animateLogo(false, true);
        if (error.isAuthCodeRequired()) {

            // The entered code goes to the sign view's submit, and cancel clears the form inputs.
            YesNoDialog.builder()
                            .setTitle(StringResources.twoFactorTitle)
                            .setMessage(StringResources.twoFactorMessage)
                            .setInputType(InputType.TYPE_CLASS_NUMBER)
                            .setInputHint(StringResources.twoFactorCodeHint)
                            .setPositiveButtonText(StringResources.confirm)
                            .setInputEditedListener(new InputEditedListener()
                            {
                                @Override
                                public void onInputEdited(String input, Context cxt) {
                                    binding.signView.submit(input);
                                }
                            })
                            .setNegativeButtonText(StringResources.cancel)
                            .setNegativeClickListener(new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    binding.signView.clearInputs();
                                }
                            })
                            .show(getSupportFragmentManager(), "2FA");
        } else {

            OnboardingRepository onboardingRepository = OnboardingRepository.instance;

            // These flags are copied from the error into the shared repository before any screen
            // is opened below.
            onboardingRepository.setPrivacyRequired(error.isTermsOfService());
            onboardingRepository.setEmailOptIn(error.isNameError());
            onboardingRepository.setSocialOptIn(error.isEmailError());

            if (error.isNotActivated()) {
                signUpOrLogin.track(true);
                // An unactivated account is tracked as a success and opens email verification; its
                // result is handled in onActivityResult.
                startActivityForResult(EmailVerificationActivity.createIntent(this, error.getEmail(), credentials), EMAIL_VERIFICATION_REQUEST_CODE);
            } else if (onboardingRepository.getNeedsOnboarding()) {
                startActivityForResult(new Intent(this, OnboardingActivity.class), ONBOARDING_REQUEST_CODE);
            } else {
                // Only this branch tracks a failure with the error code and shows the error on the
                // form.
                signUpOrLogin.track(false, error.getErrorCode());
                binding.signView.setLoginError(error);
            }
        }

        // Every error path ends by sliding the sign view back in, including behind the two-factor
        // dialog.
        animateSignView(binding.signView, true);
    }

    @Override
    public void onKeyboardHidden() {
        binding.signView.setKeyboardUp(false);
    }

    /**
     * Paired with unregisterSyncReceiver, which finishWithResult and onDestroy call.
     */
    private void registerSyncReceiver() {
        // The action string must match the one in sendSyncCompletedBroadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("LOGIN_ACTIVITY.SYNC_COMPLETED"));
    }

    /**
     * Static entry point for other code to end a waiting login screen. The broadcast is local to
     * the process, and it reaches the receiver only while the receiver is registered.
     */
    public static void sendSyncCompletedBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("LOGIN_ACTIVITY.SYNC_COMPLETED"));
    }

    private void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    @Override
    public void onKeyboardShown(int estimatedKeyboardHeight) {

        binding.signView.setKeyboardUp(true);
    }

    /**
     * Slides the footer with the spinner in from above, or out downward. Each call, whether
     * showing or hiding, posts another stuck check 45000 ms ahead, and only onStop removes these
     * checks.
     */
    private void showSyncInProgress(boolean show) {

        Logger.info("LoginActivity showSyncInProgressIndicator");

        handler.postDelayed(stuckRunnable, 45000);

        LinearLayout footer = binding.footerLayout;

        // With a 1000 px root this is 700: a show starts the footer at -700 and moves it to 0, and
        // a hide moves it to +700.
        int transition = (int) (binding.getRoot().getHeight() * 0.7);

        if (show) {
            footer.setTranslationY(-transition);
        }
        setSpinnerRunning(show);
        footer
                .animate()
                .translationY(show ? 0 : transition)
                .setDuration(400)
                .setListener(new LayoutFadeListener(this, show, footer))
                .start();
    }

    /**
     * The footer's visibility is the flag for the sync state, and LayoutFadeListener keeps it in
     * step with the animation.
     */
    private boolean isSyncIndicatorVisible(){
        return binding.footerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * A show starts the logo at the offset and slides it to 0, while a hide slides it from where
     * it is to the offset. down flips the sign: with a 1000 px root, down gives -700 and not down
     * gives +700.
     */
    private void animateLogo(boolean show, boolean down) {

        ImageView logo = binding.logoImage;

        int transition = (int) (binding.getRoot().getHeight() * 0.7);
        if (down) {
            transition *= -1;
        }

        if (show) {
            logo.setTranslationY(transition);
        }

        logo
                .animate()
                .translationY(show ? 0 : transition)
                .setDuration(400)
                .setListener(new ImageFadeListener(this, show, logo))
                .start();
    }

    private void showPasswordResetSuccess() {

        OkDialog.OkDialogBuilder passwordResetSuccessDialog = new OkDialog.OkDialogBuilder();
        passwordResetSuccessDialog.setMessage(StringResources.passwordResetSuccess);
        passwordResetSuccessDialog.show(getSupportFragmentManager(), "SuccessfulResetPasswordDialog");
    }

    // SocialLoginManager.LoginListener

    @Override
    public void onLoginFailed(SocialLoginManager.SocialPlattform plattform, boolean cancelled) {

        // Failure and cancellation are handled alike: the logo slides away to a negative offset
        // and the form returns.
        animateLogo(false, true);
        animateSignView(binding.signView, true);
    }

    @Override
    public void onLoginSucceeded(SocialLoginManager.SocialPlattform plattform, String token) {

        // Passes the token, with the name, email and consent values already held in the onboarding
        // repository, to the matching LoginFlow call. Platform values other than these two match
        // no case and start no login.
        OnboardingRepository onboardingRepository = OnboardingRepository.instance;
        String fullName = onboardingRepository.getFullName();
        String email = onboardingRepository.getEmail();
        boolean privacyAccepted = onboardingRepository.getPrivacyAccepted();
        boolean marketingConsent = onboardingRepository.getMarketingConsent();

        switch (plattform) {
            case FACEBOOK:
                // Kept for the FACEBOOK branch of onActivityResult, which repeats this login after
                // onboarding.
                facebookToken = token;
                LoginFlow.loginWithFacebook(credentials, token, fullName, email, privacyAccepted, marketingConsent, this);
                break;
            case GOOGLE:
                LoginFlow.loginWithGoogle(credentials, token, fullName, email, privacyAccepted, marketingConsent, this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social managers see the result first and consume their own request codes, so only
        // unclaimed results reach the checks below.
        super.onActivityResult(requestCode, resultCode, data);

        // Route Facebook and Google standard responses to the relevant LoginManager for processing
        if (facebookLogin.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (googleLogin.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        OnboardingRepository onboardingRepository = OnboardingRepository.instance;
        OnboardingState onboardingState = onboardingRepository.getState().getValue();

        // Onboarding must end with RESULT_OK and a current state; the registration context set
        // when the flow began then decides how registration is finished.
        if (requestCode == ONBOARDING_REQUEST_CODE && resultCode == RESULT_OK && onboardingState != null) {

            animateSignView(binding.signView, false);
            animateLogo(true, true);

            RegistrationContext context = onboardingState.getRegistrationContext();
            String fullName;
            String email;
            boolean privacyAccepted = onboardingRepository.getPrivacyAccepted();
            boolean marketingConsent = onboardingRepository.getMarketingConsent();

            switch (context) {
                case GOOGLE:
                    // Google restarts native sign-in, which ends in onLoginSucceeded with the
                    // updated repository values.
                    googleLogin.startSignIn(this);
                    break;

                case FACEBOOK:
                    fullName = onboardingRepository.getFullName();
                    email = onboardingRepository.getEmail();
                    // Uses the token kept from the first Facebook attempt, restored from saved
                    // state if the activity was recreated.
                    LoginFlow.loginWithFacebook(credentials, facebookToken, fullName, email, privacyAccepted, marketingConsent, this);
                    break;

                case EMAIL:
                    // Reads the form values that were typed before onSignUp started onboarding.
                    email = binding.signView.binding.emailField.getText().toString();
                    String password = binding.signView.binding.passwordField.getText().toString();
                    fullName = binding.signView.binding.nameField.getText().toString();
                    RegisterFlow.registerNewUser(credentials, fullName, email, password, privacyAccepted, marketingConsent, this);
                    break;
            }
        }

        // Checked separately from the onboarding branch. Success reopens the login form; any other
        // result hides the form and brings back the overlay.
        if(requestCode == EMAIL_VERIFICATION_REQUEST_CODE){
            if(resultCode == RESULT_OK){
                setPasswordVisible(false);
            } else {
                animateSignView(binding.signView, false);
                setOverlayVisible(true);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes one layer at a time, tested in this order: social panel, sign form, web
        // login. Only when none of them is visible does it set RESULT_OK and leave.
        if (binding.scrollView.getVisibility() == View.VISIBLE) {
            setSocialLoginVisible(false, false);
        } else if (binding.signView.getVisibility() == View.VISIBLE) {
            animateSignView(binding.signView, false);
            setOverlayVisible(true);
        } else if (binding.webLoginView.getVisibility() == View.VISIBLE) {
            animateWebLoginView(binding.webLoginView, false);
            setOverlayVisible(true);
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view and the sync receiver before the activity is torn down.
        binding.webLoginView.releaseWebView();
        unregisterSyncReceiver();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a non-null token is saved, which matches the containsKey check in onCreate; the
        // persistable overload below does the same.
        if (facebookToken != null) {
            outState.putString(FACEBOOK_TOKEN, facebookToken);
        }
        super.onSaveInstanceState(outState);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (facebookToken != null) {
            outState.putString(FACEBOOK_TOKEN, facebookToken);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStop() {
        Logger.info("LoginActivity onStop");
        // Removes every pending stuck check, so a report fires only if the activity is not stopped
        // within 45 seconds of a post.
        handler.removeCallbacks(stuckRunnable);
        super.onStop();
    }

    /**
     * Supplies this activity as the fragment host for the store navigator built in the field
     * initializer.
     */
    private FragmentActivity getFragmentHost(){
        return this;
    }

    /**
     * Base for the fade listeners: repeat and cancel do nothing, leaving start and end to the
     * subclasses. As a non-static inner class it needs an enclosing LoginActivity, which is why
     * the subclasses call loginActivity.super().
     */
    abstract class SimpleAnimatorListener implements Animator.AnimatorListener
    {

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    }
}
