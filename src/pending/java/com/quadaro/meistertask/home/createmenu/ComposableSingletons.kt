/*
 * Holds content lambdas as properties of two objects, each object named after the composable file
 * whose content it carries. Each property is built once, when its object is first initialized, by
 * passing an integer key, false and a body to b_2.c. The result is then cast to a function type
 * taking a composer and a changed mask; the dismiss and confirm labels also take an L_2 scope
 * first. Every body runs in one order: a check on the changed bits and composer.s(), a
 * k_2.M()-guarded k_2.U call with the same key, the content, a matching k_2.T, and composer.y()
 * when the check fails.
 */
package com.quadaro.meistertask.home.createmenu

import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.j_2
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import d0.h_2
import V.d_2
import V.g_2

/**
 * An object that holds the content lambdas for composables in the `HomeFloatingActionButtonWithMenu` file.
 */
object `ComposableSingletons$HomeFloatingActionButtonWithMenuKt` {
    /**
     * The key given to b_2.c, 689983960, is the same one handed to k_2.U inside the body, and this
     * pairing holds for every lambda below.
     */
    val `lambda$689983960` = b_2.c(689983960, 
        false, 
        { composer: i_2, changed: Int ->
            // Skips the content when nothing changed and the composer allows skipping.
            if ((changed and 3) != 2 || !composer.s()) {
                // Reached when (changed and 3) is not 2, for example changed = 1 gives 1 and runs
                // the body, or when changed = 2 gives 2 and composer.s() returned false.
                if (k_2.M()) {
                    k_2.U(689983960, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$HomeFloatingActionButtonWithMenuKt.lambda\$689983960.<anonymous> (HomeFloatingActionButtonWithMenu.kt:92)")
                }
                
                // The resource from d_2.c(DrawableIds.createIcon) and the text from
                // g_2.b(HomeStrings.createContentDescription) go to IconKt.a as its first two
                // arguments, both resolved with the same composer and 0.
                IconKt.a(
                d_2.c(
                DrawableIds.createIcon, composer, 0),
                g_2.b(HomeStrings.createContentDescription, composer, 0),
                null, 
                0L, 
                composer, 
                0, 
                12
                )
                // Uses the same k_2.M() guard as the k_2.U call before the content.
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                // Taken only when (changed and 3) equals 2 and composer.s() is true, so neither
                // k_2.U nor k_2.T runs on this path.
                composer.y()
            }
        }) as (i_2, Int) -> Unit
    
    private val `lambda$-71660133` = b_2.c(-71660133, 
        false, 
        { composer: i_2, changed: Int ->
            if ((changed and 3) != 2 || !composer.s()) {
                if (k_2.M()) {
                    k_2.U(-71660133, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$HomeFloatingActionButtonWithMenuKt.lambda\$-71660133.<anonymous> (HomeFloatingActionButtonWithMenu.kt:157)")
                }
                
                // Both callbacks are empty lambdas and the third argument is null, so the only
                // state handed in is a new PreviewFloatingMenuState, built on each run of this
                // body, whose callbacks do nothing.
                HomeFloatingActionButtonWithMenu(
                { },
                { },
                null,
                PreviewFloatingMenuState(),
                composer, 
                54,
                4
                )
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                composer.y()
            }
        }) as (i_2, Int) -> Unit
    
    private val `lambda$-1306603430` = b_2.c(-1306603430, 
        false, 
        { composer: i_2, changed: Int ->
            if ((changed and 3) != 2 || !composer.s()) {
                if (k_2.M()) {
                    k_2.U(-1306603430, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$HomeFloatingActionButtonWithMenuKt.lambda\$-1306603430.<anonymous> (HomeFloatingActionButtonWithMenu.kt:175)")
                }
                
                // showFloatingMenu receives true first, two empty lambdas, and a value built by
                // SizeKt.p from j_2.m and the two h_2.j results for 254.0f and 300.0f.
                showFloatingMenu(
                true, 
                { },
                { },
                SizeKt.p(
                j_2.m, h_2.j(254.0f), h_2.j(300.0f)
                ),
                composer, 
                3510,
                0
                )
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                composer.y()
            }
        }) as (i_2, Int) -> Unit
    
}

/**
 * An object that holds the content lambdas for composables in the `NewProjectGroupDialog` file.
 */
object `ComposableSingletons$NewProjectGroupDialogKt` {
    val `lambda$-1726975167` = b_2.c(-1726975167, 
        false, 
        { composer: i_2, changed: Int ->
            if ((changed and 3) != 2 || !composer.s()) {
                if (k_2.M()) {
                    k_2.U(-1726975167, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$NewProjectGroupDialogKt.lambda\$-1726975167.<anonymous> (NewProjectGroupDialog.kt:30)")
                }
                
                // Reads HomeStrings.title through g_2.b and passes it as the first argument of
                // TextKt.b; every other argument is null, 0, 0L or false, with 131070 passed last.
                TextKt.b(
                g_2.b(HomeStrings.title, composer, 0),
                null, 
                0L, 
                0L, 
                null,
                null, 
                null, 
                0L,
                null,
                null, 
                0L, 
                0,
                false, 
                0, 
                0,
                null,
                null, 
                composer, 
                0,
                0,
                131070
                )
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                composer.y()
            }
        }) as (i_2, Int) -> Unit
    
    val `lambda$-587456996` = b_2.c(-587456996, 
        false, 
        { composer: i_2, changed: Int ->
            if ((changed and 3) != 2 || !composer.s()) {
                if (k_2.M()) {
                    k_2.U(-587456996, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$NewProjectGroupDialogKt.lambda\$-587456996.<anonymous> (NewProjectGroupDialog.kt:36)")
                }
                
                // Same call as the title lambda, differing only in reading HomeStrings.subtitle.
                TextKt.b(
                g_2.b(HomeStrings.subtitle, composer, 0),
                null, 
                0L, 
                0L, 
                null,
                null, 
                null, 
                0L,
                null,
                null, 
                0L, 
                0,
                false, 
                0, 
                0,
                null,
                null, 
                composer, 
                0,
                0,
                131070
                )
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                composer.y()
            }
        }) as (i_2, Int) -> Unit
    
    private val `lambda$1510096099` = b_2.c(1510096099, 
        false, 
        { composer: i_2, changed: Int ->
            if ((changed and 3) != 2 || !composer.s()) {
                if (k_2.M()) {
                    k_2.U(1510096099, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$NewProjectGroupDialogKt.lambda\$1510096099.<anonymous> (NewProjectGroupDialog.kt:63)")
                }
                
                // NewProjectGroupDialog gets two empty lambdas, so any callback it invokes through
                // them has no effect.
                NewProjectGroupDialog(
                { },
                { },
                composer, 
                54
                )
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                composer.y()
            }
        }) as (i_2, Int) -> Unit
    
    /**
     * Takes an L_2 scope that the body never reads, and the skip mask is 0x11 instead of 3:
     * changed = 16 gives 16 and defers to composer.s(), while changed = 17 gives 17 and runs the
     * body.
     */
    val `lambda$-560951812` = b_2.c(-560951812, 
        false, 
        { scope: L_2, composer: i_2, changed: Int ->
            if ((changed and 0x11) != 16 || !composer.s()) {
                if (k_2.M()) {
                    k_2.U(-560951812, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$NewProjectGroupDialogKt.lambda\$-560951812.<anonymous> (NewProjectGroupDialog.kt:53)")
                }

                // The text comes from HomeStrings.dismiss; the cast below matches this lambda's
                // three-parameter shape.
                TextKt.b(
                g_2.b(HomeStrings.dismiss, composer, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null, 
                composer, 
                0,
                0,
                131070
                )
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                composer.y()
            }
        }) as (L_2, i_2, Int) -> Unit
    
    /**
     * Same shape and mask as the dismiss lambda, but reads HomeStrings.confirm under its own key
     * 1802889850.
     */
    val `lambda$1802889850` = b_2.c(1802889850, 
        false, 
        { scope: L_2, composer: i_2, changed: Int ->
            if ((changed and 0x11) != 16 || !composer.s()) {
                if (k_2.M()) {
                    k_2.U(1802889850, changed, -1, "com.quadaro.meistertask.home.createmenu.ComposableSingletons\$NewProjectGroupDialogKt.lambda\$1802889850.<anonymous> (NewProjectGroupDialog.kt:48)")
                }

                TextKt.b(
                g_2.b(HomeStrings.confirm, composer, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null, 
                composer, 
                0,
                0,
                131070
                )
                // Closes the k_2.U call made with 1802889850 under the same k_2.M() guard.
                if (k_2.M()) {
                    k_2.T()
                }
            } else {
                composer.y()
            }
        }) as (L_2, i_2, Int) -> Unit
    
}
