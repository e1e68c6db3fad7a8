package com.quadaro.notes.navigation

import android.os.Bundle
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notes routes: required arguments as path segments, optional ones as query parameters. */
@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    @Test
    fun editorRouteDropsAMissingBlockIdAndDiscussionParamsTravelAsJson() {
        assertEquals("editor/{noteToken}?blockId={blockId}", Screen.Editor.routeSchema)
        assertEquals("editor/n1", Screen.Editor.buildRoute("n1"))
        assertEquals("editor/n1?blockId=b2", Screen.Editor.buildRoute("n1", "b2"))

        val params = DiscussionsViewModel.Params(noteToken = "n1", discussionToken = "d3")
        val route = Screen.Editor.Discussions.buildRoute(params)
        val encoded = route.substringAfter("?params=")
        assertEquals("editor/n1/discussions?params=$encoded", route)

        // The destination reads the params back through the argument's JSON type.
        val arguments = Bundle()
        paramsArg.argument.type.parseAndPut(arguments, paramsArg.name, encoded)
        assertEquals(params, arguments.readArgument<DiscussionsViewModel.Params>(paramsArg))
    }
}
