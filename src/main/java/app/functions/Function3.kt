package app.functions

/**
 * A function that takes 3 arguments.
 */
interface Function3<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    /**
     * Parameters are contravariant and R covariant, and arguments bind in order.
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
