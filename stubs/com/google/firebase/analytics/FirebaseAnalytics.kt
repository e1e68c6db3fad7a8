// Stand-in for Firebase Analytics: events go to the log only; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, "$name ${params?.keySet()?.associateWith { params.get(it) } ?: emptyMap<String, Any?>()}")
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val CURRENCY = "currency"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEMS = "items"
        const val METHOD = "method"
        const val VALUE = "value"
    }

    object Event {
        const val ADD_TO_CART = "add_to_cart"
        const val LOGIN = "login"
        const val PURCHASE = "purchase"
        const val SIGN_UP = "sign_up"
        const val VIEW_ITEM = "view_item"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        /**
         * The context is ignored here; the real getInstance uses it to reach the app's default
         * Firebase setup.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
