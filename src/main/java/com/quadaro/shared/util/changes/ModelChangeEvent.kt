/*
 * Describes one model change: the model class, change type, remote id, an optional internal id and
 * optional related models.
 */
package com.quadaro.shared.util.changes

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ModelRelationship
import com.quadaro.shared.network.model.Change
import kotlin.reflect.KClass

data class ModelChangeEvent<out T : BaseMeisterModel>(
    val modelClass: KClass<out T>,
    val changeType: Change.Type,
    val remoteId: Long,
    val internalId: Long?,
    val modelRelationships: List<ModelRelationship>?,
) {
    /**
     * Prefers the internal id and falls back to the remote one: internalId null with remoteId 42
     * gives 42.
     */
    val resolvedId: Long
        get() = internalId ?: remoteId
}
