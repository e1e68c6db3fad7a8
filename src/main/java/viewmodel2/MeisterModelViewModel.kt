/*
 * Base for data-binding view-models that follow one model of type T by its remote id. The model
 * class comes from the subclass's generic argument, and setRemoteId keeps at most one
 * ModelChangeNotifier registration for that class and id. Insert, update and delete callbacks
 * adopt a new id, reload the model or report deletion. Loading starts in onStart, runs only when
 * modelNeeded is set, and ends in onModelChanged. onDestroy or dispose removes the registration
 * and cancels the coroutine scope.
 */
package viewmodel2

import android.os.Bundle
import androidx.databinding.BaseObservable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import annotations.ViewModelMarker
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.ModelChangeNotifier.ChangeListener
import com.quadaro.shared.util.extensions.cancelAll
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction as ModelEvent
import logging.Logger
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

@ViewModelMarker
abstract class MeisterModelViewModel<T : BaseMeisterModel>() :
    BaseObservable(), ChangeListener, CoroutineScope, DefaultLifecycleObserver {

    private var model: T? = null

    @Suppress("PropertyName")
    private val jobs = mutableListOf<Job>()

    private val job = SupervisorJob()
    /**
     * Coroutines launched here run on the main thread, and under a SupervisorJob a failing child
     * does not cancel its siblings; cancelling job in dispose stops them all.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * -1 means no id and gets no listener; onInsert and onUpdate treat any value at or below -1 as
     * not yet known.
     */
    private var remoteId = -1L
    private var modelClass: Class<T>? = null

    private var modelNeeded = false

    init {
        // Resolve the model class from the subclass's generic type argument
        val type = javaClass.genericSuperclass
        // Only a direct Class type argument resolves; otherwise modelClass stays null, no listener
        // is registered and loadModel only logs.
        if (type is ParameterizedType) {
            for (c in type.actualTypeArguments) {
                if (c is Class<*>) {
                    modelClass = c as Class<T>?
                }
            }
        }
    }

    @JvmOverloads
    constructor(
        savedInstanceState: Bundle?,
        remoteId: Long = -1,
        modelNeeded: Boolean = false
    ) : this() {
        this.modelNeeded = modelNeeded
        // A saved id wins over the argument. The init block has already set modelClass, so
        // setRemoteId below can register.
        val restoredId = savedInstanceState?.getLong(MODEL_ID, -1L) ?: -1
        val realId: Long
        if (restoredId != -1L) {
            realId = restoredId
            Logger.log("use saved modelId $restoredId instead of remoteId $remoteId")
        } else
            realId = remoteId
        setRemoteId(realId)
    }

    private fun unregister() {
        if (modelClass != null && remoteId != -1L)
            ModelChangeNotifier.getInstance().removeListener(this, modelClass, remoteId)
    }

    private fun loadModel() {
        if (modelNeeded) {
            if (modelClass == null) {
                Logger.log("mainModelClass is null $remoteId $this")
                Thread.dumpStack()
            } else {
                // Ids below -1 get an extra lookup whose result may replace remoteId through
                // onModelLoaded; the plain reload always runs too.
                if (remoteId < -1)
                    BaseMeisterModel.findModelWithId(modelClass!!, remoteId, remoteId, ::onModelLoaded)
                BaseMeisterModel.findModelWithId(modelClass!!, remoteId, this::onModelReloaded)
            }
        }
    }

    private fun onModelLoaded(event: ModelEvent<*>?, model: BaseMeisterModel?) {
        this.model = model as T?
        if (model != null && model.remoteId != remoteId)
            setRemoteId(model.remoteId)
        onModelChanged()
    }

    private fun onModelReloaded(event: ModelEvent<*>?, model: BaseMeisterModel?) {
        this.model = model as T?
        onModelChanged()
    }

    protected open fun onModelChanged() {
    }

    protected open fun onModelDeleted() {
    }

    protected fun setRemoteId(value: Long) {
        // Must run before the assignment, since unregister removes the listener keyed by the old
        // id.
        unregister()
        this.remoteId = value
        if (modelClass != null && value != -1L)
            ModelChangeNotifier.getInstance().addListener(this, modelClass, remoteId)
    }

    fun dispose() {
        unregister()
        job.cancel()
        jobs.cancelAll()
    }
    
    override fun onDelete(clazz: Class<Any>, remoteId: Long) {
        if (clazz == modelClass && this.remoteId == remoteId)
            onModelDeleted()
    }

    override fun onInsert(clazz: Class<Any>, remoteId: Long) {
        // Example: with remoteId -1, an insert of id 42 of this class adopts 42 and loads it; a
        // view-model that already has an id ignores inserts.
        if (clazz == modelClass && this.remoteId <= -1 && remoteId > -1) {
            setRemoteId(remoteId)
            loadModel()
        }
    }

    override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
        if (clazz == modelClass)
            if (this.remoteId <= -1) {
                setRemoteId(remoteId)
                loadModel()
            } else if (this.remoteId == remoteId) {
                loadModel()
            }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        loadModel()
    }

    companion object {
        const val MODEL_ID = "MAIN_MODEL_ID"
    }
}
