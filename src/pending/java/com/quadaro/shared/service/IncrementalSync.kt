/*
 * Declares an internal Sync subclass whose only member is an inner exception.
 */
package com.quadaro.shared.service

internal class IncrementalSync protected constructor() : Sync() {

    inner class OutOfTimeException : Exception()
}
