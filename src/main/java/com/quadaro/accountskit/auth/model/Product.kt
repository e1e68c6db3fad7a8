/*
 * Lists the two products, each paired with a lowercase string value.
 */
package com.quadaro.accountskit.auth.model

import androidx.annotation.Keep

@Keep
public enum class Product(internal val value: String) {
    MeisterTask("meistertask"),
    MindMeister("mindmeister"),
}
