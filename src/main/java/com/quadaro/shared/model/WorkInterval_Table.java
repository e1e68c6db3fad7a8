/*
 * Maps WorkInterval objects to and from the SQLite table `WorkInterval` for DBFlow. The static
 * Property fields name the eight columns, and the query-string methods supply the SQL. The bind
 * and load methods copy model fields into statement placeholders or ContentValues, and back out of
 * a cursor. Rows are keyed by remoteId, which drives delete, update, exists and the primary
 * condition clause. Insert and update both resolve conflicts with IGNORE, so a clashing row is
 * skipped rather than replaced. Each binding method must keep the column order of the SQL strings,
 * because placeholders are matched by position.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class WorkInterval_Table extends ModelAdapter<WorkInterval> {
    /**
     * Each Property pairs the model class with a column name and is what query builders use, as
     * getPrimaryConditionClause does with remoteId.eq(...).
     */
    public static final Property<Long> remoteId =
            new Property<Long>(WorkInterval.class, "remoteId");

    public static final Property<Double> startedAt =
            new Property<Double>(WorkInterval.class, "startedAt");

    public static final Property<Double> finishedAt =
            new Property<Double>(WorkInterval.class, "finishedAt");

    public static final Property<Long> personID_remoteId =
            new Property<Long>(WorkInterval.class, "personID_remoteId");

    public static final Property<Long> taskID_remoteId =
            new Property<Long>(WorkInterval.class, "taskID_remoteId");

    public static final Property<Double> createdAt =
            new Property<Double>(WorkInterval.class, "createdAt");

    public static final Property<Double> updatedAt =
            new Property<Double>(WorkInterval.class, "updatedAt");

    public static final Property<Long> internalID =
            new Property<Long>(WorkInterval.class, "internalID");

    /**
     * The array order matches the column order of the insert, update and creation queries;
     * getAllColumnProperties hands out this same shared array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, startedAt, finishedAt, personID_remoteId, taskID_remoteId, createdAt, updatedAt, internalID};

    public WorkInterval_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, WorkInterval model) {
        // Fills the single placeholder of the delete query, `remoteId`=?, so only the row with
        // this model's key is removed.
        databaseStatement.bindLong(1, model.getRemoteId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, WorkInterval model, int id) {
        // Positions are offset by id: with id 0, remoteId lands in placeholder 1 and internalID in
        // 8, the eight ? of the insert query in the same order. Fields that may be null use the
        // OrNull binders, so a missing value is stored as SQL NULL.
        databaseStatement.bindLong(id + 1, model.getRemoteId());
        databaseStatement.bindDoubleOrNull(id + 2, model.startedAt);
        databaseStatement.bindDoubleOrNull(id + 3, model.finishedAt);
        databaseStatement.bindNumberOrNull(id + 4, model.personId);
        databaseStatement.bindNumberOrNull(id + 5, model.taskId);
        databaseStatement.bindDouble(id + 6, model.getCreatedAt());
        databaseStatement.bindDouble(id + 7, model.getUpdatedAt());
        databaseStatement.bindNumberOrNull(id + 8, model.getInternalID());
    }

    @Override
    public final boolean exists(WorkInterval model, DatabaseWrapper databaseWrapper) {
        // Counts rows matching the primary condition clause, so the answer depends only on
        // remoteId and not on the other fields.
        return SQLite.selectCountOf().from(WorkInterval.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // INSERT OR IGNORE makes inserting an already present remoteId a silent no-op, matching
        // getInsertOnConflictAction.
        return "INSERT OR IGNORE INTO `WorkInterval`(`remoteId`,`startedAt`,`finishedAt`,`personID_remoteId`,`taskID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the primary key. taskID_remoteId references remoteId in the Task table,
        // whose name FlowManager supplies when this is called. The cascade deletes or rekeys a
        // Task's intervals with it wherever SQLite enforces foreign keys. personID_remoteId
        // carries no such constraint.
        return "CREATE TABLE IF NOT EXISTS `WorkInterval`(`remoteId` INTEGER, `startedAt` REAL, `finishedAt` REAL, `personID_remoteId` INTEGER, `taskID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WorkInterval` WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Class<WorkInterval> getModelClass() {
        return WorkInterval.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Every case is a backtick-quoted name checked after the QueryBuilder.quoteIfNeeded call. Any name that matches
        // none of them throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`updatedAt`": {
                return updatedAt;
            }
            // The personID_remoteId and taskID_remoteId columns hold the model's personId and
            // taskId fields, as the bind and load methods show.
            case "`personID_remoteId`": {
                return personID_remoteId;
            }
            case "`remoteId`": {
                return remoteId;
            }
            case "`createdAt`": {
                return createdAt;
            }
            case "`finishedAt`": {
                return finishedAt;
            }
            case "`taskID_remoteId`": {
                return taskID_remoteId;
            }
            case "`internalID`": {
                return internalID;
            }
            case "`startedAt`": {
                return startedAt;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`WorkInterval`";
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list uses placeholders 1 to 8 in column order and the WHERE clause takes
        // placeholder 9, so remoteId is bound twice. OR IGNORE skips an update that would break a
        // constraint.
        return "UPDATE OR IGNORE `WorkInterval` SET `remoteId`=?,`startedAt`=?,`finishedAt`=?,`personID_remoteId`=?,`taskID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, WorkInterval model) {
        // Keys are backtick-quoted column names, the same form getTableName and getProperty use.
        values.put("`remoteId`", model.getRemoteId());
        values.put("`startedAt`", model.startedAt);
        values.put("`finishedAt`", model.finishedAt);
        values.put("`personID_remoteId`", model.personId);
        values.put("`taskID_remoteId`", model.taskId);
        values.put("`createdAt`", model.getCreatedAt());
        values.put("`updatedAt`", model.getUpdatedAt());
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, WorkInterval model) {
        databaseStatement.bindLong(1, model.getRemoteId());
        databaseStatement.bindDoubleOrNull(2, model.startedAt);
        databaseStatement.bindDoubleOrNull(3, model.finishedAt);
        databaseStatement.bindNumberOrNull(4, model.personId);
        databaseStatement.bindNumberOrNull(5, model.taskId);
        databaseStatement.bindDouble(6, model.getCreatedAt());
        databaseStatement.bindDouble(7, model.getUpdatedAt());
        databaseStatement.bindNumberOrNull(8, model.getInternalID());
        // Placeholder 9 is the WHERE key and takes the same getRemoteId value as placeholder 1.
        databaseStatement.bindLong(9, model.getRemoteId());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(WorkInterval model) {
        // A single remoteId equality forms the whole key condition that exists relies on.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getRemoteId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, WorkInterval model) {
        // Columns are read by name, not position. The nullable fields pass null as the default, so
        // a SQL NULL stays null, while remoteId, createdAt and updatedAt fall back to the
        // library's default for a NULL column.
        model.setRemoteId(cursor.getLongOrDefault("remoteId"));
        model.startedAt = cursor.getDoubleOrDefault("startedAt", null);
        model.finishedAt = cursor.getDoubleOrDefault("finishedAt", null);
        model.personId = cursor.getLongOrDefault("personID_remoteId", null);
        model.taskId = cursor.getLongOrDefault("taskID_remoteId", null);
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final WorkInterval newInstance() {
        return new WorkInterval();
    }
}
