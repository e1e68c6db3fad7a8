/*
 * Maps Task objects to and from a SQLite table named Task and supplies the SQL that creates that
 * table and inserts into it. Writing goes through bindToInsertValues for ContentValues or
 * bindToInsertStatement for positional parameters, and reading goes through loadFromCursor; all
 * three cover the same twenty columns. Column keys come from the Task_Table properties, so this
 * adapter and Task_Table must list the same columns. The order of the columns in the insert SQL
 * must match the positions 1 to 20 used when binding, or values land in the wrong columns. Rows
 * are identified only by remoteId, which is the primary key that both exists and
 * getPrimaryConditionClause use.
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
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class Task_Adapter extends i<Task> {

    public Task_Adapter(c_2 daoHolder, b_2 flowManager) {
        super(flowManager);
    }

    @Override
    public final Class<Task> getModelClass() {
        return Task.class;
    }

    @Override
    public final String getTableName() {
        return "`Task`";
    }

    /**
     * Delegates to Task_Table, so the set of columns is defined in one place and is not repeated
     * here.
     */
    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return Task_Table.getAllColumnProperties();
    }

    /**
     * Fills one ContentValues entry per column, so the map always carries all twenty keys.
     * Nullable fields are written as an explicit null rather than omitted, which clears a stored
     * value instead of leaving it unchanged.
     */
    public final void bindToInsertValues(ContentValues values, Task model) {
        values.put(Task_Table.remoteId.h(), model.remoteId);
        values.put(Task_Table.createdAt.h(), model.createdAt);
        values.put(Task_Table.updatedAt.h(), model.updatedAt);
        // Boxed fields such as internalID, name, token, notes, dueDate, hotness, trend,
        // statusChangeById and the two foreign keys get a null check. Primitive fields such as
        // remoteId, the counts, sequence and status are written directly because they cannot be
        // null.
        if (model.internalID != null) {
            values.put(Task_Table.internalID.h(), model.internalID);
        } else {
            values.putNull(Task_Table.internalID.h());
        }
        if (model.name != null) {
            values.put(Task_Table.name.h(), model.name);
        } else {
            values.putNull(Task_Table.name.h());
        }
        if (model.token != null) {
            values.put(Task_Table.token.h(), model.token);
        } else {
            values.putNull(Task_Table.token.h());
        }
        if (model.notes != null) {
            values.put(Task_Table.notes.h(), model.notes);
        } else {
            values.putNull(Task_Table.notes.h());
        }
        if (model.dueDate != null) {
            values.put(Task_Table.dueDate.h(), model.dueDate);
        } else {
            values.putNull(Task_Table.dueDate.h());
        }
        values.put(Task_Table.commentCount.h(), model.commentCount);
        values.put(Task_Table.attachmentsCount.h(), model.attachmentsCount);
        values.put(Task_Table.numberOfCompletedChecklistItems.h(), model.numberOfCompletedChecklistItems);
        values.put(Task_Table.numberOfTotalItems.h(), model.numberOfTotalItems);
        values.put(Task_Table.sequence.h(), model.sequence);
        if (model.hotness != null) {
            values.put(Task_Table.hotness.h(), model.hotness);
        } else {
            values.putNull(Task_Table.hotness.h());
        }
        if (model.trend != null) {
            values.put(Task_Table.trend.h(), model.trend);
        } else {
            values.putNull(Task_Table.trend.h());
        }
        values.put(Task_Table.status.h(), model.status);
        if (model.statusChangeById != null) {
            values.put(Task_Table.statusChangeById.h(), model.statusChangeById);
        } else {
            values.putNull(Task_Table.statusChangeById.h());
        }
        values.put(Task_Table.statusUpdatedAt.h(), model.statusUpdatedAt);
        // The model field sectionID is stored under the column sectionID_remoteId, which holds the
        // foreign key to the Section table. assigneeID is stored the same way under
        // assigneeID_remoteId.
        if (model.sectionID != null) {
            values.put(Task_Table.sectionID_remoteId.h(), model.sectionID);
        } else {
            values.putNull(Task_Table.sectionID_remoteId.h());
        }
        if (model.assigneeID != null) {
            values.put(Task_Table.assigneeID_remoteId.h(), model.assigneeID);
        } else {
            values.putNull(Task_Table.assigneeID_remoteId.h());
        }
    }

    /**
     * Updates reuse the insert mapping, so remoteId is also written on update.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Task model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the twenty parameters at positions start+1 through start+20, in the same column order
     * as getInsertStatementQuery. For example, with start 0, remoteId goes to 1 and assigneeID to
     * 20. With start 5, they go to 6 and 25.
     */
    @Override
    public final void bindToInsertStatement(f_2 statement, Task model, int start) {
        statement.a(1 + start, model.remoteId);
        statement.a(2 + start, model.createdAt);
        statement.a(3 + start, model.updatedAt);
        // In each null branch, the one-argument overload is called at the same position, so every
        // position is still filled when a boxed field is null.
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
        if (model.token != null) {
            statement.a(6 + start, model.token);
        } else {
            statement.a(6 + start);
        }
        if (model.notes != null) {
            statement.a(7 + start, model.notes);
        } else {
            statement.a(7 + start);
        }
        if (model.dueDate != null) {
            // dueDate, hotness and trend are unboxed with doubleValue to match their REAL columns.
            // The ID fields are unboxed with longValue to match INTEGER.
            statement.a(8 + start, model.dueDate.doubleValue());
        } else {
            statement.a(8 + start);
        }
        statement.a(9 + start, model.commentCount);
        statement.a(10 + start, model.attachmentsCount);
        statement.a(11 + start, model.numberOfCompletedChecklistItems);
        statement.a(12 + start, model.numberOfTotalItems);
        statement.a(13 + start, model.sequence);
        if (model.hotness != null) {
            statement.a(14 + start, model.hotness.doubleValue());
        } else {
            statement.a(14 + start);
        }
        if (model.trend != null) {
            statement.a(15 + start, model.trend.doubleValue());
        } else {
            statement.a(15 + start);
        }
        statement.a(16 + start, model.status);
        if (model.statusChangeById != null) {
            statement.a(17 + start, model.statusChangeById.longValue());
        } else {
            statement.a(17 + start);
        }
        statement.a(18 + start, model.statusUpdatedAt);
        if (model.sectionID != null) {
            statement.a(19 + start, model.sectionID.longValue());
        } else {
            statement.a(19 + start);
        }
        if (model.assigneeID != null) {
            statement.a(20 + start, model.assigneeID.longValue());
        } else {
            statement.a(20 + start);
        }
    }

    /**
     * Always binds from position 1, because the offset passed in is 0.
     */
    public final void bindToStatement(f_2 statement, Task model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * OR IGNORE applies to the primary key remoteId: inserting a Task whose remoteId is already
     * stored leaves the existing row untouched and raises no error.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR IGNORE INTO `Task`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`token`,`notes`,`dueDate`,`commentCount`,`attachmentsCount`,`numberOfCompletedChecklistItems`,`numberOfTotalItems`,`sequence`,`hotness`,`trend`,`status`,`statusChangeById`,`statusUpdatedAt`,`sectionID_remoteId`,`assigneeID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returns the same text as getInsertStatementQuery, so the compiled statement also ignores
     * duplicate remoteIds.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `Task`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`token`,`notes`,`dueDate`,`commentCount`,`attachmentsCount`,`numberOfCompletedChecklistItems`,`numberOfTotalItems`,`sequence`,`hotness`,`trend`,`status`,`statusChangeById`,`statusUpdatedAt`,`sectionID_remoteId`,`assigneeID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * REAL holds the timestamp-like fields and sequence, hotness and trend. INTEGER holds the
     * counts, status and the IDs. IF NOT EXISTS makes repeated calls harmless.
     */
    @Override
    public final String getCreationQuery() {
        // Because of ON DELETE CASCADE, deleting a Section or Person row deletes the Tasks that
        // reference it, and changing their remoteId rewrites the Task foreign key. The text after
        // each REFERENCES comes from a call with Section.class or Person.class, so the string is
        // assembled each time this runs.
        return "CREATE TABLE IF NOT EXISTS `Task`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`token` TEXT,`notes` TEXT,`dueDate` REAL,`commentCount` INTEGER,`attachmentsCount` INTEGER,`numberOfCompletedChecklistItems` INTEGER,`numberOfTotalItems` INTEGER,`sequence` REAL,`hotness` REAL,`trend` REAL,`status` INTEGER,`statusChangeById` INTEGER,`statusUpdatedAt` REAL,`sectionID_remoteId` INTEGER,`assigneeID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`sectionID_remoteId`) REFERENCES " + FlowManager.a(Section.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`assigneeID_remoteId`) REFERENCES " + FlowManager.a(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    /**
     * Assigns every field of the model, so a reused Task never keeps values from an earlier row. A
     * missing column falls back the same way as a SQL NULL: 0 or 0.0 for primitive fields and null
     * for boxed ones.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Task model) {
        int index_remoteId = cursor.getColumnIndex("remoteId");
        // getColumnIndex returns -1 when the cursor has no such column, for example a projection
        // that selects only some columns. That case is checked before isNull, which would
        // otherwise receive an invalid index.
        if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
            model.remoteId = cursor.getLong(index_remoteId);
        } else {
            // A NULL or absent remoteId becomes 0. Such a model then matches a stored row with
            // remoteId 0 in exists and getPrimaryConditionClause.
            model.remoteId = 0L;
        }
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = cursor.getDouble(index_createdAt);
        } else {
            model.createdAt = 0.0;
        }
        int index_updatedAt = cursor.getColumnIndex("updatedAt");
        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.updatedAt = cursor.getDouble(index_updatedAt);
        } else {
            model.updatedAt = 0.0;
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
        int index_token = cursor.getColumnIndex("token");
        if (index_token != -1 && !cursor.isNull(index_token)) {
            model.token = cursor.getString(index_token);
        } else {
            model.token = null;
        }
        int index_notes = cursor.getColumnIndex("notes");
        if (index_notes != -1 && !cursor.isNull(index_notes)) {
            model.notes = cursor.getString(index_notes);
        } else {
            model.notes = null;
        }
        int index_dueDate = cursor.getColumnIndex("dueDate");
        if (index_dueDate != -1 && !cursor.isNull(index_dueDate)) {
            model.dueDate = cursor.getDouble(index_dueDate);
        } else {
            model.dueDate = null;
        }
        int index_commentCount = cursor.getColumnIndex("commentCount");
        if (index_commentCount != -1 && !cursor.isNull(index_commentCount)) {
            model.commentCount = cursor.getInt(index_commentCount);
        } else {
            model.commentCount = 0;
        }
        int index_attachmentsCount = cursor.getColumnIndex("attachmentsCount");
        if (index_attachmentsCount != -1 && !cursor.isNull(index_attachmentsCount)) {
            model.attachmentsCount = cursor.getInt(index_attachmentsCount);
        } else {
            model.attachmentsCount = 0;
        }
        int index_numberOfCompletedChecklistItems = cursor.getColumnIndex("numberOfCompletedChecklistItems");
        if (index_numberOfCompletedChecklistItems != -1 && !cursor.isNull(index_numberOfCompletedChecklistItems)) {
            model.numberOfCompletedChecklistItems = cursor.getInt(index_numberOfCompletedChecklistItems);
        } else {
            model.numberOfCompletedChecklistItems = 0;
        }
        int index_numberOfTotalItems = cursor.getColumnIndex("numberOfTotalItems");
        if (index_numberOfTotalItems != -1 && !cursor.isNull(index_numberOfTotalItems)) {
            model.numberOfTotalItems = cursor.getInt(index_numberOfTotalItems);
        } else {
            model.numberOfTotalItems = 0;
        }
        int index_sequence = cursor.getColumnIndex("sequence");
        if (index_sequence != -1 && !cursor.isNull(index_sequence)) {
            model.sequence = cursor.getDouble(index_sequence);
        } else {
            model.sequence = 0.0;
        }
        int index_hotness = cursor.getColumnIndex("hotness");
        if (index_hotness != -1 && !cursor.isNull(index_hotness)) {
            model.hotness = cursor.getDouble(index_hotness);
        } else {
            model.hotness = null;
        }
        int index_trend = cursor.getColumnIndex("trend");
        if (index_trend != -1 && !cursor.isNull(index_trend)) {
            model.trend = cursor.getDouble(index_trend);
        } else {
            model.trend = null;
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getInt(index_status);
        } else {
            model.status = 0;
        }
        int index_statusChangeById = cursor.getColumnIndex("statusChangeById");
        if (index_statusChangeById != -1 && !cursor.isNull(index_statusChangeById)) {
            model.statusChangeById = cursor.getLong(index_statusChangeById);
        } else {
            model.statusChangeById = null;
        }
        int index_statusUpdatedAt = cursor.getColumnIndex("statusUpdatedAt");
        if (index_statusUpdatedAt != -1 && !cursor.isNull(index_statusUpdatedAt)) {
            model.statusUpdatedAt = cursor.getDouble(index_statusUpdatedAt);
        } else {
            model.statusUpdatedAt = 0.0;
        }
        // The cursor column is sectionID_remoteId, not sectionID, matching the name used in the
        // creation and insert SQL.
        int index_sectionID = cursor.getColumnIndex("sectionID_remoteId");
        if (index_sectionID != -1 && !cursor.isNull(index_sectionID)) {
            model.sectionID = cursor.getLong(index_sectionID);
        } else {
            model.sectionID = null;
        }
        int index_assigneeID = cursor.getColumnIndex("assigneeID_remoteId");
        if (index_assigneeID != -1 && !cursor.isNull(index_assigneeID)) {
            model.assigneeID = cursor.getLong(index_assigneeID);
        } else {
            model.assigneeID = null;
        }
    }

    /**
     * Builds a query over Task.class, restricted by the remoteId clause and run through the given
     * wrapper. A result above zero counts as the row existing.
     */
    @Override
    public final boolean exists(Task model, g_2 wrapper) {
        return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
        .a(Task.class)
        .a(getPrimaryConditionClause(model))
        .a(wrapper) > 0;
    }

    /**
     * The condition tests only remoteId, since that is the sole primary key column in the creation
     * SQL.
     */
    @Override
    public final e_2 getPrimaryConditionClause(Task model) {
        e_2 clause = e_2.i();
        clause.b(Task_Table.remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final Task newInstance() {
        return new Task();
    }

    /**
     * Looks the column up through Task_Table, so it knows the same names that
     * getAllColumnProperties returns.
     */
    @Override
    public final a_2 getProperty(String columnName) {
        return Task_Table.getProperty(columnName);
    }


    /**
     * Update conflicts are ignored as well, matching the OR IGNORE in the insert SQL.
     */
    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

}
