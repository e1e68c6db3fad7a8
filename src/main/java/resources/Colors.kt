package resources

/**
 * Colour ids of the shared popovers.
 */
object Colors {
    @JvmField val tooltip_background = R.color.tooltip_background
    @JvmField val tooltip_text = R.color.tooltip_text
}
