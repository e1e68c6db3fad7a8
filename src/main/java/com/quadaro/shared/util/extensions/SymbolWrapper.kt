/*
 * Holds a symbol whose string form is bracketed, so "x" prints as "<x>".
 */
package com.quadaro.shared.util.extensions

class SymbolWrapper(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
