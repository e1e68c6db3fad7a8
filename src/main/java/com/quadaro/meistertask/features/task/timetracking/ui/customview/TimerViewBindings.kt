/*
 * Top-level functions that set a TimerView's from, to and callback properties.
 */
package com.quadaro.meistertask.features.task.timetracking.ui.customview

/**
 * Public bindings for the TimerView
 */
fun bindFrom(view: TimerView, from: Double) {
    view.from = from
}

fun bindCallback(view: TimerView, callback: TimerView.TimerViewCallback) {
    view.callback = callback
}

fun bindTo(view: TimerView, to: Double) {
    view.to = to
}
