/*
 * View model for one activity entry in a task detail list, where type 0 is a comment and other
 * types show an icon. Its getters expose the ActivityModel fields to data binding. The static
 * binders build a CommentView for comments and store it on the view model. A long click opens a
 * popup menu whose choices go to ActivityItemClickListener, with copying handled here from that
 * stored comment view. A touch lazily builds a reaction popup whose picks go to ReactionListener
 * and toggle the chips in the nearby ReactionsView. setExpanded hides editing through canEdit.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentMarkdownPlugin
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.Reaction
import com.quadaro.meistertask.view.CommentView
import com.quadaro.meistertask.view.ReactionChipView
import com.quadaro.meistertask.view.ReactionsView
import com.quadaro.meistertask.view.reaction.PopupGravity
import com.quadaro.meistertask.view.reaction.ReactionPopup
import com.quadaro.meistertask.view.reaction.ReactionsConfig
import com.quadaro.meistertask.view.reaction.ReactionsConfigBuilder
import com.quadaro.shared.repository.PersonRepository

class TaskDetailAdapterActivityViewModel internal constructor(
    savedInstanceState: Bundle?,
    private val activityModel: ActivityModel,
    val context: Context,
    private val reactionListener: ReactionListener?,
    private val activityItemClickListener: ActivityItemClickListener?,
    val isShowTaskName: Boolean,
    private val personRepository: PersonRepository = PersonRepository.instance,
) : ToggleViewModel(savedInstanceState), View.OnLongClickListener, View.OnTouchListener, PopupMenu.OnMenuItemClickListener {

    private var commentView: CommentView? = null
    private var expanded: Boolean = false

    private var reactionsView: ReactionsView? = null
    private var reactionPopup: ReactionPopup? = null
    /**
     * The order of this list defines popup positions: the popup's images are set from it in init
     * and a picked position indexes it again.
     */
    private val allReactions: List<Reaction> = Reaction.getALlReactions()
    private val reactionPopupConfig: ReactionsConfig
    /**
     * Read once at construction; reactionCounts compares each vote's personId with it to mark the
     * user's own reactions.
     */
    private val currentPersonId: Long? = personRepository.currentUserId()

    val attachment
        get() = activityModel.attachment

    val addedMember
        get() = activityModel.addedMember

    val furtherInfo
        get() = activityModel.furtherInfo

    val person
        get() = activityModel.person

    val title: String?
        get() = activityModel.title

    val icon
        get() = activityModel.icon

    val quote
        get() = activityModel.quote

    /**
     * A missing author becomes an empty string so setQuote always gets text.
     */
    val quoteAuthorText: CharSequence
        get() = this.activityModel.quoteAuthorText ?: ""

    val taskName
        get() = activityModel.taskName

    val timeString
        get() = activityModel.timeString

    val type
        get() = activityModel.type

    /**
     * Votes are grouped by reactionType in order of first appearance, and unknown keys are
     * dropped. Example: likes by persons 1 and 2 plus a heart by 3, current user 2, gives a
     * selected like chip with count 2 and an unselected heart chip with count 1.
     */
    val reactionCounts: List<ReactionChipView.ReactionToggleObservable>
        get() = activityModel.votes.groupBy { it.reactionType }.map { (reactionType, reactions) ->
            Reaction.getReactionFromKey(reactionType)?.let { reaction ->
                val selected = reactions.any { it.personId == currentPersonId }
                ReactionChipView.ReactionToggleObservable(selected, reactions.size, reaction)
            }
        }.filterNotNull()

    val hasQuote: Boolean
        get() = this.activityModel.quote != null

    /**
     * Only saved activities (positive objectId) can be edited, and only while collapsed.
     */
    val canEdit: Boolean
        get() = this.activityModel.objectId > 0 && !this.expanded

    /**
     * -1 is the no-icon marker, also checked by bindIcon.
     */
    val hasNoIcon: Boolean
        get() = icon == -1

    val isEdited: Boolean
        get() = this.activityModel.createdAt !== this.activityModel.updatedAt

    val hasAddedMember: Boolean
        get() = this.activityModel.addedMember != null

    val hasAttachment: Boolean
        get() = this.activityModel.attachment != null

    val hasFurtherInfo: Boolean
        get() = this.activityModel.furtherInfo != null

    /**
     * Assigned in init; a chip toggle reports the reaction with onlyAddReaction false.
     */
    val reactionToggleCallback: ((Reaction) -> Unit)

    init {
        // The popup opens toward the right side of the screen and shows the reactions in
        // allReactions order.
        reactionPopupConfig = with(ReactionsConfigBuilder(context)) {
            popupGravity = PopupGravity.SCREEN_RIGHT
            setReactionResources(allReactions.map { it.drawableRes }.toIntArray())

            build()
        }
        reactionToggleCallback = { reaction -> reactionListener?.onReactionToggled(activityModel, reaction, false) }
    }

    companion object {

        @JvmStatic
        fun bindIcon(view: ImageView, viewModel: TaskDetailAdapterActivityViewModel) {
            // type 0 is a comment
            if (viewModel.type == 0) return
            // An icon of -1 clears the image so a recycled view does not keep the previous row's
            // icon.
            val iconDrawable = viewModel.icon
            if (iconDrawable != -1) {
                view.setImageResource(iconDrawable)
            } else {
                view.setImageDrawable(null)
            }
        }

        @JvmStatic
        fun bindCommentLayout(linearLayout: LinearLayout, viewModel: TaskDetailAdapterActivityViewModel) {
            // Recycled layouts are reset first so a non-comment row does not keep a previous
            // comment's views, background or long-click handler.
            linearLayout.removeAllViews()
            linearLayout.background = null
            linearLayout.setOnLongClickListener(null)

            // type 0 is a comment
            if (viewModel.type == 0) {
                // A new CommentView is built on every bind and stored below, so copying always
                // uses the text of the latest bound comment.
                val commentView = CommentView(viewModel.context)
                commentView.setComment(viewModel.furtherInfo)
                if (viewModel.hasQuote) commentView.setQuote(viewModel.quote, viewModel.quoteAuthorText)

                linearLayout.background = ContextCompat.getDrawable(linearLayout.context, DrawableResources.commentBackground)
                linearLayout.addView(commentView)
                // Long clicks on both the layout and the comment view open the same menu through
                // onLongClick.
                linearLayout.setOnLongClickListener(viewModel)
                commentView.setOnLongClickListener(viewModel)

                commentView.setOnAttachmentPreviewTagClick { onAttachmentPreviewClick(viewModel, it) }

                viewModel.commentView = commentView
            }
        }

        /**
         * Acts only when the tag carries the click event, and clears the tag after forwarding so a
         * later click without a new event is ignored.
         */
        private fun onAttachmentPreviewClick(viewModel: TaskDetailAdapterActivityViewModel, view: View) {
            if (view.tag is AttachmentMarkdownPlugin.AttachmentPreviewTagClickEvent) {
                val event = view.tag as AttachmentMarkdownPlugin.AttachmentPreviewTagClickEvent
                viewModel.activityItemClickListener?.onAttachmentPreviewClicked(view, event.attachmentId, viewModel.activityModel)

                view.tag = null
            }
        }
    }

    fun setCommentView(commentView: CommentView) {
        this.commentView = commentView
    }

    fun setExpanded(value: Boolean) {
        this.expanded = value
        // refresh the bound property that depends on expanded
        notifyPropertyChanged(180)
    }

    /**
     * Does nothing when no comment view was bound or it has no text.
     */
    private fun copyCommentToClipboard() {
        val commentText = this.commentView?.commentText
        if (commentText != null) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Comment", commentText)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * The reactions view is looked up once, as a sibling under the touched view's parent. In the
     * popup callback an out-of-range position is ignored but still reported as handled. A valid
     * pick notifies the listener, toggles the chip locally and dismisses the popup.
     */
    private fun initializeReactionPopup(view: View) {
        if (reactionsView == null) {
            reactionsView = (view.parent as? View)?.findViewById(ViewIds.reactionsView)
        }

        reactionPopup = ReactionPopup(
            view.context,
            this.reactionPopupConfig
        ) { position ->
            allReactions.getOrNull(position)?.let { reaction ->
                this.reactionListener?.onReactionToggled(this.activityModel, reaction, false)
                this.reactionsView?.toggleReaction(reaction)
                this.reactionPopup?.dismiss()
            }
            true
        }
    }

    // region Listeners

    /* Long Click Listener */
    override fun onLongClick(v: View): Boolean {
        // Remove is shown only when enabled and the activity is saved, and edit and duplicate only
        // when enabled and the repository's existsForUser check accepts the author's id. Other
        // items keep the visibility from the menu resource. Returning false leaves the long click
        // unconsumed.
        val popupMenu = PopupMenu(v.context, v)
        popupMenu.inflate(StringIds.activityMenu)
        if (enabled && activityModel.objectId > 0) {
            popupMenu.menu.findItem(ViewIds.menuRemove).isVisible = true
        }
        if (personRepository.existsForUser(person?.remoteId) && enabled) {
            popupMenu.menu.findItem(ViewIds.menuDuplicate).isVisible = true
            popupMenu.menu.findItem(ViewIds.menuEdit).isVisible = true
        }
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.show()
        return false
    }

    /* PopupMenu Item Click */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Edit, duplicate and remove go to the click listener, and copy is handled here; every
        // item returns false.
        if (item.itemId == ViewIds.menuEdit) activityItemClickListener?.onEditRequested(activityModel)
        else if (item.itemId == ViewIds.menuDuplicate) activityItemClickListener?.onDuplicateRequested(activityModel)
        else if (item.itemId == ViewIds.menuRemove) activityItemClickListener?.onRemoveRequested(activityModel)
        else if (item.itemId == ViewIds.menuCopy) this.copyCommentToClipboard()
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The popup is built on the first touch. The RecyclerView two levels up, if that is what
        // it is, is then asked not to intercept so the gesture reaches the popup.
        if (reactionPopup == null) {
            initializeReactionPopup(v)
        }
        (v.parent?.parent as? RecyclerView)?.requestDisallowInterceptTouchEvent(true)
        // Without a popup the touch is left unconsumed.
        return reactionPopup?.onTouch(v, event) ?: false
    }

    fun onActivityClicked(sender: View) {
        this.activityItemClickListener?.onItemClicked(sender, this.activityModel)
    }

    // endregion Listeners

    interface ActivityItemClickListener {
        /**
         * Remove, duplicate and edit come from the long-click menu, onItemClicked from
         * onActivityClicked, and onAttachmentPreviewClicked from attachment preview taps in a
         * comment, carrying the event's attachmentId.
         */
        fun onRemoveRequested(activityModel: ActivityModel)
        fun onDuplicateRequested(activityModel: ActivityModel)
        fun onItemClicked(sender: View, activityModel: ActivityModel)
        fun onEditRequested(activityModel: ActivityModel)
        fun onAttachmentPreviewClicked(sender: View, attachmentId: Long?, activityModel: ActivityModel)
    }

    interface ReactionListener {
        /**
         * Both callers in this class pass onlyAddReaction as false.
         */
        fun onReactionToggled(activityModel: ActivityModel, reaction: Reaction, onlyAddReaction: Boolean)
    }
}
