/*
 * Models a named, colored pin that Gson maps to JSON, with id and remoteId sharing one value.
 * personId is read from JSON but marked not to be written back. equals and hashCode cover id,
 * personId, name, color and isImmutable, but not sequence or timestamps. copy builds a new Pin
 * with each field set from this one.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

open class Pin : SequencedModel() {

    /**
     * serialize = false lets the value be read in but keeps it out of output.
     */
    @SerializedName("person_id")
    @Expose(serialize = false)
    var personId: Long? = null

    @SerializedName("immutable")
    @Expose
    var isImmutable = false

    @SerializedName("id")
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    var id: Long = -1

    override val itemType: String
        get() = "Pin"

    override var remoteId: Long
        get() = id
        set(remoteId) {
            id = remoteId
        }

    /**
     * The name of the Pin
     *
     * Default is "", thus not null
     */
    @Expose
    var name = ""

    /**
     * The color of the Pin.
     *
     * Default is "", thus not null
     */
    @Expose
    var color = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Pin

        // Two pins that differ only in sequence, createdAt or updatedAt are equal.
        if (id != other.id) return false
        if (personId != other.personId) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (isImmutable != other.isImmutable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (personId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + isImmutable.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(super.toString())
        sb.apply {
            append(", person_id=$personId")
            append(", name=$name")
            append(", immutable=$isImmutable")
            append(", color=$color")
        }
        return sb.toString()
    }

    /**
     * @return - A new instance of a Pin with the same values as this instance
     */
    fun copy(): Pin {
        // Always builds a plain Pin, so a subclass instance loses its subclass type; setting
        // remoteId below fills id.
        val pin = Pin()
        pin.color = color
        pin.isImmutable = isImmutable
        pin.personId = personId
        pin.name = name
        pin.remoteId = remoteId
        pin.internalID = internalID
        pin.sequence = sequence
        pin.createdAt = createdAt
        pin.updatedAt = updatedAt
        return pin
    }
}
