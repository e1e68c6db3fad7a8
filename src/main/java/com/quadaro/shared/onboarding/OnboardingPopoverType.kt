package com.quadaro.shared.onboarding

/**
 * Onboarding Popover Type serves as representation of all kinds of popovers in the onboarding flow.
 * Most popovers can be assigned priorities.
 */
enum class OnboardingPopoverType(val priority: Int?) {
    /**
     * Declaration order sets the sequence: updateState saves its first list in this order, and the
     * first unshown entry is current.
     */
    CREATE_PROJECT(1),
    CREATE_TASK(2),
    SWIPE_SECTIONS(3),
    PIN_EXISTING_TASK(4),
    CREATE_SUBTASK(5),
    /**
     * Null priority: due whenever not yet shown, outside the ordered sequence.
     */
    EDITING_TOOLBAR(null),
    CREATE_NOTE_PROMO(null),
}
