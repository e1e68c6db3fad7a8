/*
 * Marks whether a search covers tasks or projects; each case is a singleton.
 */
package search

sealed class SearchType {

    object TasksType : SearchType()

    object ProjectsType : SearchType()
}
