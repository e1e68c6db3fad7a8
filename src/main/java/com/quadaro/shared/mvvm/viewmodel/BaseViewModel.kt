package com.quadaro.shared.mvvm.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.extensions.cancelAll
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import logging.Logger

/**
 * Base class for ViewModels.
 *
 * If the extending class defines T, the ViewModel tracks the main model of that type: it listens for insert, update
 * and delete notifications for the main model id, loads the main model on start if autoLoad is set and calls
 * onModelChanged / onModelDeleted accordingly.
 *
 * To handle Activity lifecycles onStart, onResume, onPause, onStop and onDestroy will be called on the ViewModel
 * instance. The respective methods should be overwritten to reflect the current state of things.
 *
 * @param <T> The MeisterModel of this ViewModel, if there is one.
 */
abstract class BaseViewModel<T : BaseMeisterModel?> :
    BaseObservable,
    ModelChangeNotifier.ChangeListener,
    CoroutineScope,
    LifecycleObserver {
    protected var mainModel: T? = null

    private val jobs = ArrayList<Job>()

    /** Master SupervisorJob. Can be cancelled to cancel all jobs from this CoroutineScope */
    private val supervisorJob = SupervisorJob()

    /**
     * With a SupervisorJob, one failing child does not cancel its siblings; cancelling it in
     * onDestroy stops every coroutine launched in this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + supervisorJob

    /**
     * -1 means no main model; no listener is registered and nothing is saved for it.
     */
    private var mainModelId: Long = -1L

    private var mainModelClass: Class<T>? = null

    private var autoLoad = false

    init {
        // The main model class is taken from the type argument of the extending class
        val mainModelType = this.javaClass.genericSuperclass
        // Only the direct superclass is inspected. If it has no Class type argument,
        // mainModelClass stays null and tracking and loading are skipped. With several Class
        // arguments, the last one wins.
        if (mainModelType is ParameterizedType) {
            val handleTypes = mainModelType.actualTypeArguments
            for (type in handleTypes) {
                if (type is Class<*>) {
                    mainModelClass = type as Class<T>
                }
            }
        }
    }

    /**
     * Sets up the ViewModel to listen on insert, update and delete notifications for the main model id.
     * A main model id saved in the bundle takes precedence over the passed in remoteId.
     *
     * @param bundle    The fragment, activity or intent arguments.
     * @param remoteId The remote id of the mainModel that is supposed to be loaded. (Can be overwritten by remoteId in extras)
     * @param autoLoad  Load mainModel automatically if true.
     */
    @JvmOverloads
    constructor(
        bundle: Bundle?,
        remoteId: Long = -1L,
        autoLoad: Boolean = false,
    ) {
        // The init block has already run here, so mainModelClass is set before setMainModelId
        // registers the listener.
        this.autoLoad = autoLoad

        // An id restored from onSaveInstanceState wins. A bundle holding 42 with remoteId 7 tracks
        // 42.
        var mainModelId = bundle?.getLong(MAIN_MODEL_ID_KEY, -1L) ?: -1L
        if (mainModelId != -1L) {
            Logger.log("use saved modelId $mainModelId instead of remoteId $remoteId")
        } else {
            mainModelId = remoteId
        }

        setMainModelId(mainModelId)
    }

    /**
     * Returns the ID of the currently set main model, or -1 if none have been set
     */
    protected fun getMainModelId() = mainModelId

    /**
     * Constructor, that can be used to create a ViewModel without a main model id.
     */
    constructor() {}

    /**
     * Loads the mainModel from the data base if autoLoad is set.
     */
    private fun loadMainModel() {
        // Called on every ON_START, so the model is reloaded each time the owner starts again.
        if (autoLoad) {
            if (mainModelClass == null) {
                Logger.log("mainModelClass is null $mainModelId $this")
                // Logs the current stack trace to show which ViewModel has no resolvable type
                // argument.
                Thread.dumpStack()

                return
            }

            if (mainModelId < -1L) {
                BaseMeisterModel.findModelWithId(mainModelClass as Class<BaseMeisterModel>, mainModelId, mainModelId) { _, model ->
                    mainModel = model as T?
                    // Keep the main model id in sync with the loaded model
                    if (model != null && model.remoteId != mainModelId) {
                        // Re-registers the change listener under the loaded model's remoteId.
                        setMainModelId(model.remoteId)
                    }
                    onModelChanged()
                }
            } else {
                BaseMeisterModel.findModelWithId(mainModelClass as Class<BaseMeisterModel>, mainModelId) { _, model ->
                    mainModel = model as T?
                    onModelChanged()
                }
            }
        }
    }

    private fun unregisterMainModel() {
        // Same condition as registration in setMainModelId, so only an existing listener is
        // removed.
        if (mainModelClass != null && mainModelId != -1L) {
            ModelChangeNotifier
                .getInstance()
                .removeListener(this, mainModelClass!!, mainModelId)
        }
    }

    protected fun addJob(job: Job) {
        jobs.add(job)
    }

    /**
     * Called when the lifecycle owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        unregisterMainModel()
        // Jobs added through addJob are cancelled separately, since they need not be children of
        // supervisorJob.
        supervisorJob.cancel()
        jobs.cancelAll()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        // Override in child class if needed
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        // Override in child class if needed
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        // Always call the loading of the main model.
        // loadMainModel takes care of checking if it should be loaded or not
        loadMainModel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        // Override in child class if needed
    }

    @Suppress("UNCHECKED_CAST")
    override fun onInsert(type: Class<Any>, modelId: Long) {
        if (type != mainModelClass) {
            return
        }

        // An insert is adopted only while the id is -1 or lower and the new id is above -1.
        if (mainModelId <= -1L && modelId > -1L) {
            setMainModelId(modelId)
            loadMainModel()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onUpdate(type: Class<Any>, modelId: Long) {
        if (type != mainModelClass) {
            return
        }

        // Without a tracked id, any update of this class is adopted. Otherwise only the matching
        // id reloads.
        if (mainModelId <= -1L) {
            setMainModelId(modelId)
            loadMainModel()
        } else {
            if (mainModelId == modelId) {
                loadMainModel()
            }
        }
    }

    /**
     * Called after the mainModel has been loaded.
     */
    protected open fun onModelChanged() {
        // Override in child class if needed
    }

    override fun onDelete(type: Class<Any>, modelId: Long) {
        // Deletes of other classes or other ids are ignored.
        if (type != mainModelClass || mainModelId != modelId) {
            return
        }
        onModelDeleted()
    }

    protected open fun onModelDeleted() {
        // Override in child class if needed
    }

    /*
     * Lifecycle callbacks
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Override in child class if needed
    }

    open fun onReady() {
        // Override in child class if needed
    }

    open fun onNewIntent(intent: Intent?) {
        // Override in child class if needed
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Override in child class if needed
    }

    /**
     * Called to persist instance state passed in by activity/fragment
     *
     * @param outState Bundle to save state to
     */
    open fun onSaveInstanceState(outState: Bundle?) {
        // Read back by the bundle constructor under the same key.
        if (mainModelId != -1L && outState != null) {
            outState.putLong(MAIN_MODEL_ID_KEY, mainModelId)
        }
    }

    /**
     * Set up the mainModelId to be watched. Saves modelId and (if mainModelClass is set) listen for changes on the id.
     *
     * @param modelId The remoteId of the mainModel
     */
    protected fun setMainModelId(modelId: Long) {
        // Removes the listeners for the old ID
        unregisterMainModel()

        // Updates modelId to newId
        mainModelId = modelId
        // The old listener was removed first, so each instance listens on at most one id. -1 is
        // never registered.
        if (mainModelClass != null && modelId != -1L) {
            ModelChangeNotifier
                .getInstance()
                .addListener(this, mainModelClass!!, mainModelId)
        }
    }

    /*
     * Views
     */
    /**
     * Returns the title for the ViewModel that should be presented by a corresponding view.
     */
    open val title: String?
        get() = null

    /**
     * Returns the AppCompatActivity hosting this ViewModel, or null if none is provided.
     */
    protected open fun getAppCompatActivity(): AppCompatActivity? {
        // Override in child class if needed
        return null
    }

    /**
     * Sets up the toolbar as support action bar and assigns the title from the ViewModel, if there is one.
     */
    protected fun setupToolbar(toolbar: Toolbar?) {
        // Each call may return a different activity or null. Every step is skipped when there is
        // none.
        getAppCompatActivity()?.setSupportActionBar(toolbar)
        if (shouldShowHomeButton()) {
            getAppCompatActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            getAppCompatActivity()?.supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // A null title leaves the toolbar's existing title unchanged.
        title?.let {
            toolbar?.title = it
        }
    }

    /**
     * Returns whether the toolbar should show the home button.
     */
    protected open fun shouldShowHomeButton(): Boolean {
        return false
    }

    open fun onCreateOptionsMenu(menu: Menu): Boolean = true

    /**
     * The menu is shown only when the home button is.
     */
    open fun onPrepareMenu(menu: Menu?): Boolean = shouldShowHomeButton()

    open fun onOptionsItemSelected(item: MenuItem?): Boolean = false

    // region Companion
    companion object {
        private const val MAIN_MODEL_ID_KEY = "MAIN_MODEL_ID"
    }
    // endregion
}
