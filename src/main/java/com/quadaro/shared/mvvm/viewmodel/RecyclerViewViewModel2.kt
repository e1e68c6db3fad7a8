package com.quadaro.shared.mvvm.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.shared.model.BaseMeisterModel

/**
 * A [BaseViewModel] that runs a list: its binding hands it the RecyclerView, which gets the
 * subclass's adapter and layout manager. (The older RecyclerViewViewModel of this package is the
 * same for the older ViewModel.)
 */
abstract class RecyclerViewViewModel2<T : BaseMeisterModel?> @JvmOverloads constructor(
    bundle: Bundle?,
    remoteId: Long = -1L,
    autoLoad: Boolean = false,
) : BaseViewModel<T>(bundle, remoteId, autoLoad) {

    @JvmField
    protected var recyclerView: RecyclerView? = null

    protected abstract fun createAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*>

    protected abstract fun createLayoutManager(): RecyclerView.LayoutManager

    protected open fun hasFixedSize(): Boolean = false

    protected open fun getActivity(): AppCompatActivity? = getAppCompatActivity()

    fun getModel(): T? = mainModel

    fun setModel(model: T?) {
        mainModel = model
    }

    /** Called once the main model has been loaded (getModel() holds it, or null if none was found). */
    protected open fun onModelLoaded() {}

    override fun onModelChanged() {
        super.onModelChanged()
        onModelLoaded()
    }

    open fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView ?: return
        recyclerView.setHasFixedSize(hasFixedSize())
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = createAdapter(recyclerView)
    }
}
