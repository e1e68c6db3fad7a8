package registry

/**
 * The scope marker the network modules contribute to.
 */
abstract class NetworkScope private constructor()
