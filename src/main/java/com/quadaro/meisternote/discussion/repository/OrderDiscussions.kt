/*
 * Sorts discussions by the position of their id in order. Ids missing from order get index -1, so
 * those discussions come first.
 */
package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.discussion.NoteDiscussion

internal fun orderDiscussions(
    discussions: List<NoteDiscussion>,
    order: List<Long>,
): List<NoteDiscussion> =
    discussions.sortedBy { discussion ->
        order.indexOf(discussion.id)
    }
