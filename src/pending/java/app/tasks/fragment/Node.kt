package app.tasks.fragment

interface Node {
    val weight: Double?
    val depth: Int
    val size: Double?
    val id: Int
    val payload: Payload
    val order: Int

    interface Payload : BaseNode {
        companion object {
            /**
             * Payload already extends BaseNode, so this safe cast always succeeds and never yields
             * null.
             */
            fun Payload.asPayload(): BaseNode? = this as? BaseNode
        }
    }
}
