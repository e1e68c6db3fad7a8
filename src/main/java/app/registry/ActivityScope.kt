package app.registry

/** Scope marker for the dependency graph (Anvil contributions name it). */
abstract class ActivityScope private constructor()
