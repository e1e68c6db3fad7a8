/*
 * Observable header view model that also acts as a popup menu click listener, passing each clicked
 * item on to menuItemClickListener.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.BaseObservable
import com.quadaro.meistertask.model.HeaderItem

class HeaderItemViewModel(
    savedInstanceState: Bundle?,
    val headerItem: HeaderItem?
) : BaseObservable(), PopupMenu.OnMenuItemClickListener {

    var selectedMenuId: Int? = null
    var menuItemClickListener: ((MenuItem) -> Unit)? = null

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item is reported as not handled; any other item counts as handled even when no
        // callback is set.
        if (item == null) return false
        menuItemClickListener?.invoke(item)
        return true
    }
}
