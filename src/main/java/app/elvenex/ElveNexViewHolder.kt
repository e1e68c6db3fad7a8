package app.elvenex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.ui.task.ElveNexEntity

open class ElveNexViewHolder(private val elveNexView: ElveNexView) : RecyclerView.ViewHolder(elveNexView) {
    fun bindTask(elveNexEntity: ElveNexEntity?, taskAdapterAssets: ThemeSettings) {
        // A null entity is ignored, so the tile keeps showing whatever it last displayed.
        elveNexEntity ?: return
        elveNexView.bindTask(elveNexEntity, taskAdapterAssets)
    }

    fun setDragging(isDragging: Boolean) {
        elveNexView.setDragging(isDragging)
    }

    fun setOnElveNexClickListener(onElveNexClickListener: (entity: ElveNexEntity?, view: View, longTap: Boolean) -> Boolean) {
        // Rebinds the tile's click handlers immediately.
        elveNexView.onElveNexClickListener = onElveNexClickListener
    }
}
