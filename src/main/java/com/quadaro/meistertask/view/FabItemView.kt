/*
 * Combines a title and a floating action button into one clickable item, inflated from a layout
 * into this LinearLayout. The constructor inflates the children and then applies the text and icon
 * XML attributes. A listener set on the item is reached by tapping either child, because both call
 * performClick on the item.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quadaro.meistertask.AttributeIds
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ViewIds

class FabItemView : LinearLayout {
    private val titleView: AppCompatTextView
    private val fab: FloatingActionButton

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        /*Inflates the view*/
        val view = inflater.inflate(LayoutIds.fabItem, this, true)
        titleView = view.requireViewById(ViewIds.fabItemTitle)
        fab = view.requireViewById(ViewIds.fabItemButton)
        applyAttributes(attrs)
    }

    /**
     * The text serves both as the visible title and as the button's content description; a missing
     * attribute leaves the inflated layout's value in place.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.fabItemView)
        val text = typedArray.getString(AttributeIds.fabItemViewText)
        val icon = typedArray.getDrawable(AttributeIds.fabItemViewIcon)
        typedArray.recycle()

        if (text != null) {
            titleView.text = text
            fab.contentDescription = text
        }

        if (icon != null) {
            fab.setImageDrawable(icon)
        }
    }

    /**
     * The child listeners are installed even when l is null.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        titleView.setOnClickListener { performClick() }
        fab.setOnClickListener { performClick() }
    }
}
