/*
 * Adds a double sequence for ordering and computes the sequence that places an item at a given
 * position among items already in order, stepping 15000 beyond either end.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import kotlin.math.abs

abstract class SequencedModel : BaseMeisterModel() {

    @Expose
    @JvmField
    var sequence = 0.0

    override fun toString(): String {
        val sb = StringBuilder(super.toString())
        sb.append(", sequence=" + sequence)
        return sb.toString()
    }

    companion object {
        private const val SEQUENCE_STEP = 15000.0

        @JvmStatic
        fun getSequenceForPosition(items: List<SequencedModel>, position: Int): Double {
            val lastIndex = items.size

            var sequence = 0.0
            if (lastIndex == 0) {
                sequence = 0.0
            } else if (position <= 0) {
                sequence = items.first().sequence - SequencedModel.SEQUENCE_STEP
            } else if (position >= items.size) {
                sequence = items.last().sequence + SequencedModel.SEQUENCE_STEP
            } else {
                // Takes the midpoint of the two neighbours, assuming ascending order: with
                // sequences 0 and 15000, position 1 gives 7500, position 0 gives -15000 and
                // position 2 gives 30000, while an empty list gives 0.
                sequence = items.get(position - 1)
                    .sequence + abs(
                    (items.get(position - 1)
                        .sequence - items.get(position)
                        .sequence
                    ) / 2
                )
            }
            return sequence
        }
    }
}
