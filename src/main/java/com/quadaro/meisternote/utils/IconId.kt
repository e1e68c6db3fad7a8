/*
 * Enumerates icon choices and maps them to and from integer ids through two lookup sequences,
 * primaryIcons and secondaryIcons. An id is a position in the chosen sequence, and indexOf does
 * the reverse lookup. Null or out-of-range ids fall back to Document.
 */
package com.quadaro.meisternote.utils

enum class IconId {
    Mail,
    Question,
    Exclamation,
    Home,
    Notebook,
    Photo,
    Music,
    TV,
    Choice,
    Design,
    Cloud,
    Plane,
    Car,
    Games,
    Food,
    Apps,
    Development,
    Money,
    Marketing,
    Gear,
    Completed,
    Shopping,
    Agenda,
    Office,
    Idea,
    Phone,
    Waveform,
    Bug,
    Business,
    Agreed,
    Android,
    Backlog,
    Bat,
    Bike,
    Book,
    Calendar,
    Clock,
    Danger,
    Delayed,
    Desktop,
    Diagram,
    Discussion,
    Document,
    Education,
    Experiment,
    Feedback,
    Flagged,
    Floppy,
    Folder,
    Ghost,
    Gift,
    Goal,
    Heart,
    Hike,
    Improvement,
    Inbox,
    InProgress,
    IOS,
    Listen,
    Location,
    Milestone,
    Next,
    OnHold,
    MobilePhone,
    Postponed,
    Pumpkin,
    Read,
    Review,
    Run,
    See,
    Skull,
    SmileyHappy,
    SmileySad,
    Snowflake,
    Snowman,
    Speak,
    Spider,
    Swim,
    Tablet,
    Ticket,
    Train,
    Urgent,
    Video,
    Wearable,
    Website,
    Weights,
    Windows,
    Write,
    Decision,
    Star,
    PiggyBank,
    Email,
    User,
    Statistics,
    Archive,
    ;

    companion object {
        /**
         * A null id or one outside primaryIcons' range yields default instead of throwing.
         */
        fun fromPrimaryId(id: Int?): IconId {
            return id
                ?.let { primaryIcons.getOrNull(it) }
                ?: default
        }

        fun fromSecondaryId(id: Int?): IconId {
            return id
                ?.let { secondaryIcons.getOrNull(it) }
                ?: default
        }

        /**
         * Returns -1 when the icon is absent from the selected list; fromPrimaryId and
         * fromSecondaryId turn -1 back into default.
         */
        fun indexOf(iconId: IconId, isPrimary: Boolean): Int {
            return if (isPrimary) {
                primaryIcons.indexOf(iconId)
            } else {
                secondaryIcons.indexOf(iconId)
            }
        }

        val default: IconId = Document
    }
}
