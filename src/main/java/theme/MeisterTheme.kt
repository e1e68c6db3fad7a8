/*
 * Holds the design values of the home and notifications screens as nested singleton objects,
 * reached through lowercase aliases such as MeisterTheme.colors.background.card.unread. Several
 * nested objects reuse names like Background, Primary, Surface, Accent and Components. Kotlin
 * resolves each bare name to the nearest enclosing declaration, so the same word points at
 * different objects depending on where it is written. Plain vals hold colours, sizes and text
 * styles, Tokens exposes its values through functions, and the few composable functions build
 * Material colour sets that must be made inside a composition.
 */
package theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import button.ButtonStyle
import card.CardStyle

/**
 * Design tokens of the home and notifications screens, as plain values (one light appearance).
 */
object MeisterTheme {
    val colors = Colors
    val spacing = Spacing
    val padding = Padding
    val typography = Typography
    val sizes = Sizes
    val tokens = Tokens
    val container = Container
    val cornerRadius = CornerRadius
    val shapes = Shapes
    val components = Components

    object Colors {
        val content = Content
        val feedback = Feedback
        val border = Border
        val backgroundAlternative = BackgroundAlternative
        val icon = Icon
        val text = Text
        val subheadline = Subheadline
        val background = Background
        val button = Button
        val accent = Accent
        val surface = Surface

        object Surface {
            /**
             * Background here is Surface.Background, not Colors.Background, because the nested
             * object shadows the outer one.
             */
            val background = Background

            object Background {
                val container = Color(0xFFFFFFFF)
            }
        }

        object Subheadline {
            val default = Default

            object Default {
                /**
                 * Has the same value as Text.secondary and Content.Neutral.secondary, kept as
                 * separate constants.
                 */
                val strong = Color(0xFF5C6870)
            }
        }

        object Background {
            /**
             * Inside Colors.Background, Accent resolves to Background.Accent; Colors.Accent below
             * is a different object, holding indicator instead of subtle.
             */
            val primary = Primary
            val action = Action
            val card = Card
            val accent = Accent

            object Accent {
                /**
                 * Has the same value as AppTheme's Colors.Accent.subtle and as Card.unread, each
                 * as its own constant.
                 */
                val subtle = Color(0xFFE8F3FA)
            }

            object Primary {
                val default = Color(0xFFFFFFFF)
            }

            object Action {
                val primary = Color(0xFF0079C1)
            }

            object Card {
                val unread = Color(0xFFE8F3FA)
                val read = Color(0xFFFFFFFF)
            }
        }

        object Accent {
            val indicator = Indicator

            object Indicator {
                val dot = Color(0xFF0079C1)
            }
        }

        object Button {
            val default = Default

            object Default {
                val text = Color(0xFF293033)
            }
        }

        object Content {
            val primary = Primary
            val neutral = Neutral

            object Neutral {
                val primary = Color(0xFF293033)
                val secondary = Color(0xFF5C6870)
            }

            object Primary {
                val default = Color(0xFF293033)

                /**
                 * Returns default, so Content.primary.toColor() and Content.primary.default give
                 * the same colour.
                 */
                fun toColor(): Color = default
            }
        }

        object BackgroundAlternative {
            val secondary = Secondary
            val sunken = Sunken

            object Secondary {
                val danger = Color(0xFFFDECEC)
                val warning = Color(0xFFFFF4E0)
            }

            object Sunken {
                val default = Color(0xFFF1F4F5)
            }
        }

        object Icon {
            val invert = Color(0xFF293033)
        }

        object Text {
            val primary = Color(0xFF293033)
            val secondary = Color(0xFF5C6870)
        }

        object Feedback {
            val danger = Danger

            object Danger {
                val base = Color(0xFFE5484D)
            }
        }

        object Border {
            val neutral = Neutral

            object Neutral {
                val subtle = Color(0xFFE1E6E8)
            }
        }
    }

    object Spacing {
        /**
         * Several names give the same size: xs, xSmall and extraSmall are 4dp, s and small are
         * 8dp, m and medium are 16dp, and l and large are 24dp; only xlarge has no alias.
         */
        val xs: Dp = 4.dp
        val s: Dp = 8.dp
        val m: Dp = 16.dp
        val l: Dp = 24.dp
        val xSmall: Dp = 4.dp
        val extraSmall: Dp = 4.dp
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val large: Dp = 24.dp
        val xlarge: Dp = 32.dp
    }

    object Padding {
        /**
         * The levels rise through 4, 8, 12, 16 and 24dp; level3 is the only step with no matching
         * Spacing value.
         */
        val level1: Dp = 4.dp
        val level2: Dp = 8.dp
        val level3: Dp = 12.dp
        val level4: Dp = 16.dp
        val level5: Dp = 24.dp
    }

    object Typography {
        val bodyBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
        /**
         * title3 and title are identical styles, as are labelLarge and label; text.TextStyles
         * takes title3 as its default headline.
         */
        val title3 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 25.sp)
        val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)
        val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 25.sp)
        val caption = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)
        val h1 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, lineHeight = 30.sp)
        val h2 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp)
        val labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
        val bodySmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)
        val label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
        val headlineSmall = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, lineHeight = 32.sp)
        /**
         * Private, so callers reach it only through l(); it is the only 17sp style here.
         */
        private val large = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp)

        fun l(): TextStyle = large
    }

    object Container {
        val surface = Surface

        object Surface {
            val elevated = Elevated

            object Elevated {
                /**
                 * toCardColor wraps this colour with CardDefaults.cardColors, which is composable,
                 * so it works only inside a composition.
                 */
                val color = Color(0xFFFFFFFF)

                @Composable
                fun toCardColor(): CardColors = CardDefaults.cardColors(containerColor = color)
            }
        }
    }

    object Shapes {
        val cardCornerRadius: Dp = 12.dp
        val medium: Dp = 12.dp
    }

    object Components {
        val cards = Cards
        val buttons = Buttons

        object Cards {
            val surface = Surface

            object Surface {
                @Composable
                fun colors(style: CardStyle): CardColors = when (style) {
                    CardStyle.Default -> CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF))
                }
            }
        }

        object Buttons {
            val filledTonal = FilledTonal

            object FilledTonal {
                @Composable
                fun colors(style: ButtonStyle): ButtonColors = when (style) {
                    // The same rule holds as for the card colours: a new ButtonStyle needs its own
                    // branch. Default takes Material's filled tonal colours unchanged.
                    ButtonStyle.Default -> ButtonDefaults.filledTonalButtonColors()
                }
            }
        }
    }

    object CornerRadius {
        /**
         * m and default are both 12dp, while medium is 6dp and large is 8dp, so medium is not the
         * same size as m despite the names.
         */
        val m: Dp = 12.dp
        val default: Dp = 12.dp
        val extraSmall: Dp = 2.dp
        val medium: Dp = 6.dp
        val large: Dp = 8.dp
    }

    object Sizes {
        /**
         * A function rather than a val, so it is read as MeisterTheme.sizes.almostTiny(); the
         * value is the same 6dp as CornerRadius.medium.
         */
        fun almostTiny(): Dp = 6.dp
    }

    object Tokens {
        /**
         * Components here resolves to Tokens.Components, the bottom bar tokens, not
         * MeisterTheme.Components with its cards and buttons.
         */
        val components = Components

        fun switchOption() = SwitchOption

        fun brand() = Brand

        fun textField() = TextField

        object SwitchOption {
            fun selected() = Color(0xFFFFFFFF)
            fun unselected() = Color(0xFFB8C2C7)
        }

        object Brand {
            fun primary() = Color(0xFF00AAFF)
        }

        object TextField {
            fun field() = Color(0xFF293033)
        }

        object Components {
            val bottomBar = BottomBar

            object BottomBar {
                fun containerColor() = Color(0xFFFFFFFF)
                fun contentColor() = Color(0xFF3D474D)

                /**
                 * Builds a new NavigationBarItemColors on each call. The selected indicator has
                 * the selected icon's colour channels with a leading alpha byte of 0x1A instead of
                 * 0xFF. The disabled colours take the unselected colour with 0x61, so both are
                 * translucent versions of their base colour.
                 */
                fun itemColors() = NavigationBarItemColors(
                    selectedIconColor = Color(0xFF00AAFF),
                    selectedTextColor = Color(0xFF00AAFF),
                    selectedIndicatorColor = Color(0x1A00AAFF),
                    unselectedIconColor = Color(0xFF8A9499),
                    unselectedTextColor = Color(0xFF8A9499),
                    disabledIconColor = Color(0x618A9499),
                    disabledTextColor = Color(0x618A9499),
                )
            }
        }
    }
}
