/*
 * Shows a list dialog of member roles built from the Options given to newInstance, and reports the
 * tapped role to the caller's listener. The labels are mapped from the role list in the same
 * order, so the tapped index picks the matching role.
 */
package roles

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.Role
import java.io.Serializable

/**
 * Lets the user choose the role of a member to add: admin only when [Options.isAdminEnabled],
 * guest only when [Options.showGuestRole]. The choice goes to the role-selected listener.
 */
class RoleDialogChooser : DialogFragment() {

    data class Options(val isAdminEnabled: Boolean, val showGuestRole: Boolean) : Serializable

    /**
     * Kept only in this instance, not in the arguments: after the fragment is recreated it is null
     * until set again, and a tap then only dismisses.
     */
    private var onRoleSelectedListener: ((Role.Type) -> Unit)? = null

    fun setOnRoleSelectedListener(listener: (Role.Type) -> Unit) {
        onRoleSelectedListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = requireArguments().getSerializable(ARG_OPTIONS) as Options
        // takeIf yields null when its flag is false, and listOfNotNull drops it; with admin off
        // and guest on, index 0 is MEMBER and index 2 is GUEST.
        val types = listOfNotNull(
            Role.Type.ADMIN.takeIf { options.isAdminEnabled },
            Role.Type.MEMBER,
            Role.Type.COMMENTER,
            Role.Type.GUEST.takeIf { options.showGuestRole },
            Role.Type.READONLY.default,
        )
        val names = types.map { getString(it.nameResource) }.toTypedArray<CharSequence>()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(ResourceIds.roleDialogTitle)
            .setItems(names) { dialog, which ->
                onRoleSelectedListener?.invoke(types[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_OPTIONS = "options"

        /**
         * Use this to create the dialog: onCreateDialog reads Options from the arguments, and
         * requireArguments throws when there are none.
         */
        fun newInstance(options: Options): RoleDialogChooser = RoleDialogChooser().apply {
            arguments = Bundle().apply { putSerializable(ARG_OPTIONS, options) }
        }
    }
}
