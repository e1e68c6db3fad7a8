/*
 * Keeps one mutable cursor state, which starts with every pager empty.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import javax.inject.Inject

class MyTasksCursorDataHolder @Inject constructor() {
    var cursorData: MyTasksCursorData = MyTasksCursorData()
}
