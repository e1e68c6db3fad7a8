/*
 * Merges three DAO streams, people, task attachments and groups, into one Mention flow. combine
 * waits until each source has emitted once, then builds a new Mention from the latest values
 * whenever any of them emits.
 */
package com.quadaro.meistertask.notifications.internal.mentions

import com.quadaro.meistertask.notifications.db.GroupDao
import com.quadaro.meistertask.notifications.db.PersonDao
import com.quadaro.meistertask.notifications.db.TaskAttachmentDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class MentionsRepositoryImpl(
    private val personDao: PersonDao,
    private val taskAttachmentDao: TaskAttachmentDao,
    private val groupDao: GroupDao,
) : MentionsRepository {
    override fun observe(): Flow<Mention> {
        return combine(
            personDao.observe(),
            taskAttachmentDao.observe(),
            groupDao.observe(),
            ::Mention,
        )
    }
}
