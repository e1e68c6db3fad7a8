/*
 * Supplies the DiffUtil callback for the feature list adapter.
 */
package sectionlist

import androidx.recyclerview.widget.DiffUtil
import app.subscriptions.Subscription

object SectionDiffCallbacks {
    /**
     * Diff callback that compares items by equality.
     */
    val callback = object : DiffUtil.ItemCallback<Subscription.Feature>() {
        // Both checks use equals, so a changed feature shows as a removal plus an insertion, not
        // an update.
        override fun areItemsTheSame(oldItem: Subscription.Feature, newItem: Subscription.Feature): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Subscription.Feature, newItem: Subscription.Feature): Boolean =
            oldItem == newItem
    }
}
