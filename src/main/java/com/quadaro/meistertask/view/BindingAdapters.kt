/*
 * Data-binding adapters that turn layout attributes into direct view calls: layout parameters,
 * text and paint flags, tints, icons, loaded and blurred images, popup menus and bottom sheet
 * behavior. Each public adapter is a static function that the binding framework calls when its
 * bound value changes, and the object keeps no state of its own. Background images come from
 * Background.getDrawable through a callback. They are then either applied as they are, or drawn
 * into a bitmap on a lifecycle-bound coroutine, blurred off the main thread and posted back.
 * Several adapters defer their work with post so it runs after the view's pending work.
 */
package com.quadaro.meistertask.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.InputType
import android.text.method.ArrowKeyMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.util.LinkTouchMovementMethod
import androidx.core.graphics.drawable.toBitmap
import com.quadaro.meistertask.util.image.ImageCallback
import com.quadaro.meistertask.util.image.ImageLoader
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ui.icon.Icon
import ui.extensions.setVisible
import app.icon.ImageIcon
import app.icon.VectorIcon
import imaging.BitmapBlurrer
import logging.Logger
import model.RecurringTaskPrefsLineEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BindingAdapters {
    @JvmStatic
    @BindingAdapter("bias_horizontal")
    fun setLayoutBias(view: View, bias: Float?) {
        // A null bias leaves the current bias untouched.
        bias ?: return
        val params = view.layoutParams
        // Only ConstraintLayout children carry a horizontal bias; views in any other parent are
        // left alone.
        if (params is ConstraintLayout.LayoutParams) {
            params.horizontalBias = bias
            // Assigning the params back is what requests a new layout, so the changed bias takes
            // effect.
            view.layoutParams = params
        }
    }

    @JvmStatic
    @BindingAdapter("color")
    fun setColorPosition(colorPickerView: ColorPickerView, color: Int) {
        // Deferred with post so the position is set after the view's pending work, such as layout,
        // has run.
        colorPickerView.post {
            colorPickerView.setPosWithColor(color)
        }
    }

    @JvmStatic
    @BindingAdapter("cursor_to_end_on_focus")
    fun setCursorToEndOnFocus(editText: EditText, cursorToEnd: Boolean) {
        // When false, any focus listener already on the view is kept; when true, this listener
        // replaces it.
        if (!cursorToEnd) return
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val editText = view as EditText
                // Posted so the cursor moves to the end after the focus event has been dispatched
                // rather than during it.
                editText.post { editText.setSelection(editText.text.length) }
            }
        }
    }

    @BindingAdapter("entity")
    @JvmStatic
    fun setImageEntity(imageView: ImageView, entity: RecurringTaskPrefsLineEntity) {
        // Icon 0 means no resource. INVISIBLE still reserves the icon's space in the row, which
        // GONE would not.
        if (entity.icon == 0) {
            imageView.visibility = View.INVISIBLE
            return
        }

        val iconColor = entity.iconColor
        // A section icon with a color becomes a tinted icon background with the icon drawn on top.
        // Anything else uses the icon itself as the background and leaves the image content as it
        // is.
        if (entity.isSectionIcon && iconColor != null) {
            val d = ContextCompat.getDrawable(imageView.context, DrawableResources.iconBackground)
            // SRC_ATOP paints iconColor only over the drawable's opaque pixels, so the background
            // keeps its shape.
            d?.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            imageView.background = d
            imageView.setImageResource(entity.icon)
            imageView.setVisible(true)
        } else {
            imageView.setBackgroundResource(entity.icon)
            imageView.setVisible(true)
        }
    }

    @BindingAdapter("refreshing")
    @JvmStatic
    fun setRefreshing(swipeRefreshLayout: SwipeRefreshLayout?, isRefreshing: Boolean?) {
        if (swipeRefreshLayout == null) {
            return
        }
        // A null state is shown as not refreshing.
        swipeRefreshLayout.isRefreshing = isRefreshing ?: false
    }

    @JvmStatic
    @BindingAdapter("frameLayoutHeight")
    fun setFrameHeight(frameLayout: FrameLayout, height: Int) {
        val params = frameLayout.layoutParams
        // The bound height is a dimension resource id, not pixels; it is resolved to pixels here.
        params.height = frameLayout.context.resources.getDimensionPixelSize(height)
        frameLayout.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("on_touch")
    fun setTouchListener(view: View, onTouchListener: View.OnTouchListener) {
        view.setOnTouchListener(onTouchListener)
    }

    @JvmStatic
    @BindingAdapter("multilineImeDone")
    fun setMultilineImeDone(editText: EditText, imeDone: Boolean) {
        if (imeDone) {
            // The text still wraps over several lines, while the keyboard shows a Done action.
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        }
    }

    @JvmStatic
    @BindingAdapter("noFilter")
    fun setTextNoFilter(autoCompleteTextView: AutoCompleteTextView, text: String) {
        // Passing false stops the adapter's filter from running, so setting the text does not open
        // the suggestion dropdown.
        autoCompleteTextView.setText(text, false)
    }

    @JvmStatic
    @BindingAdapter("tintedBackground")
    fun setTintedBackground(textView: TextView, color: Int) {
        // 0 is treated as no color resource, and the background is left unchanged.
        if (color == 0) return
        textView.setBackgroundColor(ContextCompat.getColor(textView.context, color))
        if (textView is MaterialTextView) {
            // The tint is set to the same color with SRC mode, so the tint replaces the background
            // pixels instead of blending with them.
            textView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(textView.context, color))
            textView.backgroundTintMode = PorterDuff.Mode.SRC
        }
    }

    @JvmStatic
    @BindingAdapter("id")
    fun setViewId(view: View, id: Int) {
        view.id = id
    }

    @JvmStatic
    @BindingAdapter("pinTint")
    fun setPinTint(view: ImageView, pin: Pin?) {
        // A missing pin hides the view instead of showing a default tint.
        if (pin == null) {
            view.setVisible(false)
        } else {
            view.setVisible(true)
            view.backgroundTintList =
                ColorStateList.valueOf(
                    if (pin.color.isBlank()) {
                        ContextCompat.getColor(view.context, ColorResources.defaultPinColor)
                    } else {
                        Color.parseColor("#${pin.color}")
                    }
                )
        }
    }

    @JvmStatic
    @BindingAdapter("visibleCollapsible")
    fun setCollapsibleVisibility(view: View, shouldShow: Boolean) {
        // Showing restores wrap-content height and uniform padding. Hiding zeroes the height and
        // padding as well as setting GONE, so nothing of the view's size is left over.
        if (shouldShow) {
            val params = view.layoutParams
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = params

            val padding = view.resources.getDimensionPixelSize(DimenResources.collapsiblePadding)
            view.setPadding(padding, padding, padding, padding)
            view.visibility = View.VISIBLE
        } else {
            val params = view.layoutParams
            params.height = 0
            view.layoutParams = params

            view.setPadding(0, 0, 0, 0)
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("strikeThrough")
    fun setStrikeThrough(textView: TextView, strikeThrough: Boolean) {
        if (strikeThrough) {
            // OR sets only the strike-through bit; every other paint flag is kept.
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // AND with the inverted flag clears only the strike-through bit.
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * binding adapter which loads a blurred background on the background imageview.
     * If already a drawable is loaded, it merely sets it to the blurred imageview
     */
    @JvmStatic
    @BindingAdapter(value = ["lifecycleOwner", "appBackgroundImage"], requireAll = false)
    fun blurBackgroundImage(
        imageView: ImageView,
        lifecycleOwner: LifecycleOwner?,
        background: Background?
    ) {
        // When the view already shows a drawable, that drawable is blurred again and nothing is
        // fetched. Otherwise the image is fetched, and a null background fetches nothing.
        val appBackgroundDrawable = imageView.drawable
        if (appBackgroundDrawable == null) {
            background?.getDrawable(
                imageView.context,
                Background.DrawableSize.full,
                object : Background.FetchBackgroundCallback {
                    override fun onBackgroundImageLoaded(drawable: Drawable?) {
                        // A null result is ignored and the view keeps what it shows.
                        drawable?.let {
                            // layer drawables are shown as they are, without blurring
                            if (drawable is LayerDrawable) {
                                imageView.setImageDrawable(drawable)
                            } else {
                                imageView.setBlurredBackgroundFromDrawable(drawable, lifecycleOwner)
                            }
                        }
                    }

                    override fun onBackgroundImageLoadFail() {
                        // background is non-null here, because this callback exists only when
                        // getDrawable was called on it.
                        Logger.d("Background image load failed: ${background.toJsonString()}")
                    }
                }
            )
        } else {
            imageView.setBlurredBackgroundFromDrawable(appBackgroundDrawable, lifecycleOwner)
        }
    }

    private fun ImageView.setBlurredBackgroundFromDrawable(drawable: Drawable, lifecycleOwner: LifecycleOwner?) {
        // Without a lifecycle owner nothing is blurred. The coroutine belongs to the owner's
        // lifecycleScope, so it is cancelled when that lifecycle ends, and Dispatchers.Default
        // keeps the bitmap work off the main thread.
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            // The bitmap is drawn at 80% of the measured size to reduce the work of blurring; for
            // example, a 1000x500 view gives an 800x400 bitmap.
            val width = (measuredWidth * 0.8f).toInt()
            val height = (measuredHeight * 0.8f).toInt()

            val bitmap = drawable.toBitmap(width, height)

            val bitmapBlur = BitmapBlurrer.blur(bitmap)

            // View changes are switched back to the main thread.
            withContext(Dispatchers.Main) {
                // Clearing the background leaves only the blurred bitmap visible.
                background = null
                setImageBitmap(bitmapBlur)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("enableArrowKeyMovement")
    fun setArrowKeyMovement(textView: TextView, enable: Boolean) {
        if (enable) {
            // Allow handling arrow keys
            textView.post {
                // The movement method is replaced only when LinkTouchMovementMethod.hasSelection
                // reports no selection. EditTexts get arrow-key handling, and any other TextView
                // gets no movement method at all.
                if (!LinkTouchMovementMethod.hasSelection(textView)) {
                    textView.movementMethod = when (textView) {
                        is EditText -> ArrowKeyMovementMethod.getInstance()
                        else -> null
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("attachment")
    fun setAttachment(view: AttachmentView, attachment: Attachment?) {
        view.setAttachment(attachment, false)
    }

    /**
     * binding adapter which loads an imageview's background image.
     * Resizing it to a scaled extent and also setting it as the imageview's scaled drawable,
     * if background image type is a bitmapdrawable
     */
    @JvmStatic
    @BindingAdapter("bindBackgroundImage")
    fun loadBackgroundImage(imageView: ImageView, background: Background?) {
        // A successful load with a null drawable changes nothing. A failed load shows the app's
        // fallback drawable instead, and a null background starts no load.
        val fetchBackgroundCallback =
            object : Background.FetchBackgroundCallback {
                override fun onBackgroundImageLoaded(drawable: Drawable?) {
                    drawable?.let { imageView.applyScaledDrawable(drawable) }
                }

                override fun onBackgroundImageLoadFail() {
                    val appBackground = Background.getFallbackDrawable(imageView.context)
                    imageView.applyScaledDrawable(appBackground)
                }
            }
        background?.getDrawable(imageView.context, Background.DrawableSize.full, fetchBackgroundCallback)
    }

    /**
     * Sets the scaled drawable as a bitmap and clears the background.
     * If the drawable is not a bitmap, it is set as the background instead.
     */
    private fun ImageView.applyScaledDrawable(drawable: Drawable) {
        // Uses the current laid-out size, not the measured size, scaled to 80%; for example,
        // 400x200 becomes 320x160.
        val width = (this.width * 0.8f).toInt()
        val height = (this.height * 0.8f).toInt()

        // Only bitmap drawables are scaled into the image. Other kinds are shown as the
        // background, and the image is cleared so it does not cover them.
        if (drawable is BitmapDrawable) {
            setImageBitmap(drawable.toBitmap(width, height))
            background = null
        } else {
            setImageBitmap(null)
            background = drawable
        }
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImageUrl(imageView: ImageView, url: String?) {
        // A null or blank URL returns early, so the view keeps its current image and visibility.
        if (url.isNullOrBlank()) {
            return
        }

        ImageLoader.get().forView(imageView)
            .loadUrl(url)
            .noAnimation()
            .into(
                imageView,
                object : ImageCallback {
                    override fun onSuccess(drawable: Drawable?) {
                        imageView.setVisible(true)
                    }

                    // The view is hidden only when an exception is reported; an error without one
                    // leaves visibility as it was.
                    override fun onError(exception: Exception?) {
                        if (exception != null) {
                            imageView.setVisible(false)
                        }
                    }
                })
    }

    @JvmStatic
    @BindingAdapter("person")
    fun setPerson(view: AvatarView, person: Person?) {
        view.setupWithPerson(person)
    }

    @JvmStatic
    @BindingAdapter("icon")
    fun setIcon(imageView: ImageView?, icon: Icon?) {
        // A null view makes the call a no-op.
        imageView ?: return

        // A vector icon is drawn as a white glyph on a tinted background, with padding of one
        // sixth of the layout width. For example, width 48 gives padding 8, while WRAP_CONTENT
        // (-2) or MATCH_PARENT (-1) divides to 0.
        val isVectorIcon = icon is VectorIcon
        if (isVectorIcon) {
            imageView.setBackgroundResource(DrawableResources.iconBackground)
            val vectorIcon = icon
            vectorIcon.iconColor?.let {
                imageView.backgroundTintList = ColorStateList.valueOf(it)
            } ?: run {
                // Without an icon color, any earlier background tint is removed so the plain
                // background shows.
                imageView.backgroundTintList = null
            }
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.imageTintList = ColorStateList.valueOf(Color.WHITE)
            val containerWidth = imageView.layoutParams.width
            val padding = containerWidth / 6
            imageView.setPadding(padding, padding, padding, padding)
            imageView.setImageResource(vectorIcon.drawableRes)
        } else if (icon is ImageIcon) {
            val imageSize = imageView.resources.getDimensionPixelSize(DimenResources.iconImageSize)
            // An image icon is loaded from its thumbnail URL as a center-cropped square of the
            // iconImageSize dimension, with the placeholder shown until the load finishes.
            ImageLoader.get().forView(imageView)
                .loadUrl(icon.thumbnailUrl)
                .size(imageSize, imageSize)
                .placeholder(ContextCompat.getDrawable(imageView.context, DrawableResources.iconPlaceholder)!!)
                .noAnimation()
                .centerCrop()
                .intoView(imageView)
        } else if (icon == null) {
            // Any other kind of non-null icon leaves the image as it is, but still gets the reset
            // below.
            imageView.setImageResource(DrawableResources.iconPlaceholder)
        }

        // This resets the padding, background and tints that an earlier vector binding on the same
        // view may have set.
        if (!isVectorIcon) {
            imageView.setPadding(0, 0, 0, 0)
            imageView.background = null
            imageView.imageTintList = null
            imageView.backgroundTintList = null
        }
    }

    @JvmStatic
    @BindingAdapter("onMenuItemClick", "popupMenu", "checkedItemId")
    fun setPopupMenu(
        view: View,
        popupMenuItemClickViewModel: PopupMenu.OnMenuItemClickListener?,
        popupMenuResId: Int?,
        checkedItemId: Int?
    ) {
        // A null menu resource returns before any click listener is set, so an existing listener
        // stays.
        popupMenuResId ?: return
        // The menu is built in a context wrapped with the popup menu theme.
        val context = ContextThemeWrapper(view.context, ResourceIdsExtra.popupMenuTheme)
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(popupMenuResId, popupMenu.menu)
        checkedItemId?.let {
            // An id that is not in the inflated menu is ignored.
            popupMenu.menu.findItem(it)?.isChecked = true
        }

        popupMenu.setOnMenuItemClickListener(popupMenuItemClickViewModel)

        // The menu is built once per binding and shown on every click; each rebinding builds a new
        // menu and listener.
        view.setOnClickListener { popupMenu.show() }
    }

    @BindingAdapter("automationsCount")
    @JvmStatic
    fun setAutomationCount(textView: TextView, automationCount: Int) {
        val context = textView.context
        textView.text =
            when (automationCount) {
                0 -> context.getString(ResourceIds.noAutomations)
                1 -> context.getString(ResourceIds.oneAutomation)
                else -> context.getString(ResourceIds.automationsCount, automationCount)
            }
    }

    @BindingAdapter("alphaFromSlide")
    @JvmStatic
    fun setAlphaFromSlide(view: View, slideOffset: Float) {
        // Negative offsets, below the collapsed position, clamp to 0. For example, -0.3 hides the
        // view, and 0.5 shows it at half opacity.
        val alpha = slideOffset.coerceAtLeast(0f)
        view.alpha = alpha
        view.setVisible(alpha != 0f)
    }

    @BindingAdapter("bottomSheetScaleFabFromSlide")
    @JvmStatic
    fun scaleFabFromSlide(fab: FloatingActionButton, slideOffset: Float) {
        val alpha = slideOffset.coerceAtLeast(0f)
        // The button shrinks as the sheet expands: offset 0.25 gives scale 0.75, and 1 gives 0. A
        // zero duration applies the scale at once through the animator.
        fab.animate().scaleX(1 - alpha).scaleY(1 - alpha).setDuration(0).start()
    }

    @BindingAdapter("behavior_hideable")
    @JvmStatic
    fun setHideable(v: View, hideable: Boolean) {
        // BottomSheetBehavior.from throws if the view has no BottomSheetBehavior in its
        // CoordinatorLayout params.
        val behavior = BottomSheetBehavior.from(v)
        behavior.isHideable = hideable
    }

    @BindingAdapter("behavior_skipCollapsed")
    @JvmStatic
    fun setSkipCollapsed(v: View, skip: Boolean) {
        val behavior = BottomSheetBehavior.from(v)
        behavior.skipCollapsed = skip
    }

    @BindingAdapter("bottomSheetState")
    @JvmStatic
    fun setBottomSheetState(v: View, bottomSheetBehaviorState: Int) {
        val behavior = BottomSheetBehavior.from(v)
        when (bottomSheetBehaviorState) {
            // Dragging and settling are transient states that BottomSheetBehavior rejects as
            // targets, so they are skipped and the sheet keeps its current state.
            BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_DRAGGING -> Unit
            else -> {
                behavior.state = bottomSheetBehaviorState
            }
        }
    }

    @BindingAdapter("onColorChange")
    @JvmStatic
    fun setOnColorChangeListener(
        colorPickerView: ColorPickerView,
        listener: ColorPickerView.OnColorChangeListener?
    ) {
        colorPickerView.setOnColorChangeListener(listener)
    }
}
