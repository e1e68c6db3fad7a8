/*
 * Maps TaskPersonalTag objects to the TaskPersonalTag SQLite table for DBFlow. The static
 * properties name its six columns, the SQL strings create the table and insert or update rows, and
 * the bind methods fill those statements' placeholders in the same column order. Rows are read
 * back through loadFromCursor. Update, delete and existence checks all identify a row by remoteId
 * alone, and inserts and updates that hit a constraint conflict are skipped rather than failing.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TaskPersonalTag_Table extends ModelAdapter<TaskPersonalTag> {
    public static final Property<Long> remoteId = new Property<>(TaskPersonalTag.class, "remoteId");
    public static final Property<Double> createdAt = new Property<>(TaskPersonalTag.class, "createdAt");
    public static final Property<Double> updatedAt = new Property<>(TaskPersonalTag.class, "updatedAt");
    public static final Property<Long> internalID = new Property<>(TaskPersonalTag.class, "internalID");
    public static final Property<Long> type = new Property<>(TaskPersonalTag.class, "type");
    /**
     * Holds the owning task's remoteId; on the model this value lives in the field taskID.
     */
    public static final Property<Long> taskID_remoteId = new Property<>(TaskPersonalTag.class, "taskID_remoteId");
    /**
     * Its order matches the column order in the insert and update SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
        remoteId, createdAt, updatedAt, internalID, type, taskID_remoteId
    };

    public TaskPersonalTag_Table(DatabaseDefinition dbFlowDatabase) {
        super(dbFlowDatabase);
    }

    @Override
    public final Class<TaskPersonalTag> getModelClass() {
        return TaskPersonalTag.class;
    }

    @Override
    public final String getTableName() {
        return "`TaskPersonalTag`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks, so both type and `type` reach the quoted case labels
        // below.
        String variableName = QueryBuilder.quoteIfNeeded(columnName);
        switch (variableName) {
            case "`remoteId`":
                return remoteId;

            case "`createdAt`":
                return createdAt;

            case "`updatedAt`":
                return updatedAt;

            case "`internalID`":
                return internalID;

            case "`type`":
                return type;

            case "`taskID_remoteId`":
                return taskID_remoteId;

            default:
                // Reached by any name that, once quoted, is not one of the six columns.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
        TaskPersonalTag model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only remoteId identifies a row, matching the PRIMARY KEY in the creation query.
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The last placeholder is the WHERE key, which bindToUpdateStatement fills as parameter 7.
        // With OR IGNORE, an update that breaks a constraint changes nothing.
        return "UPDATE OR IGNORE `TaskPersonalTag` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`type`=?,`taskID_remoteId`=? WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `TaskPersonalTag`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`type`,`taskID_remoteId`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Through the cascading foreign key, deleting a task also deletes its personal tags, and
        // changing a task's remoteId rewrites taskID_remoteId here.
        return "CREATE TABLE IF NOT EXISTS `TaskPersonalTag`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `type` INTEGER, `taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                      TaskPersonalTag model, int start) {
        // start shifts every index so these values can follow earlier parameters; with start 0,
        // remoteId fills placeholder 1 and taskID fills placeholder 6.
        statement.bindLong(1 + start, model.remoteId);
        statement.bindDouble(2 + start, model.createdAt);
        statement.bindDouble(3 + start, model.updatedAt);
        // internalID and taskID go through bindNumberOrNull, so a null value is stored as SQL
        // NULL.
        statement.bindNumberOrNull(4 + start, model.internalID);
        statement.bindLong(5 + start, model.type);
        statement.bindNumberOrNull(6 + start, model.taskID);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                      TaskPersonalTag model) {
        statement.bindLong(1, model.remoteId);
        statement.bindDouble(2, model.createdAt);
        statement.bindDouble(3, model.updatedAt);
        statement.bindNumberOrNull(4, model.internalID);
        statement.bindLong(5, model.type);
        statement.bindNumberOrNull(6, model.taskID);
        // Binds the WHERE key, so the row is found by the same remoteId that SET writes back.
        statement.bindLong(7, model.remoteId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                      TaskPersonalTag model) {
        // Delete matches on the primary key alone.
        statement.bindLong(1, model.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TaskPersonalTag model) {
        // Keys are the backticked column names, the same ones getProperty accepts.
        values.put("`remoteId`", model.remoteId);
        values.put("`createdAt`", model.createdAt);
        values.put("`updatedAt`", model.updatedAt);
        values.put("`internalID`", model.internalID);
        values.put("`type`", model.type);
        values.put("`taskID_remoteId`", model.taskID);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TaskPersonalTag model) {
        // Columns read without an explicit default take the cursor's own default when missing or
        // null, while internalID and taskID fall back to null instead.
        model.remoteId = cursor.getLongOrDefault("remoteId");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
        model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
        model.type = cursor.getLongOrDefault("type");
        model.taskID = cursor.getLongOrDefault("taskID_remoteId", (Long) null);
    }

    @Override
    public final boolean exists(TaskPersonalTag model, DatabaseWrapper wrapper) {
        // Uses the same remoteId clause as update and delete, so existence means a row with this
        // primary key.
        return SQLite.selectCountOf().from(TaskPersonalTag.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final TaskPersonalTag newInstance() {
        // Returns a fresh, unfilled instance for loadFromCursor to populate.
        return new TaskPersonalTag();
    }
}
