/*
 * Holds the parsed fragment data. person is required, while each list and each list element may be
 * null. Every nested type pairs its __typename and key field with a fuller fragment response.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment

data class MeResponse(
  val person: Person,
  val plans: List<Plan?>?,
  val preferences: List<Preference?>?,
  val unrestrictedNoteIds: List<Long?>?,
) : Fragment.Data {
  data class Person(
    val __typename: String,
    val id: Long?,
    val personResponse: PersonResponse,
  )

  data class Plan(
    val __typename: String,
    val product: String,
    val planResponse: PlanResponse,
  )

  data class Preference(
    val __typename: String,
    val name: String,
    val preferenceResponse: PreferenceResponse,
  )
}
