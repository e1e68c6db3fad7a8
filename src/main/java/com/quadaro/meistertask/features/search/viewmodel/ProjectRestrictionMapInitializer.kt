/*
 * Creates a new, empty map from long keys to Boolean values each time it is invoked.
 */
package com.quadaro.meistertask.features.search.viewmodel

import android.util.LongSparseArray

private object ProjectRestrictionMapInitializer : () -> LongSparseArray<Boolean> {
    @Suppress("DEPRECATION")
    override fun invoke(): LongSparseArray<Boolean> = LongSparseArray()
}
