// Stand-in for the Snowplow tracker SDK: trackers log their events and send nothing.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.network.HttpMethod

object Snowplow {
    @JvmStatic
    fun createTracker(context: Context, namespace: String, endpoint: String, method: HttpMethod): TrackerController =
        TrackerController(namespace)
}
