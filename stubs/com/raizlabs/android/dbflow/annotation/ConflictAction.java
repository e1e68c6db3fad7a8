// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.annotation;

public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE;

    /** The "OR X" part of an INSERT/UPDATE, empty for NONE. */
    public String sql() {
        return this == NONE ? "" : "OR " + name() + " ";
    }

    /** Matching SQLiteDatabase.CONFLICT_* constant. */
    public int sqliteConstant() {
        switch (this) {
            case ROLLBACK: return android.database.sqlite.SQLiteDatabase.CONFLICT_ROLLBACK;
            case ABORT: return android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT;
            case FAIL: return android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL;
            case IGNORE: return android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE;
            case REPLACE: return android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;
            default: return android.database.sqlite.SQLiteDatabase.CONFLICT_NONE;
        }
    }
}
