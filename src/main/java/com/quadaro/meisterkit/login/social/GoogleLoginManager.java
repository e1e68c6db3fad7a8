/*
 * Runs Google sign-in for a server auth code and reports the outcome to the LoginListener.
 * startSignIn builds the sign-in options from the server id in Credentials, signs the client out,
 * then launches the sign-in intent under request code RC_SIGN_IN. The activity must forward its
 * results to handleActivityResult, which claims only that code and hands the completed task to
 * handleSignInResult. That method calls onLoginSucceeded with the code, or onLoginFailed with
 * isManualCancelled always false.
 */
package com.quadaro.meisterkit.login.social;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.quadaro.meisterkit.login.Credentials;
import com.quadaro.meisterkit.utils.ErrorReporter;

public class GoogleLoginManager extends SocialLoginManager {
    /**
     * Links the launch in startSignIn to the check in handleActivityResult; results with any other
     * request code are left unhandled there.
     */
    private static final int RC_SIGN_IN = 45;

    private Credentials credentials;

    public GoogleLoginManager(LoginListener listener, Credentials credentials) {
        super(listener);
        this.credentials = credentials;
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        if (completedTask == null) {
            ErrorReporter.report(new NullPointerException("completedTask is null"));
            listener.onLoginFailed(SocialPlattform.GOOGLE, false);
            return;
        }

        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                // The listener's token is the account's server auth code.
                String accessToken = account.getServerAuthCode();
                listener.onLoginSucceeded(SocialPlattform.GOOGLE, accessToken);
            } else {
                listener.onLoginFailed(SocialPlattform.GOOGLE, false);
                ErrorReporter.report(new NullPointerException("GoogleSignInAccount is null"));
            }
        } catch (Exception e) {
            // Every exception is reported except an ApiException with status 12501; in both cases
            // the stack trace is printed and failure is reported.
            if (!(e instanceof ApiException) || ((ApiException) e).getStatusCode() != 12501) {
                // Do not report when Google returns CANCELLED status
                ErrorReporter.report(e);
            }
            e.printStackTrace();
            listener.onLoginFailed(SocialPlattform.GOOGLE, false);
        }
    }


    /**
     * startActivityForResult can be used to handle the results
     */
    public void startSignIn(final AppCompatActivity activity) {
        // The false passed with the server id leaves forceCodeForRefreshToken off. credentials
        // must be non-null here, or getGoogleServerId throws.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(credentials.getGoogleServerId(), false)
                .build();

        final GoogleSignInClient client = GoogleSignIn.getClient(activity, gso);
        // The sign-in intent is launched only after the task from signOut() completes. onComplete
        // ignores that task's outcome, so it launches on failure as well.
        client.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Intent signInIntent = client.getSignInIntent();
                activity.startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }

    /**
     * Receive Success Results
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
            // True is returned for RC_SIGN_IN whatever the resultCode; a cancelled or failed
            // sign-in comes back as a failed task instead.
            return true;
        }

        return false;
    }

}
