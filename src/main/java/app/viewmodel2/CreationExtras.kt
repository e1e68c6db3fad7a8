package app.viewmodel2

/**
 * Typed key-value bag passed to view model creation. The extras map backs the mutable subclass,
 * whose constructor copies it.
 */
abstract class CreationExtras internal constructor() {
  /**
   * Keys of [CreationExtras]. Defines the type of value that is associated with it.
   *
   * @see CreationExtras.get
   */
  @Suppress("MarkerInterface")
  interface Key<T>

  abstract operator fun <T> get(key: Key<T>): T?

  internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

  /**
   * Constant value with no mapping, an initial class for `CreationExtras`.
   */
  object Empty : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
  }
}
