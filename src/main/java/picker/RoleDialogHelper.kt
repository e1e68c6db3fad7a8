/*
 * Builds a list dialog of role names from a string array, optionally without the guest entry. When
 * a name is tapped, it is mapped back to a Role and the dialog is dismissed. Matching uses the
 * localized display text, so the array entries must equal each role type's name resource.
 */
package picker

import android.content.Context
import android.content.DialogInterface
import com.quadaro.meisterkit.dialog.ListDialog
import com.quadaro.meistertask.ArrayResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.Role

object RoleDialogHelper {
    @JvmStatic
    fun createRoleDialog(safeContext: Context, showGuestRole: Boolean, onRoleSelectListener: (Role) -> Unit): ListDialog.ListDialogBuilder {

        val items = safeContext.resources.getStringArray(ArrayResources.roles).let {
            if (showGuestRole) {
                it
            } else {
                val mutableItems = it.toMutableList()

                // remove drops only the first entry equal to the guest string; if nothing matches,
                // the list is unchanged.
                mutableItems.remove(safeContext.resources.getString(ResourceIds.guestRole))

                mutableItems.toTypedArray()
            }
        }

        val onActionBuilder: ListDialog.ListDialogBuilder = ListDialog.createBuilder()
            .setTitle(ResourceIds.roleDialogTitle)
            .setItems(items as Array<CharSequence>)
            .setButtonText(ResourceIds.listDialogButton)
            .setListClickListener { dialogInterface: DialogInterface, i: Int ->
                onRoleSelectListener(roleFromName(safeContext, items[i]))

                dialogInterface.dismiss()
            }
        return onActionBuilder
    }

    /**
     * An unmatched name yields UNDEFINED. READONLY maps through its default value rather than the
     * type itself.
     */
    private fun roleFromName(safeContext: Context, name: String): Role = when (name) {
        safeContext.getString(Role.Type.ADMIN.nameResource) -> Role.Type.ADMIN.toRole()
        safeContext.getString(Role.Type.MEMBER.nameResource) -> Role.Type.MEMBER.toRole()
        safeContext.getString(Role.Type.COMMENTER.nameResource) -> Role.Type.COMMENTER.toRole()
        safeContext.getString(Role.Type.GUEST.nameResource) -> Role.Type.GUEST.toRole()
        safeContext.getString(Role.Type.READONLY.nameResource) -> Role.Type.READONLY.default.toRole()
        else -> Role.Type.UNDEFINED.toRole()
    }
}
