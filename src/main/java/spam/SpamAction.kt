package spam

/**
 * An action checked for spam, under the name it is handed to reCAPTCHA with.
 */
class SpamAction(val value: String)
