package app.tasks.fragment

/**
 * Positioned fields plus a target that exposes TargetFields.
 */
interface ProjectSummary : Positioned {
    val target: Target

    interface Target : TargetFields
}
