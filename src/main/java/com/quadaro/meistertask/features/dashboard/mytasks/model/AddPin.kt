/*
 * Declares a Pin subtype that adds no members or behaviour of its own.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.model

import com.quadaro.shared.model.Pin

class AddPin : Pin()
