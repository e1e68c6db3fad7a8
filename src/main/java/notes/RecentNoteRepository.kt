package notes

import com.quadaro.meisternote.utils.ImageLoader
import kotlinx.coroutines.flow.Flow

/**
 * The notes the user opened last, newest first, at most count of them.
 */
interface RecentNoteRepository {
    fun observe(count: Int): Flow<ImageLoader<List<Note>>>
}
