/*
 * Holds the notification components' design values as nested singleton objects, read as paths such
 * as AppTheme.colors.text.chip.primary. The top-level vals only alias the nested objects, so
 * AppTheme.colors and AppTheme.Colors reach the same values. Only TopAppBar.Primary.colors is
 * composable, so it alone must be called from inside a composition.
 */
package theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Design tokens of the notifications components, as plain values (one light appearance).
 */
object AppTheme {
    val colors = Colors
    val typography = Typography
    val cornerRadii = CornerRadii
    val spacing = Spacing
    val outlineSpacing = OutlineSpacing
    val components = Components

    object Colors {
        val brand = Brand
        val neutral = Neutral
        val text = Text
        val background = Background
        val onSurface = OnSurface
        val onBrand = OnBrand
        val accent = Accent

        object Brand {
            val surface = Surface
            val action = Action

            object Surface {
                val strong = Color(0xFF00AAFF)
            }

            object Action {
                /**
                 * Has the same value as Background.popover, Background.secondary and
                 * Text.Chip.primary, but each is its own constant, so changing one does not change
                 * the others.
                 */
                val primary = Color(0xFFFFFFFF)
            }
        }

        object OnSurface {
            val secondary = Color(0xFF1B2226)
        }

        object OnBrand {
            val secondary = Color(0xFF005A8F)
        }

        object Neutral {
            val base = Color(0xFF8A9499)
        }

        object Text {
            val primary = Color(0xFF293033)
            val chip = Chip
            val link = Link

            object Link {
                /**
                 * Has the same value as OnSurface.secondary but is a separate constant, so both
                 * must be edited if they are meant to stay equal.
                 */
                val primary = Color(0xFF1B2226)
            }

            object Chip {
                val primary = Color(0xFFFFFFFF)
                val secondary = Color(0xFF3D474D)
            }
        }

        object Background {
            val popover = Color(0xFFFFFFFF)
            val primary = Color(0xFFF5F7F8)
            val secondary = Color(0xFFFFFFFF)
        }

        object Accent {
            val subtle = Color(0xFFE8F3FA)
        }
    }

    object Typography {
        val title = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
        val body = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)
        /**
         * Matches MeisterTheme.Typography.title3 in size, weight and line height; the two are
         * separate TextStyle instances.
         */
        val headline = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 25.sp)
    }

    object Spacing {
        /**
         * paragraphGap equals small and sectionGap equals regular; each pair is kept as two
         * constants, not as aliases.
         */
        val paragraphGap: Dp = 8.dp
        val sectionGap: Dp = 16.dp
        val small: Dp = 8.dp
        val regular: Dp = 16.dp
    }

    object OutlineSpacing {
        val normal: Dp = 8.dp
    }

    object CornerRadii {
        val chip: Dp = 16.dp
    }

    object Components {
        val topAppBar = TopAppBar

        object TopAppBar {
            val primary = Primary

            /**
             * Inside this object, Colors resolves to AppTheme.Colors because no nearer Colors is
             * declared. The non-opaque scrolled colour is a literal equal to Background.secondary,
             * not a reference to it.
             */
            object Primary {
                /**
                 * The app bar's colours; a scrolled-under bar keeps the same container colour when
                 * [opaque] is true.
                 */
                @OptIn(ExperimentalMaterial3Api::class)
                @Composable
                fun colors(opaque: Boolean): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Colors.Background.primary,
                    scrolledContainerColor = if (opaque) Colors.Background.primary else Color(0xFFFFFFFF),
                    titleContentColor = Colors.Text.primary,
                )
            }
        }
    }
}
