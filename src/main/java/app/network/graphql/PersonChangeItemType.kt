/*
 * Builds the PersonChangeItem union from the object types listed below, each read from its
 * holder's companion type property.
 */
package app.network.graphql

import com.apollographql.apollo.api.UnionType

class PersonChangeItemType {
  companion object {
    /**
     * The union has exactly twenty-two members, and reading this property forces each listed
     * holder's companion object to initialize first, so each member type exists before the union
     * does.
     */
    val type: UnionType = UnionType(
      "PersonChangeItem",
      AccountsGroupMembershipCreatedSyncItemType.type,
      AccountsGroupMembershipDestroyedSyncItemType.type,
      CommentType.type,
      DiscussionObjectType.type,
      EmailPreferenceObjectType.type,
      GroupObjectType.type,
      NoteObjectType.type,
      NoteCoverObjectType.type,
      NoteFavoriteObjectType.type,
      NoteGroupObjectType.type,
      NoteGroupLinkObjectType.type,
      NoteMemberObjectType.type,
      NoteSettingObjectType.type,
      NoteWatcherType.type,
      NotificationType.type,
      NotificationCountType.type,
      PendingInvitationType.type,
      PersonType.type,
      PreferenceType.type,
      SpellcheckDictionaryWordType.type,
      TaskLinkType.type,
      TeamType.type,
    )
  }
}
