package com.quadaro.shared.model

import db.config.AppDatabase
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.Unique

@Table(database = AppDatabase::class)
class RecurringEvent : BaseMeisterModel, Parcelable {
    @Expose
    @SerializedName("id")
    @PrimaryKey
    @Unique
    @JsonAdapter(value = BigIntTypeAdapter::class)
    var id = -1L

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    @SerializedName("recurring_type")
    @Column
    var recurringType = -1

    @Expose
    @SerializedName("section_id")
    @Column
    var sectionID: Long? = null

    @Expose
    @Column
    var time = ""

    /**
     * iterationDate is read from the server but never written back to it.
     */
    @Expose(serialize = false)
    @SerializedName("iteration_date")
    @Column
    var iterationDate = ""

    @Expose
    @SerializedName("creator_timezone")
    @Column
    var timezoneCreator = ""

    @Expose
    @Column
    var days = ""

    /**
     * Defaults to 1, so a fresh event repeats every period rather than every 0 periods.
     */
    @Expose
    @Column
    var interval = 1

    @Expose
    @SerializedName("start_on")
    @Column
    var startOn = ""

    @Expose
    @Column
    var status = -1

    override val itemType: String get() {
        return "RecurringEvent"
    }

    constructor() {}

    /**
     * Reads must follow writeToParcel's order exactly. remoteId, internalID and the timestamps are
     * not in the parcel, so a parceled event keeps id -1.
     */
    constructor(parcel: Parcel) : this() {
        recurringType = parcel.readInt()
        // writeValue keeps a null sectionID, and the safe cast turns it back into null here.
        sectionID = parcel.readValue(Long::class.javaPrimitiveType!!.classLoader) as? Long
        time = parcel.readString() ?: ""
        iterationDate = parcel.readString() ?: ""
        timezoneCreator = parcel.readString() ?: ""
        days = parcel.readString() ?: ""
        interval = parcel.readInt()
        startOn = parcel.readString() ?: ""
        status = parcel.readInt()
    }

    /**
     * The value of each constant is what recurringType holds. The -1 default matches none of them.
     */
    enum class RecurringType(var value: Int) {
        WEEK(1), MONTH(2), YEAR(3)
    }

    /**
     * Copies internalID and the timestamps as well, so the copy equals the original and refers to
     * the same stored row.
     */
    fun copy(): RecurringEvent {
        val r = RecurringEvent()
        r.remoteId = remoteId
        r.days = days
        r.startOn = startOn
        r.interval = interval
        r.time = time
        r.status = status
        r.iterationDate = iterationDate
        r.sectionID = sectionID
        r.internalID = internalID
        r.timezoneCreator = timezoneCreator
        r.recurringType = recurringType
        r.updatedAt = updatedAt
        r.createdAt = createdAt
        return r
    }

    override fun equals(other: Any?): Boolean {
        // internalID, createdAt and updatedAt are left out, so a copy with changed timestamps
        // still compares equal. Any other type falls back to super.equals.
        return if (other is RecurringEvent) {
            remoteId == other.remoteId && days == other.days && startOn == other.startOn && interval == other.interval && time == other.time && status == other.status && iterationDate == other.iterationDate && recurringType == other.recurringType && timezoneCreator == other.timezoneCreator && sectionID == other.sectionID
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Uses exactly the fields that equals compares, so equal events hash alike.
        var result = recurringType
        result = 31 * result + (sectionID?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + iterationDate.hashCode()
        result = 31 * result + timezoneCreator.hashCode()
        result = 31 * result + days.hashCode()
        result = 31 * result + interval
        result = 31 * result + startOn.hashCode()
        result = 31 * result + status
        result = 31 * result + remoteId.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(super.toString())
                .append(", section_id=" + sectionID)
                .append(", recurring_type=" + recurringType)
                .append(", time=" + time)
                .append(", iteration_date=" + iterationDate)
                .append(", creator_timezone=" + timezoneCreator)
                .append(", days=" + days)
                .append(", interval=" + interval)
                .append(", start_on=" + startOn)
                .append(", status=" + status)
                .toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here defines the read order in the Parcel constructor. Adding a field
        // means changing both in the same position.
        parcel.writeInt(recurringType)
        parcel.writeValue(sectionID)
        parcel.writeString(time)
        parcel.writeString(iterationDate)
        parcel.writeString(timezoneCreator)
        parcel.writeString(days)
        parcel.writeInt(interval)
        parcel.writeString(startOn)
        parcel.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<RecurringEvent> {
        override fun createFromParcel(parcel: Parcel): RecurringEvent {
            return RecurringEvent(parcel)
        }

        override fun newArray(size: Int): Array<RecurringEvent?> {
            return arrayOfNulls(size)
        }
    }
}
