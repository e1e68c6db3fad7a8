/*
 * Holds the pin list and an expanded flag for a pins view. Pins load at construction and reload
 * whenever Pin changes arrive. Create, save and delete act on Pin models in the view-model scope
 * and never write to pins directly, so the list is refreshed only through loadAllPins.
 */
package com.quadaro.meistertask.home.mytasks.viewmodel

import account.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PinRepository
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.resources.ResourceProvider

class PinsViewModel(
    private val pinRepository: PinRepository,
    private val personRepository: PersonRepository,
    val resourceProvider: ResourceProvider,
    userManager: UserManager
) : BaseViewModel2<BaseMeisterModel>() {
    private val mutablePins = MutableLiveData<List<Pin>>()
    val pins: LiveData<List<Pin>> = mutablePins

    private val mutableExpanded = MutableLiveData(false)
    val expanded: LiveData<Boolean> = mutableExpanded

    val isUserBasic: Boolean = userManager.isBasic

    /**
     * The initial load runs right away, so pins gets data before any change notification arrives.
     */
    init {
        loadAllPins()
        listenForPinChanges()
    }

    /** Reloads the pins whenever Pin models change, debounced to coalesce bursts of changes. */
    private fun listenForPinChanges() {
        viewModelScope.launch {
            FlowModelChangeNotificationCenter.shared.changes
                .filter { it.modelClass == Pin::class }
                .debounce(150)
                .collectLatest { loadAllPins() }
        }
    }

    /** Loads all pins from the repository and publishes them to [pins]. */
    private fun loadAllPins() {
        viewModelScope.launch {
            mutablePins.postValue(pinRepository.getPins(true))
        }
    }

    fun createNewPin(pinName: String?, pinColor: Int) {
        // A null name returns without creating anything.
        pinName ?: return
        runInViewModelScope {
            val pin: Pin = pinRepository.newPin()
            // The list is read before the new pin is saved, so its size counts only existing pins.
            val pins = pinRepository.getPins()

            pin.name = pinName
            // Drops the alpha byte and formats the remaining 24 bits as six uppercase hex digits,
            // e.g. 0xFF3366CC becomes 3366CC.
            pin.color = String.format("%06X", 0xFFFFFF and resourceProvider.getColor(pinColor))
            pin.personId = personRepository.getCurrentPersonId()
            // With 3 existing pins this asks for the sequence at position 3, one past the last
            // index.
            pin.sequence = SequencedModel.getSequenceForPosition(pins, pins.size)
            pin.save()
        }
    }

    fun deletePin(pin: Pin) {
        runInViewModelScope {
            pin.delete()
        }
    }

    fun savePin(pin: Pin) {
        runInViewModelScope {
            pin.save()
        }
    }

    fun toggleExpanded() {
        // The flag starts false, so calls alternate true and false.
        mutableExpanded.value = mutableExpanded.value?.not()
    }

    interface Factory {
        fun create(): PinsViewModel
    }
}
