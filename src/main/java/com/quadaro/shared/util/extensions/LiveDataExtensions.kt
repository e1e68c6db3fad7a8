package com.quadaro.shared.util.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * This extension helper allows for easy composition of multiple live data events.
 */
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>?,
    block: (T?, K?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Either source emitting recomputes from both current values; a null second source passes null
    // to block.
    result.addSource(this) {
        result.value = block(this.value, liveData?.value)
    }
    liveData?.let {
        result.addSource(it) {
            result.value = block(this.value, liveData.value)
        }
    }
    return result
}
