/*
 * A shared do-nothing callback for event slots that need no action.
 */
package com.quadaro.meistertask.home.widgets.checklist

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
