/*
 * Maps a shared TaskRelationship to the app's TaskRelation, or null when getFromTaskRelationship
 * returns none.
 */
package com.quadaro.meistertask.util.extension

import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.shared.model.TaskRelationship

fun TaskRelationship.toTaskRelation(): TaskRelation? {
    return TaskRelation.getFromTaskRelationship(this)
}
