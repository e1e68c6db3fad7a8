package db.config

import com.raizlabs.android.dbflow.annotation.Database

/**
 * The app's DBFlow database. Its definition (tables, migrations, version) is the generated
 * MeisterTaskDbMeisterTaskDb_Database; the name given here is the file the app opens.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
object AppDatabase {
    const val NAME = "MeisterTaskDb"

    const val VERSION = 22
}
