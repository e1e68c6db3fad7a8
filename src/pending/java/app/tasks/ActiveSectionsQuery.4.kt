/*
 * Describes, as Kotlin types for the Apollo GraphQL client, the inputs and the reply shape of a
 * projects query. The inputs are a list of integer ids plus optional include flags, page sizes and
 * cursors. The reply is a Data object holding one page of project nodes, and each project nests a
 * label page, a background, a membership page and a list of invites. The nested types implement
 * shared fragment interfaces (Account, Lookup, Meter, Banner, Sticker, Membership), so code
 * written against those interfaces can read these results. Apollo's Optional keeps an argument
 * that was left out apart from one explicitly set.
 */
package app.tasks

import app.tasks.fragment.Account
import app.tasks.fragment.Banner
import app.tasks.fragment.Lookup
import app.tasks.fragment.Membership
import app.tasks.fragment.Meter
import app.tasks.fragment.Sticker
import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query

/**
 * Only ids is a plain list; every other argument is wrapped in Optional.
 */
data class ActiveSectionsQuery(
    val ids: List<Int>,
    val includeLabels: Optional<Boolean>,
    val includeBackground: Optional<Boolean>,
    val includeImage: Optional<Boolean>,
    val includeInvites: Optional<Boolean>,
    val includeMemberships: Optional<Boolean>,
    val labelsLimit: Optional<Int>,
    val labelsCursor: Optional<String>,
    val membershipsLimit: Optional<Int>,
    val membershipsCursor: Optional<String>,
    val limit: Optional<Int>
) : Query<ActiveSectionsQuery.Data> {

    /**
     * Root of the reply: the class declares Query<ActiveSectionsQuery.Data>, so a parsed response
     * arrives as one of these, wrapping the projects page.
     */
    data class Data(val projects: Projects) : Query.Data {

        /**
         * One page of projects; nodes holds the returned items and pageInfo travels alongside
         * them.
         */
        data class Projects(
            val nodes: List<Node>,
            val pageInfo: PageInfo
        ) {
            /**
             * A single project seen through Account, where only updatedAt is declared as an
             * override. Several ids and both timestamps are nullable, so readers must handle null
             * here.
             */
            data class Node(
                val __typename: String,
                val id: Int,
                val status: Int?,
                val teamId: Int?,
                val name: String,
                val color: String,
                val creatorId: Int?,
                val creatorName: String,
                val notes: String,
                val token: String,
                val createdAt: Double?,
                override val updatedAt: Double?,
                val labels: Labels_paginated,
                val background: Project_background,
                val memberships: Project_memberships_paginated,
                val invites: List<Project_invite>
            ) : Account {

                /**
                 * nodes itself is nullable, so a missing page differs from an empty list; check
                 * for null before iterating.
                 */
                data class Labels_paginated(val nodes: List<Node>?) {
                    /**
                     * A label read through Lookup; name and color may be null even when id and
                     * project_id are present.
                     */
                    data class Node(
                        val __typename: String,
                        override val id: Int,
                        override val project_id: Int,
                        override val name: String?,
                        override val color: String?
                    ) : Lookup {
                        /**
                         * An empty companion still gives the type a Companion receiver for
                         * extension members.
                         */
                        companion object
                    }
                }

                /**
                 * Background read through Meter; both URLs and both timestamps may be null.
                 */
                data class Project_background(
                    val __typename: String,
                    override val id: Int,
                    override val project_id: Int,
                    override val mobile_url: String?,
                    override val thumbnail_url: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?
                ) : Meter {
                    companion object
                }

                /**
                 * Implements both Banner and Account.ProjectImage, so one value fits wherever
                 * either interface is expected.
                 */
                data class Project_image(
                    val __typename: String,
                    override val id: Int,
                    override val project_id: Int,
                    override val url: String?,
                    override val icon: Int?,
                    override val color: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?
                ) : Banner, Account.ProjectImage {
                    companion object
                }

                /**
                 * Invite read through Sticker; unlike most fields elsewhere, email, roleId,
                 * inviterPersonId and projectId are all non-null.
                 */
                data class Project_invite(
                    val __typename: String,
                    override val id: Int,
                    override val email: String,
                    override val roleId: Int,
                    override val inviterPersonId: Int,
                    override val projectId: Int
                ) : Sticker {
                    companion object
                }

                /**
                 * As with labels, a null nodes list is distinct from an empty one.
                 */
                data class Project_memberships_paginated(val nodes: List<Node>?) {
                    /**
                     * project_id is not an override here, so code holding only a Membership cannot
                     * read it. member_type uses the ProjectMembershipMember type.
                     */
                    data class Node(
                        val __typename: String,
                        override val id: Int,
                        override val role_id: Int,
                        override val member_id: Int,
                        val project_id: Int,
                        override val member_type: ProjectMembershipMember,
                        override val updated_at: Double?,
                        override val created_at: Double?
                    ) : Membership {
                        companion object
                    }
                }
            }
        }
    }
}
