package com.quadaro.shared.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.util.DateHelper
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import db.config.AppDatabase

/**
 * A local create, update or destroy of a model that still has to be sent to the server: the
 * model's JSON ([item]) with its type and the event, kept in the order of [id].
 */
@Table(database = AppDatabase::class)
class LocalChange() : BaseModel() {
    @Column
    @PrimaryKey(autoincrement = true)
    var id: Long = 0

    @Column
    var createdAt: Double = 0.0

    @Column
    var localItemId: Long = 0

    @Column
    var projectId: Long? = null

    @Column
    var item: String? = null

    @Column
    var itemType: String? = null

    @Column
    var event: String? = null

    /** Set when the change was created to send an item again after a failed sync. */
    @Column
    var isResync: Boolean = false

    constructor(localItemId: Long, item: String?, itemType: String?, event: String?, projectId: Long?) : this() {
        this.localItemId = localItemId
        this.item = item
        this.itemType = itemType
        this.event = event
        this.projectId = projectId
        this.createdAt = DateHelper.now()
    }

    /** The changed item's JSON as an object. */
    fun getItemObject(): JsonObject = JsonParser.parseString(item).asJsonObject

    /** The saved model this change was recorded for, found by its type and local id. */
    fun getObject(): BaseMeisterModel? = Change.getType(itemType)?.let { BaseMeisterModel.findModelWithId(it, localItemId) }

    companion object {
        @JvmStatic
        fun getAllLocalChanges(): List<LocalChange> = SQLite.select().from(LocalChange::class.java).queryList()
    }
}
