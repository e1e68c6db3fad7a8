/*
 * Maps stored relationship records to fixed relation kinds that carry an icon, a title resource, a
 * display order and a view ID. getFromTaskRelationship reads the numeric type and, for blocking
 * and subtask records, uses isPrimary to pick the direction. getRelationFromId searches only the
 * four non-subtask kinds, sorted by sequence.
 */
package com.quadaro.meistertask.model

import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.shared.model.TaskRelationship

/**
 * Maps the int values in [TaskRelationship.relationshipType] to relation values.
 *
 * @param icon The drawable resource of the item
 * @param title The resource to represent the item text as string values
 * @param sequence The order in which the items should be displayed
 * @param id The ID that identifies the item
 */
sealed class TaskRelation(val icon: Int, val title: Int, val sequence: Int, val id: Int) {

    data object DUPLICATE : TaskRelation(
        DrawableResources.duplicateIcon,
        ResourceIds.duplicateTitle,
        10,
        ViewIds.duplicateId
    ) {
        override val intValue: Int
            get() = 0
    }

    data object BLOCKS : TaskRelation(
        DrawableResources.blocksIcon,
        ResourceIds.blocksTitle,
        20,
        ViewIds.blocksId
    ) {
        override val intValue: Int
            get() = 1
    }

    /**
     * Shares intValue 1 with BLOCKS, so only isPrimary in the source record separates them.
     */
    data object BLOCKED : TaskRelation(
        DrawableResources.blockedIcon,
        ResourceIds.blockedTitle,
        30,
        ViewIds.blockedId
    ) {
        override val intValue: Int
            get() = 1
    }

    data object RELATED : TaskRelation(
        DrawableResources.relatedIcon,
        ResourceIds.relatedTitle,
        0,
        ViewIds.relatedId
    ) {
        override val intValue: Int
            get() = 2
    }

    /**
     * Being a data class, two SUBTASK values are equal when their Type matches; it reuses the
     * RELATED icon, title and ID.
     */
    data class SUBTASK(val type: Type) : TaskRelation(
        DrawableResources.relatedIcon,
        ResourceIds.relatedTitle,
        0,
        ViewIds.relatedId
    ) {
        override val intValue: Int
            get() = 3

        enum class Type {
            PARENT,
            CHILD
        }
    }

    abstract val intValue: Int

    /**
     * Gives the string form of intValue for each kind; the when is exhaustive over the sealed
     * class, so a new subclass must be added here.
     */
    val relationshipType: String
        get() = when (this) {
            RELATED -> "2"
            DUPLICATE -> "0"
            BLOCKS -> "1"
            BLOCKED -> "1"
            is SUBTASK -> "3"
        }

    companion object {
        private const val VALUE_DUPLICATE = 0
        private const val VALUE_BLOCKED = 1
        private const val VALUE_RELATED = 2
        private const val VALUE_SUBTASK = 3

        /**
         * The sorted result is RELATED (0), DUPLICATE (10), BLOCKS (20), BLOCKED (30); SUBTASK is
         * left out.
         */
        private val allByOrder: List<TaskRelation> by lazy {
            listOf(RELATED, DUPLICATE, BLOCKS, BLOCKED)
                .sortedBy { it.sequence }
        }

        fun getFromTaskRelationship(taskRelationship: TaskRelationship): TaskRelation? {
            // A null type gives null, as does an unknown number, while a non-numeric string makes
            // toInt throw NumberFormatException. Example: type "1" with isPrimary true yields
            // BLOCKS, and with false yields BLOCKED.
            return when (taskRelationship.relationshipType?.toInt()) {
                VALUE_RELATED -> RELATED
                VALUE_DUPLICATE -> DUPLICATE
                VALUE_BLOCKED ->
                    if (taskRelationship.isPrimary) {
                        BLOCKS
                    } else {
                        BLOCKED
                    }

                // isPrimary true yields CHILD and false yields PARENT.
                VALUE_SUBTASK ->
                    SUBTASK(
                        if (taskRelationship.isPrimary) {
                            SUBTASK.Type.CHILD
                        } else {
                            SUBTASK.Type.PARENT
                        }
                    )

                else -> null
            }
        }

        @JvmStatic
        fun getRelationFromId(id: Int): TaskRelation? {
            // Returns the first match in sequence order, or null; since SUBTASK is excluded, its
            // shared ID resolves to RELATED.
            return allByOrder.find { it.id == id }
        }
    }
}
