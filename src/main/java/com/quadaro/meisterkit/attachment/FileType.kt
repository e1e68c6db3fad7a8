/*
 * Sorts attachments into a fixed set of file categories, each with the extensions and optional
 * MIME pattern it claims. Lookup goes through the companion function, which walks the entries in
 * declaration order and returns the first one that accepts the input. The order of the entries
 * below therefore decides which category wins when several claim the same value.
 */
package com.quadaro.meisterkit.attachment

import kotlin.text.Regex

/**
 * Both fields are private, so they are only read through fromMimeOrExtension; some extensions sit
 * in more than one entry, e.g. csv in EXCEL and TEXT, and the earlier entry takes them.
 */
enum class FileType(
    private val extension: List<String>, // file extensions that match this type
    private val mime: Regex? // mime type pattern, if available
) {
    /**
     * Has no extensions and no pattern, so it never matches and is reached only as the fallback
     * result.
     */
    UNDEFINED(listOf(), null),

    // Documents
    GOOGLE_DOCS(listOf("gdoc"), Regex("^(application/vnd.google-apps.document)$")), // gdoc
    PDF(listOf("pdf", "xps"), Regex("^(application/pdf)$")),
    EXCEL(listOf("xls", "xlsx", "csv"), Regex("^application/(xls|xlsx|vnd\\.ms-excel|vnd.openxmlformats-officedocument.spreadsheetml.sheet|text/csv)$")),
    ILLUSTRATOR(listOf("ai", "ait", "eps", "epsf", "ps"), Regex("^(application/(illustrator|postscript))$")),
    IN_DESIGN(listOf("indb", "idml", "indd", "indl", "indt"), Regex("^(application/(x-adobe-indesign))$")),
    PHOTOSHOP(listOf("psd", "psb"), Regex("^(application/psd)|(image/vnd.adobe.photoshop)$")),
    POWERPOINT(listOf("ppt", "pptx"), Regex("^(application/(ppt|pptx|vnd.ms-powerpoint|vnd.openxmlformats-officedocument.presentationml.presentation))$")),
    GOOGLE_SHEETS(listOf("gsheet"), Regex("^(application/vnd.google-apps.spreadsheet)$")), // gsheet
    SKETCH(listOf("sketch"), Regex("^(application/x-sqlite3)")), // sketch
    GOOGLE_SLIDES(listOf("gslides"), Regex("^(application/vnd.google-apps.presentation)$")), // gslides

    /**
     * eps also belongs to ILLUSTRATOR, which comes first and takes that extension; image/svg+xml
     * also fits IMAGE's pattern, but VECTOR is declared earlier and wins.
     */
    VECTOR(listOf("eps", "svg", "dxf"), Regex("^image/(svg|svg\\+xml)$")),
    WORD(listOf("doc", "docx"), Regex("^(application/(doc|docx|msword|vnd.openxmlformats-officedocument.wordprocessingml.document))$")),
    KEYNOTE(listOf("keynote"), Regex("^(application/vnd.apple.keynote)$")),
    LINK(listOf(), Regex("^(application/url)$")),
    NUMBERS(listOf("numbers"), Regex("^(application/vnd.apple.numbers)$")), // numbers
    PAGES(listOf("pages"), Regex("^(application/vnd.apple.pages)$")), // pages

    IMAGE(listOf("png", "jpg", "jpeg", "gif", "bmp", "jp2", "jxr", "webp", "jpx", "ico", "tiff"), Regex("^(image/(jpeg|jpg|gif|png|x-png|x-ms-bmp|bmp|x-bmp|x-bitmap|x-win-bitmap|x-windows-bmp|ms-bmp|pipeg|vnd.swiftview-jpeg|x-xbitmap|jp_|gi_|x-citrix-pjpeg|svg|svg+xml|webp|vnd.microsoft.icon|tiff)|(application/(bmp|x-bmp|x-win-bitmap|preview|jpg|x-jpg|png|x-png)))")),
    CODE(listOf("htm", "html", "xhtml",
        "js", "json", "css", "scss", "coffee", "cson", "xml", "xsl", "xslt", "xul", "yaml",
        "java", "rb", "c", "cpp", "h", "hpp", "php", "swift"
    ), Regex("^(text/(html|js|javascript|css|x-java-source|java|x-c\\+\\+src|yaml|x-yaml|xul))|^(application/(javascript|json|xml|(xhtml|xslt)\\+xml|sql|x-yaml))$")),
    TEXT(listOf("txt", "csv", "tab", "rtf", "rtfd", "otf", "ods", "odg", "odp", "odf", "md", "markdown", "ini", "cfg"), Regex("^(application/rtf|text/(tab|plain))|(application/(vnd.openxmlformats-|vnd.oasis.opendocument))$")),
    AUDIO(listOf("mp3", "flac", "ogg", "oga", "m4a", "aiff", "wav", "aac", "amr", "wma", "mpc"), Regex("^audio/.*$")),
    VIDEO(listOf("mp4", "avi", "mpg", "mpeg", "mov", "ogv", "webm", "flv", "qt", "wmv"), Regex("^video/.*$")),
    ARCHIVE(listOf("zip", "tar", "7z", "rar", "bzip2", "iso", "img", "gz", "jar", "bzip2"), Regex("^application/(zip|x-.*zip.+|x-tar|.+-archive|.+-compressed|x-stuffitx?)")),
    APK(listOf("apk"), Regex("^(application/vnd.android.package-archive)$")),
    MIND_MEISTER(listOf("mind"), Regex("^(application/vnd-mindmeister)$")),
    /**
     * application/xml is already accepted by CODE's pattern, which precedes this entry, so
     * EVERNOTE is chosen through the enex extension rather than that MIME type.
     */
    EVERNOTE(listOf("enex"), Regex("^(application/xml)$")),
    MIND_MANAGER(listOf("mmap"), Regex("^(application/vnd.mindjet.mindmanager)$")),
    XMIND(listOf("xmind"), Regex("^(application/x-xmind)$"));

    companion object {
        /**
         * find first [FileType] that matches [mime] or [extension] gracefully falling back to [UNDEFINED]
         */
        fun fromMimeOrExtension(extension: String?, mime: String?): FileType {
            // Each entry passes if its MIME check or its extension check does; Regex.matches needs
            // the whole string to fit, and extensions are compared exactly and case-sensitively.
            // An earlier entry matching by extension beats a later one matching by MIME: extension
            // eps with mime image/svg+xml gives ILLUSTRATOR. Null for both inputs, or no match,
            // gives UNDEFINED.
            return entries.firstOrNull { type ->
                mime?.let { type.mime?.matches(it) } ?: false ||
                    extension?.let { type.extension.contains(it) } ?: false
            } ?: UNDEFINED
        }
    }
}
