/*
 * Maps numeric icon ids to the drawable resource ids held in VectorIcons and sorts those same ids
 * into four ordered groups. One shared object is exposed through the companion, and both tables
 * are built lazily on first use. getIconResource reads the 92-entry SparseIntArray through a
 * synchronized accessor, while iconGroupsMapping partitions ids 0 to 91 so that each lands in
 * exactly one group. getIconIds returns a fixed short list and reads neither table.
 */
package com.quadaro.shared.util

import android.util.SparseIntArray
import com.quadaro.shared.IconGroups
import com.quadaro.shared.VectorIcons

/**
 * The private constructor leaves the companion's instance as the way to obtain the object.
 */
class VectorIconMapping private constructor() {

    /**
     * Synchronized on this instance; reading value builds iconsMap on the first call, and every
     * later call returns that same SparseIntArray.
     */
    @Synchronized
    private fun getIconsMap(): SparseIntArray {
        return iconsMap.value
    }

    /**
     * The getter is synchronized on the instance and the lazy block runs once, so every caller
     * gets the same mutable map object rather than a fresh copy.
     */
    @get:Synchronized
    val iconGroupsMapping: LinkedHashMap<Int, IntArray> by lazy {
        // linkedMapOf keeps insertion order, so iteration yields first, second, third, fourth. The
        // arrays hold 28, 20, 17 and 27 ids, 92 in all, covering each key 0 to 91 exactly once;
        // for example id 0 sits in second and id 1 in fourth. Ids within a group keep the listed,
        // unsorted order, so any order built from a group follows these arrays.
        linkedMapOf(
            IconGroups.first to intArrayOf(
                20,
                40,
                42,
                55,
                31,
                24,
                9,
                87,
                41,
                35,
                36,
                51,
                67,
                37,
                64,
                38,
                45,
                22,
                27,
                19,
                54,
                8,
                61,
                26,
                88,
                62,
                56,
                84
            ),
            IconGroups.second to intArrayOf(
                82,
                39,
                47,
                48,
                13,
                63,
                78,
                83,
                4,
                5,
                7,
                91,
                57,
                30,
                86,
                10,
                25,
                15,
                0,
                75
            ),
            IconGroups.third to intArrayOf(
                33,
                53,
                12,
                11,
                21,
                80,
                74,
                77,
                68,
                85,
                65,
                73,
                32,
                76,
                16,
                14,
                66
            ),
            IconGroups.fourth to intArrayOf(
                71,
                72,
                52,
                29,
                2,
                1,
                89,
                46,
                34,
                50,
                6,
                3,
                44,
                59,
                90,
                43,
                81,
                79,
                23,
                60,
                18,
                17,
                58,
                69,
                49,
                70,
                28
            )
        )
    }

    /**
     * Builds a new list of the twelve ids 0 through 11 on each call without consulting either
     * table, so ids 12 to 91 never appear here even though getIconResource resolves them.
     */
    fun getIconIds(): List<Int> =
        listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)

    /**
     * SparseIntArray.get returns 0 for a missing key, so getIconResource(5) yields
     * VectorIcons.icon5 while getIconResource(92) or getIconResource(-1) yields 0 instead of
     * throwing.
     */
    fun getIconResource(iconId: Int): Int =
        getIconsMap()[iconId]

    companion object {
        /**
         * Created eagerly when the companion initializes; this is the shared object callers use.
         */
        val instance: VectorIconMapping = VectorIconMapping()

        /**
         * Held in the companion, so one table serves any instance; Kotlin's default lazy is
         * synchronized, so concurrent first reads still build it only once.
         */
        private val iconsMap: Lazy<SparseIntArray> = lazy {
            // Capacity 92 matches the puts below, so the array does not grow while filling; keys
            // go in ascending order, so each put appends at the end of the sorted key array
            // instead of shifting entries.
            SparseIntArray(92).also { sparseArray ->
                sparseArray.put(0, VectorIcons.icon0)
                sparseArray.put(1, VectorIcons.icon1)
                sparseArray.put(2, VectorIcons.icon2)
                sparseArray.put(3, VectorIcons.icon3)
                sparseArray.put(4, VectorIcons.icon4)
                sparseArray.put(5, VectorIcons.icon5)
                sparseArray.put(6, VectorIcons.icon6)
                sparseArray.put(7, VectorIcons.icon7)
                sparseArray.put(8, VectorIcons.icon8)
                sparseArray.put(9, VectorIcons.icon9)
                sparseArray.put(10, VectorIcons.icon10)
                sparseArray.put(11, VectorIcons.icon11)
                sparseArray.put(12, VectorIcons.icon12)
                sparseArray.put(13, VectorIcons.icon13)
                sparseArray.put(14, VectorIcons.icon14)
                sparseArray.put(15, VectorIcons.icon15)
                sparseArray.put(16, VectorIcons.icon16)
                sparseArray.put(17, VectorIcons.icon17)
                sparseArray.put(18, VectorIcons.icon18)
                sparseArray.put(19, VectorIcons.icon19)
                sparseArray.put(20, VectorIcons.icon20)
                sparseArray.put(21, VectorIcons.icon21)
                sparseArray.put(22, VectorIcons.icon22)
                sparseArray.put(23, VectorIcons.icon23)
                sparseArray.put(24, VectorIcons.icon24)
                sparseArray.put(25, VectorIcons.icon25)
                sparseArray.put(26, VectorIcons.icon26)
                sparseArray.put(27, VectorIcons.icon27)
                sparseArray.put(28, VectorIcons.icon28)
                sparseArray.put(29, VectorIcons.icon29)
                sparseArray.put(30, VectorIcons.icon30)
                sparseArray.put(31, VectorIcons.icon31)
                sparseArray.put(32, VectorIcons.icon32)
                sparseArray.put(33, VectorIcons.icon33)
                sparseArray.put(34, VectorIcons.icon34)
                sparseArray.put(35, VectorIcons.icon35)
                sparseArray.put(36, VectorIcons.icon36)
                sparseArray.put(37, VectorIcons.icon37)
                sparseArray.put(38, VectorIcons.icon38)
                sparseArray.put(39, VectorIcons.icon39)
                sparseArray.put(40, VectorIcons.icon40)
                sparseArray.put(41, VectorIcons.icon41)
                sparseArray.put(42, VectorIcons.icon42)
                sparseArray.put(43, VectorIcons.icon43)
                sparseArray.put(44, VectorIcons.icon44)
                sparseArray.put(45, VectorIcons.icon45)
                sparseArray.put(46, VectorIcons.icon46)
                sparseArray.put(47, VectorIcons.icon47)
                sparseArray.put(48, VectorIcons.icon48)
                sparseArray.put(49, VectorIcons.icon49)
                sparseArray.put(50, VectorIcons.icon50)
                sparseArray.put(51, VectorIcons.icon51)
                sparseArray.put(52, VectorIcons.icon52)
                sparseArray.put(53, VectorIcons.icon53)
                sparseArray.put(54, VectorIcons.icon54)
                sparseArray.put(55, VectorIcons.icon55)
                sparseArray.put(56, VectorIcons.icon56)
                sparseArray.put(57, VectorIcons.icon57)
                sparseArray.put(58, VectorIcons.icon58)
                sparseArray.put(59, VectorIcons.icon59)
                sparseArray.put(60, VectorIcons.icon60)
                sparseArray.put(61, VectorIcons.icon61)
                sparseArray.put(62, VectorIcons.icon62)
                sparseArray.put(63, VectorIcons.icon63)
                sparseArray.put(64, VectorIcons.icon64)
                sparseArray.put(65, VectorIcons.icon65)
                sparseArray.put(66, VectorIcons.icon66)
                sparseArray.put(67, VectorIcons.icon67)
                sparseArray.put(68, VectorIcons.icon68)
                sparseArray.put(69, VectorIcons.icon69)
                sparseArray.put(70, VectorIcons.icon70)
                sparseArray.put(71, VectorIcons.icon71)
                sparseArray.put(72, VectorIcons.icon72)
                sparseArray.put(73, VectorIcons.icon73)
                sparseArray.put(74, VectorIcons.icon74)
                sparseArray.put(75, VectorIcons.icon75)
                sparseArray.put(76, VectorIcons.icon76)
                sparseArray.put(77, VectorIcons.icon77)
                sparseArray.put(78, VectorIcons.icon78)
                sparseArray.put(79, VectorIcons.icon79)
                sparseArray.put(80, VectorIcons.icon80)
                sparseArray.put(81, VectorIcons.icon81)
                sparseArray.put(82, VectorIcons.icon82)
                sparseArray.put(83, VectorIcons.icon83)
                sparseArray.put(84, VectorIcons.icon84)
                sparseArray.put(85, VectorIcons.icon85)
                sparseArray.put(86, VectorIcons.icon86)
                sparseArray.put(87, VectorIcons.icon87)
                sparseArray.put(88, VectorIcons.icon88)
                sparseArray.put(89, VectorIcons.icon89)
                sparseArray.put(90, VectorIcons.icon90)
                // Key 91 is the highest entry and the largest id in iconGroupsMapping; adding an
                // icon means a put here, a place in one group, and a larger capacity above.
                sparseArray.put(91, VectorIcons.icon91)
            }
        }
    }
}
