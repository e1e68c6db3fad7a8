package app.note.permission

import com.quadaro.meisternote.network.Server

/**
 * Builds the full web URL for a note link by referencing the current server environment.
 */
class NoteUrlBuilder(
    private val server: Server,
) {
    /**
     * The token is inserted unencoded; token abc gives <mn>/app/note/abc.
     */
    fun buildNoteUrl(token: String): String =
        "${server.mn()}/app/note/$token"
}
