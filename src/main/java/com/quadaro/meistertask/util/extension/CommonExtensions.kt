package com.quadaro.meistertask.util.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonElement
import com.quadaro.shared.model.BaseMeisterModel

/**
 * Common DiffUtil.ItemCallback implementation that checks items to be same via stable ID [BaseMeisterModel.remoteId]
 */
fun <T : BaseMeisterModel> createDiffCallback(): DiffUtil.ItemCallback<T> {
    return object : DiffUtil.ItemCallback<T>() {
        /**
         * Identity uses remoteId, while content uses the model's equals, which decides whether an
         * item is rebound.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.remoteId == newItem.remoteId

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}

fun JsonElement.asLongOrNull(): Long? {
    return try {
        asLong
    } catch (e: Throwable) {
        // Any Throwable, including errors, becomes null instead of propagating.
        null
    }
}

/**
 * Returns true if given [BaseMeisterModel.remoteId] is invalid id weh using nullable id;
 * null does not equal to invalid id!
 */
fun Long?.isInvalidId(): Boolean {
    // null gives false. Only exactly -1 is invalid, so ids below -1 are not.
    return this == -1L
}

/**
 * True for a missing id: null or 0.
 */
fun Long?.isNullOrZero(): Boolean = this == null || this == 0L

/**
 * Unwrap nullable boolean
 */
fun Boolean?.isTrue(): Boolean {
    // null counts as false.
    return this == true
}


/**
 * Method that pops back stack or just finishes the activity if back stack is zero.
 * Will be handy to use this when we are replacing current fragment and we need to definitely go back to previous screen
 * and not just pop back stack in order to avoid weid screen flushes
 *
 * @param activity host activity. It is needed to call [AppCompatActivity.finish]
 * @param isFinish callback that will be called to determine if we should just pop back stack or should close activity using two boolean cases. If this method called with true, it means we can perform [AppCompatActivity.finish]. If it called with false, backstack is working and we just need to pop back stack
 *
 * @return it always returns true as back navigation is handled in this method.
 */
fun NavController.popBackStackOrFinish(activity: AppCompatActivity, isFinish: ((Boolean) -> Unit)? = null): Boolean {
    if (this.popBackStack()) {
        // In this branch the activity is never finished; the callback only receives false.
        isFinish?.invoke(false)
    } else {
        // Without a callback the activity finishes directly. With one, the callback receives true
        // and decides itself.
        if (isFinish == null ) {
            activity.finish()
        } else {
            isFinish(true)
        }
    }
    // Always true, so callers can report the back press as handled.
    return true
}

inline fun <reified T : BaseMeisterModel> T.toJson(): String = BaseMeisterModel.gsonConverter.toJson(this)
