/*
 * Shows a fixed palette of colors as tappable swatch views, arranged in rows by a ConstraintLayout
 * Flow helper, and keeps track of one selected swatch. Three lists share the same indices:
 * colorResources holds color resource ids, colors holds the resolved color values, and swatchViews
 * holds the views. currentPosition points into all three, with -1 meaning nothing is selected.
 * Setup reads the XML attributes first and then builds the swatches. Selecting a swatch, by tap or
 * by setPosWithColor, restores the previous swatch, gives the new one a layered ring background
 * and a larger scale, and notifies the listener.
 */
package com.quadaro.sharedUi.view

import res.Colors
import res.Dimens
import res.Ids
import res.LayoutTagIds
import res.Styleables
import logging.Logger
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

/**
 * Class for a color picker selection.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {
    private var colorResources = COLORS
    private var colors = mutableListOf<Int>()
    private val swatchViews = mutableListOf<View>()
    private var onColorChangeListener: ColorChangeListener? = null
    /**
     * Returns the color resource id, not the resolved color, and returns 0 while nothing is
     * selected.
     */
    val currentColor: Int
        get() = if (currentPosition >= 0 && currentPosition <= colorResources.size - 1) {
            colorResources[currentPosition]
        } else {
            0
        }
    private var currentPosition = -1
    private var maxElementsPerRow = DEFAULT_ELEMENTS_PER_ROW
    private var flowPadding: Int

    init {
        // The dimension default is read first so that readAttributes can fall back to it when the
        // attribute is absent.
        flowPadding = resources.getDimensionPixelSize(Dimens.flowPadding)
        // Attributes
        readAttributes(context, attrs)
        buildSwatches()
    }

    private fun createSwatch(color: Int): View {
        // Each swatch is a square of the same size, with the same margin on all four sides.
        val size = resources.getDimensionPixelSize(Dimens.swatchSize)
        val layoutParams = ViewGroup.MarginLayoutParams(size, size)
        resources.getDimensionPixelSize(Dimens.swatchMargin).let {
            layoutParams.setMargins(it, it, it, it)
        }
        return View(context).apply {
            id = generateViewId()
            setBackgroundResource(LayoutTagIds.swatchBackground)
            // The swatch background drawable is tinted with the resolved color value.
            backgroundTintList = ColorStateList.valueOf(color)
            setOnClickListener(this@ColorPickerView)
            this.layoutParams = layoutParams
        }
    }

    /**
     * Get the index of a given color in the [colors] list
     *
     * @param color to search
     * @return index of the color, -1 if not found
     */
    private fun indexOfColor(@ColorInt color: Int): Int {
        // This compares against resolved color values, so callers must pass a color int and not a
        // resource id. For example, a value equal to colors[3] returns 3.
        colorResources.indices.forEach { index ->
            if (colors.getOrNull(index) == color) {
                return index
            }
        }
        return -1
    }

    /**
     * Resolves all color ids to [ColorInt] using the [colorResources] list
     */
    private fun resolveColors(context: Context) {
        // The list is cleared first so that rebuilding does not append a second copy of the
        // palette.
        colors.clear()
        colorResources.indices.forEach { index ->
            @ColorInt val color = ContextCompat.getColor(context, colorResources[index])
            colors.add(color)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.colorPickerView, 0, 0)

        try {
            flowPadding = typedArray.getDimensionPixelSize(Styleables.colorPickerViewPadding, flowPadding)
            // Unlike the padding, this falls back to the constant default rather than to the
            // field's current value.
            maxElementsPerRow = typedArray.getInteger(Styleables.colorPickerViewMaxElementsPerRow, DEFAULT_ELEMENTS_PER_ROW)
        } catch (exception: Exception) {
            Logger.d(exception)
        } finally {
            // The typed array is recycled in finally, so it is released even when reading an
            // attribute throws.
            typedArray.recycle()
        }
    }

    // region View
    override fun onFinishInflate() {
        super.onFinishInflate()
        // In layout preview mode, the swatches are rebuilt after inflation.
        if (isInEditMode) buildSwatches()
    }

    private fun buildSwatches() {
        resolveColors(context)
        swatchViews.clear()
        // This removes every child, including the previous Flow helper, before the children are
        // recreated.
        removeAllViews()
        val flow = Flow(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = generateViewId()
            setWrapMode(2)
            // Limits how many swatches share one row.
            setMaxElementsWrap(maxElementsPerRow)
            setVerticalGap(resources.getDimensionPixelSize(Dimens.flowVerticalGap))
            setHorizontalStyle(1)
            setPadding(flowPadding)
        }
        // IDs are collected in palette order, so the Flow places the swatches in that same order.
        val ids = IntArray(colors.size)
        colors.forEachIndexed { index, color ->
            val swatch = createSwatch(color)
            ids[index] = swatch.id
            swatchViews.add(swatch)
        }
        // The Flow and the views it references must all be children of this layout for the Flow to
        // position them.
        this.addView(flow)
        flow.referencedIds = ids
        swatchViews.forEach { view ->
            this.addView(view)
        }
        if (currentPosition > -1) setCurrentColor(currentPosition)
    }
    // endregion

    // region Listeners
    override fun onClick(v: View) {
        // A view that is not a swatch gives -1, which setCurrentColor ignores.
        val position = swatchViews.indexOf(v)
        setCurrentColor(position)
    }

    /**
     * Change the tinted color on position
     * @param newColorPosition the new position to select.
     */
    private fun setCurrentColor(newColorPosition: Int) {
        // The method returns without notifying the listener when the index is out of range, when
        // it is already selected, or when only the Flow exists and there are no swatches.
        if (newColorPosition < 0 || newColorPosition > colorResources.size - 1 || newColorPosition == currentPosition || childCount <= 1) return
        // The previously selected swatch goes back to the plain background, the tint from its
        // resource, and a scale of 1.
        if (currentPosition > -1) {
            val currentView = swatchViews[currentPosition]
            // Background
            currentView.setBackgroundResource(LayoutTagIds.swatchBackground)
            // Hexagon
            currentView.backgroundTintList = ContextCompat.getColorStateList(currentView.context, colorResources[currentPosition])
            // Animation
            currentView.animate().scaleY(1F).scaleX(1F).setDuration(200L).start()
        }

        val view = swatchViews[newColorPosition]
        // Ring
        view.backgroundTintList = null
        val color = colors[newColorPosition]

        // mutate() keeps these color changes from spreading to other drawables created from the
        // same resource.
        val backGround = ContextCompat.getDrawable(view.context, LayoutTagIds.selectedSwatchBackground)?.mutate()

        // If the drawable is not a LayerDrawable, it is applied without being recolored.
        if (backGround is LayerDrawable) {
            val hexagonLayer = backGround.findDrawableByLayerId(Ids.hexagonLayer) as GradientDrawable
            val ringLayer = backGround.findDrawableByLayerId(Ids.ringLayer) as GradientDrawable
            hexagonLayer.setColor(color)
            // The ring stroke uses the same color as the hexagon fill.
            ringLayer.setStroke(view.resources.getDimensionPixelSize(Dimens.ringStrokeWidth), color)
        }
        view.background = backGround

        // Scale
        view.animate().scaleY(1.3F).scaleX(1.3F).setDuration(200L).start()

        // The position is updated before the listener runs, so a listener that reads currentColor
        // sees the new selection.
        currentPosition = newColorPosition
        onColorChangeListener?.onColorChanged(colorResources[newColorPosition], colors[newColorPosition])
    }

    /**
     * Restore the unselected appearance of the currently selected swatch.
     */
    fun clearSelection() {
        // getOrNull makes this a no-op when nothing is selected, and the listener is never called.
        swatchViews.getOrNull(currentPosition)?.let { currentView ->
            // Background
            currentView.setBackgroundResource(LayoutTagIds.swatchBackground)
            // Hexagon
            currentView.backgroundTintList = ContextCompat.getColorStateList(currentView.context, colorResources[currentPosition])
            // Animation
            currentView.animate().scaleY(1F).scaleX(1F).setDuration(200L).start()
        }
        currentPosition = -1
    }

    fun setOnColorChangeListener(onColorChangeListener: ColorChangeListener?) {
        this.onColorChangeListener = onColorChangeListener
    }

    /**
     * An unknown color maps to -1 and is ignored.
     */
    fun setPosWithColor(color: Int) {
        setCurrentColor(indexOfColor(color))
    }

    // endregion

    companion object {
        const val DEFAULT_ELEMENTS_PER_ROW = 8

        fun randomColor(): Int {
            // This returns a color resource id, not a resolved color value.
            return COLORS.random()
        }

        private val COLORS = intArrayOf(
            Colors.pickerColor1,
            Colors.pickerColor2,
            Colors.pickerColor3,
            Colors.pickerColor4,
            Colors.pickerColor5,
            Colors.pickerColor6,
            Colors.pickerColor7,
            Colors.pickerColor8,
            Colors.pickerColor9,
            Colors.pickerColor10,
            Colors.pickerColor11,
            Colors.pickerColor12
        )
    }

    interface ColorChangeListener {
        /**
         * colorRes is the resource id, and color is its resolved value for the view's context.
         */
        fun onColorChanged(colorRes: Int, color: Int)
    }
}
