/*
 * True when any item is SyncItem.Typed; an empty list gives false.
 */
package com.quadaro.meistertask.sync.util.extensions

import sync.SyncItem

fun List<SyncItem>.hasTypedItem(): Boolean = any { it is SyncItem.Typed }
