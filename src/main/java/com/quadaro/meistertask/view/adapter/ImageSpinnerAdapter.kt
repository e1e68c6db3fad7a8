/*
 * Renders each spinner row, both the closed view and the dropdown, as a title plus a circular
 * image loaded through Picasso with a CircleTransform. When a hint is given, a hint item is
 * appended to the end of the item list. getCount then hides that last item unless it is the only
 * one, so the hint appears only when there are no real items. A top-level binding adapter lets
 * layouts attach this adapter to a Spinner.
 */
package com.quadaro.meistertask.view.adapter

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.CircleTransform
import com.quadaro.meistertask.util.UnitConverter
import com.squareup.picasso.Picasso
import android.databinding.BindingAdapter

class ImageSpinnerAdapter(val activity: Activity, items: ArrayList<ImageSpinnerModel>, val hint: String?) : ArrayAdapter<ImageSpinnerModel>(activity, R.layout.adapter_spinner_item, R.id.textView, items) {

    init {
        if (hint != null) {
            // The hint goes into the list passed in, after the real items, so it always sits at
            // the last index, which is the one getCount hides.
            items.add(ImageSpinnerModel(title = hint, url = null, resource = R.drawable.icn_questionmark, background = null))
        }
    }

    /**
     * Prevent drawing of last item so we can show the hint item
     */
    override fun getCount(): Int {
        val count = super.getCount()
        // Example: 3 real items plus the hint give a super count of 4, reported as 3. With only
        // the hint, the count of 1 is reported unchanged.
        if (hint != null && count > 1) {
            return count - 1
        }
        return count
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // getItem reads the full list, so positions map directly to items, including the hint at
        // the last index.
        val model = getItem(position)!!

        val row = activity.layoutInflater.inflate(R.layout.adapter_spinner_item, parent, false)
        val title = row?.findViewById<TextView>(R.id.textView)

        title?.let {
            it.text = model.title
            if (hint != null && super.getCount() == 1) {
                // if only the hint item is present we show it, so use the light font color
                it.setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.MT_font_color_light))
            }
        }

        val imageView = row?.findViewById<ImageView>(R.id.imageView)

        // The safe cast yields null if the image view's background is not a GradientDrawable, and
        // then neither tint branch changes anything.
        val background = imageView?.background as? GradientDrawable
        if (model.background != null) {
            background?.let { it.setColor(model.background) }
        } else {
            background?.let {
                it.setColor(ContextCompat.getColor(activity.applicationContext, R.color.MT_transparent))
            }
        }

        // The image source is chosen in order: URL first, then drawable resource, then the default
        // project drawable.
        if (model.url != null) {
            imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            Picasso.get().load(model.url).transform(CircleTransform()).into(imageView)
        } else if (model.resource != null) {
            // A 16dp size is turned into pixels by UnitConverter and truncated to Int, giving a
            // square resize target for the resource icon.
            val dp = 16f
            val px = UnitConverter.convertDpToPixel(dp, activity.applicationContext).toInt()

            // CENTER keeps the resized icon unscaled in the middle of the view, whereas URL images
            // use FIT_CENTER.
            imageView?.scaleType = ImageView.ScaleType.CENTER
            Picasso.get().load(model.resource).resize(px, px).transform(CircleTransform()).into(imageView)
        } else {
            imageView?.setImageResource(R.drawable.ic_project_default)
        }


        return row
    }

}

/**
 * The spread operator passes the array as the vararg attribute list, so a layout's bind:adapter
 * attribute routes here.
 */
@BindingAdapter(value = *arrayOf("bind:adapter"))
fun setAdapter(spinner: Spinner, adapter: ImageSpinnerAdapter) {
    spinner.adapter = adapter
}
