/*
 * Maps ProjectSetting objects to and from rows of the `ProjectSetting` table, where each row
 * stores a name and a value under one project's remote id. Writes use either ContentValues keyed
 * by column name or the seven placeholders of the INSERT OR IGNORE query, and the positional order
 * in bindToInsertStatement must follow that query's column list. loadFromCursor reverses the
 * mapping, with defaults for columns that are NULL or absent. Row identity rests on remoteId
 * alone, both in getPrimaryConditionClause and in exists, which builds on it.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class ProjectSetting_Adapter extends i<ProjectSetting> {


    public ProjectSetting_Adapter(c_2 databaseDefinition, b_2 holderDefinition) {

        super(holderDefinition);
    }

    @Override
    public final Class<ProjectSetting> getModelClass() {
        return ProjectSetting.class;
    }

    @Override
    public final String getTableName() {
        // The backtick-quoted name matches the form used in the SQL strings of this class.
        return "`" + "ProjectSetting" + "`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return ProjectSetting_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ProjectSetting model) {

        // remoteId, createdAt and updatedAt are primitives, as the 0 defaults in loadFromCursor
        // show, so they are put without a null check.
        contentValues.put(ProjectSetting_Table.remoteId.h(), model.remoteId);
        contentValues.put(ProjectSetting_Table.createdAt.h(), model.createdAt);
        contentValues.put(ProjectSetting_Table.updatedAt.h(), model.updatedAt);
        // Each boxed field is put as a value or as an explicit putNull, so all seven keys are
        // always present.
        if (model.internalID != null) {
            contentValues.put(ProjectSetting_Table.internalID.h(), model.internalID);
        } else {
            contentValues.putNull(ProjectSetting_Table.internalID.h());
        }

        if (model.projectID != null) {
            // projectID is written under projectID_remoteId, the foreign-key column toward Project
            // in getCreationQuery.
            contentValues.put(ProjectSetting_Table.projectID_remoteId.h(), model.projectID);
        } else {
            contentValues.putNull(ProjectSetting_Table.projectID_remoteId.h());
        }

        if (model.name != null) {
            contentValues.put(ProjectSetting_Table.name.h(), model.name);
        } else {
            contentValues.putNull(ProjectSetting_Table.name.h());
        }

        if (model.value != null) {
            contentValues.put(ProjectSetting_Table.value.h(), model.value);
        } else {
            contentValues.putNull(ProjectSetting_Table.value.h());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ProjectSetting model) {
        // Updates share the insert mapping, so remoteId is among the update values too.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(f_2 statement, ProjectSetting model, int start) {

        // Placeholders are 1-based plus start. With start 0, remoteId takes 1 and value takes 7;
        // with start 2, the same fields take 3 and 9.
        statement.a(1 + start, model.remoteId);
        statement.a(2 + start, model.createdAt);
        statement.a(3 + start, model.updatedAt);
        // A null field passes only the index; otherwise Longs go through longValue and Strings are
        // passed as they are.
        if (model.internalID != null) {
            statement.a(4 + start, model.internalID.longValue());
        } else {
            statement.a(4 + start);
        }

        if (model.projectID != null) {
            statement.a(5 + start, model.projectID.longValue());
        } else {
            statement.a(5 + start);
        }

        if (model.name != null) {
            statement.a(6 + start, model.name);
        } else {
            statement.a(6 + start);
        }

        if (model.value != null) {
            statement.a(7 + start, model.value);
        } else {
            statement.a(7 + start);
        }

    }

    @Override
    public final void bindToStatement(f_2 statement, ProjectSetting model) {
        // Starting at 0 fits the seven placeholders of the compiled insert query exactly.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE keeps an existing row when an insert repeats its remoteId. For example, a
        // second save of remoteId 9 with a new value leaves the stored value unchanged.
        return "INSERT OR IGNORE INTO `ProjectSetting`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`projectID_remoteId`,`name`,`value`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is the same text as the insert query, so one binding order serves both.
        return "INSERT OR IGNORE INTO `ProjectSetting`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`projectID_remoteId`,`name`,`value`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key cascades both ways: when SQLite enforces foreign keys, deleting a
        // Project row removes its settings, and changing its remoteId rewrites projectID_remoteId
        // here. The FlowManager text for Project.class fills the table-name position before
        // (`remoteId`).
        return "CREATE TABLE IF NOT EXISTS `ProjectSetting`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`projectID_remoteId` INTEGER,`name` TEXT,`value` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.a(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ProjectSetting model) {

        // A column absent from the cursor gives index -1 and is treated like SQL NULL.
        int index_remoteId = cursor.getColumnIndex("remoteId");
        if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
            model.remoteId = cursor.getLong(index_remoteId);
        } else {
            // remoteId falls back to 0, so a row read without its key later targets remoteId 0 in
            // getPrimaryConditionClause.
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

        int index_projectID_remoteId = cursor.getColumnIndex("projectID_remoteId");
        if (index_projectID_remoteId != -1 && !cursor.isNull(index_projectID_remoteId)) {
            model.projectID = cursor.getLong(index_projectID_remoteId);
        } else {
            model.projectID = null;
        }

        // A NULL name stays null on the model rather than becoming an empty string; value behaves
        // the same way.
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }

        int index_value = cursor.getColumnIndex("value");
        if (index_value != -1 && !cursor.isNull(index_value)) {
            model.value = cursor.getString(index_value);
        } else {
            model.value = null;
        }
    }

    @Override
    public final boolean exists(ProjectSetting model, g_2 wrapper) {
        // Existence is judged through the remoteId clause from getPrimaryConditionClause; the
        // result is true when the last call on wrapper returns more than zero.
        return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
                .a(ProjectSetting.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
    }

    @Override
    public final e_2 getPrimaryConditionClause(ProjectSetting model) {
        e_2 clause = e_2.i();
        // The match uses remoteId only, mirroring PRIMARY KEY(`remoteId`) in getCreationQuery.
        clause.b(ProjectSetting_Table.remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final ProjectSetting newInstance() {
        return new ProjectSetting();
    }

    @Override
    public final a_2 getProperty(String columnName) {
        return ProjectSetting_Table.getProperty(columnName);
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        // The IGNORE constant agrees with the OR IGNORE clause of the insert queries.
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
}
