/*
 * Describes one row of a task detail list. The primary constructor fixes the row's type and title,
 * and each secondary constructor delegates to it and then fills only the fields it takes, leaving
 * the others null or zero. Every secondary constructor turns a null title into an empty string, so
 * title is never null. The Type enum tells which kind of row the item is.
 */
package com.quadaro.meistertask.model

import android.graphics.drawable.Drawable
import android.text.Spannable
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.ui.icon.Icon
import app.task.detail.DueDateAdapterData

class TaskDetailItem
constructor(
    var type: Type,
    var title: String) {
    var drawable: Drawable? = null
    var drawableURLString: String? = null
    // Zero is the default when a constructor sets no resource or color.
    var drawableResourceID: Int = 0
    var color: Int = 0
    var detailText: Spannable? = null
    var modelObjects: List<*>? = null
    var dueDateAdapterData: DueDateAdapterData? = null
    var projectIcon: Icon? = null
    var assignee: Person? = null

    constructor(
        type: Type,
        drawableResourceID: Int,
        title: String?,
        dueDateAdapterData: DueDateAdapterData?
    ) : this(type, title ?: "") {
        this.drawableResourceID = drawableResourceID
        this.dueDateAdapterData = dueDateAdapterData
    }

    constructor(type: Type, drawableResourceID: Int, title: String?) : this(type, title ?: "") {
        this.drawableResourceID = drawableResourceID
    }

    // This overload, the due-date one and the list one differ only in the type of the fourth
    // parameter, so a bare null passed there is ambiguous and must be given a type.
    constructor(
        type: Type,
        drawableResourceID: Int,
        title: String?,
        detailText: Spannable?
    ) : this(type, title ?: "") {
        this.drawableResourceID = drawableResourceID
        this.detailText = detailText
    }

    constructor(
        type: Type,
        drawableResourceID: Int,
        title: String?,
        modelObjects: List<*>?
    ) : this(type, title ?: "") {
        this.drawableResourceID = drawableResourceID
        this.modelObjects = modelObjects
    }

    constructor(type: Type, title: String?, assignee: Person?) : this(type, title ?: "") {
        this.assignee = assignee
    }

    constructor(type: Type, icon: Icon?, title: String?) : this(type, title ?: "") {
        this.projectIcon = icon
    }

    // Both drawableResourceID and color are Int, so swapping them in a call still compiles.
    constructor(type: Type, drawableResourceID: Int, color: Int, title: String?) : this(type, title ?: "") {
        this.drawableResourceID = drawableResourceID
        this.color = color
    }

    enum class Type {
        DUE_DATE, DUE_DATE_RECURRING, SCHEDULE, PROJECT, SECTION, WATCHING, LABEL, ASSIGNEE, RELATIONS
    }
}
