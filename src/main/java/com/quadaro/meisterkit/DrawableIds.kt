/*
 * Exposes drawable resource ids as @JvmField constants, so Java code reads them as plain static
 * fields; each field copies one R.drawable id when the object first loads. Most fields rename
 * their resource, for example iconPdf for ic_file_pdf, so search by resource name when tracing a
 * drawable.
 */
package com.quadaro.meisterkit

/**
 * Drawable ids of meisterkit: the attachment file-type icons, the consent screen's checkboxes and option
 * backgrounds, the store items' selection marks.
 */
object DrawableIds {
    /**
     * The file-type icons run from here to iconXMind, and each field maps one file kind to one
     * ic_file_ drawable.
     */
    @JvmField val iconUndefined = R.drawable.ic_file_undefined
    @JvmField val iconGoogleDocs = R.drawable.ic_file_google_docs
    @JvmField val iconPdf = R.drawable.ic_file_pdf
    @JvmField val iconExcel = R.drawable.ic_file_excel
    @JvmField val iconIllustrator = R.drawable.ic_file_illustrator
    @JvmField val iconInDesign = R.drawable.ic_file_in_design
    @JvmField val iconPhotoshop = R.drawable.ic_file_photoshop
    @JvmField val iconPowerPoint = R.drawable.ic_file_power_point
    @JvmField val iconGoogleSheets = R.drawable.ic_file_google_sheets
    @JvmField val iconSketch = R.drawable.ic_file_sketch
    @JvmField val iconGoogleSlides = R.drawable.ic_file_google_slides
    @JvmField val iconVector = R.drawable.ic_file_vector
    @JvmField val iconWord = R.drawable.ic_file_word
    @JvmField val iconKeynote = R.drawable.ic_file_keynote
    @JvmField val iconLink = R.drawable.ic_file_link
    @JvmField val iconNumbers = R.drawable.ic_file_numbers
    @JvmField val iconPages = R.drawable.ic_file_pages
    @JvmField val iconImage = R.drawable.ic_file_image
    @JvmField val iconCode = R.drawable.ic_file_code
    @JvmField val iconText = R.drawable.ic_file_text
    @JvmField val iconAudio = R.drawable.ic_file_audio
    @JvmField val iconVideo = R.drawable.ic_file_video
    @JvmField val iconArchive = R.drawable.ic_file_archive
    @JvmField val iconMindMeister = R.drawable.ic_file_mind_meister
    @JvmField val iconEvernote = R.drawable.ic_file_evernote
    @JvmField val iconMindManager = R.drawable.ic_file_mind_manager
    @JvmField val iconXMind = R.drawable.ic_file_xmind
    /**
     * The checkboxes and option backgrounds come in checked and unchecked pairs, so showing both
     * states of an option needs both ids of a pair.
     */
    @JvmField val checkboxChecked = R.drawable.checkbox_checked
    @JvmField val checkboxUnchecked = R.drawable.checkbox_unchecked
    @JvmField val optionBackgroundChecked = R.drawable.option_background_checked
    @JvmField val optionBackgroundUnchecked = R.drawable.option_background_unchecked
    /**
     * From delete to socialLoginButton, several names keep the resource's own spelling, such as
     * ic_email, rather than camel case; renaming one changes the name Java callers use.
     */
    @JvmField val delete = R.drawable.delete
    @JvmField val ic_email = R.drawable.ic_email
    @JvmField val ic_name = R.drawable.ic_name
    @JvmField val ic_password = R.drawable.ic_password
    @JvmField val image = R.drawable.image
    @JvmField val link = R.drawable.link
    @JvmField val loading_animation = R.drawable.loading_animation
    @JvmField val share = R.drawable.share
    @JvmField val socialLoginButton = R.drawable.social_login_button
    /**
     * The store fields drop their resources' store_ prefix: checkMark reads store_check_mark, and
     * iconChecked and iconUnchecked are the store's selection marks, despite their likeness to the
     * file-type icon names.
     */
    @JvmField val checkMark = R.drawable.store_check_mark
    @JvmField val iconChecked = R.drawable.store_icon_checked
    @JvmField val iconUnchecked = R.drawable.store_icon_unchecked
    @JvmField val itemSelectedBackground = R.drawable.store_item_selected_background
}
