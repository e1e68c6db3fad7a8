/*
 * Shows a grid of round color swatches, one per entry of COLORS, and tracks which one is selected.
 * The constructor reads padding and the wrap count from XML attributes. buildLayout then turns
 * each color resource into an ARGB value and creates one swatch view per color, placed by a Flow
 * helper. colorResIds, colorValues and colorViews are parallel lists indexed by swatch position,
 * and currentPosition points into all three, with -1 meaning nothing is selected. Taps and
 * setPosWithColor both go through setCurrentColor, which restores the old swatch, enlarges the new
 * one and notifies the listener; clearCurrentColorView drops the selection without notifying.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.AttributeIds
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ViewIds
import logging.Logger

class ColorPickerView : ConstraintLayout, View.OnClickListener {

    companion object {
        private const val MAX_ELEMENTS_WRAP = 8
        private val COLORS = intArrayOf(
            ColorResources.pickerColor1,
            ColorResources.pickerColor2,
            ColorResources.pickerColor3,
            ColorResources.pickerColor4,
            ColorResources.pickerColor5,
            ColorResources.pickerColor6,
            ColorResources.pickerColor7,
            ColorResources.pickerColor8,
            ColorResources.pickerColor9,
            ColorResources.pickerColor10,
            ColorResources.pickerColor11,
            ColorResources.pickerColor12
        )

        /**
         * Retrieve random color resource of list
         *
         * @return Color resource
         */
        fun getRandomColor(): Int = COLORS.random()

        /** The colour of a label that has none set. */
        val blackColorId: Int = ColorResources.labelDefaultColor
    }

    /**
     * Swatch views in the same order as colorResIds, so a view's index here is its color position.
     */
    private val colorViews = ArrayList<View>()
    private var colorResIds = COLORS
    /**
     * ARGB values resolved from colorResIds by loadColorValues; they are filled only when
     * buildLayout runs.
     */
    private val colorValues = mutableListOf<Int>()
    private var currentPosition = -1
    private var padding = resources.getDimensionPixelSize(DimenResources.colorPickerPadding)
    private var maxElementsWrap = MAX_ELEMENTS_WRAP

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        buildLayout()
    }

    /**
     * Receives both the resource id and its resolved ARGB value each time a different swatch
     * becomes selected.
     */
    interface OnColorChangeListener {
        fun onColorChanged(@ColorRes colorRes: Int, @ColorInt color: Int)
    }

    /**
     * Listener to set callback on position change
     */
    private var colorChangeListener: OnColorChangeListener? = null

    /**
     * Creates color view
     *
     * @return Color view
     */
    private fun createColorView(@ColorInt color: Int): View {
        // Every swatch is a square of colorItemSize with itemMargin on all four sides, drawn as a
        // circle tinted with the resolved color.
        val colorSize = resources.getDimensionPixelSize(DimenResources.colorItemSize)
        val params = MarginLayoutParams(colorSize, colorSize)
        val margin = resources.getDimensionPixelSize(DimenResources.itemMargin)
        params.setMargins(margin, margin, margin, margin)
        return View(context).apply {
            id = View.generateViewId()
            setBackgroundResource(DrawableResources.colorCircle)
            backgroundTintList = ColorStateList.valueOf(color)
            // All swatches share this view as their click listener; onClick finds the tapped
            // swatch by its index in colorViews.
            setOnClickListener(this@ColorPickerView)
            layoutParams = params
        }
    }

    /**
     * Retrieve pos of color
     *
     * @param color Color to check
     * @return Pos of color
     */
    private fun indexOfColor(@ColorInt color: Int): Int {
        (0 until colorResIds.size).forEach { index ->
            if (colorValues.getOrNull(index) == color) {
                // The first match wins, so if two resources resolve to the same ARGB value the
                // lower position is chosen; a color equal only to pickerColor3's value returns 2.
                return index
            }
        }
        // -1 makes setCurrentColor ignore the request, so an unknown color leaves the selection
        // unchanged.
        return -1
    }

    private fun loadColorValues(context: Context) {
        colorValues.clear()
        repeat(colorResIds.size) { pos ->
            colorValues.add(
                ContextCompat.getColor(context, colorResIds[pos])
            )
        }
    }

    /**
     * Read the xml attributes and set the corresponding variables
     *
     * @param context current context
     * @param attrs Attributes to read
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs, AttributeIds.colorPickerView, 0, 0
        ).apply {
            // If reading fails, the exception is only logged and the fields keep whatever was
            // assigned before the failure; recycle runs in every case.
            try {
                padding = getDimensionPixelSize(
                    AttributeIds.colorPickerViewPadding, padding
                )
                maxElementsWrap = getInteger(
                    AttributeIds.colorPickerViewMaxElementsWrap, MAX_ELEMENTS_WRAP
                )
            } catch (e: Exception) {
                Logger.d(e)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Builds the view structure
     */
    private fun buildLayout() {
        // Rebuilds from scratch: values are resolved again and every child, including any earlier
        // Flow, is removed, so a second call does not duplicate swatches.
        loadColorValues(context)
        colorViews.clear()
        removeAllViews()
        val flow = Flow(context)
        flow.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        flow.id = View.generateViewId()
        flow.setWrapMode(2)
        flow.setMaxElementsWrap(maxElementsWrap)
        flow.setVerticalGap(flow.resources.getDimensionPixelSize(DimenResources.verticalSpacing))
        flow.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
        flow.setPadding(padding)
        // Flow positions its referenced views by id, so each swatch's generated id is collected
        // here in swatch order.
        val viewRefs = IntArray(colorValues.size)
        repeat(colorValues.size) { pos ->
            val colorView = createColorView(colorValues[pos])
            viewRefs[pos] = colorView.id
            colorViews.add(colorView)
        }
        addView(flow)
        flow.referencedIds = viewRefs
        colorViews.forEach { addView(it) }
        if (currentPosition > -1) {
            setCurrentColor(currentPosition)
        }
    }

    private fun setCurrentColor(newColorPosition: Int) {
        // Rejects -1, which comes from indexOfColor or from indexOf when the clicked view is not a
        // swatch, and any index past the last color.
        if (newColorPosition < 0 || newColorPosition > colorResIds.size - 1) {
            return
        }
        // Selecting the already selected swatch again does nothing, so the listener fires only on
        // an actual change.
        if (newColorPosition == currentPosition) {
            return
        }
        // With only the Flow as a child, or no child at all, there are no swatches to update.
        if (childCount <= 1) {
            return
        }
        with(colorViews) {
            // Restores the previous swatch to a plain circle tinted from its resource, back at
            // normal size.
            if (currentPosition > -1) {
                val colorView = this[currentPosition]
                colorView.setBackgroundResource(DrawableResources.colorCircle)
                colorView.backgroundTintList =
                    ContextCompat.getColorStateList(colorView.context, colorResIds[currentPosition])
                colorView.animate().scaleY(1f).scaleX(1f).setDuration(200).start()
            }
            val colorView = this[newColorPosition]
            // Cleared so that a tint does not override the colors set on the selected drawable
            // below.
            colorView.backgroundTintList = null
            val intColor = colorValues[newColorPosition]
            // mutate gives this swatch its own drawable state, so recoloring its layers does not
            // change other drawables loaded from the same resource.
            val drawable = ContextCompat.getDrawable(
                colorView.context, DrawableResources.colorCircleSelected
            )?.mutate()
            // Both the fill layer and the stroke layer are painted with the swatch's color; if the
            // resource is not a LayerDrawable, it is used without recoloring.
            if (drawable is LayerDrawable) {
                val circleDrawable =
                    drawable.findDrawableByLayerId(ViewIds.colorFillLayer) as GradientDrawable
                val strokeDrawable =
                    drawable.findDrawableByLayerId(ViewIds.colorStrokeLayer) as GradientDrawable
                circleDrawable.setColor(intColor)
                strokeDrawable.setStroke(
                    colorView.resources.getDimensionPixelSize(DimenResources.strokeWidth),
                    intColor
                )
            }
            colorView.background = drawable
            // The selected swatch grows to 1.3 times its size over 200 ms, the reverse of the
            // reset above.
            colorView.animate().scaleY(1.3f).scaleX(1.3f).setDuration(200).start()
            // Updated before the callback, so getCurrentColor called from the listener already
            // returns the new resource.
            currentPosition = newColorPosition

            // Pass the change to the listener
            colorChangeListener?.onColorChanged(
                colorResIds[newColorPosition], colorValues[newColorPosition]
            )
        }
    }

    /**
     * Resets the current selected view.
     */
    fun clearCurrentColorView() {
        // getOrNull turns "nothing selected" (-1) into a no-op. currentPosition is reset to -1.
        val view = colorViews.getOrNull(currentPosition) ?: return
        view.setBackgroundResource(DrawableResources.colorCircle)
        view.backgroundTintList =
            ContextCompat.getColorStateList(view.context, colorResIds[currentPosition])
        view.animate().scaleY(1f).scaleX(1f).setDuration(200).start()
        // Unlike setCurrentColor, this does not call the listener.
        currentPosition = -1
    }

    /**
     * Call when the @ColorPickerView has finished inflating
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) {
            buildLayout()
        }
    }

    @ColorRes
    fun getCurrentColor(): Int {
        // Returns the resource id, not the ARGB value; 0 means nothing is selected.
        if (currentPosition in 0..colorResIds.size - 1) {
            return colorResIds[currentPosition]
        }
        return 0
    }

    fun setOnColorChangeListener(listener: OnColorChangeListener?) {
        this.colorChangeListener = listener
    }

    /**
     * Select the matching color
     *
     * @param color Color to select
     */
    fun setPosWithColor(@ColorInt color: Int) {
        setCurrentColor(indexOfColor(color))
    }

    override fun onClick(view: View) {
        // indexOf returns -1 for a view not in colorViews, which setCurrentColor ignores.
        setCurrentColor(colorViews.indexOf(view))
    }
}
