/*
 * Defines the three sort orders that choose which report column orders the My Tasks query.
 */
package com.quadaro.meistertask.sync.operation.mytasks

enum class MyTasksSortType {
    DUE,
    NAME,
    PROJECT_NAME,
}
