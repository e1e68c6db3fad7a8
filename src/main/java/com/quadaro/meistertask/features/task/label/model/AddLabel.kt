package com.quadaro.meistertask.features.task.label.model

import com.quadaro.shared.model.Label

/**
 * Placeholder label with empty name and color that represents the "add label" entry.
 */
class AddLabel : Label() {

    /**
     * Both fields are emptied so this placeholder carries no label text or color of its own.
     */
    init {
        name = ""
        color = ""
    }
}
