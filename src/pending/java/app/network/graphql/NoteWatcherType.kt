package app.network.graphql

import q1.V_2

class NoteWatcherType {
  companion object {
    /**
     * Listed in PersonChangeItemType, so that list depends on this value.
     */
    val type: V_2 = V_2
      .a_2("NoteWatcher")
      .a()
  }
}
