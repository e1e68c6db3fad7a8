/*
 * Bindable row state for one person, titled by its display name; a click flips the local selection
 * flag and then reports the person to the supplied callback.
 */
package com.quadaro.meistertask.features.task.watching.adapter

import android.view.View
import androidx.databinding.BaseObservable
import com.quadaro.shared.model.Person

class PersonItemViewModel(
    val person: Person?,
    isSelected: Boolean,
    val isEditable: Boolean,
    private val onPersonSelectedListener: (Person?) -> Unit
) : BaseObservable() {

    var isSelected: Boolean = isSelected
        private set

    val title: String?
        get() = person?.displayName

    fun onClick(v: View) {
        isSelected = !isSelected
        onPersonSelectedListener.invoke(person)
    }

}
