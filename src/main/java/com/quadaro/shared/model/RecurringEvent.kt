/*
 * Holds a repeating schedule as a database row that is serialized with Gson and passed between
 * Android components as a `Parcelable`. The meaning of `days` depends on `recurringType`: a JSON
 * array of weekday numbers for week, a plain string for month, and a JSON object keyed by month
 * name for year. The top-level helpers turn `interval`, `recurringType` and `days` into a
 * localized sentence. `generateIntervalString` is the only public entry; it calls
 * `generateDayListString`, which dispatches to `getWeekString` or `getYearString` by type. The
 * parcel carries only the schedule fields, not `id`, `internalID` or timestamps, while `copy`
 * carries all of them.
 */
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
import android.content.res.Resources
import android.text.format.DateFormat
import com.google.gson.JsonParser
import com.quadaro.shared.ResourceIdsC
import com.quadaro.shared.ResourceIdsE
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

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
     * When Gson filters by `Expose`, this field is read from JSON but never written out.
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
     * A value of 1 selects the single-period branch of `generateIntervalString`; any other value
     * selects the counted branch.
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

    /**
     * The no-argument constructor creates an empty instance, and the `Parcel` constructor chains
     * to it.
     */
    constructor() {}

    /**
     * The reads must follow `writeToParcel`'s order exactly, one for one. Since `id` is not
     * parceled, a restored object keeps `id` -1.
     */
    constructor(parcel: Parcel) : this() {
        recurringType = parcel.readInt()
        // `readValue` pairs with `writeValue`, so a null `sectionID` survives the round trip.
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
     * `recurringType` stores these integers. The default -1 matches none of them, which makes
     * every text helper produce an empty or partial string.
     */
    enum class RecurringType(var value: Int) {
        WEEK(1), MONTH(2), YEAR(3)
    }

    /**
     * Unlike the parcel path, this copies `remoteId`, `internalID` and both timestamps as well.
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

    /**
     * Compares every schedule field and `remoteId`, but ignores `internalID` and timestamps. Any
     * other type falls back to the superclass check.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RecurringEvent) {
            remoteId == other.remoteId && days == other.days && startOn == other.startOn && interval == other.interval && time == other.time && status == other.status && iterationDate == other.iterationDate && recurringType == other.recurringType && timezoneCreator == other.timezoneCreator && sectionID == other.sectionID
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes the same fields that `equals` compares, so equal events produce the same hash.
     */
    override fun hashCode(): Int {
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

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    /**
     * Android locates a `Parcelable` creator through this static `CREATOR` field.
     */
    companion object CREATOR : Parcelable.Creator<RecurringEvent> {
        override fun createFromParcel(parcel: Parcel): RecurringEvent {
            return RecurringEvent(parcel)
        }

        override fun newArray(size: Int): Array<RecurringEvent?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * A blank `days` string yields "". An unrecognized `recurringType` also yields "", because
 * `dayString` is never reassigned.
 */
private fun generateDayListString(recurringEvent: RecurringEvent, res: Resources): String {
    if (recurringEvent.days.isBlank()) return ""
    var dayString = ""
    when (recurringEvent.recurringType) {
        RecurringEvent.RecurringType.WEEK.value -> {
            dayString = getWeekString(recurringEvent.days)
        }
        RecurringEvent.RecurringType.MONTH.value -> {
            // The exact string "-1" selects a separate resource that takes no argument. Any other
            // value is inserted into the format string as is.
            dayString = if (recurringEvent.days == "-1") {
                res.getString(ResourceIdsE.resourceIdT)
            } else {
                res.getString(ResourceIdsE.resourceIdS, recurringEvent.days)
            }
        }
        RecurringEvent.RecurringType.YEAR.value -> {
            dayString = getYearString(recurringEvent.days)
        }
    }
    return dayString
}

/**
 * With `interval` 1, blank `days` returns "" early. Otherwise a per-type resource wraps the day
 * list. With any other interval there is no blank check: for example, week type, interval 2 and
 * `days` "[1,3]" give "2 " plus the quantity string for 2. That text and the day list are then
 * both passed to `resourceIdU`. An unknown type with interval 1 returns "".
 */
fun RecurringEvent.generateIntervalString(res: Resources): String {
    var returnString = ""
    if (this.interval == 1) {
        if (this.days.isBlank()) return ""
        when (this.recurringType) {
            RecurringEvent.RecurringType.WEEK.value -> {
                returnString = res.getString(ResourceIdsE.resourceIdW, generateDayListString(this, res))
            }
            RecurringEvent.RecurringType.MONTH.value -> {
                returnString = res.getString(ResourceIdsE.resourceIdV, generateDayListString(this, res))
            }
            RecurringEvent.RecurringType.YEAR.value -> {
                returnString = res.getString(ResourceIdsE.resourceIdX, generateDayListString(this, res))
            }
        }
    } else {
        when (this.recurringType) {
            RecurringEvent.RecurringType.WEEK.value -> {
                returnString = "${this.interval} ${res.getQuantityString(ResourceIdsC.resourceIdLowerB, this.interval)}"
            }
            RecurringEvent.RecurringType.MONTH.value -> {
                returnString = "${this.interval} ${res.getQuantityString(ResourceIdsC.resourceIdLowerA, this.interval)}"
            }
            RecurringEvent.RecurringType.YEAR.value -> {
                returnString = "${this.interval} ${res.getQuantityString(ResourceIdsC.resourceIdLowerC, this.interval)}"
            }
        }
        // This runs even when the `when` matched nothing, so an unknown type is formatted with an
        // empty first argument.
        returnString = res.getString(ResourceIdsE.resourceIdU, returnString, generateDayListString(this, res))
    }
    return returnString
}

/**
 * `DateFormatSymbols.weekdays` is indexed by `Calendar` constants: slot 0 is empty and Sunday is
 * 1. So input 0–6 maps to Sunday through Saturday in the default locale. Any other number gives
 * "".
 */
private fun getDayString(day: Int): String {
    return when (day) {
        0 -> DateFormatSymbols.getInstance().weekdays[1]
        1 -> DateFormatSymbols.getInstance().weekdays[2]
        2 -> DateFormatSymbols.getInstance().weekdays[3]
        3 -> DateFormatSymbols.getInstance().weekdays[4]
        4 -> DateFormatSymbols.getInstance().weekdays[5]
        5 -> DateFormatSymbols.getInstance().weekdays[6]
        6 -> DateFormatSymbols.getInstance().weekdays[7]
        else -> ""
    }
}

private fun getWeekString(days: String): String {
    // `days` must be a JSON array of integers. Any other JSON shape makes Gson throw here.
    val daysObject = JsonParser.parseString(days).asJsonArray
    val daysIntArray = daysObject.map {
        it.asInt
    }.toMutableList()

    val builder = StringBuilder()
    // A single day gets no separator. For more than one, ", " goes between entries but not after
    // the last.
    val useSeparator = daysIntArray.size > 1
    var index = 0

    val calendar = Calendar.getInstance()
    // Only Monday-first locales reorder the list: `[0,2,1]` becomes `[1,2,0]`, giving Monday,
    // Tuesday, Sunday. Other locales keep the stored order unsorted, so `[3,1]` stays Wednesday,
    // Monday.
    if (calendar.firstDayOfWeek == Calendar.MONDAY) {
        // Sunday (0) goes to the end when the week starts on Monday
        daysIntArray.sortWith(Comparator<Int> { a, b ->
            when {
                // Any comparison with 0 ranks 0 as larger, which moves Sunday after every other
                // day. All other days sort ascending.
                b == 0 -> -1
                a == 0 -> 1
                else -> a.compareTo(b)
            }
        })
    }

    for (day in daysIntArray) {
        builder.append(getDayString(day))
        if (useSeparator && index != daysIntArray.size - 1) {
            builder.append(", ")
        }
        index++
    }
    return builder.toString()
}

private fun getYearString(days: String): String {
    var returnString = ""
    // `days` must be a JSON object. Only its first entry is read, with a month name as the key and
    // the day number as the value. An empty object throws at `first()`.
    val daysObject = JsonParser.parseString(days).asJsonObject
    val entry = daysObject.entrySet().first()
    val month = entry.key
    val day = entry.value.asInt
    // The month key must parse under the English "MMM" pattern. Example: {"Mar": 5} parses as "Mar
    // 5 2020". Because 2020 is a leap year, February 29 is a valid date here.
    val dateObject = SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH).parse("$month $day 2020")
    // The best pattern for day plus full month follows the default locale's field order. The year
    // is not included in the output.
    returnString = SimpleDateFormat(
        DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            "ddMMMM"
        ), Locale.getDefault()
    ).format(dateObject)
    return returnString
}
