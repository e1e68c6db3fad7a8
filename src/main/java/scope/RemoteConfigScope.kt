package scope

/** Scope marker for the dependency graph (Anvil contributions name it). */
abstract class RemoteConfigScope private constructor()
