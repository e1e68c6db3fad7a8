/*
 * Wraps a section title so a data-bound header row can read it as headerTitle.
 */
package com.quadaro.meistertask.viewmodel.adapter

import android.databinding.Bindable
import android.os.Bundle
import com.quadaro.shared.mvvm.viewmodel.ViewModel

class ArchivedTasksHeaderViewModel(savedInstanceState: Bundle?, val mTitle: String) : ViewModel(savedInstanceState) {

    @get:Bindable
    val headerTitle: String
        get() = mTitle
}
