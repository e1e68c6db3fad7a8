/*
 * Singleton case of SizeSpec that carries no scale or count.
 */
package app.sizing

object NoSize : SizeSpec()
