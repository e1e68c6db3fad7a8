/*
 * Pairs a model class with an id to point at a related record.
 */
package com.quadaro.shared.model

data class ModelRelationship(
    val clazz: Class<out BaseMeisterModel>,
    val modelId: Long
)
