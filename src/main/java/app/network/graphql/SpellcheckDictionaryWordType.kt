/*
 * Names the SpellcheckDictionaryWord object type with no key fields, for PersonChangeItem.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class SpellcheckDictionaryWordType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("SpellcheckDictionaryWord")
      .build()
  }
}
