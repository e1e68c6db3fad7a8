// Stand-in for the HTTP methods a Snowplow tracker may send with.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod {
    POST
}
