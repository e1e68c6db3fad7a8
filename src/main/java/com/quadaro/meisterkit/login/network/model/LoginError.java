/*
 * Turns failed login and registration calls into one error object that screens can query.
 * fromException covers transport failures and keeps the caller's code, adding 1000 for SSL errors
 * and 2000 for unknown-host errors. fromResponseWithEmail parses the JSON error body's error.type
 * and details into a Domain, a string resource, flags and a numeric code. Instances are built only
 * through these factories, which set the email and message text after construction. Callers read
 * the result through the getters, and getLocalizedMessage resolves the resource against a Context.
 */
package com.quadaro.meisterkit.login.network.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.quadaro.meisterkit.R;

import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginError {
    /**
     * Which form field an error belongs to; general when no field applies.
     */
    public enum Domain {
        fullname,
        password,
        usernameOrPassword,
        email,
        general
    }

    private Domain domain;

    /**
     * Android string resource shown by getLocalizedMessage; every factory sets it, and the default
     * is the generic error message.
     */
    @StringRes
    private int messageResId;

    private boolean authCodeRequired;

    private boolean termsOfService;
    private boolean emailError;

    private boolean nameError;
    /**
     * Raw exception text, set only by fromException or by the catch path of fromResponseWithEmail;
     * getFormattedMessage wraps it.
     */
    private String message;

    private boolean notActivated;
    /**
     * Account email for not-activated errors, taken from the response or from the caller's
     * fallback.
     */
    private String email;
    /**
     * Numeric code chosen by the factories; it is 0 when a response error type matches none of the
     * known cases.
     */
    private int errorCode;

    private LoginError(Domain domain, @StringRes int msgResId, boolean authCodeReq, boolean termsOfService, boolean emailError, boolean nameError, boolean notActivated, int errorCode) {
        this.domain = domain;
        this.messageResId = msgResId;
        this.authCodeRequired = authCodeReq;
        this.termsOfService = termsOfService;
        this.emailError = emailError;
        this.nameError = nameError;
        this.notActivated = notActivated;
        this.errorCode = errorCode;
    }

    /**
     * Create an error object from an exception
     * @param exception thrown exception
     * @param errorCode - pass custom error code for different  api calls
     * @return LoginError with the appropriate message
     */
    public static LoginError fromException(Throwable exception, int errorCode) {

        Domain domain = Domain.general;
        int messageResId = R.string.responseMessageErrorDefaultMessage;

        if (exception instanceof SSLException) {
            // Example: an SSLException with code 14 becomes 1014 and an UnknownHostException with
            // 13 becomes 2013. Any other throwable keeps the passed code.
            errorCode = errorCode + 1000;
        } else if (exception instanceof UnknownHostException) {
            errorCode = errorCode + 2000;
        }

        LoginError loginError = new LoginError(domain, messageResId, false, false, false, false, false, errorCode);
        // Kept so that getFormattedMessage can show the exception text in parentheses.
        loginError.message = exception.getLocalizedMessage();
        return loginError;
    }

    /**
     * Factory method that creates an error object from a request response
     *
     * @return a LoginError object with appropriate information
     */
    public static LoginError fromResponse(Response<?> response) {
        // Same parsing with no fallback email, so a userNotActivated error with no email in its
        // details ends as code 19.
        return LoginError.fromResponseWithEmail(response, null);
    }

    /**
     * Factory method that creates an error object from a request response
     *
     * @param email email address for requests that don't return one in their response (email login)
     * @return a LoginError object with appropriate information
     */
    public static LoginError fromResponseWithEmail(Response<?> response, String email) {
        Domain domain = Domain.general;
        int messageResId = R.string.responseMessageErrorDefaultMessage;
        boolean authCodeRequired = false;
        boolean termsOfService = false;
        boolean emailError = false;
        boolean nameError = false;
        String message = null;
        // Defaults used when the error type is not recognized: general domain, default message and
        // code 0.
        int returnErrorcode = 0;

        try {
            nameError = false;
            termsOfService = false;
            emailError = false;

            // registration leads to a user that is not activated yet
            if (response.isSuccessful()
                    && response.body() instanceof RegisterResponse
                    && !((RegisterResponse) response.body()).user.activated) {

                // A successful registration whose user is not activated is reported with
                // notActivated set and code 1, carrying the registered user's email.
                LoginError loginError = new LoginError(Domain.general, R.string.responseMessageErrorDefaultMessage, false, false, false, false, true, 1);
                loginError.email = ((RegisterResponse) response.body()).user.email;
                return loginError;
            }

            // From here on a JSON error body is expected. A missing body, invalid JSON, or a
            // missing "error" object or "type" string throws, and the catch block reports code 27.
            ResponseBody responseBody = response.errorBody();
            String errorData = responseBody.string();
            JSONObject jsonData = new JSONObject(errorData);
            JSONObject errorObject = jsonData.getJSONObject("error");
            boolean passwordError;
            boolean lastnameError;
            boolean fullnameError;
            // invalidCredentials, invalidGrant, userInvalid and userNotActivated are compared
            // case-sensitively, while authCodeRequired and invalidAuthCode go through typesEqual
            // and ignore case.
            String errorType = errorObject.getString("type");

            // General errors
            if (errorType.equals("invalidCredentials")) {
                messageResId = R.string.responseMessageErrorCredentialsWrong;
                returnErrorcode = 3;
            } else if (errorType.equals("invalidGrant")) {
                domain = Domain.usernameOrPassword;
                messageResId = R.string.responseMessageErrorMaybeResetPw;
                returnErrorcode = 4;
            } else if (errorType.equals("userInvalid")) {
                // Without a details object, userInvalid gets the generic user-invalid message and
                // code 28.
                JSONObject errorDetails = errorObject.optJSONObject("details");
                if (errorDetails == null) {
                    messageResId = R.string.responseMessageErrorUserInvalid;
                    returnErrorcode = 28;
                } else {
                    // All flags are computed before one case is chosen, so termsOfService and
                    // nameError stay set on the result even when an email or password error
                    // decides the domain and code.
                    termsOfService = errorDetails.has("terms_of_service");
                    emailError = errorDetails.has("email")
                            && errorDetails.getJSONArray("email").length() > 0;
                    passwordError = errorDetails.has("password")
                            && errorDetails.getJSONArray("password").length() > 0;
                    lastnameError = errorDetails.has("lastname")
                            && errorDetails.getJSONArray("lastname").length() > 0;
                    fullnameError = errorDetails.has("name")
                            && errorDetails.getJSONArray("name").length() > 0;
                    nameError = lastnameError || fullnameError;

                    // email error
                    if (emailError) {
                        // The field checks run in priority order: email, then password, then name,
                        // then terms of service. If any email entry has error "taken", the
                        // duplicate-email message and code 25 apply; otherwise the result is code
                        // 24 with the general email message.
                        domain = Domain.email;
                        JSONArray emailDetails = errorDetails.getJSONArray("email");
                        messageResId = R.string.registration_form_error_email;
                        returnErrorcode = 0;

                        for (int i = 0; i < emailDetails.length(); i++) {
                            JSONObject object = emailDetails.getJSONObject(i);
                            if (object.has("error") && object.get("error").equals("taken")) {
                                messageResId = R.string.registration_form_error_email_duplicate;
                                returnErrorcode = 25;
                            }
                        }

                        if (returnErrorcode != 25) {
                            returnErrorcode = 24;
                        }

                        // password error
                    } else if (passwordError) {
                        // The default message stays unless an entry has error "too_short", which
                        // gives the password message and code 23. Any other password error gives
                        // 22.
                        domain = Domain.password;
                        JSONArray passwordDetails = errorDetails.getJSONArray("password");
                        returnErrorcode = 0;

                        for (int i = 0; i < passwordDetails.length(); i++) {
                            JSONObject object = passwordDetails.getJSONObject(i);
                            if (object.has("error") && object.getString("error").equals("too_short")) {
                                messageResId = R.string.registration_form_error_password;
                                returnErrorcode = 23;
                            }
                        }

                        if (returnErrorcode != 23) {
                            returnErrorcode = 22;
                        }
                    } else if (lastnameError || fullnameError) {
                        domain = Domain.fullname;
                        messageResId = R.string.registration_form_error_lastname;
                        // A lastname entry decides the code: 20, or 21 when only name has entries.
                        // Both cases use the lastname message.
                        returnErrorcode = lastnameError ? 20 : 21;

                        // terms of service error
                    } else if (termsOfService) {
                        // Only the flag and the code change here, so the default message is shown.
                        returnErrorcode = 26;

                        // general userInvalid errors
                    } else {
                        // Details are present, but none of the checked keys has entries.
                        returnErrorcode = 5;
                    }
                }
            } else if (typesEqual(errorType, "authCodeRequired")) {
                // The message stays the default; callers read isAuthCodeRequired to ask the user
                // for a code.
                authCodeRequired = true;
                returnErrorcode = 6;
            } else if (typesEqual(errorType, "invalidAuthCode")) {
                messageResId = R.string.responseMessageErrorInvalidAuthCode;
                returnErrorcode = 7;
            } else if (errorType.equals("userNotActivated")) {
                // Built with notActivated set and code 2, then filled with an email below. This
                // branch returns directly and skips the shared construction at the end.
                LoginError loginError = new LoginError(Domain.general, messageResId,
                        false, false, false, false, true, 2);

                if (errorObject.has("details")) {
                    JSONObject errorDetails = errorObject.getJSONObject("details");
                    if (errorDetails != null) {
                        JSONArray emailDetails = errorDetails.optJSONArray("email");
                        if (emailDetails != null) {
                            // If several email entries carry a value, the last one wins.
                            for (int i = 0; i < emailDetails.length(); i++) {
                                JSONObject object = emailDetails.getJSONObject(i);
                                if (object.has("value")) {
                                    loginError.email = object.getString("value");
                                }

                            }
                        }
                    }
                }

                // Falls back to the email passed by the caller, such as the user name from the
                // password login.
                if (TextUtils.isEmpty(loginError.email)) {
                    loginError.email = email;
                }

                // With no email from either source, a plain error with the not-activated message
                // and code 19 is returned instead, and its isNotActivated is false.
                if (TextUtils.isEmpty(loginError.email)) {
                    // no email is known for the account that is not activated
                    return new LoginError(Domain.general, R.string.responseMessageErrorNotActivated, false,
                            false, false, false, false, 19);
                } else {
                    return loginError;
                }
            }
        } catch (Exception e) {
            // Domain, message resource and flags keep whatever was set before the throw; only the
            // exception text and code 27 are added.
            message = e.getLocalizedMessage();
            returnErrorcode = 27;
        }

        LoginError loginError = new LoginError(domain, messageResId, authCodeRequired, termsOfService, emailError, nameError, false, returnErrorcode);
        loginError.message = message;
        return loginError;
    }

    private static boolean typesEqual(String typeA, String typeB) {
        // Case-insensitive comparison that returns false for a null first argument.
        return typeA != null && typeA.toLowerCase().equals(typeB.toLowerCase());
    }

    public String getFormattedMessage() {
        // Example: a message of "timeout" gives "(timeout)", while a null or empty message gives
        // null.
        return !TextUtils.isEmpty(message) ? "(" + message + ")" : null;
    }

    public Domain getDomain() {
        return this.domain;
    }

    public String getEmail() {
        return this.email;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isEmailError() {
        return this.emailError;
    }

    public boolean isNameError() {
        return this.nameError;
    }

    public boolean isTermsOfService() {
        return this.termsOfService;
    }

    public boolean isAuthCodeRequired() {
        return this.authCodeRequired;
    }

    /**
     * Resolves messageResId against the given Context's resources.
     */
    public String getLocalizedMessage(Context context) { return context.getString(messageResId); }

    public boolean isNotActivated() {
        return this.notActivated;
    }
}
