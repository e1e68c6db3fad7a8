/*
 * Inflates view_last_section into this view and routes its buttons to the supplied callback. The
 * add-section button reports onAddSection, while the add-member button and the empty-state image
 * both report onAddMember. setBackground later recolors the texts and container for a given
 * background and position. It only works on views found through mLayout, which the constructor
 * fills.
 */
package com.quadaro.meistertask.customview

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.SectionColorBackground

class LastSectionView(context: Context, val callback: LastSectionViewCallback) : LinearLayout(context) {

    private var mLayout: LinearLayout? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the root, so mLayout is this view itself and the
        // MATCH_PARENT params apply to it.
        mLayout = layoutInflater.inflate(R.layout.view_last_section, this, true) as LinearLayout
        mLayout!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)

        // Add section button
        (mLayout!!.findViewById<View>(R.id.last_section_view_add_section_button) as ImageButton).setOnClickListener { callback.onAddSection() }

        // One shared listener, so both add-member triggers behave identically.
        val onClickListener = View.OnClickListener { callback.onAddMember() }

        val emptyImageView = mLayout!!.findViewById<View>(R.id.empty_view_image_view) as View

        // Add member button
        (mLayout!!.findViewById<View>(R.id.last_section_view_add_member_button) as Button).setOnClickListener(onClickListener)
        // The empty view image adds a member as well
        emptyImageView.setOnClickListener(onClickListener)

    }

    /**
     * A null background falls back to dark text. The default position 0 counts as even.
     */
    fun setBackground(background: Background?, position: Int = 0) {
        if (mLayout != null) {
            val contentView: View?
            val title = mLayout!!.findViewById<View>(R.id.last_section_view_title_text_view) as TextView
            val message = mLayout!!.findViewById<View>(R.id.last_section_view_message_text_view) as TextView
            // Button extends TextView, so this cast fits the Button wired in init.
            val addMemberView = mLayout!!.findViewById<View>(R.id.last_section_view_add_member_button) as TextView


            // Colors the title and message in the chosen color
            if (background != null && background.useLightFont()) {
                // Background is dark, aka use light color
                title.setTextColor(ContextCompat.getColor(context, R.color.MT_white))
                message.setTextColor(ContextCompat.getColor(context, R.color.MT_white))
                addMemberView.setTextColor(ContextCompat.getColor(context, R.color.MT_white))
            } else {
                // Default behaviour
                title.setTextColor(ContextCompat.getColor(context, R.color.MT_font_color_dark))
                message.setTextColor(ContextCompat.getColor(context, R.color.MT_font_color_dark))
                addMemberView.setTextColor(ContextCompat.getColor(context, R.color.MT_font_color_dark))
            }


            // If this view is missing or not a LinearLayout, the safe cast below yields null and
            // the container step is skipped.
            contentView = mLayout!!.findViewById(R.id.content)

            // Use contentView only if it is a LinearLayout
            val container: LinearLayout? = contentView as? LinearLayout

            // If available color or update the background / stripe
            if (container != null) {
                // Keep it equal to the section
                if (background is SectionColorBackground) {
                    // Section-colored backgrounds always get the section resource, whatever the
                    // position.
                    container.setBackgroundResource(R.color.section_default_background)
                } else {
                    // Position 3 gives 3 % 2 == 1 and is colored. Position 0 is transparent, and
                    // so is -1, because -1 % 2 is -1.
                    if (position % 2 == 1) {
                        container.setBackgroundColor(0x11000000)
                    } else {
                        container.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
    }

    /**
     * The owner implements this to react to the three clickable views wired in init.
     */
    interface LastSectionViewCallback {
        fun onAddMember()
        fun onAddSection()
    }
}
