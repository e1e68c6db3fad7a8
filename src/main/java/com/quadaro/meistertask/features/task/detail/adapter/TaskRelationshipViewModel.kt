/*
 * Backs the task relationship section. It holds a list of relation entities, an expand flag that
 * notifies observers whenever it is set, and an add action forwarded to the optional listener. The
 * static bindEntities rebuilds a LinearLayout with one counter label per entity, showing the count
 * next to the relation's icon.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.BaseObservable

import com.google.android.material.textview.MaterialTextView
import com.quadaro.meistertask.model.TaskRelationshipAdapterEntity
import com.quadaro.meistertask.StyleResources
import com.quadaro.meistertask.DimenResources

import taskdetail.callbacks.TaskDetailListener

class TaskRelationshipViewModel(
    val entities: List<TaskRelationshipAdapterEntity>,
    private val taskDetailListener: TaskDetailListener?
) : BaseObservable() {

    /**
     * Every assignment notifies, even when the value does not change; the property id is passed as
     * a raw number.
     */
    var isExpanded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(48)
        }

    /**
     * Does nothing when no listener was given.
     */
    fun onAddClicked(view: View) {
        this.taskDetailListener?.onAddRelationshipClick()
    }

    companion object {
        @JvmStatic
        fun bindEntities(linearLayout: LinearLayout, entities: List<TaskRelationshipAdapterEntity>) {
            // Clearing first means each call rebuilds the row from scratch, and an empty list
            // leaves it empty.
            linearLayout.removeAllViews()

            for (entity in entities) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Every label, including the last one, gets the same end margin in pixels from
                // dimenSmallT.
                layoutParams.marginEnd = linearLayout.context.resources.getDimensionPixelOffset(DimenResources.dimenSmallT)

                // Wrapping the context with relationCountStyle makes the label take its attributes
                // from that style.
                val textView = MaterialTextView(ContextThemeWrapper(linearLayout.context, StyleResources.relationCountStyle))
                textView.text = entity.count.toString()
                textView.compoundDrawablePadding = textView.resources.getDimensionPixelOffset(DimenResources.dimenSmallS)
                // The icon is drawn at its intrinsic size on the start side: left in left-to-right
                // layouts, right in right-to-left ones.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(entity.taskRelation.icon, 0, 0, 0)
                linearLayout.addView(textView, layoutParams)
            }
        }
    }
}
