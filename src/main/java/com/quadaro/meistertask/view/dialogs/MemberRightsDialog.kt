package com.quadaro.meistertask.view.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quadaro.shared.model.Role
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Lists the project roles; the chosen one goes to the listener (the member whose rights change is
 * the listener's).
 */
class MemberRightsDialog : DialogFragment() {
    private var onRoleSelected: ((Role) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (as on rotation), the dialog has lost its listener: it closes
        // instead of dropping the role picked in it.
        if (onRoleSelected == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val roles = SQLite.select().from(Role::class.java).queryList()
        val names = roles.map { getString(it.type.nameResource) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(names) { _, which -> onRoleSelected?.invoke(roles[which]) }
            .create()
    }

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    companion object {
        @JvmStatic
        fun newInstance(context: Context, onRoleSelected: (Role) -> Unit) =
            MemberRightsDialog().apply { this.onRoleSelected = onRoleSelected }
    }
}
