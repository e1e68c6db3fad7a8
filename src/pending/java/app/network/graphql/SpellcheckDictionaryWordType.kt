package app.network.graphql

import q1.V_2

class SpellcheckDictionaryWordType {
  companion object {
    /**
     * Feeds the PersonChangeItemType list, so that list depends on it.
     */
    val type: V_2 = V_2
      .a_2("SpellcheckDictionaryWord")
      .a()
  }
}
