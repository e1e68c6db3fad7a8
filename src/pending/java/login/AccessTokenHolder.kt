package login

import com.quadaro.meisterkit.login.network.model.LoginResponse
import k5.c_2

class AccessTokenHolder {
    @c_2("access_token")
    var loginResponse: LoginResponse? = null
        /**
         * Only this class can assign it, and it stays null until then.
         */
        private set
}
