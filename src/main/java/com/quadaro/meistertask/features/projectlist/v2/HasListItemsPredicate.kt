/*
 * Tells whether a project list is non-null and holds at least one item.
 */
package com.quadaro.meistertask.features.projectlist.v2

import com.quadaro.meistertask.features.projectlist.model.ProjectListItem

object HasListItemsPredicate : (List<ProjectListItem>?) -> Boolean by { !it.isNullOrEmpty() }
