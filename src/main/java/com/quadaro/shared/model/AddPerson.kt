/*
 * Person subclass that sets the inherited displayName from its constructor argument at creation.
 */
package com.quadaro.shared.model

class AddPerson(newPersonName: String = "") : Person() {
    init {
        displayName = newPersonName
    }
}
