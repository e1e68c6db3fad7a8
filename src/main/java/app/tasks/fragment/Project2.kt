/*
 * Describes a project as loaded for display: its settings, image, the current person's role, and a
 * page of active sections with paging info. Each nested wrapper type extends a shared field set,
 * and its OrNull helper returns the receiver typed as that parent; because the wrapper extends the
 * parent, the cast never yields null for a non-null receiver.
 */
package app.tasks.fragment

interface Project2 {
    val current_person_project_right: Position?
    val last_change_id: Long
    val isRestricted: Boolean
    val share_mode: Int
    val project_image: WorkspaceRef?
    val id: Int
    val name: String?
    val status: Int
    val ordered_active_sections_paginated: Sections?
    val initial_project_settings: List<Value?>

    interface Position : Positioned2 {
        companion object {
            fun Position.positioned2OrNull(): Positioned2? {
                return this as? Positioned2
            }
        }
    }

    interface Value : NamedValueRef {
        companion object {
            fun Value.namedValueRefOrNull(): NamedValueRef? {
                return this as? NamedValueRef
            }
        }
    }

    interface Sections {
        val nodes: List<Node?>?
        val pageInfo: PageInfo

        interface Node : Section2 {
            companion object {
                fun Node.section2OrNull(): Section2? {
                    return this as? Section2
                }
            }
        }

        interface PageInfo : Label3 {
            companion object {
                fun PageInfo.pageInfoFieldsOrNull(): Label3? {
                    return this as? Label3
                }
            }
        }
    }

    interface WorkspaceRef : Banner {
        companion object {
            fun WorkspaceRef.bannerOrNull(): Banner? {
                return this as? Banner
            }
        }
    }
}
