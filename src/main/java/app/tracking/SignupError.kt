/*
 * Signup failure event: the source service plus the error type converted to a decimal string.
 */
package app.tracking

class SignupError(private val service: String, errorType: Int) :
    AnalyticsEvent("signup", "error", mapOf(Pair("source", service), Pair("error_type", errorType.toString())))
