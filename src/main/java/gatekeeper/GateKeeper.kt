/*
 * Pairs a gatekeeper name with its boolean value.
 */
package gatekeeper

internal data class GateKeeper(val name: String, val value: Boolean)
