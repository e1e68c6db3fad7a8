package app.projectlist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder around a plain inflated view, with no binding (spacers, placeholders, custom views).
 */
class PlainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
