/*
 * Returns the Java canonical name of a Kotlin class reference.
 */
package viewmodel

import kotlin.reflect.KClass

public fun <T : Any> KClass<T>.canonicalName(): String = this.java.canonicalName
