/*
 * Holds a login response that Gson reads from the JSON key access_token.
 */
package login

import com.quadaro.meisterkit.login.network.model.LoginResponse
import com.google.gson.annotations.SerializedName

class AccessTokenHolder {
    @SerializedName("access_token")
    var loginResponse: LoginResponse? = null
        private set
}
