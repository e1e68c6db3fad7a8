/*
 * Keeps a list of pins in LiveData and refreshes it from the pin repository. Construction starts
 * one initial load and a collector of Pin change events, and each event burst triggers another
 * load. The create, delete and save methods do not touch the list themselves; only loadAllPins
 * posts new values. A separate flag tracks editing mode.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PinRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PinsViewModel(
    private val pinRepository: PinRepository = PinRepository.getInstance(),
    private val personRepository: PersonRepository = PersonRepository.getInstance()
) : BaseViewModel2<BaseMeisterModel>() {
    @SuppressLint("StaticFieldLeak")
    private val context: Context = Meistertask.appContext

    private val mutablePins = MutableLiveData<List<Pin>>()
    val pins: LiveData<List<Pin>> = mutablePins

    private val mutableEditing = MutableLiveData(false)
    val editing: LiveData<Boolean> = mutableEditing

    /**
     * Read once at construction, so a later login or logout does not change isLoggedOutState.
     */
    private val isLoggedOut = !MeistertaskLoginManager.isLoggedIn()
    val isLoggedOutState: Boolean
        get() = isLoggedOut

    init {
        loadAllPins()
        listenForPinChanges()
    }

    private fun listenForPinChanges() {
        viewModelScope.launch {
            FlowModelChangeNotificationCenter.instance
                .changeEvents
                .asSharedFlow()
                .filter { it.modelClass == Pin::class }
                .debounce(150)
                .collectLatest { loadAllPins() }
        }
    }

    private fun loadAllPins() {
        viewModelScope.launch {
            val pins = pinRepository.getAllPins(true)
            // postValue is used because the coroutine may not run on the main thread.
            mutablePins.postValue(pins)
        }
    }

    fun createNewPin(pinName: String?, @ColorRes pinColor: Int) {
        // A null name returns silently and creates nothing.
        pinName ?: return
        runInViewModelScope {
            val model = BaseMeisterModel.createEntity(Pin::class.java)!!
            val pins = pinRepository.getAllPins()

            model.name = pinName
            // Stored as a hex RGB string without the alpha channel
            model.color = String.format("%06X", 0xFFFFFF and ContextCompat.getColor(context, pinColor))
            model.personId = personRepository.currentUserId()
            // Using pins.size as the position places the new pin after the existing ones, for
            // example as the fourth when three exist.
            model.sequence = SequencedModel.getSequenceForPosition(pins, pins.size)
            model.save()
        }
    }

    fun deletePin(pin: Pin) {
        runInViewModelScope { pin.delete() }
    }

    fun savePin(pin: Pin) {
        runInViewModelScope { pin.save() }
    }

    fun toggleEditing() {
        // Starts as false, so each call flips the flag.
        mutableEditing.value = mutableEditing.value?.not()
    }
}
