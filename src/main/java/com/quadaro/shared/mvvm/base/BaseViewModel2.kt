/*
 * Keeps one "main model" per view model. The model's class is read from the subclass's generic
 * type argument, and its id comes from the constructor or from saved state. loadMainModel fetches
 * the model with awaitModel and publishes it through a LiveData. Each change of mainModelId moves
 * the ModelChangeNotifier listener to the new id, so insert, update and delete callbacks for that
 * class trigger reloads or the onMainModelDeleted hook. As a lifecycle observer it reloads on
 * every onStart, and onSaveInstanceState stores the id so the Bundle constructor can restore it.
 */
package com.quadaro.shared.mvvm.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.ModelChangeNotifier.ChangeListener
import com.quadaro.shared.util.extensions.awaitModel
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import viewmodel2.ObservableViewModel

@Suppress("UNCHECKED_CAST")
abstract class BaseViewModel2<MODEL : BaseMeisterModel>() : ObservableViewModel(),
    ChangeListener,
    DefaultLifecycleObserver {

    /**
     * -1 means no id. Ids below -1 are resolved with awaitModel (internal ids too) and replaced by the found model's
     * remoteId.
     */
    var mainModelId: Long = -1
        protected set(value) {
            // Acts only on a real change, and removes the listener while the field still holds the
            // old id, because removeModelChangeListener reads mainModelId.
            if (value != field) {
                // remove listener from current id
                removeModelChangeListener()
                field = value
                // register listener to new id
                if (value != -1L) {
                    // mainModelId already returns the new value here, so the listener is
                    // registered for the new id; -1 gets no listener.
                    mainModelClass?.let { mainModelClass ->
                        ModelChangeNotifier.getInstance().addListener(this, mainModelClass, mainModelId)
                    }
                }
                // notifies that the id changed
                onMainModelIDChange()
            }
        }

    protected val _mainModelLiveData = MutableLiveData<MODEL>()

    private var mainModelClass: Class<MODEL>? = null

    private var isModelNeeded: Boolean = false

    init {
        // Reads the direct superclass of the concrete class; when a subclass declares
        // BaseViewModel2<Foo>, Foo becomes mainModelClass, and if several Class arguments appear
        // the last one wins.
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            for (type in superClass.actualTypeArguments) {
                if (type is Class<*>) {
                    mainModelClass = type as Class<MODEL>
                }
            }
        }
    }

    var mainModel: MODEL? = null
        protected set

    /**
     * A saved id other than -1 overrides remoteId; for example, remoteId 5 with a saved 12 gives
     * mainModelId 12.
     */
    constructor(savedInstanceState: Bundle?, remoteId: Long = -1, modelNeeded: Boolean = false) : this() {
        isModelNeeded = modelNeeded
        var modelId = remoteId
        if (savedInstanceState != null) {
            val savedModelId = savedInstanceState.getLong(KEY_MAIN_MODEL_ID, -1)
            if (savedModelId != -1L) {
                Logger.d("use saved modelId $savedModelId instead of remoteId $remoteId")
                modelId = savedModelId
            }
        }
        // The init block has already run, so mainModelClass is known when the setter registers the
        // listener.
        mainModelId = modelId
    }

    private fun removeModelChangeListener() {
        if (mainModelId != -1L) {
            mainModelClass?.let { mainModelClass ->
                ModelChangeNotifier.getInstance().removeListener(this, mainModelClass, mainModelId)
            }
        }
    }

    val mainModelLiveData: LiveData<MODEL>
        get() = _mainModelLiveData

    /**
     * Loads the model for the id.
     * If the id >= -1 then use awaitModel with the remote id only
     * If the id < -1 then use awaitModel, matching internal ids too, and take over the remoteId of the found model
     * After fetching the model _mainModelLiveData is updated
     *
     */
    open suspend fun loadMainModel() {
        // isModelNeeded is set only by this constructor, so a view model built without modelNeeded
        // = true never loads.
        if (!isModelNeeded) return
        if (mainModelClass == null) {
            Logger.d("mainModelClass is null $mainModelId $this")
            Thread.dumpStack()
        } else if (mainModelId >= -1) {
            mainModel = mainModelClass?.let<Class<MODEL>, MODEL?> { awaitModel(it, mainModelId, false) }
            if (mainModel != null) {
                // Setting value requires the main thread; the launches in this class use
                // viewModelScope's default dispatcher.
                _mainModelLiveData.value = mainModel
            } else {
                Logger.d("mainModel was not found and is null: $mainModelId $this")
            }
        } else {
            mainModel = mainModelClass?.let<Class<MODEL>, MODEL?> { awaitModel(it, mainModelId, true) }
            // A negative id found through internal ids is replaced by the model's remoteId, which
            // re-registers the listener via the setter; for example, -7 resolving to a model with
            // remoteId 42 sets the id to 42, or to 0 if remoteId yields null.
            if (mainModel != null && mainModel?.remoteId != mainModelId) {
                mainModelId = mainModel?.remoteId ?: 0
            }
            // Unlike the other branch, this one also publishes null.
            _mainModelLiveData.value = mainModel
            if (mainModel == null) {
                Logger.d("mainModel was not found and is null: $mainModelId $this")
            }
        }
    }

    override fun onCleared() {
        // Unregisters before clearing so the notifier stops calling back into this instance.
        removeModelChangeListener()
        super.onCleared()
    }

    /* observation changes of the mainModel */
    override fun onDelete(clazz: Class<Any>, remoteId: Long) {
        // Only the exact current id counts as a delete of the main model.
        if (clazz == mainModelClass && mainModelId == remoteId) {
            onMainModelDeleted()
        }
    }

    override fun onInsert(clazz: Class<Any>, remoteId: Long) {
        // Adopts an inserted id only while this view model has no remote id (-1 or below) and the
        // new id is 0 or greater.
        if (clazz == mainModelClass && mainModelId <= -1 && remoteId > -1) {
            mainModelId = remoteId
            viewModelScope.launch {
                loadMainModel()
            }
        }
    }

    protected open fun onMainModelDeleted() {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    open fun onSaveInstanceState(outState: Bundle?) {
        // -1 is not saved, so after recreation the constructor falls back to its remoteId
        // argument.
        if (mainModelId != -1L && outState != null) {
            outState.putLong(KEY_MAIN_MODEL_ID, mainModelId)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Runs on every start, so the model is refetched each time the owner becomes visible
        // again.
        viewModelScope.launch {
            loadMainModel()
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
        if (clazz == mainModelClass) {
            // While there is no remote id, any update of this class is adopted, with no check that
            // remoteId is 0 or greater.
            if (mainModelId <= -1) {
                mainModelId = remoteId
                viewModelScope.launch {
                    loadMainModel()
                }
            } else if (mainModelId == remoteId) {
                viewModelScope.launch {
                    loadMainModel()
                }
            }
        }
    }

    protected open fun onMainModelIDChange() {
    }

    open fun onNewIntent(intent: Intent?) {
    }

    /* END: observation changes of the mainModel */
    fun runInViewModelScope(runnable: suspend CoroutineScope.() -> Unit): Job {
        // Runs on the IO dispatcher, so the runnable must not set LiveData.value directly.
        return viewModelScope.launch(Dispatchers.IO) {
            runnable()
        }
    }

    companion object {
        private const val KEY_MAIN_MODEL_ID = "MAIN_MODEL_ID"
    }
}
