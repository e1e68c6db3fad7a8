package app.network.graphql

import q1.V_2

class YjsNoteSyncResponseType {
  companion object {
    /**
     * Not in the PersonChangeItemType list; it is built from its name only.
     */
    val type: V_2 = V_2
      .a_2("YjsNoteSyncResponse")
      .a()
  }
}
