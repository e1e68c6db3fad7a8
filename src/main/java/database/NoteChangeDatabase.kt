package database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.quadaro.meisternote.db.NoteChangeEntityQueries
import com.quadaro.meisternote.db.newInstance
import com.quadaro.meisternote.db.schema

/**
 * The notes change database: its queries, its schema and a factory over a driver.
 */
interface NoteChangeDatabase : Transacter {
    val noteChangeEntityQueries: NoteChangeEntityQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = NoteChangeDatabase::class.schema

        operator fun invoke(driver: SqlDriver): NoteChangeDatabase = NoteChangeDatabase::class.newInstance(driver)
    }
}
