/*
 * Backs the e-mail automation detail screen, where the recipient is the team, the owner or a
 * custom address typed by the user. Three mutually exclusive flags plus the recipient text form
 * the state. applyParams maps a stored recipient onto them, and the click handlers, the text
 * watcher and onDoneClick update them and post the change. fillParams writes the chosen recipient
 * back. validRecipient is set by the watcher, onDoneClick and applyParams, and isChanged reads it
 * to decide whether a custom entry counts as a change.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.JsonObject
import com.quadaro.meistertask.util.EmailValidator
import com.quadaro.shared.model.ObjectAction
import watcher.SimpleTextWatcher

internal class AutomationEmailViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long,
    objectActionId: Long,
) : AutomationBaseViewModel<ObjectAction>(
    savedInstanceState = savedInstanceState,
    sectionId = sectionId,
    id = objectActionId
) {
    val teamSelected = ObservableBoolean(false)
    val ownerSelected = ObservableBoolean(false)
    val customSelected = ObservableBoolean(false)
    /**
     * Holds the typed custom address; fillParams sends it only while customSelected is set.
     */
    val recipient: ObservableField<String> = ObservableField("")
    private var validRecipient = true

    override val handler: String
        get() = ObjectAction.Handler.AutoEmailHandler.value

    // A custom recipient that is not a valid e-mail address never counts as a change
    override fun isChanged(): Boolean {
        if (customSelected.get() && validRecipient) {
            return false
        }
        return super.isChanged()
    }

    /**
     * Does nothing for a null or empty recipient, or one EmailValidator rejects; otherwise it
     * switches the selection to custom and posts the change.
     */
    fun onDoneClick(view: View) {
        recipient.get()?.let {
            if (it.isNotEmpty() && EmailValidator.isValidEmail(recipient.get())) {
                validRecipient = false
                selectCustom()
                postChangedState()
            }
        }
    }

    /**
     * Only IME_ACTION_DONE is consumed and triggers saveIfChanged; any other action returns false,
     * so the TextView handles it as usual.
     */
    fun getEditorActionListener(): TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveIfChanged()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        }

    /**
     * Runs on each text change. Text that EmailValidator accepts also switches the selection to
     * custom, while other text only updates validRecipient and posts the change, so a team or
     * owner selection stays.
     */
    fun getRecipientWatcher(): TextWatcher =
        object : SimpleTextWatcher() {
            override fun onTextChange(text: String) {
                if (EmailValidator.isValidEmail(text)) {
                    validRecipient = false
                    selectCustom()
                    postChangedState()
                } else {
                    validRecipient = true
                    postChangedState()
                }
            }
        }

    fun onOwnerClick(view: View) {
        selectOwner()
        postChangedState()
    }

    fun onTeamClick(view: View) {
        selectTeam()
        postChangedState()
    }

    /**
     * Each select helper sets exactly one flag, so fillParams finds at most one match.
     */
    private fun selectCustom() {
        teamSelected.set(false)
        ownerSelected.set(false)
        customSelected.set(true)
    }

    private fun selectOwner() {
        teamSelected.set(false)
        ownerSelected.set(true)
        customSelected.set(false)
    }

    private fun selectTeam() {
        teamSelected.set(true)
        ownerSelected.set(false)
        customSelected.set(false)
    }

    /**
     * Team and owner are sent as the fixed recipient strings #team and #owner, and custom as the
     * current text; with no flag set nothing is written.
     */
    override fun fillParams(fillParams: JsonObject) {
        if (teamSelected.get()) {
            fillParams.addProperty("action", "owner")
            fillParams.addProperty("recipient", "#team")
        } else if (ownerSelected.get()) {
            fillParams.addProperty("action", "owner")
            fillParams.addProperty("recipient", "#owner")
        } else if (customSelected.get()) {
            fillParams.addProperty("action", "owner")
            fillParams.addProperty("recipient", recipient.get())
        }
    }

    /**
     * Any recipient other than #team or #owner is treated as a custom address, including null when
     * the key is missing: it is copied into recipient, checked with EmailValidator, and custom is
     * selected.
     */
    override fun applyParams(params: JsonObject) {
        val recipient = params.get("recipient")?.asString
        if (recipient == "#team") {
            selectTeam()
        } else if (recipient == "#owner") {
            selectOwner()
        } else {
            val isValid = EmailValidator.isValidEmail(recipient)
            this.recipient.set(recipient)
            validRecipient = !isValid
            selectCustom()
        }
    }

    companion object
}
