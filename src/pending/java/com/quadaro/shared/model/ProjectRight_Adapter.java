/*
 * Maps ProjectRight objects to and from rows of the `ProjectRight` table, whose rows tie a person
 * and a project together by their remote ids and carry an invite text. Writes go either through
 * ContentValues keyed by column name or through the seven positional placeholders of the INSERT OR
 * IGNORE query. Reads come back through loadFromCursor. The column order in bindToInsertStatement,
 * the insert query and the creation query has to stay aligned. remoteId is the only primary key:
 * getPrimaryConditionClause uses it, and exists relies on that clause, while both conflict actions
 * are IGNORE, in step with the OR IGNORE inserts.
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

public final class ProjectRight_Adapter extends i<ProjectRight> {


    public ProjectRight_Adapter(c_2 databaseDefinition, b_2 holderDefinition) {

        super(holderDefinition);
    }

    @Override
    public final Class<ProjectRight> getModelClass() {
        return ProjectRight.class;
    }

    @Override
    public final String getTableName() {
        // The backticks match the quoting of `ProjectRight` inside the SQL strings below.
        return "`" + "ProjectRight" + "`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return ProjectRight_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ProjectRight model) {

        // These three fields are written without a null check because they hold primitives;
        // loadFromCursor assigns 0 to them rather than null.
        contentValues.put(ProjectRight_Table.remoteId.h(), model.remoteId);
        contentValues.put(ProjectRight_Table.createdAt.h(), model.createdAt);
        contentValues.put(ProjectRight_Table.updatedAt.h(), model.updatedAt);
        // A null boxed field gets an explicit putNull, so the key is present with SQL NULL instead
        // of being absent; personID, projectID and inviteText repeat this pattern.
        if (model.internalID != null) {
            contentValues.put(ProjectRight_Table.internalID.h(), model.internalID);
        } else {
            contentValues.putNull(ProjectRight_Table.internalID.h());
        }

        if (model.personID != null) {
            // The Java field personID is stored under personID_remoteId, the column that
            // getCreationQuery declares as a foreign key to Person.
            contentValues.put(ProjectRight_Table.personID_remoteId.h(), model.personID);
        } else {
            contentValues.putNull(ProjectRight_Table.personID_remoteId.h());
        }

        if (model.projectID != null) {
            contentValues.put(ProjectRight_Table.projectID_remoteId.h(), model.projectID);
        } else {
            contentValues.putNull(ProjectRight_Table.projectID_remoteId.h());
        }

        if (model.inviteText != null) {
            contentValues.put(ProjectRight_Table.inviteText.h(), model.inviteText);
        } else {
            contentValues.putNull(ProjectRight_Table.inviteText.h());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ProjectRight model) {
        // Update values reuse the insert mapping, so they also carry remoteId, the primary key.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(f_2 statement, ProjectRight model, int start) {

        // Slots are 1-based and shifted by start. With start 0, remoteId fills placeholder 1 and
        // inviteText fills 7, matching the column list of getInsertStatementQuery; with start 3
        // they move to 4 and 10.
        statement.a(1 + start, model.remoteId);
        statement.a(2 + start, model.createdAt);
        statement.a(3 + start, model.updatedAt);
        // For a null field the call passes only the index, which is the branch every nullable
        // column here takes; non-null Longs are unboxed with longValue first.
        if (model.internalID != null) {
            statement.a(4 + start, model.internalID.longValue());
        } else {
            statement.a(4 + start);
        }

        if (model.personID != null) {
            statement.a(5 + start, model.personID.longValue());
        } else {
            statement.a(5 + start);
        }

        if (model.projectID != null) {
            statement.a(6 + start, model.projectID.longValue());
        } else {
            statement.a(6 + start);
        }

        if (model.inviteText != null) {
            statement.a(7 + start, model.inviteText);
        } else {
            statement.a(7 + start);
        }

    }

    @Override
    public final void bindToStatement(f_2 statement, ProjectRight model) {
        // Offset 0 lines the seven values up with the placeholders of the compiled insert query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE makes SQLite skip a row whose remoteId already exists: inserting remoteId 5
        // twice keeps the first row's createdAt, updatedAt and invite text.
        return "INSERT OR IGNORE INTO `ProjectRight`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personID_remoteId`,`projectID_remoteId`,`inviteText`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This text is identical to the insert query, so the slot order from bindToStatement fits
        // both.
        return "INSERT OR IGNORE INTO `ProjectRight`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personID_remoteId`,`projectID_remoteId`,`inviteText`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the sole primary key. Both foreign keys cascade, so when SQLite enforces
        // foreign keys, deleting a referenced Person or Project row deletes its ProjectRight rows,
        // and changing their remoteId rewrites the stored ids. The text obtained from FlowManager
        // for each class stands where the referenced table name goes.
        return "CREATE TABLE IF NOT EXISTS `ProjectRight`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`personID_remoteId` INTEGER,`projectID_remoteId` INTEGER,`inviteText` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES " + FlowManager.a(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.a(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ProjectRight model) {

        // getColumnIndex returns -1 when the cursor lacks the column, so a narrower projection
        // lands in the else branch instead of failing. There, primitives become 0 and boxed fields
        // become null.
        int index_remoteId = cursor.getColumnIndex("remoteId");
        if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
            model.remoteId = cursor.getLong(index_remoteId);
        } else {
            // A NULL or missing key reads as 0, so such a model later matches remoteId 0 in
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

        int index_personID_remoteId = cursor.getColumnIndex("personID_remoteId");
        if (index_personID_remoteId != -1 && !cursor.isNull(index_personID_remoteId)) {
            model.personID = cursor.getLong(index_personID_remoteId);
        } else {
            model.personID = null;
        }

        int index_projectID_remoteId = cursor.getColumnIndex("projectID_remoteId");
        if (index_projectID_remoteId != -1 && !cursor.isNull(index_projectID_remoteId)) {
            model.projectID = cursor.getLong(index_projectID_remoteId);
        } else {
            model.projectID = null;
        }

        int index_inviteText = cursor.getColumnIndex("inviteText");
        if (index_inviteText != -1 && !cursor.isNull(index_inviteText)) {
            model.inviteText = cursor.getString(index_inviteText);
        } else {
            model.inviteText = null;
        }
    }

    @Override
    public final boolean exists(ProjectRight model, g_2 wrapper) {
        // The query is built around getPrimaryConditionClause, so only remoteId decides the
        // answer. The method returns true only when the final call on wrapper yields a value above
        // zero.
        return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
                .a(ProjectRight.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
    }

    @Override
    public final e_2 getPrimaryConditionClause(ProjectRight model) {
        e_2 clause = e_2.i();
        // Only remoteId is matched, in line with PRIMARY KEY(`remoteId`) in the creation query.
        clause.b(ProjectRight_Table.remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final ProjectRight newInstance() {
        return new ProjectRight();
    }

    @Override
    public final a_2 getProperty(String columnName) {
        return ProjectRight_Table.getProperty(columnName);
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        // IGNORE here is the same policy as the OR IGNORE in the insert strings.
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
}
