/*
 * Holds a plan name and its length in months. type matches the name to a Type, ignoring case, and
 * falls back to Basic.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose

data class Plan(
    @Expose val name: String? = null,
    @Expose val months: Int = 0
) {

    /**
     * @return the type
     */
    val type: Type
        get() {
            for (type in Type.values()) {
                // For example, "PRO" gives Pro, while a null name or "free" matches nothing and
                // gives Basic.
                if (type.plan.equals(name, ignoreCase = true)) return type
            }

            return Type.Basic
        }

    /**
     * Different plan types
     */
    enum class Type private constructor(val plan: String) {
        Basic("basic"),
        Pro("pro"),
        Business("business"),
        Enterprise("enterprise"),
        Academic("academic");

        override fun toString(): String {
            return super.toString()
        }
    }

    companion object {

        fun basic(): Plan {
            // The default plan is named basic and runs 12 months.
            return Plan("basic", 12)
        }
    }
}
