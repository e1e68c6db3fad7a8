/*
 * Interface whose default methods register and deregister observers in an implementer-supplied
 * mutable set.
 */
package com.quadaro.meisterkit.topmindkit.coremind

interface Observalble<T> {
    val observers: MutableSet<T>

    fun registerObserver(observer: T) {
        observers.add(observer)
    }

    fun deregisterObserver(observer: T) {
        observers.remove(observer)
    }
}
