/*
 * Gson type token that captures Any as the target type for deserialization.
 */
package com.quadaro.shared.util.extensions

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<Any>()
