// Stand-in for a Snowplow tracker's subject: the user the events belong to.
package com.snowplowanalytics.snowplow.controller

class SubjectController internal constructor() {
    @Volatile
    var userId: String? = null
}
