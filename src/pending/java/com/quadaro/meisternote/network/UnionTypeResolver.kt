package com.quadaro.meisternote.network

import q1.c0_2
import q1.u_2
import q1.y_2
import z1.c_2
import z1.d_2
import z1.e_2
import z1.t_2

/**
 * Builds a cache key from the key fields that the non-null object type declares for the
 * type condition of the first selected fragment; otherwise defers to the default generator.
 */
object UnionTypeResolver: d_2 {
    override fun a(obj: Map<String, Any>, context: e_2): c_2 {
        if (context.a().i() is y_2) {
            val type = (context.a().i() as y_2).b()
            if (type is c0_2) {
                val selectedType = context.a().h()
                    .filterIsInstance<u_2>()
                    .firstOrNull()
                    ?.d()
                // Guards the first() below, which would throw if no entry matched; selectedType is
                // null when no u_2 was selected.
                if (type.c().any { it.b() == selectedType }) {
                    // A missing key becomes the string "null" instead of failing.
                    val typeName = obj["__typename"].toString()
                    val fields = type.c().first { it.b() == selectedType }
                        .c()
                        .map { obj[it].toString() }
                    return c_2(
                        typeName,
                        fields
                    )
                }
            }
        }
        // Reached whenever any check above fails.
        return t_2.a.a(
            obj,
            context
        )
    }
}
