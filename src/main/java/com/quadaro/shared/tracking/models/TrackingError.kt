/*
 * Tracking error kinds; its single constant, WEB_VIEW, has type webview.
 */
package com.quadaro.shared.tracking.models

enum class TrackingError(val type: String) {
    WEB_VIEW("webview"),
}
