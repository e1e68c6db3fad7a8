/*
 * Turns notification list items into RecyclerView rows, using UserNotificationDiffCallback to diff
 * each submitted list. Each item's view type picks a layout in onCreateViewHolder.
 * onBindViewHolder recognises the row by its binding class, casts the item at that position back
 * to the matching subtype and attaches a fresh view model. Header rows get this adapter as their
 * click listener, so a tap on a header reaches onItemClick and goes to whichever date listener is
 * set at that moment.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GreetingCardBinding
import app.databinding.UserNotificationItemBinding
import app.databinding.UserNotificationItemBinding2
import app.databinding.UserNotificationsBinding
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.PlainViewHolder
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.UserNotification
import kotlinx.coroutines.CoroutineScope

/**
 * This class is responsible for populating the Recycler View, inflating and binding
 * the layout for every notification. (Header, Row, Greeting)
 */
class UserNotificationsAdapter(
    private val onUserNotificationClickListener: OnUserNotificationClickListener,
    private val viewModelScope: CoroutineScope
) : ListAdapter<UserNotificationListItem, RecyclerView.ViewHolder>(UserNotificationDiffCallback()),
    UserNotificationItemViewModel.ItemClickListener {
    interface OnUserNotificationClickListener {
        fun onUserNotificationClick(userNotification: UserNotification?)
    }

    /**
     * Read when a header is tapped, not at bind time, so a new listener takes effect at once;
     * while null, header taps do nothing.
     */
    private var onDateClickListener: ((Double) -> Unit)? = null
    /**
     * Handed to the permission card during binding, so a listener set later only reaches cards
     * bound after that.
     */
    private var permissionClickListener: View.OnClickListener? = null


    /**
     * Ids follow the same identity rules as UserNotificationDiffCallback, so stable ids and
     * diffing agree; for example, a Spacer always gets id 4 and a Greeting id 3.
     */
    override fun getItemId(position: Int): Long {
        val listItem: UserNotificationListItem = getItem(position)

        return when (listItem) {
            is UserNotificationListItem.Notification -> {
                listItem.userNotification.remoteId
            }

            is UserNotificationListItem.Header -> {
                val headerLine = listItem.headerLine
                headerLine.timestamp
            }

            else -> {
                listItem.viewType.toLong()
            }
        }
    }

    /**
     * These numbers from UserNotificationListItem are the keys that onCreateViewHolder switches
     * on.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // View type 3 (Greeting) inflates UserNotificationsBinding and 5 (NotificationPermission)
        // inflates GreetingCardBinding; onBindViewHolder relies on exactly this pairing.
        when (viewType) {
            1 -> {
                val notificationBinding = UserNotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                viewHolder = BaseViewHolder(notificationBinding)
            }

            2 -> {
                val headerBinding = UserNotificationItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                viewHolder = BaseViewHolder(headerBinding)
            }

            3 -> {
                val summaryBinding = UserNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                viewHolder = BaseViewHolder(summaryBinding)
            }

            4 -> {
                // The spacer is inflated straight from a layout id and has no data to bind.
                viewHolder = PlainViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.userNotificationSpacer, parent, false))
            }

            5 -> {
                val permissionBinding = GreetingCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                viewHolder = BaseViewHolder(permissionBinding)
            }

            else -> {
                // Reached for any view type outside 1 to 5.
                throw Exception("Incorrect viewType: " + viewType + " for UserNotificationsAdapter")
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below assume the item at this position has the subtype that created the
        // holder, which holds because getItemViewType and onCreateViewHolder use the same numbers.
        if (holder is BaseViewHolder) {
            val holderBinding = holder.binding
            val context: Context = holder.itemView.getContext()

            if (holderBinding is UserNotificationsBinding) {
                val greeting = getItem(position) as UserNotificationListItem.Greeting
                // A new DailyQuoteViewModel is built on every bind.
                holderBinding.setViewModel(DailyQuoteViewModel(context, greeting.quotes.toTypedArray()))
                holderBinding.executePendingBindings()
            } else if (holderBinding is UserNotificationItemBinding) {
                val notification = getItem(position) as UserNotificationListItem.Notification
                holderBinding.setViewModel(UserNotificationViewObservable(notification.userNotification, context, onUserNotificationClickListener))
                // Only notification rows receive the adapter's coroutine scope.
                holderBinding.setViewModelScope(viewModelScope)
                holderBinding.executePendingBindings()
            } else if (holderBinding is UserNotificationItemBinding2) {
                val header = getItem(position) as UserNotificationListItem.Header
                // Passing this adapter as the listener routes header taps to onItemClick.
                holderBinding.setViewModel(
                    UserNotificationItemViewModel(
                        header.headerLine.relativeDay, header.headerLine.timeline, this
                    )
                )
                holderBinding.executePendingBindings()
            } else if (holderBinding is GreetingCardBinding) {
                val permission = getItem(position) as UserNotificationListItem.NotificationPermission
                val greeting: String = context.getResources().getString(ResourceIds.greetingPrefix)
                holderBinding.setOnClickListener(permissionClickListener)
                // The text is the resource prefix, a space, the user name and a comma; for
                // example, the name "Sam" gives "<prefix> Sam,".
                holderBinding.setGreetingWithUsername(greeting + " " + permission.currentUserName + ",")
            }
        }
    }

    init {
        // Set in init so getItemId is used from the start; RecyclerView rejects this change once
        // the adapter has observers.
        setHasStableIds(true)
    }

    fun clearOnDateClickListener() {
        // From here on, header taps are ignored until a new listener is set.
        onDateClickListener = null
    }

    /**
     * Sets a [Function1] listener which will get called with the timeline of the clicked header.
     */
    fun setOnDateClickListener(f: ((Double) -> Unit)?) {
        onDateClickListener = f
    }

    /**
     * Sets an [View.OnClickListener] which will be called when the permission button is tapped by the user.
     */
    fun setPermissionClickListener(listener: View.OnClickListener?) {
        permissionClickListener = listener
    }

    /**
     * Called by header view models; the sender is ignored, and date is the header's timeline, its
     * millisecond timestamp as a Double.
     */
    override fun onItemClick(sender: View, date: Double) {
        if (onDateClickListener != null) {
            onDateClickListener!!.invoke(date)
        }
    }
}
