/*
 * Orders two models by createdAt with the arguments swapped, so newer items sort first: 5 comes
 * before 3.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import com.quadaro.shared.model.BaseMeisterModel
import kotlin.jvm.functions.Function2

/**
 * Sort list descending by created date
 */
private object CreatedAtDescending : Function2<BaseMeisterModel, BaseMeisterModel, Int> {
    override fun invoke(obj1: BaseMeisterModel, obj2: BaseMeisterModel) =
        obj2.createdAt.compareTo(obj1.createdAt)
}
