/*
 * Sealed result that holds either a success value or a failure exception.
 */
package com.quadaro.meisterkit.topmindkit.coremind

sealed class Result<out T> {
    class Success<T>(val value: T) : Result<T>()
    class Failure<T>(val exception: Exception) : Result<T>()

    companion object
}
