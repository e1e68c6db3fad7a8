/*
 * Holds the attribute arrays of five custom views, each followed by the positions of the
 * attributes read from it, as fields that Java code reads directly. A view obtains a TypedArray
 * with one of the arrays and then reads each value at the matching position.
 */
package com.quadaro.meistertask

/**
 * Styleable attribute sets of the app's custom views, with the index of each attribute.
 */
object AttributeIds {
    /**
     * Each group starts with the whole attribute array, which is passed when obtaining styled
     * attributes. The fields after it are indexes into that array, not attribute ids.
     */
    @JvmField val colorPickerView = R.styleable.ColorPickerView
    @JvmField val colorPickerViewPadding = R.styleable.ColorPickerView_pickerPadding
    @JvmField val colorPickerViewMaxElementsWrap = R.styleable.ColorPickerView_pickerMaxElementsWrap
    @JvmField val animateableMotionLayout = R.styleable.AnimateableMotionLayout
    @JvmField val appBarLayoutId = R.styleable.AnimateableMotionLayout_appBarLayoutId

    @JvmField val BETTER_VIEW_PAGER = R.styleable.BetterViewPager
    @JvmField val BETTER_VIEW_PAGER_INTERCEPT_ENABLED = R.styleable.BetterViewPager_interceptEnabled
    @JvmField val BETTER_VIEW_PAGER_FIXED_HEIGHT = R.styleable.BetterViewPager_fixedHeight

    @JvmField val dashboardTitleView = R.styleable.DashboardTitleView
    /**
     * The android_ indexes point at the platform attributes textSize and gravity, declared inside
     * this view's own set.
     */
    @JvmField val dashboardTitleViewTextSize = R.styleable.DashboardTitleView_android_textSize
    @JvmField val dashboardTitleViewGravity = R.styleable.DashboardTitleView_android_gravity
    @JvmField val dashboardTitleViewFirstViewAlpha = R.styleable.DashboardTitleView_firstViewAlpha
    @JvmField val dashboardTitleViewSecondViewAlpha = R.styleable.DashboardTitleView_secondViewAlpha
    @JvmField val dashboardTitleViewThirdViewAlpha = R.styleable.DashboardTitleView_thirdViewAlpha
    @JvmField val dashboardTitleViewFourthViewAlpha = R.styleable.DashboardTitleView_fourthViewAlpha
    @JvmField val dashboardTitleViewFifthViewAlpha = R.styleable.DashboardTitleView_fifthViewAlpha

    @JvmField val BANNER_VIEW = R.styleable.BannerView
    @JvmField val BANNER_VIEW_BACKGROUND_COLOR = R.styleable.BannerView_bannerBackgroundColor
    @JvmField val BANNER_VIEW_TEXT_COLOR = R.styleable.BannerView_bannerTextColor

    @JvmField val fabItemView = R.styleable.FabItemView
    @JvmField val fabItemViewText = R.styleable.FabItemView_fabItemText
    @JvmField val fabItemViewIcon = R.styleable.FabItemView_fabItemIcon
}
