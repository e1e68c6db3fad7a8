/*
 * Sends app tracking calls to Snowplow, or only writes them to the debug log when no endpoint is
 * given. Without an endpoint no Snowplow tracker is created and isEnabled stays false, so each
 * public method logs and returns. With one, track, trackLogin, trackScreen and trackSignUp build
 * an event name from the product prefix and go through sendCustomEvent, which nests the payload
 * under a fixed custom-payload schema. trackEvent instead goes through sendEvent with the caller's
 * own schema and a flat payload. Both add the current online flag from the network monitor.
 */
package app.tracking

import android.app.Application
import app.api.NetworkMonitor
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.Logger
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SnowplowTracker(
    private val product: String,
    private val snowplowEndpoint: String? = null,
    application: Application,
    private val snowplowPlatform: String,
    private val networkConnectionManager: NetworkMonitor = AccountEnvironment.current().networkConnectionManager,
) : Tracker {

    /**
     * Null when no endpoint was given; the send helpers then return without tracking.
     */
    private var tracker: TrackerController? = null

    init {
        if (snowplowEndpoint != null) {
            tracker = Snowplow.createTracker(application, "sp", snowplowEndpoint, HttpMethod.POST)
        }
    }

    private fun setUserIdOnTracker(userId: Long?) {
        // Passes null through when userId is null; nothing happens if there is no tracker or
        // subject.
        tracker?.subject?.userId = userId?.toString()
    }

    private fun isEnabled() = snowplowEndpoint != null

    @androidx.annotation.Keep
    private fun sendCustomEvent(event: String, payload: Map<String, Any?>?) {
        val localTracker = tracker ?: return // if tracker is null we can't send anything
        val context = mutableMapOf<String, Any>()
        context["event_type"] = event
        context["platform"] = snowplowPlatform

        // Read at send time from the monitor's current value.
        val connectedProperty = "is_online" to networkConnectionManager.online.value

        // plus lets the right side win, so a payload key is_online is overwritten by this flag;
        // with no payload the map holds only the flag.
        val customProperties = payload?.plus(connectedProperty) ?: mapOf(connectedProperty)
        // The caller's data is nested under custom_property, with event_type and platform at the
        // top level.
        context["custom_property"] = customProperties

        val finalContext = context.toMap()
        val eventData = SelfDescribingJson("iglu:co.meister/meister_event_custom_payload/jsonschema/1-0-1", finalContext)
        localTracker.track(SelfDescribing(eventData))
    }

    private fun sendEvent(schema: String, payload: Map<String, Any?>?) {
        val localTracker = tracker ?: return // if tracker is null we can't send anything
        val context = mutableMapOf<String, Any?>()

        // Unlike sendCustomEvent, the platform here is the literal android rather than
        // snowplowPlatform, and payload keys sit at the top level beside it.
        context["platform"] = "android"

        val connectedProperty = "is_online" to networkConnectionManager.online.value
        val finalPayload = payload?.plus(connectedProperty) ?: mapOf(connectedProperty)
        // putAll runs after platform is set, so a payload key named platform replaces it.
        context.putAll(finalPayload)

        val finalContext = context.toMap()
        val eventData = SelfDescribingJson(schema, finalContext)
        localTracker.track(SelfDescribing(eventData))
    }

    @androidx.annotation.Keep
    override fun track(entity: String, action: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
        // E.g. product tasks, entity task, action create gives tasks-android-task-create; a blank
        // action gives tasks-android-task.
        val count = "$product-android-$entity${if (action.isBlank()) "" else "-$action"}"

        // eventTimestamp is only used in this debug log; sendCustomEvent does not receive it.
        if (!isEnabled()) {
            val is_online = networkConnectionManager.online.value
            Logger.debug("[tracking] track Action $count payload: $payload timestamp: $eventTimestamp is_online: $is_online")
            return
        }
        sendCustomEvent(count, payload)
    }

    override fun setUserId(userId: Long?) {
        if (!isEnabled()) {
            Logger.debug("[tracking] setUserId $userId")
            return
        }
        setUserIdOnTracker(userId)
    }

    override fun trackLogin(service: String) {
        if (!isEnabled()) {
            Logger.debug("[tracking] track Login $service")
            return
        }
        // Uses the payload built by LoginWithSource for the service, under a fixed login event
        // name.
        sendCustomEvent("$product-android-login", LoginWithSource(service).getPayload())
    }

    override fun trackScreen(screen: String, isImportant: Boolean, payload: Map<String, Any?>?) {
        // isImportant is only used in the debug log; enabled sends carry just the name and
        // payload.
        val count = "$product-android-screen-$screen"

        if (!isEnabled()) {
            Logger.debug("[tracking] track ScreenView $count isImportant: $isImportant payload: $payload")
            return
        }
        sendCustomEvent(count, payload)
    }

    override fun trackSignUp(service: String) {
        if (!isEnabled()) {
            Logger.debug("[tracking] track SignUp $service")
            return
        }
        sendCustomEvent("$product-android-signup", SignupWithSource(service).getPayload())
    }

    override fun trackEvent(event: String, schema: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
        if (!isEnabled()) {
            val is_online = networkConnectionManager.online.value
            Logger.debug("[tracking] track Event $event payload: $payload timestamp: $eventTimestamp is_online: $is_online")
            return
        }
        // The event name is not sent; only the schema and payload reach Snowplow.
        sendEvent(schema, payload)
    }

    companion object
}
