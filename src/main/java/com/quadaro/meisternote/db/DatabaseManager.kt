package com.quadaro.meisternote.db

import database.NoteChangeDatabase

/**
 * Gives access to the NoteChange database and a way to delete it.
 */
interface DatabaseManager {

    /**
     * Your NoteChange database!
     */
    val database: NoteChangeDatabase

    /**
     * Deletes your database.
     */
    suspend fun delete()

}
