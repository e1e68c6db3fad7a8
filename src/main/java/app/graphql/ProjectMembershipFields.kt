/*
 * Lists the scalar fields read for a project membership, all flat with no nested objects, so none
 * of them uses a fragment or __typename.
 */
package app.graphql

import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember
import app.graphql.schema.*
import com.apollographql.apollo.api.*

object ProjectMembershipFields {
  // role_id, member_id and member_type are typed non-null, while id, project_id and both
  // timestamps may be null.
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "role_id",
      IntScalarType.intScalar.notNull()
    ).build(),
    CompiledField.Builder(
      "member_id",
      IntScalarType.intScalar.notNull()
    ).build(),
    CompiledField.Builder(
      "project_id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "member_type",
      ProjectMembershipMember.type.notNull()
    ).build(),
    CompiledField.Builder(
      "updated_at",
      IsoDateTypes.isoDateType
    ).build(),
    CompiledField.Builder(
      "created_at",
      IsoDateTypes.isoDateType
    ).build()
  )
}
