package app.network.graphql

import q1.V_2

class TaskLinkType {
  companion object {
    /**
     * Another entry in the PersonChangeItemType list; keep the class name in step.
     */
    val type: V_2 = V_2
      .a_2("TaskLink")
      .a()
  }
}
