package com.quadaro.meistertask.sync.operation

/**
 * Only a naming contract; it declares no key or execution behaviour.
 */
interface Named2 {
    /**
     * Should also return the class name in it.
     */
    fun getName(): String
}
