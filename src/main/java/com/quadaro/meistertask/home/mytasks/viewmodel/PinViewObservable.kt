/*
 * Data-binding wrapper that edits a Pin in place and records whether it changed. Colour picks
 * become a six-digit hex string stored in pin.color, which pinColor parses back after adding a
 * leading '#'. Menu clicks pass the pin to whichever action listener was set.
 */
package com.quadaro.meistertask.home.mytasks.viewmodel

import android.graphics.Color
import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.quadaro.meisterkit.BR as BindingIds
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.ViewIds
import com.quadaro.shared.model.Pin
import com.quadaro.meistertask.view.ColorPickerView

import app.resources.ResourceProvider

/**
 * Wrapper around the [Pin].
 */
class PinViewObservable(
    val pin: Pin,
    private val resourceProvider: ResourceProvider,
    isEditModeEnabled: LiveData<Boolean>? = null
) : BaseObservable(), ColorPickerView.OnColorChangeListener, PopupMenu.OnMenuItemClickListener {

    /**
     * A nine-character value such as "#FF123456" drops the '#' and alpha to give "123456"; other
     * lengths pass through unchanged.
     */
    private fun resolveColorHex(colorRes: Int): String? = resourceProvider
        .getString(colorRes)
        .let { c:String? ->
            (if (c != null && c.length == 9) {
                // take rgb part, without alpha from argb
                c.substring(3, 9)
            } else c)
        }

    /**
     * Null is ignored, and only a differing value marks the wrapper dirty and notifies binding
     * observers.
     */
    private fun updateColor(newColorString: String?) {
        newColorString?.let {
            if (it != pin.color) {
                pin.color = it
                isDirty = true
                notifyPropertyChanged(BindingIds.pinColor)
            }
        }
    }

    /**
     * With no edit-mode source, editing stays off; otherwise it follows that source but stays
     * false for an immutable pin.
     */
    val editEnabled: LiveData<Boolean> =
        isEditModeEnabled?.let { enabled ->
            enabled.map { isEditEnabled ->
                !pin.isImmutable && isEditEnabled
            }
        } ?: MutableLiveData(false)

    /**
     * Writes through to the pin on every set, but raises isDirty only for a differing value and
     * sends no binding notification.
     */
    var name: String = pin.name
        set(value) {
            if (value != field) isDirty = true
            pin.name = value
            field = value
        }

    var isDirty: Boolean = false
        private set

    /**
     * A blank stored colour falls back to the default pin colour resource.
     */
    val pinColor: Int get() = pin.color.let {
        if (it.isNotBlank()) Color.parseColor("#$it") else resourceProvider.getColor(ColorResources.defaultPinColor)
    }

    override fun onColorChanged(colorRes: Int, color: Int) =
        resolveColorHex(colorRes).let {
            updateColor(it)
    }

    /**
     * Every item counts as handled, including null or unknown ids; unset listeners are skipped.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            ViewIds.pinPrimaryAction -> {
                primaryActionListener?.invoke(pin)
                true
            }
            ViewIds.pinSecondaryAction -> {
                secondaryActionListener?.invoke(pin)
                true
            }
            else -> true
        }
    }

    private var primaryActionListener: ((Pin) -> Unit)? = null

    fun setPrimaryActionListener(listener: ((Pin) -> Unit)?) {
        primaryActionListener = listener
    }

    private var secondaryActionListener: ((Pin) -> Unit)? = null

    fun setSecondaryActionListener(listener: ((Pin) -> Unit)?) {
        secondaryActionListener = listener
    }
}
