package mapper

import com.quadaro.accountskit.auth.AuthScope

/**
 * The OAuth scope parameter: the scopes' values separated by spaces.
 */
internal object ScopeFormatter {
    fun format(scopes: List<AuthScope>): String = scopes.joinToString(" ") { it.value }
}
