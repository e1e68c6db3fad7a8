/*
 * Gives the inner list that each filter page's options adapter attaches to.
 */
package com.quadaro.meistertask.features.project.filter.ui

import androidx.recyclerview.widget.RecyclerView

interface ProjectFilterView {
    val recyclerView: RecyclerView
}
