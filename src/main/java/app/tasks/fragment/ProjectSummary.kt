/*
 * Extends Positioned with an optional person, typed through Link.
 */
package app.tasks.fragment

interface ProjectSummary : Positioned {
    val person: PersonData?

    interface PersonData : Link
}
