/*
 * Orders items by startedAt, ascending; every T is cast to WorkInterval, so any other type throws
 * ClassCastException.
 */
package com.quadaro.meistertask.view.adapter

import com.quadaro.shared.model.WorkInterval
import kotlin.Comparator
import kotlin.comparisons.compareValues

class TimeTrackingPersonAdapterReloadDataComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as WorkInterval).startedAt, (o2 as WorkInterval).startedAt)
    }
}
