package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class LabelTypes {
  companion object {
    val type: ObjectType
      get() = labelType

    /**
     * Label is declared to implement HasIdType and HasProjectType, and nothing more.
     */
    val labelType: ObjectType = ObjectType.Builder("Label")
      .interfaces(listOf(HasIdType.type, HasProjectType.type))
      .build()
  }
}
