/*
 * Gson-mapped backend environment whose prefix is read from the JSON key "permalink", with a
 * Production default and a Custom name marker.
 */
package com.quadaro.meisterkit.login.staging

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class BackendEnvironment(
    val name: String,
    @SerializedName("permalink") val prefix: String,
    val mmUrl: String? = null,
) {
    override fun toString(): String = name

    public val isCustom: Boolean
        get() = name.equals(CUSTOM_NAME)

    /**
     * Uses data-class equality, so this is true only when name, prefix and mmUrl all match the
     * default; a "Production" entry with an mmUrl is not production.
     */
    public val isProduction: Boolean
        get() = this == default

    public companion object {
        public val default: BackendEnvironment = BackendEnvironment("Production", "www")

        public const val CUSTOM_NAME: String = "Custom"
    }
}
