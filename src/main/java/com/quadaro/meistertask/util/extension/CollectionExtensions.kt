package com.quadaro.meistertask.util.extension

import androidx.collection.LongSparseArray
import com.quadaro.shared.model.BaseMeisterModel
import java.util.Locale

/**
 * Extension method for [LongSparseArray] to make sure an element exists for the [Long] key
 */
fun <T> LongSparseArray<T>.isKeyPresent(key: Long): Boolean = indexOfKey(key) >= 0

/**
 * Sorting ignores case by lowercasing with the default locale. Null names sort first, and the
 * result is a new list.
 */
inline fun <Model : BaseMeisterModel> Iterable<Model>.sortedByLocalizedName(crossinline selector: (Model) -> String?): ArrayList<Model> =
    ArrayList(sortedBy(selector = { selector(it)?.lowercase(Locale.getDefault()) }))

fun List<String>.toStringArray(): Array<String> {
    return this.toTypedArray<String>()
}
