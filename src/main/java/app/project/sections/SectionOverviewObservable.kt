/*
 * Carries one section summary, its position, the list's largest count and the selected flag into a
 * data-binding layout, where the static bind method hands the entity, maxCount and isSelected to
 * the view.
 */
package app.project.sections

import androidx.databinding.BaseObservable
import com.quadaro.meistertask.features.project.model.SectionOverviewEntity
import com.quadaro.meistertask.features.project.ui.view.SectionOverviewView

/**
 * position is public because the adapter's click handler reads it back.
 */
class SectionOverviewObservable(private val sectionOverViewInfo: SectionOverviewEntity, val position: Int, private val maxCount: Int, private val isSelected: Boolean, itemClickedListener: OnItemClickListener?) : BaseObservable() {

    interface OnItemClickListener {}

    // Jetpack Databinding
    companion object {
        @JvmStatic
        fun bind(view: SectionOverviewView, viewObservable: SectionOverviewObservable) {
            view.bind(viewObservable.sectionOverViewInfo, viewObservable.maxCount, viewObservable.isSelected)
        }
    }
}
