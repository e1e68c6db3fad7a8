/*
 * Maps each place a note link is shared from to value.
 */
package com.quadaro.shared.tracking.models

enum class NoteLinkShareSource(val value: String) {
    NOTE_LISTING("note-listing"),
    PAGE_LISTING("page-listing"),
    NOTE("note");
}
