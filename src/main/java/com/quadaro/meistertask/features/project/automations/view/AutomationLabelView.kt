package com.quadaro.meistertask.features.project.automations.view

import android.content.Context
import com.quadaro.meistertask.view.LabelBadgeView
import com.quadaro.shared.model.Label

/**
 * Based on [LabelBadgeView].
 */
class AutomationLabelView(context: Context) : LabelBadgeView(context) {
    private val unmarkedAlpha = "66" // alpha prefix (40% opacity) for unmarked labels
    private var labelColor: String = ""
    /**
     * Stays -1 until bind, so a click before bind reports -1.
     */
    private var labelId: Long = -1

    // Keep marked state
    private var marked = false

    private var listener: OnLabelClickedListener? = null

    /**
     * Binds the information to this view and sets a given [OnLabelClickedListener].
     */
    fun bind(label: Label, isMarked: Boolean, onLabelClickedListener: OnLabelClickedListener) {
        this.marked = isMarked
        this.listener = onLabelClickedListener
        // A null color becomes an empty string, so the unmarked string is just the prefix.
        this.labelColor = label.color ?: ""
        labelId = label.remoteId

        // For example, "FF0000" unmarked becomes "66FF0000".
        val color = if (isMarked) labelColor else "$unmarkedAlpha$labelColor"

        setTextAndBackground(label.name, parseColorOrDefault(color))
    }

    /**
     * Informs about clicks on this view.
     */
    interface OnLabelClickedListener {

        /**
         * Method called in case a [AutomationLabelView] was clicked.
         *
         * @param labelId identifier of the clicked label.
         * @param marked [true] if label was marked, [false] if not.
         */
        fun onLabelClicked(labelId: Long, marked: Boolean)
    }

    init {
        // The state toggles locally at once; the listener receives the new state. Before bind
        // there is no listener, so only the background changes.
        setOnClickListener {
            marked = !marked
            val color = if (marked) {
                labelColor
            } else {
                "$unmarkedAlpha$labelColor"
            }
            // Only the background is recoloured; the text set in bind stays.
            setColorBackground(parseColorOrDefault(color))
            listener?.onLabelClicked(labelId, marked)
        }
    }
}
