/*
 * Turns each match of substring in a TextView into a link to one fixed URL.
 */
package com.quadaro.meisterkit.onboarding.privacy

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import java.util.regex.Pattern

fun TextView.linkifyText(substring: String, url: String) {
    movementMethod = LinkMovementMethod.getInstance()
    // substring is compiled as a regular expression, and the empty transform keeps every link
    // target equal to url.
    Linkify.addLinks(
        this,
        Pattern.compile(substring),
        url,
        { _, _, _ -> true },
        { _, _ -> "" }
    )
}
