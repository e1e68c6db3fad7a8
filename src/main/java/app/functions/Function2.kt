package app.functions

/**
 * A function that takes 2 arguments.
 */
interface Function2<in P1, in P2, out R> : kotlin.Function<R> {
    /**
     * Both parameters are contravariant, and arguments bind in declared order.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
