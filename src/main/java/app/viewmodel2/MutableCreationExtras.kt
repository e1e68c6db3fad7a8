/*
 * Writable CreationExtras seeded from another instance.
 */
package app.viewmodel2

class MutableCreationExtras
  @JvmOverloads
  constructor(initialExtras: CreationExtras = CreationExtras.Empty) :
  CreationExtras() {
    init {
      // The entries are copied, so later set calls leave initialExtras unchanged.
      extras.putAll(initialExtras.extras)
    }

    override operator fun <T> get(key: Key<T>): T? = extras[key] as? T?

    operator fun <T> set(
      key: Key<T>,
      t: T?,
    ) {
      extras[key] = t
    }
  }
