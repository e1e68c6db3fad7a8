/*
 * Reports whether any project entry has a syncing entity; a null list throws, because of the
 * non-null assertion.
 */
package com.quadaro.meistertask.features.projectlist.v2

import com.quadaro.meistertask.features.projectlist.model.ProjectListItem

object IsAnyProjectSyncingPredicate : (List<ProjectListItem>?) -> Boolean by { items ->
    items!!.any { it is ProjectListItem.ProjectItem && it.entity?.isSyncing == true }
}
