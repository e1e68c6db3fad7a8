/*
 * Serves as the plain filter page: a RecyclerView that satisfies ProjectFilterView by returning
 * itself as the inner list.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ProjectFilterRecyclerView(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet), ProjectFilterView {

    override val recyclerView: RecyclerView
        get() = this
}
