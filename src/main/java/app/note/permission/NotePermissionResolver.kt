/*
 * Works out the signed-in user's permission on each note from the GraphQL session and note
 * responses. Both public map builders hand the user data and note list to buildPermissionMap. That
 * method picks the user's first MeisterTask plan, or the default plan if there is none. It then
 * looks up the user's role on each note's root and maps the role to a Permission. On plans at or
 * below Basic, notes whose root is not unrestricted become Restricted instead. permissionFor reads
 * the finished map and falls back to Viewing.
 */
package app.note.permission

import app.discussion.MeResponse
import app.discussion.NoteResponse
import app.graphql2.GetSessionOwnerQuery
import app.graphql2.NoteGroupsQuery
import app.plan.PlanFactory
import com.quadaro.meisternote.network.Server
import com.quadaro.meisternote.network.gql.type.Role
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.person.internal.Plan

class NotePermissionResolver(
    private val planFactory: PlanFactory,
    private val server: Server,
) {
    private companion object
    /**
     * A null userId matches no member, so the result is null. A member without a role also yields
     * null, because let skips toPermission, which would otherwise give Viewing.
     */
    private fun findUserPermission(noteResponse: NoteResponse?, userId: Long?): Permission? {
        val member = noteResponse?.members?.filterNotNull()?.firstOrNull {
            userId != null && it.memberResponse?.memberId == userId
        }
        return member?.memberResponse?.role?.let { toPermission(it) }
    }
    private fun buildPermissionMap(
        meResponse: MeResponse?,
        notesResponse: List<NoteResponse>,
    ): Map<Long, Permission?> {
        // extractPlans is null when the user data is missing, and the elvis then falls back to
        // Plan.default, as it does when no plan is MeisterTask.
        val plan = extractPlans(meResponse)?.firstOrNull { planFactory.productOf(it) == Plan.Product.MeisterTask }
            ?: Plan.default
        val unrestrictedIds = unrestrictedNoteIds(meResponse)
        val userId = meResponse?.person?.personResponse?.id
        return buildMap {
            for (note in notesResponse) {
                // Child notes take their membership from the root note. The root is searched only
                // within this same list, so a root that is absent gives a null permission.
                val noteId = note.rootId ?: note.id
                val noteWithId = notesResponse.firstOrNull { it.id == noteId }
                val permission = findUserPermission(noteWithId, userId)
                // On plans up to Basic, only notes whose root is in the unrestricted list keep their permission.
                val restricted = (planFactory.typeOf(plan) <= Plan.PlanType.Basic &&
                    noteId !in unrestrictedIds)

                if (restricted) {
                    put(note.id, Permission.Restricted)
                } else {
                    put(note.id, permission)
                }
            }
        }
    }
    private fun extractPlans(meResponse: MeResponse?): List<Plan>? =
        meResponse?.plans?.filterNotNull()?.map { planFactory.create(it.planResponse) }
    private fun unrestrictedNoteIds(meResponse: MeResponse?): List<Long> =
        meResponse?.unrestrictedNoteIds?.filterNotNull().orEmpty()
    private fun isLimitReached(meResponse: MeResponse?): Boolean {
        val unrestrictedCount = unrestrictedNoteIds(meResponse).count()
        // For example, 4 unrestricted ids gives false and 5 gives true.
        return unrestrictedCount >= 5
    }
    /**
     * Admin and member roles drop to Commenting while the server reports view-only editing.
     */
    private fun toPermission(role: Role?): Permission = when (role) {
        Role.ADMIN, Role.MEMBER -> if (server.isEditorViewOnly()) {
            Permission.Commenting
        } else {
            Permission.Editing
        }
        Role.COMMENTER -> Permission.Commenting
        null, Role.VIEWER, Role.UNKNOWN__ -> Permission.Viewing
    }
    /**
     * Both a missing key and a stored null map to Viewing.
     */
    fun permissionFor(id: Long, permissionMap: Map<Long, Permission?>): Permission =
        permissionMap[id] ?: Permission.Viewing

    fun mapForNoteListing(response: GetSessionOwnerQuery.Data, noteListingResponse: List<NoteResponse>): Map<Long, Permission?> =
        buildPermissionMap(response.me?.meResponse, noteListingResponse)
    fun mapForNoteResponse(response: NoteGroupsQuery.Data): Map<Long, Permission?> =
        buildPermissionMap(response.me?.meResponse, response.getNotes())
    fun isBasicLimitReached(response: MeResponse?): Boolean {
        val plan = extractPlans(response)?.firstOrNull { planFactory.productOf(it) == Plan.Product.MeisterTask }
            ?: Plan.default
        // Only exactly Basic counts here, whereas buildPermissionMap restricts every plan type up
        // to and including Basic.
        return planFactory.typeOf(plan) == Plan.PlanType.Basic && isLimitReached(response)
    }
}
