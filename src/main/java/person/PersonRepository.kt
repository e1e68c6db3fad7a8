/*
 * Streams the person list for a note token and the nullable current person.
 */
package person

import kotlinx.coroutines.flow.Flow

interface PersonRepository {

    fun observePersons(noteToken: String): Flow<List<Person2>>

    fun observeCurrentPerson(): Flow<Person2?>
}
