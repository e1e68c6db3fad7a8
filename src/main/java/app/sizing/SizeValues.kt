/*
 * Case of SizeSpec holding an optional single scale and count.
 */
package app.sizing

class SizeValues protected constructor() : SizeSpec() {
    val scale: Float? = null
    val count: Int? = null
}
