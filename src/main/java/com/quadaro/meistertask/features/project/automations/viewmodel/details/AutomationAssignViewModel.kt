/*
 * Edits the single parameter of an auto-assign automation, "assigned_to_id", which either leaves
 * the task unassigned or names one project member. Two observable flags record which mode is
 * active, and personId and personName record the chosen member. applyParams loads the mode from
 * stored params and fillParams writes it back. onStart loads the project's members for the
 * dropdown. Picking a member sets the id and name, typing a different name resets the id to -1,
 * and isChanged treats that unresolved state as no change.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.quadaro.meistertask.view.adapter.PersonAdapter
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import watcher.SimpleTextWatcher

class AutomationAssignViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long,
    objectActionId: Long,
    private val personRepository: PersonRepository = PersonRepository.getInstance()
) : AutomationBaseViewModel<ObjectAction>(savedInstanceState, objectActionId, sectionId) {

    private var members: List<Person>? = null

    /**
     * assignToPerson and assignToNobody always set these two flags opposite to each other, but
     * both start false, and in that state fillParams writes nothing.
     */
    private val isUnassigned = ObservableBoolean(false)
    private val isPersonAssigned = ObservableBoolean(false)
    private val personNameField = ObservableField<String>("")

    /**
     * -1 means no resolved member, either because none was chosen yet or because the typed text no
     * longer matches the chosen name.
     */
    private var personId: Long = -1
    private var personName: String = ""

    override val handler: String
        get() = ObjectAction.Handler.AutoAssignHandler.value

    override fun applyParams(params: JsonObject) {
        // A missing key leaves the state as it is, a JSON null selects unassigned, and a number
        // selects that person.
        val personIdFromParams = params.get("assigned_to_id") ?: return
        if (personIdFromParams.isJsonNull) {
            assignToNobody()
        } else {
            personId = personIdFromParams.asLong
            // The name arrives asynchronously, while the assigned flag is set right away.
            loadPerson(personId)
            assignToPerson()
        }
    }

    /**
     * Writes JSON null when unassigned, the person id when assigned, and leaves the key out when
     * neither flag is set.
     */
    override fun fillParams(fillParams: JsonObject) {
        if (isUnassigned.get()) {
            fillParams.add("assigned_to_id", JsonNull.INSTANCE)
        } else if (isPersonAssigned.get()) {
            fillParams.addProperty("assigned_to_id", personId)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // The member load is started before the base class's onStart runs.
        loadProjectMembers()
        super.onStart(owner)
    }

    protected override fun isChanged(): Boolean {
        // For example, after someone types over a selected name, personId is -1 with the assigned
        // flag still true, so a half-typed name is not reported as a change.
        return if (isPersonAssigned.get() && personId == -1L) {
            return false
        } else {
            super.isChanged()
        }
    }

    private fun assignToPerson() {
        isUnassigned.set(false)
        isPersonAssigned.set(true)
    }

    private fun assignToNobody() {
        isUnassigned.set(true)
        isPersonAssigned.set(false)
    }

    fun getMembers(): List<Person> {
        return members ?: emptyList()
    }

    fun getUnassignedObservable(): ObservableBoolean {
        return isUnassigned
    }

    fun getPersonAssignedObservable(): ObservableBoolean {
        return isPersonAssigned
    }

    fun getPersonNameField(): ObservableField<String> = personNameField

    fun onUnassignClicked(v: View) {
        assignToNobody()
        postChangedState()
    }

    /**
     * This only returns to assigned mode if an id is still held, for instance after "unassign" was
     * clicked with a member previously chosen.
     */
    fun onClearClicked(v: View) {
        if (personId != -1L) {
            assignToPerson()
            postChangedState()
        }
    }

    private fun loadPerson(personId: Long) {
        viewModelScope.launch {
            try {
                val person = personRepository.loadById(personId)
                // An unknown person leaves the name empty.
                personName = person?.fullName ?: ""
                personNameField.set(personName)
            } catch (t: Exception) {
                Logger.d(t)
            }
        }
    }

    private fun loadProjectMembers() {
        viewModelScope.launch {
            try {
                val project = ProjectRepository.instance.getProjectBySection(sectionId)
                members = project?.members
                // Bound views are notified on the main dispatcher once the members list is filled.
                withContext(Dispatchers.Main) {
                    notifyPropertyChanged(169)
                }
            } catch (t: Exception) {
                Logger.d(t)
            }
        }
    }

    fun getEditorActionListener(): TextView.OnEditorActionListener {
        return TextView.OnEditorActionListener { _, actionId, _ ->
            return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The Done key consumes the event and saves only through the change check.
                saveIfChanged()
                true
            } else {
                false
            }
        }
    }

    fun getPersonSelectedListener(): PersonSelectedListener {
        return personSelectedListener
    }

    fun createPersonNameWatcher(): TextWatcher {
        return object : SimpleTextWatcher() {
            override fun onTextChange(text: String) {
                // Text equal to the last chosen name keeps the selection. Any other text drops
                // personId to -1 and posts the changed state.
                if (personName != text) {
                    personId = -1
                    postChangedState()
                }
            }
        }
    }

    /**
     * The id and name are stored before the field text is set, so a watcher comparing the new text
     * with personName sees a match and keeps the id.
     */
    private val personSelectedListener = object : PersonSelectedListener {
        override fun onPersonSelected(person: Person) {
            personId = person.remoteId
            personName = person.fullName
            personNameField.set(personName)
            assignToPerson()
            postChangedState()
        }
    }

    interface PersonSelectedListener {
        fun onPersonSelected(person: Person)
    }

    companion object {
        @JvmStatic
        fun setupPersonDropdown(
            textView: AutoCompleteTextView,
            members: List<Person>,
            personSelectedListener: PersonSelectedListener
        ) {
            val adapter = PersonAdapter(textView.context, members)
            textView.setAdapter(adapter)
            // A threshold of 1 shows suggestions after the first typed character.
            textView.threshold = 1
            textView.setOnItemClickListener { _, _, position, _ ->
                val item = adapter.getItem(position) ?: return@setOnItemClickListener
                personSelectedListener.onPersonSelected(item)
            }
        }

    }
}
