/*
 * Removes a project's locally stored records that a server sync response no longer contains.
 * Starting from the project id, it walks the sync object types in enum order. For each type it
 * queries the database for rows pointing at ids already collected for a parent type, and adds
 * every reachable remote id to one shared map keyed by type name. Collected ids absent from the
 * response are announced as destroyed and then deleted. Children are found only through parents
 * collected earlier, so parent types must come before their children in the enum.
 */
package com.quadaro.shared.service

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.CustomField_Table
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction_Table
import com.quadaro.shared.model.TaskRelationship_Table
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.extensions.awaitList
import logging.Logger
import query.ConditionBuilder
import com.raizlabs.android.dbflow.sql.language.SQLite
import query.DeleteQuery
import com.raizlabs.android.dbflow.sql.language.Operator
import java.util.HashMap

/**
 * The reconciliation logic sits in the companion object, so it is called on the class and uses no
 * instance state.
 */
class ProjectSync protected constructor() : Sync() {

    companion object {
        suspend fun deleteAllObjectsNotPartOfResponse(
            listOfModelIdsWithItemType: List<Pair<String, Long?>>,
            projectId: Long,
        ) {
            // Each pair is a type name and a remote id, and null ids are dropped; e.g.
            // [("Task",5),("Task",7),("Section",null)] gives {Task=[5,7]} with no Section key.
            val objectsInResponse = hashMapOf<String, MutableList<Long>>()
            listOfModelIdsWithItemType.forEach { (itemType, id) ->
                if (id != null) {
                    val arr = objectsInResponse.getOrPut(itemType) { mutableListOf() }
                    arr.add(id)
                }
            }

            val classes = modelAdaptersByClass()
            val classList = Change.ObjectTypeForProjectSync.values()
            val remoteIdPairs = remoteIdKeyPairs()

            val foundModelIds = HashMap<String, MutableList<Long>>()
            // Seeds the walk, since only the project's own id is known at first; the first types
            // collected are those with a column referencing Project ids.
            foundModelIds["Project"] = mutableListOf(projectId)

            classList.forEach { entry ->
                val itemType = entry.name
                val modelClass = Change.getType(itemType)

                // Types with no class mapping, no BaseMeisterModel ancestry or no adapter are
                // skipped, so none of their rows are collected or deleted.
                if (modelClass != null && BaseMeisterModel::class.java.isAssignableFrom(modelClass)) {
                    val adapter = classes[modelClass] ?: return@forEach
                    adapter.allColumnProperties.forEach {
                        // A column is a parent reference when its lowercased cursor key equals a
                        // pair's second value wrapped in backticks, so that value must be
                        // lowercase to match; the pair's first value names the parent type whose
                        // ids are used.
                        val key = it.cursorKey.lowercase()
                        remoteIdPairs.forEach { (first, second) ->
                            if (key == "`$second`") {
                                // Skips this pair when the parent type has no collected ids, which
                                // happens when the parent comes later in the enum.
                                val remoteIds = foundModelIds[first] ?: return@forEach
                                if (remoteIds.isNotEmpty()) {
                                    val operatorGroup = ConditionBuilder.clause()
                                    operatorGroup.add(Operator.op(it.nameAlias()).`in`(remoteIds))
                                    findChildModels(modelClass, operatorGroup, foundModelIds, itemType)
                                }
                            }
                        }
                    }

                    // Special cases
                    if (itemType == "ObjectAction") {
                        // ObjectAction needs to be dealt with separately because it connects to multiple other ModelTypes
                        foundModelIds["Section"]?.let {
                            if (it.isNotEmpty()) {
                                val operatorGroup = ConditionBuilder.clause()
                                // The trigger type filter stops actions of other trigger kinds
                                // from matching just because their trigger id equals a section id.
                                operatorGroup.add(ObjectAction_Table.triggerType.eq(ObjectAction.TriggerType.Section.value))
                                operatorGroup.add(ObjectAction_Table.triggerId.`in`(it))
                                findChildModels(modelClass, operatorGroup, foundModelIds, itemType)
                            }
                        }
                        foundModelIds["RecurringEvent"]?.let {
                            if (it.isNotEmpty()) {
                                val operatorGroup = ConditionBuilder.clause()
                                operatorGroup.add(ObjectAction_Table.triggerType.eq(ObjectAction.TriggerType.RecurringEvent.value))
                                operatorGroup.add(ObjectAction_Table.triggerId.`in`(it))
                                findChildModels(modelClass, operatorGroup, foundModelIds, itemType)
                            }
                        }
                    } else if (itemType == "TaskRelationship") {
                        foundModelIds["Task"]?.let {
                            if (it.isNotEmpty()) {
                                val operatorGroup = ConditionBuilder.clause()
                                operatorGroup.add(TaskRelationship_Table.ownerTaskID.`in`(it))
                                // With or, a relationship matches when a collected task is on
                                // either side, owner or target.
                                operatorGroup.or(TaskRelationship_Table.targetTaskID.`in`(it))
                                findChildModels(modelClass, operatorGroup, foundModelIds, itemType)
                            }
                        }
                    } else if (itemType == "CustomField") {
                        foundModelIds["Task"]?.let {
                            if (it.isNotEmpty()) {
                                val operatorGroup = ConditionBuilder.clause()
                                // Custom fields reach tasks only through their parent type and
                                // parent id, not through a column matched above.
                                operatorGroup.add(CustomField_Table.parentItemType.eq(CustomField.ItemType.Task.value))
                                operatorGroup.add(CustomField_Table.parentItemId.`in`(it))
                                findChildModels(modelClass, operatorGroup, foundModelIds, itemType)
                            }
                        }
                    }

                    // Filter the found remoteIds with the ones in our response
                    val objectsFound = foundModelIds[itemType]?.toMutableList()

                    // Works on the copy made above so the shared entry, which later types still
                    // use as parents, keeps all its ids. If the response has no entry for this
                    // type, the check is never true and every collected id is deleted; e.g. found
                    // Task ids [5,7,9] against response [5,7] leave [9].
                    objectsFound?.retainAll { !(objectsInResponse[itemType]?.contains(it) == true) }
                    // If there are objects left that are not included in our reponse, delete them
                    if (objectsFound != null && objectsFound.isNotEmpty()) {
                        Logger.instance.log("too many objects in the database -> delete them")
                        Logger.instance.log("$itemType response ${objectsInResponse[itemType]}")
                        Logger.instance.log("$itemType database $objectsFound")

                        for (remoteId in objectsFound) {
                            // Each model is loaded before the delete so the notifiers receive the
                            // object; an id whose row is not found gets no notification but is
                            // still removed by the query below.
                            val model = BaseMeisterModel.findModelWithId(modelClass, remoteId)
                            model?.let {
                                ModelChangeNotifier.instance.markDeleted(it)
                                FlowModelChangeNotificationCenter.instance.addBatchChange(Change.Type.DESTROY, it)
                            }
                        }
                        // Delete the objects
                        val operatorGroup = ConditionBuilder.clause()
                        // One query removes all remaining ids of this type by their remote id
                        // column.
                        operatorGroup.add(Operator.op(BaseMeisterModel.remoteIdNameAlias).`in`(objectsFound))
                        DeleteQuery.delete(modelClass, operatorGroup)
                    }
                }
            }
        }

        /**
         * Suspends until the select returns, then merges the rows' remote ids into the list stored
         * under itemType, creating it when absent. Calls for the same type from several parent
         * columns or special cases all add to that one list.
         */
        suspend fun findChildModels(clazz: Class<out BaseMeisterModel>, operatorGroup: ConditionBuilder, foundModelIds: HashMap<String, MutableList<Long>>, itemType: String) {
            val models: List<BaseMeisterModel> = SQLite.select().from(clazz).where(operatorGroup).awaitList()
            // Use existing array
            val remoteIds = foundModelIds[itemType] ?: mutableListOf()
            models.forEach {
                // Dont add negative ids or duplicate ids
                if (!remoteIds.contains(it.remoteId) && it.remoteId > -1) {
                    remoteIds.add(it.remoteId)
                }
            }
            // Writing back is needed when the list was newly created; for an existing entry it
            // stores the same list again.
            foundModelIds[itemType] = remoteIds
        }
    }
}
