package jsonwriter

/**
 * Builds a path from a scope stack: array scopes (1, 2) add their index,
 * object scopes (3, 4, 5) add their current name if there is one.
 */
internal object JsonPathBuilder {
  @Suppress("LongParameterList")
  fun buildPath(stackSize: Int, stack: IntArray, pathNames: Array<String?>, pathIndices: IntArray): List<Any> {
    val result = mutableListOf<Any>()
    // Only the first stackSize entries count. An object scope with no current name adds no
    // segment.
    for (i in 0 until stackSize) {
      when (stack[i]) {
        1, 2 -> result.add(pathIndices[i])
        3, 4, 5 -> {
          pathNames[i]?.let { result.add(it) }
        }
      }
    }
    return result
  }
}
