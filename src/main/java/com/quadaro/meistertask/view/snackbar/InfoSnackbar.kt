/*
 * Builds customised Material snackbars whose default content is replaced by an inflated data-bound
 * layout showing a title, message, icon and buttons, coloured by a severity type. Callers fill a
 * Builder and call build(), which passes the values through the private constructor, where a
 * missing icon is replaced by the type's default. createSnackbar then inflates the layout under a
 * theme overlay picked from the type, wires the clicks and styles the snackbar's own view. The
 * companion chooses role-specific content for commenter, read-only and guest users, and returns
 * null for every other role. MessageArguments wraps format arguments so that two instances with
 * equal contents compare equal.
 */
package com.quadaro.meistertask.view.snackbar

import android.content.Context
import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.databinding.InfoSnackbarBinding
import com.google.android.material.snackbar.Snackbar
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.meistertask.util.UnitConverter
import com.quadaro.shared.model.Role

class InfoSnackbar(
    @StringRes private val title: Int,
    @StringRes private val message: Int,
    @DrawableRes private val icon: Int?,
    @StringRes private val actionMessage: Int?,
    private val messageArgument: MessageArguments?,
    private val useIconCloseButton: Boolean,
    @StringRes private val actionButtonText: Int?,
    private val actionButtonListener: ((Snackbar) -> Unit)?,
    private val type: Type,
    private val duration: Int,
    val tag: Any?
) {
    /**
     * An icon set on the builder takes priority; otherwise mapTypeToIcon supplies one, so WARNING
     * gets the warning icon and MESSAGE gets null. The builder's actionMessage is a non-null Int,
     * so it arrives here as 0 when it was never set.
     */
    private constructor(builder: Builder) : this(
        builder.title,
        builder.message,
        builder.icon ?: mapTypeToIcon(builder.type),
        builder.actionMessage,
        builder.messageArgument,
        builder.useIconCloseButton,
        builder.actionButtonText,
        builder.actionClickListener,
        builder.type,
        builder.duration,
        builder.tag
    )

    /**
     * Each call creates a new Snackbar and a new binding, so one InfoSnackbar can be shown several
     * times. The snackbar is created with empty text before the binding because the click lambdas
     * below capture it.
     */
    fun createSnackbar(context: Context, view: View): Snackbar {
        val snackbar = Snackbar.make(context, view, "", duration)
        val snackbarLayout = snackbar.view as ViewGroup

        val isTablet = BuildFlags.isTablet()

        // Just need it to give back the theme colors
        @StyleRes
        val themeId: Int = when (type) {
            Type.INFO -> com.quadaro.meistertask.R.style.ThemeOverlay_App_SnackbarInfoHighlight
            Type.MESSAGE -> com.quadaro.meistertask.R.style.ThemeOverlay_App_SnackbarMessage
            Type.WARNING -> com.quadaro.meistertask.R.style.ThemeOverlay_App_SnackbarWarning
        }
        // Inflating through the ContextThemeWrapper makes the layout's attributes resolve from the
        // chosen overlay, including the background tint that is read back from rootLayout further
        // down.
        val dialogView = LayoutInflater.from(ContextThemeWrapper(context, themeId))
        val infoSnackbarBinding = InfoSnackbarBinding.inflate(dialogView)
        infoSnackbarBinding.titleRes = title
        infoSnackbarBinding.messageRes = message
        infoSnackbarBinding.messageArgument = messageArgument
        infoSnackbarBinding.iconRes = icon
        infoSnackbarBinding.buttonTextRes = actionButtonText
        infoSnackbarBinding.useIconCloseButton = useIconCloseButton
        infoSnackbarBinding.actionMessageRes = actionMessage

        // The OR adds underlining and keeps any paint flags the title view already has.
        infoSnackbarBinding.titleView.paintFlags = infoSnackbarBinding.titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The title and the action button share one listener, and both do nothing when it is null;
        // the close button always dismisses.
        infoSnackbarBinding.titleView.setOnClickListener { actionButtonListener?.invoke(snackbar) }
        infoSnackbarBinding.closeButton.setOnClickListener { snackbar.dismiss() }
        infoSnackbarBinding.actionButton.setOnClickListener { actionButtonListener?.invoke(snackbar) }

        // Index 0 puts the custom layout ahead of the snackbar's built-in children.
        snackbarLayout.addView(infoSnackbarBinding.root, 0)
        // The default background is replaced first, and the tint list from the inflated root
        // layout is then applied to it, so the colour follows the overlay chosen for the type.
        snackbarLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_snackbar)
        snackbarLayout.tag = tag

        val colorStateList = infoSnackbarBinding.rootLayout.backgroundTintList
        snackbarLayout.setBackgroundTintList(colorStateList)

        // This writes to the existing layout params in place: tablets get a fixed height of 100dp
        // converted to pixels, and other devices wrap their content.
        snackbarLayout.layoutParams.height = if (isTablet) UnitConverter.convertDpToPixel(100f, context).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT

        return snackbar
    }

    enum class Type {
        INFO,
        MESSAGE,
        WARNING
    }

    /**
     * Mutable settings for one snackbar. With the defaults (resources 0, MESSAGE type, no icon),
     * the result has no icon and stays visible until it is dismissed.
     */
    class Builder {
        @StringRes
        var title: Int = 0

        @StringRes
        var message: Int = 0
        var messageArgument: MessageArguments? = null

        @StringRes
        var actionMessage: Int = 0

        @DrawableRes
        var icon: Int? = null

        @StringRes
        var actionButtonText: Int? = null
        var actionClickListener: ((Snackbar) -> Unit)? = null
        var useIconCloseButton: Boolean = false
        var tag: Any? = null
        var duration: Int = Snackbar.LENGTH_INDEFINITE
        var type: Type = Type.MESSAGE

        fun build(): InfoSnackbar = InfoSnackbar(this)
    }

    companion object {

        /**
         * Icon resource for a type, used only when the builder has no icon of its own.
         */
        @DrawableRes
        private fun mapTypeToIcon(type: Type): Int? {
            return when (type) {
                Type.WARNING -> {
                    R.drawable.ic_snackbar_warning
                }
                Type.INFO -> {
                    R.drawable.ic_snackbar_info
                }
                Type.MESSAGE -> {
                    // Don't show an icon for general messages
                    null
                }
            }
        }

        /**
         * Only commenter, read-only and guest roles produce a snackbar; other roles return null.
         * The listener passed in is used only for the read-only PROJECT_LIMIT case, and the other
         * branches install a listener that just dismisses the snackbar.
         */
        fun createRoleInformationSnackbar(userRole: Role.Type, actionClickListener: ((snack: Snackbar) -> Unit)?): InfoSnackbar? {
            if (userRole == Role.Type.COMMENTER) {
                val builder = Builder()

                builder.title = R.string.role_info_title
                builder.message = R.string.role_info_message
                builder.icon = R.drawable.ic_role_commenter
                builder.actionButtonText = R.string.btn_ok
                builder.actionClickListener = { bar -> bar.dismiss() }
                builder.tag = Role.Type.COMMENTER
                builder.type = Type.MESSAGE

                return builder.build()
            }

            if (userRole is Role.Type.READONLY) {
                // The tag is the read-only role instance itself, including its override reason,
                // and it ends up on the snackbar view's tag.
                val readOnly: Role.Type.READONLY = userRole

                val builder = Builder()
                when (readOnly.overrideReason) {
                    // In this case a close icon and an action message are used instead of an OK
                    // button, so actionButtonText stays null.
                    Role.Type.READONLY.OverrideReason.PROJECT_LIMIT -> {
                        //project limit reached
                        builder.title = R.string.role_info_about_license
                        builder.message = R.string.role_info_message_readonly_due_to_licence
                        builder.actionMessage = R.string.role_info_learn_more_licence
                        builder.icon = R.drawable.ic_role_readonly
                        builder.useIconCloseButton = true
                        builder.actionClickListener = actionClickListener
                        builder.tag = readOnly
                        builder.type = Type.MESSAGE
                    }

                    Role.Type.READONLY.OverrideReason.LOCAL_CHANGE_LIMIT -> {
                        //too many local changes
                        builder.title = R.string.role_info_title_readonly
                        builder.message = R.string.projects_reached_max_mobile_changes
                        builder.icon = R.drawable.ic_role_readonly
                        builder.actionButtonText = R.string.btn_ok
                        builder.actionClickListener = { bar -> bar.dismiss() }
                        builder.tag = readOnly
                        builder.type = Type.MESSAGE
                    }

                    else -> {
                        //everything else
                        builder.title = R.string.role_info_title_readonly
                        builder.message = R.string.role_info_message
                        builder.icon = R.drawable.ic_role_readonly
                        builder.actionButtonText = R.string.btn_ok
                        builder.actionClickListener = { bar -> bar.dismiss() }
                        builder.tag = readOnly
                        builder.type = Type.MESSAGE
                    }
                }

                return builder.build()
            }

            // Guest users get the guest texts and icon and an OK button that dismisses the
            // snackbar.
            if (userRole == Role.Type.GUEST) {
                val builder = Builder()

                builder.title = R.string.role_info_title_guest
                builder.message = R.string.role_info_message_guest
                builder.icon = R.drawable.ic_role_guest
                builder.actionButtonText = R.string.btn_ok
                builder.actionClickListener = { bar -> bar.dismiss() }
                builder.tag = Role.Type.GUEST
                builder.type = Type.MESSAGE

                return builder.build()
            }

            return null
        }
    }

    /**
     * The vararg is stored as an array, and arrays compare by reference, so equality and hashing
     * here use the array contents. For example, MessageArguments(1, "a") equals a separate
     * MessageArguments(1, "a"). The comparison is shallow, so nested arrays are still compared by
     * reference.
     */
    class MessageArguments(vararg val arguments: Any) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageArguments) return false

            if (!arguments.contentEquals(other.arguments)) return false

            return true
        }

        override fun hashCode(): Int {
            return arguments.contentHashCode()
        }

        /**
         * Prints the contents rather than the array's identity, for example
         * MessageArguments(arguments=[1, a]).
         */
        override fun toString(): String {
            return "MessageArguments(arguments=${arguments.contentToString()})"
        }
    }
}
