/*
 * Checks the section list sheet's route template and buildRoute. projectId goes in the path and
 * selectedSectionId goes in the query. buildRoute fills both and drops the whole query when the
 * optional argument is null.
 */
package com.quadaro.meistertask.home.navigation

import com.quadaro.shared.navigation.buildRoute
import org.junit.Assert.assertEquals
import org.junit.Test

class HomePageRouteTest {
    private val sheet = HomePage.Home.SectionListBottomSheet

    @Test
    fun sheetRoutesPutRequiredArgumentsInThePathAndLeaveOutUnsetOptionalOnes() {
        assertEquals("sheet/sections/{projectId}?selectedSectionId={selectedSectionId}", sheet.route)
        assertEquals("sheet/sections/5", buildRoute(sheet, sheet.arguments[0] to 5L, sheet.arguments[1] to null))
        assertEquals("sheet/sections/5?selectedSectionId=9", buildRoute(sheet, sheet.arguments[0] to 5L, sheet.arguments[1] to 9L))
    }
}
