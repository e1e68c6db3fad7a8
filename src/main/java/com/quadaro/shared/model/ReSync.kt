package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = AppDatabase::class)
class ReSync : BaseModel() {
    @Expose
    @Column
    @PrimaryKey(autoincrement = true)
    var id: Long = 0

    @Expose
    @Column
    var createdAt: Long = 0

    @Expose
    @Column
    var localItemId: Long = -1

    @Expose
    @Column
    var itemType: String = ""

    companion object {
        /**
         * Checks whether the local item was already tried to be re-synced
         * @param localItemId The ID of the local item
         */
        fun wasAlreadyTriedToResync(localItemId: Long): Boolean {
            // Any row with this localItemId counts, whatever its itemType. Items of different
            // types that share a local id are therefore treated as one.
            return SQLite.select()
                .from(ReSync::class.java)
                .where(ReSync_Table.localItemId.eq(localItemId))
                .querySingle() != null
        }

        /**
         * Removes the re-sync flag once the local item was successfully synced
         * @param localItemId The local ID of the item to resync
         */
        fun successfullySynced(localItemId: Long) {
            // The clause matches every row for this local id, so duplicate entries are all removed
            // together.
            val clause = OperatorGroup.clause()
            clause.and(ReSync_Table.localItemId.eq(localItemId))
            Delete.table(ReSync::class.java, clause)
        }
    }

    override fun toString(): String {
        return "ReSync{" +
                "id=" + id +
                ", createdAt=" + createdAt +
                ", localItemId=" + localItemId +
                ", itemType=" + itemType +
                '}'
    }
}
