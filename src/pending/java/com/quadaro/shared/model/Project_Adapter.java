/*
 * Maps Project objects to and from rows of the `Project` table, which has eight columns and no
 * foreign keys. Writes go through ContentValues or through the eight placeholders of the INSERT OR
 * IGNORE query, whose column order bindToInsertStatement follows slot by slot. loadFromCursor
 * fills a model back from a row, using 0 for primitive fields and null for boxed ones when a
 * column is NULL or absent. remoteId is the sole key for getPrimaryConditionClause, for exists and
 * for the table's PRIMARY KEY.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class Project_Adapter extends i<Project> {


    public Project_Adapter(c_2 databaseDefinition, b_2 holderDefinition) {

        super(holderDefinition);
    }

    @Override
    public final Class<Project> getModelClass() {
        return Project.class;
    }

    @Override
    public final String getTableName() {
        // The backticks match how `Project` is quoted in the SQL strings of this class.
        return "`" + "Project" + "`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return Project_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Project model) {

        // These fields are primitives, as their 0 defaults in loadFromCursor show, so no null
        // check is needed.
        contentValues.put(Project_Table.remoteId.h(), model.remoteId);
        contentValues.put(Project_Table.createdAt.h(), model.createdAt);
        contentValues.put(Project_Table.updatedAt.h(), model.updatedAt);
        // Nullable fields get either their value or an explicit putNull, so every column key is
        // present.
        if (model.internalID != null) {
            contentValues.put(Project_Table.internalID.h(), model.internalID);
        } else {
            contentValues.putNull(Project_Table.internalID.h());
        }

        if (model.name != null) {
            contentValues.put(Project_Table.name.h(), model.name);
        } else {
            contentValues.putNull(Project_Table.name.h());
        }

        if (model.notes != null) {
            contentValues.put(Project_Table.notes.h(), model.notes);
        } else {
            contentValues.putNull(Project_Table.notes.h());
        }

        if (model.sequence != null) {
            contentValues.put(Project_Table.sequence.h(), model.sequence);
        } else {
            contentValues.putNull(Project_Table.sequence.h());
        }

        // status_ is a primitive like remoteId, so it is written directly, after the nullable
        // sequence.
        contentValues.put(Project_Table.status_.h(), model.status_);

    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Project model) {
        // Updates reuse the insert mapping, which includes remoteId.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(f_2 statement, Project model, int start) {

        // Slots are 1-based plus start. With start 0, remoteId fills 1 and status_ fills 8, the
        // last of the eight placeholders; with start 4, they fill 5 and 12.
        statement.a(1 + start, model.remoteId);
        statement.a(2 + start, model.createdAt);
        statement.a(3 + start, model.updatedAt);
        // A null field passes only the index; internalID is unboxed with longValue and sequence
        // with intValue.
        if (model.internalID != null) {
            statement.a(4 + start, model.internalID.longValue());
        } else {
            statement.a(4 + start);
        }

        if (model.name != null) {
            statement.a(5 + start, model.name);
        } else {
            statement.a(5 + start);
        }

        if (model.notes != null) {
            statement.a(6 + start, model.notes);
        } else {
            statement.a(6 + start);
        }

        if (model.sequence != null) {
            statement.a(7 + start, model.sequence.intValue());
        } else {
            statement.a(7 + start);
        }

        // status_ is bound unconditionally because it cannot be null.
        statement.a(8 + start, model.status_);
    }

    @Override
    public final void bindToStatement(f_2 statement, Project model) {
        // Offset 0 matches the eight placeholders of the compiled insert query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE makes SQLite drop an insert whose remoteId is already stored, keeping the
        // existing name, notes and status_.
        return "INSERT OR IGNORE INTO `Project`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`notes`,`sequence`,`status_`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is identical to the insert query, so the slot order from bindToStatement fits it.
        return "INSERT OR IGNORE INTO `Project`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`notes`,`sequence`,`status_`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The table has no foreign keys of its own. Separate tables can point at its remoteId with
        // cascading rules, so deleting or re-keying a Project row can touch their rows when SQLite
        // enforces foreign keys.
        return "CREATE TABLE IF NOT EXISTS `Project`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`notes` TEXT,`sequence` INTEGER,`status_` INTEGER, PRIMARY KEY(`remoteId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Project model) {

        // getColumnIndex gives -1 for a column the cursor does not include, which sends that field
        // to its default.
        int index_remoteId = cursor.getColumnIndex("remoteId");
        if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
            model.remoteId = cursor.getLong(index_remoteId);
        } else {
            // A missing or NULL key becomes 0, and getPrimaryConditionClause would then look for
            // remoteId 0.
            model.remoteId = 0;
        }

        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = cursor.getDouble(index_createdAt);
        } else {
            model.createdAt = 0;
        }

        int index_updatedAt = cursor.getColumnIndex("updatedAt");
        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.updatedAt = cursor.getDouble(index_updatedAt);
        } else {
            model.updatedAt = 0;
        }

        int index_internalID = cursor.getColumnIndex("internalID");
        if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
            model.internalID = cursor.getLong(index_internalID);
        } else {
            model.internalID = null;
        }

        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }

        int index_notes = cursor.getColumnIndex("notes");
        if (index_notes != -1 && !cursor.isNull(index_notes)) {
            model.notes = cursor.getString(index_notes);
        } else {
            model.notes = null;
        }

        int index_sequence = cursor.getColumnIndex("sequence");
        if (index_sequence != -1 && !cursor.isNull(index_sequence)) {
            // sequence is read with getInt and stays null when the column is NULL, unlike status_,
            // which falls back to 0.
            model.sequence = cursor.getInt(index_sequence);
        } else {
            model.sequence = null;
        }

        int index_status_ = cursor.getColumnIndex("status_");
        if (index_status_ != -1 && !cursor.isNull(index_status_)) {
            model.status_ = cursor.getInt(index_status_);
        } else {
            model.status_ = 0;
        }

    }

    @Override
    public final boolean exists(Project model, g_2 wrapper) {
        // The query reuses the clause from getPrimaryConditionClause, so only remoteId is checked;
        // the method returns true when the final call on wrapper yields more than zero.
        return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
                .a(Project.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
    }

    @Override
    public final e_2 getPrimaryConditionClause(Project model) {
        e_2 clause = e_2.i();
        // Only remoteId is matched, agreeing with PRIMARY KEY(`remoteId`) in the creation query.
        clause.b(Project_Table.remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final Project newInstance() {
        return new Project();
    }

    @Override
    public final a_2 getProperty(String columnName) {
        return Project_Table.getProperty(columnName);
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        // IGNORE matches the OR IGNORE used by both insert strings.
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
}
