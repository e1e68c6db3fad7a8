package mapper

import model.AuthStatus
import net.openid.appauth.AuthState

/**
 * The sign-in status an AppAuth state stands for.
 */
internal object AuthStateMapper {
    fun map(authState: AuthState): AuthStatus =
        if (authState.isAuthorized) AuthStatus.Authenticated(authState) else AuthStatus.Unauthenticated
}
