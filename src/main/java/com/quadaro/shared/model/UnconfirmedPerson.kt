/*
 * Person whose displayName comes from the constructor, empty by default.
 */
package com.quadaro.shared.model

class UnconfirmedPerson(newPersonName: String = "") : Person() {

    init {
        displayName = newPersonName
    }
}
