package app.tasks.fragment

interface Sticker {
    val text: String
    /**
     * x, y and z are required Ints with no nullable variant.
     */
    val x: Int
    val y: Int
    val z: Int
    val id: Int
}
