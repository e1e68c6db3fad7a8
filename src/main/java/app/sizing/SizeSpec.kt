/*
 * Sealed root of size specs, so its subclasses must share its package and module.
 */
package app.sizing

sealed class SizeSpec
