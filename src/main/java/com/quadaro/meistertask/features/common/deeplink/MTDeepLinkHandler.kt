/*
 * Resolves a link string into a DeepLinkTarget, which RouterActivity then turns into screens. A
 * logged-out session returns Login before any parsing. Otherwise the path-style pattern is tried
 * first and the scheme pattern with a numeric id second. Task targets also fetch a project through
 * ProjectRepository to get its remote id. Unknown types, parse errors and thrown lookups all end
 * at Dashboard.
 */
package com.quadaro.meistertask.features.common.deeplink

import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.LoginManager
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import app.registry.AppScope

@ContributesBinding(AppScope::class)
class MTDeepLinkHandler @Inject constructor(
    private val loginManager: LoginManager,
    private val projectRepository: ProjectRepository,
) : DeepLinkHandler {
    /**
     * For "x/note/abc/Plan/b7", group 1 is note, 2 is abc, 3 is Plan and 4 is b7; absent optional
     * segments come back as empty strings, not null.
     */
    private val deepLinkRegex = "(task|project|note)/([^/]+)/?([^/]*)?/?(.*)?".toRegex()
    private val linkRegex = "(?:meistertask|mt)://(.+)_id=(\\d+)".toRegex()

    override suspend fun handleDeepLink(url: String): DeepLinkTarget? {
        // If we're not logged in, return that and the RouterActivility will launch the base screen for login
        if (loginManager.isLoggedIn().not()) return DeepLinkTarget.Login
        if (deepLinkRegex.containsMatchIn(url)) {
            // Links in the form type/token/...

            val regexGroups = deepLinkRegex.find(url)
            // find cannot return null once containsMatchIn has succeeded, so this assertion holds.
            val target = regexGroups?.groupValues?.get(1)!!
            val result =
                try {
                    when (target) {
                        "task" -> {
                            regexGroups.groupValues[2].let {
                                val id = Identifier.Token(it)
                                val project = projectRepository.getProject(id)
                                // If getProject returns null, the target has no project id, and
                                // the router opens the task without a project screen.
                                DeepLinkTarget.TaskDetail(id, project?.remoteId)
                            }
                        }
                        "project" -> {
                            DeepLinkTarget.ProjectDetail(Identifier.Token(regexGroups.groupValues[2]))
                        }
                        "note" -> {
                            // ifBlank turns absent name or block segments into null.
                            DeepLinkTarget.Note(
                                noteToken = regexGroups.groupValues[2],
                                noteName = regexGroups.groupValues[3].ifBlank { null },
                                blockId = regexGroups.groupValues[4].ifBlank { null },
                            )
                        }
                        else -> null
                    }
                } catch (e: Throwable) {
                    null
                }
            // Catches both unknown types and any exception caught above, such as a failing
            // repository call.
            return result ?: DeepLinkTarget.Dashboard
        } else if (linkRegex.containsMatchIn(url)) {
            // Links in the form scheme://type_id=number
            val result =
                try {
                    val regexGroups = linkRegex.find(url) ?: return DeepLinkTarget.Dashboard
                    val target = regexGroups.groupValues[1]
                    val taskId = regexGroups.groupValues[2]

                    // An id beyond the Long range, such as 99999999999999999999, makes
                    // toLongOrNull return null and ends at Dashboard.
                    when (target) {
                        "task" -> taskId.toLongOrNull()?.let {
                            val id = Identifier.Id(it)
                            val project = projectRepository.getProject(id)
                            DeepLinkTarget.TaskDetail(id, project?.remoteId)
                        }
                        "project" -> taskId.toLongOrNull()?.let { DeepLinkTarget.ProjectDetail(Identifier.Id(it)) }
                        else -> DeepLinkTarget.Dashboard
                    }
                } catch (e: Throwable) {
                    null
                }
            return result ?: DeepLinkTarget.Dashboard
        } else {
            return DeepLinkTarget.Dashboard
        }
    }

    companion object
}
