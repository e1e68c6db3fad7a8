package app.tasks.fragment

interface Tile {
    val minimum: Double?
    val maximum: Double?
    val columns: Int?
    val id: Int
    val name: String
    val value: String
}
