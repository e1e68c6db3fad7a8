/*
 * Pairs a Pin with a flag marking whether the change is a refresh.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import com.quadaro.shared.model.Pin

data class PinChangeEvent(val pin: Pin, val isRefresh: Boolean)
