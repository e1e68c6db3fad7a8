/*
 * Names the YjsNoteSyncResponse object type, which declares no key fields.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class YjsNoteSyncResponseType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("YjsNoteSyncResponse")
      .build()
  }
}
