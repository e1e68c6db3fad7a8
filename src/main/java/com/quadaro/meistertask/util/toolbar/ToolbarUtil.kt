package com.quadaro.meistertask.util.toolbar

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.setToolbar

object ToolbarUtil {
    /** Makes the fragment's own toolbar, when its view has one, the host's action bar. */
    fun setupToolbar(fragment: Fragment) {
        fragment.view?.findViewById<Toolbar>(R.id.toolbar)?.let(fragment::setToolbar)
    }

    fun setTitle(fragment: Fragment, @StringRes title: Int) = fragment.setTitleRes(title)
}
