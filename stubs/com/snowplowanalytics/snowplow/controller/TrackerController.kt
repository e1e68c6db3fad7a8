// Stand-in for a Snowplow tracker: stamps each event with its namespace and user and writes it to the log.
package com.snowplowanalytics.snowplow.controller

import android.util.Log
import com.snowplowanalytics.snowplow.event.SelfDescribing
import java.util.UUID

class TrackerController internal constructor(val namespace: String) {

    val subject = SubjectController()

    fun track(event: SelfDescribing): UUID {
        val id = UUID.randomUUID()
        Log.d("Snowplow", "$namespace $id user=${subject.userId} ${event.eventData.schema} ${event.eventData.data}")
        return id
    }
}
