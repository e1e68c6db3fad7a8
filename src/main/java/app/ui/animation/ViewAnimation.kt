/*
 * Declares an Animation subclass that adds no behaviour of its own.
 */
package app.ui.animation

import android.view.animation.Animation

internal class ViewAnimation : Animation()
