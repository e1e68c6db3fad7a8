/*
 * Pairs a task relation kind with an integer count.
 */
package com.quadaro.meistertask.model

data class TaskRelationshipAdapterEntity(val taskRelation: TaskRelation, val count: Int)
