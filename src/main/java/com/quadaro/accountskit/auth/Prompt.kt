package com.quadaro.accountskit.auth

import androidx.annotation.Keep

/**
 * Describes what kind of user action the Authentication flow should expect and handle automatically.
 */
@Keep
public enum class Prompt(internal val value: String) {

    /**
     * [value] is the lowercase string, separate from the constant's name.
     */
    None(value = "none"),

    Login(value = "login"),

    Create(value = "create"),
}
