package app.graphql.queries

import app.graphql.schema.EmailScalarType
import app.graphql.schema.MeisterTaskQueries
import q1.B_2
import q1.p_2
import q1.t_2
import q1.v_2
import q1.z_2

object TeamInviteSuggestionsQuery {
  /**
   * Requests teamInviteSuggestions with its emails argument taken from the "emails" variable.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("teamInviteSuggestions",
      v_2.a(v_2.b(EmailScalarType.emailScalar))).b(listOf(
              p_2.a_2(MeisterTaskQueries.emails).b(B_2("emails")).a())).c()
  )
}
