/*
 * Adds suppressed exceptions through Throwable.addSuppressed, found by reflection, and supplies
 * the default Random. Both methods are open, so subclasses can replace them.
 */
package errors

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, this call does nothing.
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return Random.Default
    }
}

/**
 * Looks up the Throwable methods once, when the object is first accessed.
 */
private object ReflectionCache {
    val addSuppressedMethod: Method?
    val getSuppressedMethod: Method?

    init {
        val allThrowableMethods = Throwable::class.java.methods
        addSuppressedMethod = allThrowableMethods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }
        getSuppressedMethod = allThrowableMethods.firstOrNull { it.name == "getSuppressed" }
    }
}
