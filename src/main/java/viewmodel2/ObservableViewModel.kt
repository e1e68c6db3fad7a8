package viewmodel2

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * Drop in replacement of [androidx.lifecycle.ViewModel] class, which also supports data binding capabilities provided
 * by [Observable] interface implementation.
 */
open class ObservableViewModel : ViewModel(), Observable {

    /**
     * Kept here because ViewModel already takes the superclass slot, so BaseObservable cannot be
     * extended.
     */
    private val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    fun notifyChange() {
        // Field id 0 tells data binding that every property changed.
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }
}
