/*
 * Shows suggestions as Material chips in a RecyclerView list. Submitted lists are diffed by id for
 * item identity and by equality for content. onCreateViewHolder builds each chip in code, and
 * onBindViewHolder sets its text and icon according to the suggestion's subtype. Global and group
 * suggestions use a resource icon. Other suggestions load an avatar URL asynchronously into the
 * chip icon through ChipIconCallback. Taps go to the one listener set through
 * setOnItemClickListener, which is read when the click happens.
 */
package com.quadaro.meistertask.view.checklist

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.image.ImageCallback
import com.quadaro.meistertask.util.image.ImageLoader
import comment.suggestion.GlobalSuggestion
import comment.suggestion.GroupSuggestion
import comment.suggestion.Suggestion

class ChecklistAdapter : ListAdapter<Suggestion, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Suggestion>() {
        override fun areContentsTheSame(
            oldUser: Suggestion,
            newUser: Suggestion
        ): Boolean {
            return oldUser == newUser
        }

        override fun areItemsTheSame(oldUser: Suggestion, newUser: Suggestion): Boolean {
            return oldUser.id == newUser.id
        }
    }
) {
    private var onItemClick: ((Suggestion) -> Unit)? = null

    init {
        // Stable ids let RecyclerView keep views matched to items across list changes, so
        // getItemId must return a steady, distinct id for each item.
        setHasStableIds(true)
    }

    // The id depends on the subtype: a global suggestion uses its hashCode widened to Long, a
    // group suggestion uses groupId, and any other suggestion uses its id.
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is GlobalSuggestion -> item.hashCode().toLong()
            is GroupSuggestion -> item.groupId
            else -> item.id
        }
    }

    fun setOnItemClickListener(l: ((Suggestion) -> Unit)?) {
        onItemClick = l
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        val chip = holder.itemView as Chip
        // The listener is replaced on every bind, so a tap reports the item now at this position
        // rather than one from an earlier bind.
        chip.setOnClickListener { v -> onChipClick(item, v) }
        chip.text = item.getSuggestiblePrimaryText()
        chip.isChipIconVisible = true
        when (item) {
            is GlobalSuggestion -> chip.setChipIconResource(item.suggestionIcon)
            is GroupSuggestion -> {
                // This title replaces the primary text set above by formatting the name and member
                // count into the group title resource.
                val title = holder.itemView.context.getString(
                    ResourceIds.groupSuggestionTitle,
                    item.suggestionName,
                    item.membersCount
                )
                chip.text = title
                chip.setChipIconResource(item.suggestionIcon)
            }
            else -> {
                // The icon is cleared first so a recycled chip does not show the previous item's
                // avatar while the new one loads, or when avatarThumb is null.
                chip.chipIcon = null
                item.avatarThumb?.let {
                    ImageLoader.get().forView(holder.itemView)
                        .loadUrl(it)
                        .into(null, ChipIconCallback(chip))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chip = Chip(parent.context)
        val params = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.marginStart = parent.context.resources.getDimensionPixelSize(DimenResources.chipMarginStart)
        chip.layoutParams = params
        chip.iconEndPadding = 0f
        chip.iconStartPadding = 0f
        chip.setChipBackgroundColorResource(ColorResources.chipBackground)
        return ChipViewHolder(chip)
    }

    // Invokes the current listener, if one is set, with the bound item.
    private fun onChipClick(item: Suggestion, v: View?) {
        onItemClick?.invoke(item)
    }

    internal class ChipViewHolder(chip: Chip) : RecyclerView.ViewHolder(chip)

    private class ChipIconCallback internal constructor(private val chip: Chip) : ImageCallback {

        /**
         * The loaded drawable becomes the chip icon, and a null drawable leaves the chip without
         * one.
         */
        override fun onSuccess(drawable: Drawable?) {
            chip.chipIcon = drawable
        }

        /**
         * A failed load only prints the stack trace, and the chip keeps the empty icon set during
         * bind.
         */
        override fun onError(exception: Exception?) {
            exception?.printStackTrace()
        }
    }
}
