/*
 * Gives view models a stream of one-off events of type E: subclasses call emitEvent, and observers
 * collect getSharedEvents.
 */
package com.quadaro.meisterkit.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<E> : ViewModel() {

    /**
     * With no replay, events emitted while nothing is collecting are lost.
     */
    private val events = MutableSharedFlow<E>()
    private val sharedEvents = events.asSharedFlow()

    protected fun emitEvent(block: () -> E) {
        // The block runs on the caller's thread before the launch, so the event is fixed when
        // emitEvent is called.
        val event = block()
        viewModelScope.launch {
            events.emit(event)
        }
    }


    fun getSharedEvents(): SharedFlow<E> {
        return sharedEvents
    }
}
