/*
 * Two outcomes of the activation email request, each with an integer code.
 */
package com.quadaro.meisterkit.emailverification.view

enum class ActivationEmailResult(val value: Int) {
    SUCCESSFUL(1),
    FAILED(2)
}
