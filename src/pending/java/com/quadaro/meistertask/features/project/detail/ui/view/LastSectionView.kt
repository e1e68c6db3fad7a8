/*
 * Builds the final row of a project's section list by inflating a fixed layout into itself and
 * passing taps on the edit icon, the add-task area or its button to the Callback given at
 * construction. The divider's visibility is settled once during construction. applyBackground can
 * be called later, any number of times, to recolour the texts and the edit icon and to set the
 * content area's background from the background object and the row position. It depends on
 * initViews having filled rootLayout first.
 */
package com.quadaro.meistertask.features.project.detail.ui.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.SectionColorBackground

class LastSectionView : LinearLayout {
    /**
     * Set from the inflate result in initViews; applyBackground does nothing while this is null.
     */
    private var rootLayout: LinearLayout? = null

    val callback: Callback

    private val hideDivider: Boolean

    interface Callback {
        fun onEditClicked()

        fun onAddClicked()
    }

    /**
     * hideDivider must be assigned before initViews because initViews reads it right away, while
     * callback is only read later when a click fires.
     */
    constructor(hideDivider: Boolean, context: Context, callback: Callback) : super(context) {
        this.callback = callback
        this.hideDivider = hideDivider
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the parent it was given, so rootLayout points at
        // this view itself and the next line sets this view's own layout params.
        rootLayout = inflate.inflate(R.layout.list_item_project_section_last, this, true) as LinearLayout?
        rootLayout?.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        rootLayout?.findViewById<View>(R.id.list_item_section_edit_icon)?.setOnClickListener { callback.onEditClicked() }

        // One listener is shared by the text root and its button, so a tap on either one calls
        // onAddClicked once.
        val addClickListener: (View) -> Unit = {
            callback.onAddClicked()
        }

        rootLayout?.findViewById<View>(R.id.add_task_button_text_root)?.setOnClickListener(addClickListener)

        val text = rootLayout?.findViewById<Button>(R.id.add_task_button_text)
        text?.setOnClickListener(addClickListener)

        rootLayout?.findViewById<View>(R.id.divider)?.visibility = if (hideDivider) GONE else VISIBLE
    }

    /**
     * position only decides the tint of the content area, by whether it is odd or even.
     */
    fun applyBackground(background: Background?, position: Int) {
        if (rootLayout != null) {
            val smallNameFontView = rootLayout!!.findViewById<TextView>(R.id.list_item_section_name)
            val firstLabel = rootLayout!!.findViewById<TextView>(R.id.list_item_section_first_info)
            val secondLabel = rootLayout!!.findViewById<TextView>(R.id.add_task_button_text)
            val thirdLabel = rootLayout!!.findViewById<TextView>(R.id.list_item_section_third_info)
            val icon = rootLayout!!.findViewById<ImageView>(R.id.list_item_section_pencil)

            // A null background or any SectionColorBackground always takes the dark branch, even
            // when it asks for a light font.
            if (background != null && background.useLightFont() && background !is SectionColorBackground) {
                val whiteColor = ContextCompat.getColor(context, R.color.white)
                smallNameFontView?.setTextColor(whiteColor)
                firstLabel?.setTextColor(whiteColor)
                thirdLabel?.setTextColor(whiteColor)
                secondLabel?.setTextColor(whiteColor)
                icon?.setImageResource(R.drawable.ic_edit_white_24dp)
            } else {
                // In the dark branch the name and first info are black, while the add-task text
                // and third info use light grey.
                val blackCore = ContextCompat.getColor(context, R.color.black)
                smallNameFontView?.setTextColor(blackCore)
                firstLabel?.setTextColor(blackCore)
                val lightGrey = ContextCompat.getColor(context, R.color.light_grey)
                thirdLabel?.setTextColor(lightGrey)
                secondLabel?.setTextColor(lightGrey)
                icon?.setImageResource(R.drawable.ic_edit_black_24dp)
            }

            val contentLayout = rootLayout!!.findViewById<View>(R.id.content) as? LinearLayout
            if (contentLayout != null) {
                // A SectionColorBackground overrides the row parity; otherwise positions 1 and 3
                // get the fixed colour below and positions 0 and 2 stay transparent.
                if (background is SectionColorBackground) {
                    // colour resource used behind sections with a coloured background
                    contentLayout.setBackgroundResource(2131099972)
                } else if (position % 2 == 1) {
                    contentLayout.setBackgroundColor(0x11000000)
                } else {
                    contentLayout.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }
}
