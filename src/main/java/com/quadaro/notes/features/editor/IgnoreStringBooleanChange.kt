package com.quadaro.notes.features.editor

// No-op callback that ignores both of its arguments
object IgnoreStringBooleanChange : (String, Boolean) -> Unit {
    /**
     * Body stays empty, and callers share one object rather than a new lambda each.
     */
    override fun invoke(p1: String, p2: Boolean) {
    }
}
