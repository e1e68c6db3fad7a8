package theme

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

    object Colors {
        val brand = Brand
        val neutral = Neutral
        val text = Text
        val background = Background

        object Brand {
            val surface = Surface

            object Surface {
                val strong = Color(0xFF00AAFF)
            }
        }

        object Neutral {
            val base = Color(0xFF8A9499)
        }

        object Text {
            val primary = Color(0xFF293033)
            val chip = Chip

            object Chip {
                val primary = Color(0xFFFFFFFF)
                val secondary = Color(0xFF3D474D)
            }
        }

        object Background {
            val popover = Color(0xFFFFFFFF)
        }
    }

    object Typography {
        val title = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
        val body = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)
    }

    object CornerRadii {
        val chip: Dp = 16.dp
    }
}
