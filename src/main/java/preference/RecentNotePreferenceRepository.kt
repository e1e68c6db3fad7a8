package preference

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The tokens of the notes the user opened, the last one first, kept in the app's preferences.
 */
class RecentNotePreferenceRepository(context: Context) {
    private val preferences = context.getSharedPreferences("recent_notes", Context.MODE_PRIVATE)
    private val tokens = MutableStateFlow(preferences.getString(KEY, null)?.split(',')?.filter { it.isNotEmpty() }.orEmpty())

    fun saveToken(token: String) {
        tokens.value = listOf(token) + (tokens.value - token)
        preferences.edit().putString(KEY, tokens.value.joinToString(",")).apply()
    }

    fun observeTokens(): Flow<List<String>> = tokens

    private companion object {
        const val KEY = "tokens"
    }
}
