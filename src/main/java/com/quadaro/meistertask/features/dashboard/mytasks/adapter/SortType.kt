/*
 * Three fixed sort choices, each carrying an index and a label resource. The chosen one is stored
 * as its index in private shared preferences by saveAsDefault and read back by load.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import android.content.Context
import com.quadaro.meistertask.ResourceIds

sealed class SortType protected constructor(val index: Int, val resource: Int) {
    class DefaultSortType : SortType(0, ResourceIds.defaultSortTypeLabel)
    class SecondSortType : SortType(1, ResourceIds.secondSortTypeLabel)
    class ThirdSortType : SortType(2, ResourceIds.thirdSortTypeLabel)

    companion object {
        fun load(context: Context): SortType {
            return forIndex(context.getSharedPreferences("com.quadaro.meistertask.SORTTYPE", Context.MODE_PRIVATE)
                .getInt("com.quadaro.meistertask.SORTTYPE.default", DefaultSortType().index))
        }

        /**
         * Unknown stored values, for example 7 or -1, fall back to DefaultSortType, so load never
         * fails on bad data.
         */
        private fun forIndex(index: Int) = when (index) {
            1 -> SecondSortType()
            2 -> ThirdSortType()
            else -> DefaultSortType()
        }
    }

    fun saveAsDefault(context: Context) {
        // apply writes in the background, so the value is visible to load at once but may reach
        // disk later.
        context.getSharedPreferences("com.quadaro.meistertask.SORTTYPE", Context.MODE_PRIVATE).edit()
            .putInt("com.quadaro.meistertask.SORTTYPE.default", index).apply()
    }
}
