/*
 * Wraps a Pin for data binding, writing name and color edits straight into the pin. A color-picker
 * callback turns the picked resource id into a hex string, stores it and notifies bindings. A
 * popup menu click passes the pin to one of two optional callbacks.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel

import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.util.extension.capitalizedName
import com.quadaro.meistertask.view.ColorPickerView
import com.quadaro.shared.model.Pin

class PinViewObservable(
    val pin: Pin,
    isEditModeEnabled: LiveData<Boolean>? = null
) : BaseObservable(), ColorPickerView.OnColorChangeListener,
    PopupMenu.OnMenuItemClickListener {
    private val context = Meistertask.appContext
    var onPrimaryAction: ((Pin) -> Unit)? = null
    var onSecondaryAction: ((Pin) -> Unit)? = null
    var isSelected = false

    /**
     * The setter writes through to the pin, keeping the model and the bound field in step.
     */
    var name = pin.capitalizedName()
        set(value) {
            pin.name = value
            field = value
        }

    /**
     * True only when the outer flag is true and the pin is not immutable; with no outer source it
     * stays false.
     */
    val editEnabled: LiveData<Boolean> =
        isEditModeEnabled?.map { !pin.isImmutable && it } ?: MutableLiveData(false)

    // A 9-character "#AARRGGBB" resource string is reduced to its "RRGGBB" part.
    private fun resolveColor(colorId: Int) = context.resources.getString(colorId)?.let {
        if (it.length == 9) it.substring(startIndex = 3, endIndex = 9) else it
    }

    private fun updateColor(color: String?) {
        // Null or unchanged colors return early, so no redundant change notification fires.
        if (color == null || pin.color == color) return
        pin.color = color
        // Data-binding property id of the bound color
        notifyPropertyChanged(156)
    }

    val colorValue: Int
        /**
         * A blank color falls back to the default pin color; otherwise "FF0000" becomes "#FF0000"
         * and is parsed.
         */
        @ColorInt get() = if (!pin.color.isBlank()) {
            "#${pin.color}".toColorInt()
        } else {
            ContextCompat.getColor(context, ColorResources.defaultPinColor)
        }

    override fun onColorChanged(id: Int, @ColorInt colorInt: Int) {
        // The picked int is ignored; the stored color comes from the resource string for id.
        updateColor(resolveColor(id))
    }

    /**
     * Always reports the click as handled, even for a null item or an unknown id.
     */
    override fun onMenuItemClick(item: MenuItem?) = true.also {
        when (item?.itemId) {
            ViewIds.pinSecondaryAction -> onSecondaryAction?.invoke(pin)
            ViewIds.pinPrimaryAction -> onPrimaryAction?.invoke(pin)
        }
    }
}
