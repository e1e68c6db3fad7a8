package com.quadaro.shared.model

import android.content.res.Resources
import android.text.format.DateFormat
import com.google.gson.JsonParser
import com.quadaro.shared.ResourceIdsC
import com.quadaro.shared.ResourceIdsE
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns an empty string when days is blank or recurringType matches none of WEEK, MONTH or YEAR.
 */
private fun generateDayListString(recurringEvent: RecurringEvent, res: Resources): String {
    if (recurringEvent.days.isBlank()) return ""
    var dayString = ""
    when (recurringEvent.recurringType) {
        RecurringEvent.RecurringType.WEEK.value -> {
            dayString = getWeekString(recurringEvent.days)
        }
        RecurringEvent.RecurringType.MONTH.value -> {
            // For a monthly event, "-1" gets its own string resource instead of being formatted as
            // a day number.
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

fun RecurringEvent.generateIntervalString(res: Resources): String {
    var returnString = ""
    // With an interval of 1, blank days give an empty result. Other intervals still build the
    // text, with an empty day list.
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
                // The plural form follows interval. For example, interval 3 gives "3 " followed by
                // the resourceIdB form chosen for quantity 3.
                returnString = "${this.interval} ${res.getQuantityString(ResourceIdsC.resourceIdB, this.interval)}"
            }
            RecurringEvent.RecurringType.MONTH.value -> {
                returnString = "${this.interval} ${res.getQuantityString(ResourceIdsC.resourceIdLowerA, this.interval)}"
            }
            RecurringEvent.RecurringType.YEAR.value -> {
                returnString = "${this.interval} ${res.getQuantityString(ResourceIdsC.resourceIdC, this.interval)}"
            }
        }
        returnString = res.getString(ResourceIdsE.resourceIdU, returnString, generateDayListString(this, res))
    }
    return returnString
}

/**
 * Days are stored 0..6 with 0 as Sunday. The weekdays array is indexed by Calendar constants
 * (SUNDAY = 1), so the index is day + 1. Any other value gives an empty name.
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
    // days must be a JSON array of ints, such as "[1,3]". Any other shape throws.
    val daysObject = JsonParser.parseString(days).asJsonArray
    val daysIntArray = daysObject.map {
        it.asInt
    }.toMutableList()

    val builder = StringBuilder()
    val useSeparator = daysIntArray.size > 1
    var index = 0

    val calendar = Calendar.getInstance()
    // The list is re-sorted only for Monday-first locales. Otherwise the stored order is kept.
    if (calendar.firstDayOfWeek == Calendar.MONDAY) {
        // Sunday (0) goes to the end when the week starts on Monday
        daysIntArray.sortWith(Comparator<Int> { a, b ->
            when {
                // A zero always sorts after any other day. For example, [0,2,1] becomes [1,2,0].
                b == 0 -> -1
                a == 0 -> 1
                else -> a.compareTo(b)
            }
        })
    }

    for (day in daysIntArray) {
        builder.append(getDayString(day))
        // The separator goes only between names, never after the last one.
        if (useSeparator && index != daysIntArray.size - 1) {
            builder.append(", ")
        }
        index++
    }
    return builder.toString()
}

private fun getYearString(days: String): String {
    var returnString = ""
    // days must be a JSON object. Only its first entry is used, keyed by an English short month
    // name, for example {"Feb":29}. An empty object throws.
    val daysObject = JsonParser.parseString(days).asJsonObject
    val entry = daysObject.entrySet().first()
    val month = entry.key
    val day = entry.value.asInt
    // 2020 is a leap year, so "Feb 29" still parses.
    val dateObject = SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH).parse("$month $day 2020")
    // Day and full month name are laid out in the default locale's best order. The year is not
    // shown.
    returnString = SimpleDateFormat(
        DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            "ddMMMM"
        ), Locale.getDefault()
    ).format(dateObject)
    return returnString
}
