// Stand-in for Snowplow's self-describing JSON: a schema and its data.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?)
