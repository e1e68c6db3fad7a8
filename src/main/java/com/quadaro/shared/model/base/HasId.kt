/*
 * Contract for models that carry a mutable remote identifier.
 */
package com.quadaro.shared.model.base

interface HasId {
    var remoteId: Long
}
