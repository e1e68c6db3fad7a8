package notes

import com.quadaro.meisternote.utils.ImageLoader
import kotlinx.coroutines.flow.Flow

/**
 * The notes the user opened last, newest first, at most count of them.
 */
interface RecentNoteRepository {
    /** Puts the note of [token] first among the recent ones. */
    suspend fun saveToken(token: String)

    fun observe(count: Int): Flow<ImageLoader<List<Note>>>
}
