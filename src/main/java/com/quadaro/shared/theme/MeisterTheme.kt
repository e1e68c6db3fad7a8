package com.quadaro.shared.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Design tokens of the shared notification views, as plain values (one light appearance).
 */
object MeisterTheme {
    val tokens = Tokens

    object Tokens {
        val colors = Colors
        val typography = Typography
        val spacing = Spacing
        val shapes = Shapes

        object Colors {
            val textPrimary = Color(0xFF293033)
            val actionPrimary = Color(0xFF00AAFF)
            val borderPrimary = Color(0x33787878)
        }

        object Typography {
            val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 27.sp)
            val body = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)
            val button = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
        }

        object Spacing {
            val small: Dp = 8.dp
            val medium: Dp = 16.dp
        }

        object Shapes {
            val medium: Dp = 12.dp
        }
    }
}

/**
 * The design tokens are plain colours, so a token is its own colour.
 */
fun Color.toColor(): Color = this
