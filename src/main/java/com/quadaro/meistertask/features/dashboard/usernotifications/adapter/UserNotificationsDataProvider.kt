package com.quadaro.meistertask.features.dashboard.usernotifications.adapter

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.util.Quotes
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.meistertask.util.extension.SettingKey
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.UserNotificationRepository
import com.quadaro.shared.util.DateHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This class prepares user notification data suitable for consumption
 * by a UserNotificationsAdapter
 *
 * @property context is a Context, injected
 * @property userNotificationRepository is a [UserNotificationRepository], injected
 * @property personRepository is a [PersonRepository], injected
 */
class UserNotificationsDataProvider @Inject constructor(
    private val context: Context,
    private val userNotificationRepository: UserNotificationRepository,
    private val personRepository: PersonRepository
) {

    /**
     * Loaded once, on first use, then reused by every Greeting item.
     */
    private val quotes: List<Quotes.Quote> by lazy {
        Quotes(context).getQuotes().toList()
    }

    private val items: MutableLiveData<List<UserNotificationListItem>> = MutableLiveData<List<UserNotificationListItem>>()

    /**
     * Returnes a [LiveData] object which can be observed to get the latest calculated UserNotificationListItems
     */
    val itemsLiveData: LiveData<List<UserNotificationListItem>>
        get() = items

    companion object {
        /**
         * This flag is shared by all instances for the life of the process. Once it is true, the
         * permission item is not added again.
         */
        private var permissionRequested = false

        /**
         * Set if the user has already made the decision on whether or not we should show
         * the request permission button.
         */
        fun setPermissionRequested(permissionRequested: Boolean) {
            this.permissionRequested = permissionRequested
        }
    }

    /**
     * Determines list of [UserNotificationListItem] to be displayed
     * based on [UserNotification] coming from [UserNotificationRepository.getAllNotifications]
     *
     * Includes special items if needed:
     * - greeting item if enabled in the settings
     * - header if date of the notification differs from previous one
     * - spacer if there are no notifications
     * - notification permission item if notifications are disabled
     */
    suspend fun loadContent() {
        // items.setValue may only be called on the main thread, so the whole build runs on
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            val notifications: List<UserNotification> = userNotificationRepository.getAllNotifications()
            val processedItems: MutableList<UserNotificationListItem> = ArrayList<UserNotificationListItem>()

            if (!BuildFlags.isGreetingHidden() && readGreetingSetting()) {
                processedItems.add(UserNotificationListItem.Greeting(quotes))
            }

            if (notifications.isNotEmpty()) {
                // day header for the first item
                val firstItemTimestamp: Long = notifications.get(0).updatedAt.toLong()
                var currentDay: Long = firstItemTimestamp
                // The loop's first pass is the same day as this header, so it adds no second
                // header for it.
                processedItems.add(UserNotificationListItem.Header(HeaderLine(firstItemTimestamp)))

                for (userNotification in notifications) {
                    val timeline: Long = userNotification.updatedAt.toLong()

                    // Each notification is compared only with the day of the last header. A day
                    // gets a second header if its notifications are not next to each other in the
                    // list.
                    if (!DateHelper.isSameDay(currentDay.toDouble(), userNotification.updatedAt)) {
                        currentDay = timeline
                        processedItems.add(UserNotificationListItem.Header(HeaderLine(currentDay)))
                    }

                    processedItems.add(UserNotificationListItem.Notification(userNotification))
                }
            } else {
                processedItems.add(UserNotificationListItem.Spacer)
            }

            if (isNotificationPermissionNeeded) {
                // Index 1 puts the card just after the greeting when the greeting is shown;
                // index 0 puts it at the top. The index follows both the setting and
                // BuildFlags.isGreetingHidden().
                processedItems.add(
                    if (!BuildFlags.isGreetingHidden() && readGreetingSetting()) 1 else 0,
                    UserNotificationListItem.NotificationPermission(loadFirstName())
                )
            }

            items.setValue(processedItems)
        }
    }

    /**
     * Notification permission is only asked for at runtime from API 33, so older devices never get
     * the item.
     */
    private val isNotificationPermissionNeeded: Boolean
        // Restricted to API level 33+.
        get() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !permissionRequested &&
                !NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * The greeting is shown when the setting has never been stored.
     */
    private fun readGreetingSetting(): Boolean {
        return Settings.sharedSettingsPrefs.getBoolean(
            context.getString(SettingKey.ShowQuoteSetting.resourceKey),
            true
        )
    }

    suspend fun loadNotifications(): List<UserNotification> {
        return userNotificationRepository.getAllNotifications()
    }

    suspend fun refreshNotifications(): List<UserNotification> {
        return userNotificationRepository.fetchNewNotifications()
    }

    private fun loadFirstName(): String {
        // An empty name is used when the LiveData holds no value yet.
        return personRepository.observeAll().value?.firstname ?: ""
    }

    /**
     * This helper object is used to create a header line to be used as a list item.
     */
    class HeaderLine(timelineInMillis: Long) {
        val relativeDay: String = DateHelper.relativeDay(timelineInMillis)
        /**
         * Seconds, used as the header's identity in diffing and as its stable id. For example,
         * 1700000000123 ms gives 1700000000.
         */
        val timestamp: Long = timelineInMillis / 1000
        val timeline: Double = timelineInMillis.toDouble()

        /**
         * Value equality lets the Header data class compare equal across reloads, which
         * areContentsTheSame relies on.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as HeaderLine

            if (relativeDay != other.relativeDay) return false
            if (timestamp != other.timestamp) return false
            return timeline == other.timeline
        }

        override fun hashCode(): Int {
            var result = relativeDay.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + timeline.hashCode()
            return result
        }
    }
}
