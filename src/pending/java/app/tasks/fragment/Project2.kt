package app.tasks.fragment

interface Project2 {
    val position: Position
    /**
     * A Long, while the timestamps in Position are nullable Doubles.
     */
    val lastActivityAt: Long
    val archived: Boolean
    val kind: Int
    val workspace: WorkspaceRef
    val id: Int
    val name: String
    val status: Int
    val sections: Sections
    /**
     * Uses the lighter NamedValueRef, which has no timestamps.
     */
    val values: List<Value>

    interface Position : Positioned2 {
        companion object {
            /**
             * Position extends Positioned2, so this never returns null.
             */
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
        val nodes: List<Node>
        val pageInfo: PageInfo

        interface Node : Section2 {
            companion object {
                fun Node.section2OrNull(): Section2? {
                    return this as? Section2
                }
            }
        }

        interface PageInfo : PageInfoFields {
            companion object {
                fun PageInfo.pageInfoFieldsOrNull(): PageInfoFields? {
                    return this as? PageInfoFields
                }
            }
        }
    }

    /**
     * A separate type from ProjectInfo.WorkspaceRef; both extend Workspace.
     */
    interface WorkspaceRef : Workspace {
        companion object {
            fun WorkspaceRef.workspaceOrNull(): Workspace? {
                return this as? Workspace
            }
        }
    }
}
