/*
 * A no-op lambda for callers that need an empty callback.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

internal val SaveTaskEmptyCallback: () -> Unit = {}
