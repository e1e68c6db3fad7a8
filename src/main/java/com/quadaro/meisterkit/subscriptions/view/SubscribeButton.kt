/*
 * Provides a compound subscribe button whose title, price, duration, save badge, background style
 * and text color are held in fields and copied onto child views of an inflated layout. XML
 * attributes seed the fields first, then the layout is inflated and every field is pushed to the
 * views. Each public setter stores its value and refreshes only the child it affects, and the
 * getters return the stored field, not the view's text. A click on the inner button calls
 * onTouchUp.
 */
package com.quadaro.meisterkit.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quadaro.meisterkit.R

class SubscribeButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var titleText: String = ""
    private var priceText: String = ""
    private var durationText: String = ""
    private var saveBadgeText: String = ""
    private var fillBackground: Boolean = false
    /**
     * initAttributes replaces this default with a resolved color from the attribute or the color
     * resource before any view is drawn.
     */
    private var textColorValue: Int = R.color.subscribe_button_text

    /**
     * This is read when a click happens, so callers can assign it any time after construction.
     */
    var onTouchUp: () -> Unit = {}

    /**
     * The order matters: initAttributes runs before inflation, so the setters it calls find no
     * child views and skip them through the safe calls. updateView then applies every stored value
     * once the children exist.
     */
    init {
        initAttributes(attrs)
        initView()
        updateView()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Both defaults are 0, so values come only from the XML attributes and the theme. The
        // title has no attribute and is set only through setTitleText.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SubscribeButton,
            0,
            0
        )
        try {
            // A missing string attribute becomes an empty string, which also hides the save badge.
            setPriceText(typedArray.getString(R.styleable.SubscribeButton_priceText).orEmpty())
            setDurationText(typedArray.getString(R.styleable.SubscribeButton_durationText).orEmpty())
            setSaveBadgeText(typedArray.getString(R.styleable.SubscribeButton_saveBadgeText).orEmpty())
            setFillBackground(typedArray.getBoolean(R.styleable.SubscribeButton_fillBackground, false))
            setTextColor(
                typedArray.getColor(
                    R.styleable.SubscribeButton_textColor,
                    ContextCompat.getColor(context, R.color.subscribe_button_text)
                )
            )
        } finally {
            // This sits in finally so the typed array is recycled even if a setter throws.
            typedArray.recycle()
        }
    }

    private fun initView() {
        // Passing this as root attaches the inflated children directly to this layout.
        View.inflate(context, R.layout.view_subscribe_button, this)
        val button = findViewById<View>(R.id.subscribe_button)
        button?.setOnClickListener {
            onTouchUp()
        }
    }

    private fun updateView() {
        updateTitleText()
        updatePriceText()
        updateDurationText()
        updateSaveBadge()
        updateBackground()
        updateTextColor()
    }

    fun setTitleText(value: String) {
        titleText = value
        updateTitleText()
    }

    fun getTitleText(): String = titleText

    fun setPriceText(value: String) {
        priceText = value
        updatePriceText()
    }

    fun getPriceText(): String = priceText

    fun setDurationText(value: String) {
        durationText = value
        updateDurationText()
    }

    fun getDurationText(): String = durationText

    fun setSaveBadgeText(value: String) {
        saveBadgeText = value
        updateSaveBadge()
    }

    fun getSaveBadgeText(): String = saveBadgeText

    fun setFillBackground(value: Boolean) {
        fillBackground = value
        updateBackground()
    }

    fun getFillBackground(): Boolean = fillBackground

    fun setTextColor(value: Int) {
        textColorValue = value
        updateTextColor()
    }

    fun getTextColor(): Int = textColorValue

    private fun updateTitleText() {
        findViewById<TextView>(R.id.title_text)?.text = titleText
    }

    private fun updatePriceText() {
        val priceTextView = findViewById<TextView>(R.id.price_text)
        priceTextView?.text = priceText
    }

    private fun updateDurationText() {
        val durationTextView = findViewById<TextView>(R.id.duration_text)
        durationTextView?.text = durationText
    }

    private fun updateSaveBadge() {
        val saveTextView = findViewById<TextView>(R.id.save_badge_text)
        saveTextView?.text = saveBadgeText
        // INVISIBLE rather than GONE keeps the badge's space, so the button layout stays the same
        // with or without a badge.
        saveTextView?.visibility = if (saveBadgeText.isNotEmpty()) VISIBLE else INVISIBLE
    }

    private fun updateBackground() {
        // If the layout has no subscribe_button, the background is left unchanged.
        val button = findViewById<View>(R.id.subscribe_button) ?: return
        if (fillBackground) {
            button.setBackgroundResource(R.drawable.subscribe_button_filled)
        } else {
            button.setBackgroundResource(R.drawable.subscribe_button_outline)
        }
    }

    /**
     * The title text view is not recolored here, only the badge, price and duration.
     */
    private fun updateTextColor() {
        val saveTextView = findViewById<TextView>(R.id.save_badge_text)
        val priceTextView = findViewById<TextView>(R.id.price_text)
        val durationTextView = findViewById<TextView>(R.id.duration_text)
        
        saveTextView?.setTextColor(textColorValue)
        priceTextView?.setTextColor(textColorValue)
        durationTextView?.setTextColor(textColorValue)
    }
}
