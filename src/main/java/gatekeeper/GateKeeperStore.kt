/*
 * Holds gatekeepers per app id, and setGateKeepers replaces each app's set as a whole.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Store of GateKeepersById based on AppId.
 */
internal class GateKeeperStore {

  private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

  // public interface
  fun getGateKeepers(appId: String): List<GateKeeper>? = gateKeepersByAppId[appId]?.values()

  fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
    val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
    // When names repeat, the later entry in the list wins.
    gateKeeperList.forEach { gateKeepers[it.name] = it }
    // The map is filled before it is published, so readers see either the old map or the complete
    // new one.
    gateKeepersByAppId[appId] = gateKeepers
  }

  private fun <K, V> ConcurrentHashMap<K, V>.values(): List<V> {
    val result = ArrayList<V>(size)
    entries.forEach {
      result.add(it.value)
    }

    return result
  }
}
