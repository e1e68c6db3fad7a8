/*
 * A global set of objects searched by class; the earliest-added match wins, and having no match
 * throws.
 */
package app.registry

internal object InstanceRegistry {
    val instances = mutableSetOf<Any>()

    @JvmStatic
    fun <T> findInstance(clazz: Class<T>): T {
        return instances.filterIsInstance(clazz).first()
    }
}
