/*
 * Collects string resource ids as @JvmField constants, so Java code reads them as static fields;
 * each field copies one R.string id when the object first loads. Some fields share an id, and the
 * names mix snake_case and camelCase, so a field's name and its resource's name can differ.
 */
package com.quadaro.meisterkit

/**
 * String ids of meisterkit that its formatters and screens read.
 */
object StringResources {
    /**
     * The history_entry_cell group covers relative times from seconds ago up to yesterday, with
     * the singular and x_ plural forms as separate ids.
     */
    @JvmField val history_entry_cell_seconds_ago = R.string.history_entry_cell_seconds_ago
    @JvmField val history_entry_cell_minute_ago = R.string.history_entry_cell_minute_ago
    @JvmField val history_entry_cell_x_minutes_ago = R.string.history_entry_cell_x_minutes_ago
    @JvmField val history_entry_cell_hour_ago = R.string.history_entry_cell_hour_ago
    @JvmField val history_entry_cell_x_hours_ago = R.string.history_entry_cell_x_hours_ago
    @JvmField val history_entry_cell_today = R.string.history_entry_cell_today
    @JvmField val history_entry_cell_yesterday = R.string.history_entry_cell_yesterday
    @JvmField val appName = R.string.app_name
    @JvmField val genericError = R.string.generic_error
    @JvmField val ok = R.string.ok
    /**
     * listDialogButton is the same id as ok, so both show one text.
     */
    @JvmField val listDialogButton = R.string.ok
    @JvmField val yes = R.string.yes
    @JvmField val no = R.string.no
    @JvmField val cancel = R.string.cancel
    @JvmField val confirm = R.string.confirm
    @JvmField val emailHint = R.string.email_hint
    @JvmField val forgotPasswordTitle = R.string.forgot_password_title
    @JvmField val passwordResetSuccess = R.string.password_reset_success
    @JvmField val resetPassword = R.string.reset_password
    @JvmField val socialLoginTitle = R.string.social_login_title
    @JvmField val twoFactorCodeHint = R.string.two_factor_code_hint
    @JvmField val twoFactorMessage = R.string.two_factor_message
    @JvmField val twoFactorTitle = R.string.two_factor_title
    /**
     * The two activation outcomes have their own ids, separate from emailActivationText.
     */
    @JvmField val emailActivationFailed = R.string.email_activation_failed
    @JvmField val emailActivationSucceeded = R.string.email_activation_succeeded
    @JvmField val emailActivationText = R.string.email_activation_text
    @JvmField val dataCompletionNameError = R.string.data_completion_name_error
    @JvmField val dataCompletionEmailError = R.string.data_completion_email_error
    /**
     * privacy_policy and terms_and_conditions each pair with a _url id, so a link's text and its
     * target are separate resources.
     */
    @JvmField val privacy_policy = R.string.privacy_policy
    @JvmField val terms_and_conditions = R.string.terms_and_conditions
    @JvmField val privacy_agreement_description = R.string.privacy_agreement_description
    @JvmField val privacy_policy_url = R.string.privacy_policy_url
    @JvmField val terms_and_conditions_url = R.string.terms_and_conditions_url
    @JvmField val churnSurveyUrl = R.string.churn_survey_url
    @JvmField val feedbackError = R.string.feedback_error
    @JvmField val feedbackThanks = R.string.feedback_thanks
    /**
     * These validation texts are separate ids from dataCompletionNameError and
     * dataCompletionEmailError above.
     */
    @JvmField val error_invalid_email = R.string.error_invalid_email
    @JvmField val error_invalid_password = R.string.error_invalid_password
    @JvmField val error_missing_name = R.string.error_missing_name
    // The sign form binds action to its Google button, switch_prompt to its Facebook button and
    // switch_action to its password hint (the roles SignViewModel reads these resources for).
    @JvmField val sign_in_action = R.string.Login_with_Google
    /**
     * Each sign_in_ field has a sign_up_ twin with its own resource; for example,
     * sign_in_switch_action reads R.string.Password and sign_up_switch_action reads
     * R.string.Choose_Password.
     */
    @JvmField val sign_in_switch_action = R.string.Password
    @JvmField val sign_in_switch_prompt = R.string.Login_with_Facebook
    @JvmField val sign_in_title = R.string.sign_in_title
    @JvmField val sign_up_action = R.string.Sign_Up_with_Google
    @JvmField val sign_up_switch_action = R.string.Choose_Password
    @JvmField val sign_up_switch_prompt = R.string.Sign_Up_with_Facebook
    @JvmField val sign_up_title = R.string.sign_up_title
    /**
     * terms_sign_in and terms_sign_up split the terms text between the two forms in the same way.
     */
    @JvmField val terms_link_title = R.string.terms_link_title
    @JvmField val terms_sign_in = R.string.terms_sign_in
    @JvmField val terms_sign_up = R.string.terms_sign_up
    @JvmField val addLink = R.string.add_link
    @JvmField val delete = R.string.delete
    @JvmField val share = R.string.share
    @JvmField val view = R.string.view
    @JvmField val deleteAccountTitle = R.string.delete_account_title
    /**
     * The store screen's texts run from here to storeRenewTitle; the monthly and yearly
     * descriptions are separate ids.
     */
    @JvmField val storeHeader = R.string.store_header
    @JvmField val storeMonthlyDescription = R.string.store_monthly_description
    @JvmField val storeYearlyDescription = R.string.store_yearly_description
    @JvmField val storeSavePercentage = R.string.store_save_percentage
    @JvmField val storeSubscribeTitle = R.string.store_subscribe_title
    @JvmField val storeTrialTitle = R.string.store_trial_title
    @JvmField val storeRenewTitle = R.string.store_renew_title
    /**
     * error_dialog_title and error_dialog_message give a dialog its two texts, while
     * error_snackbar_message is a separate id for the snackbar.
     */
    @JvmField val error_dialog_title = R.string.error_dialog_title
    @JvmField val error_dialog_message = R.string.error_dialog_message
    @JvmField val error_snackbar_message = R.string.error_snackbar_message
    // rating and store bindings
    @JvmField val blockRatingLabel = R.string.blockRatingLabel
    /**
     * From here to trialPlanName, each field's name matches its resource's name exactly.
     */
    @JvmField val feedbackHintFormat = R.string.feedbackHintFormat
    @JvmField val feedbackMessageFormat = R.string.feedbackMessageFormat
    @JvmField val freeForPeriod = R.string.freeForPeriod
    @JvmField val freePlan = R.string.freePlan
    @JvmField val pricePerMonth = R.string.pricePerMonth
    @JvmField val pricePerYear = R.string.pricePerYear
    @JvmField val ratingLabel = R.string.ratingLabel
    @JvmField val ratingNegativeButtonText = R.string.ratingNegativeButtonText
    @JvmField val ratingPositiveButtonText = R.string.ratingPositiveButtonText
    @JvmField val trialDays = R.string.trialDays
    @JvmField val trialPlanName = R.string.trialPlanName
    @JvmField val securityTitle = R.string.security_title
}
