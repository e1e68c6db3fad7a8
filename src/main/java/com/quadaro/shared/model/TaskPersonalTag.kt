package com.quadaro.shared.model

import com.raizlabs.android.dbflow.structure.BaseModel

/** A personal tag (such as the focus tag) that the current user put on a task. */
class TaskPersonalTag : BaseModel() {
    @JvmField
    var remoteId: Long = -1L

    @JvmField
    var createdAt: Double = 0.0

    @JvmField
    var updatedAt: Double = 0.0

    @JvmField
    var internalID: Long? = null

    @JvmField
    var type: Long = 0

    @JvmField
    var taskID: Long? = null
}
