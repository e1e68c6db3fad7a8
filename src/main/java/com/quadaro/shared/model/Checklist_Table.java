/*
 * Converts Checklist objects to and from rows of the Checklist table, following the ModelAdapter
 * contract that DBFlow calls for save, update, delete and load. A checklist row carries two
 * optional parent links, one to a task and one to a project, each stored as that parent's
 * remoteId. Column order is shared by the Property array, the placeholder strings and every
 * binder, and remoteId alone identifies a row.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Checklist_Table extends ModelAdapter<Checklist> {
    public static final Property<Double> sequence = new Property<Double>(Checklist.class, "sequence");

    public static final Property<Long> remoteId = new Property<Long>(Checklist.class, "remoteId");

    public static final Property<String> name = new Property<String>(Checklist.class, "name");

    public static final Property<Long> taskID_remoteId = new Property<Long>(Checklist.class, "taskID_remoteId");

    public static final Property<Long> projectID_remoteId = new Property<Long>(Checklist.class, "projectID_remoteId");

    public static final Property<Double> createdAt = new Property<Double>(Checklist.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(Checklist.class, "updatedAt");

    public static final Property<Long> internalID = new Property<Long>(Checklist.class, "internalID");

    /**
     * Same order as the CREATE TABLE columns, which is also the order the bind and load methods
     * follow.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence,remoteId,name,taskID_remoteId,projectID_remoteId,createdAt,updatedAt,internalID};

    public  Checklist_Table(DatabaseDefinition databaseDefinition) {
         super(databaseDefinition);
    }

    /**
     * taskId and projectId go through bindNumberOrNull, so a checklist with only a project binds
     * NULL in slot start + 4 and the project id in slot start + 5.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Checklist checklist, int start) {
        databaseStatement.bindDouble(start + 1, checklist.sequence);
        databaseStatement.bindLong(start + 2, checklist.getRemoteId());
        databaseStatement.bindStringOrNull(start + 3, checklist.name);
        databaseStatement.bindNumberOrNull(start + 4, checklist.taskId);
        databaseStatement.bindNumberOrNull(start + 5, checklist.projectId);
        databaseStatement.bindDouble(start + 6, checklist.getCreatedAt());
        databaseStatement.bindDouble(start + 7, checklist.getUpdatedAt());
        databaseStatement.bindNumberOrNull(start + 8, checklist.getInternalID());
    }

    /**
     * Nine slots: eight SET values in table order, then remoteId again for the WHERE clause.
     * Dropping slot 9 would leave the WHERE comparing with NULL, so no row would change.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Checklist checklist) {
        databaseStatement.bindDouble(1, checklist.sequence);
        databaseStatement.bindLong(2, checklist.getRemoteId());
        databaseStatement.bindStringOrNull(3, checklist.name);
        databaseStatement.bindNumberOrNull(4, checklist.taskId);
        databaseStatement.bindNumberOrNull(5, checklist.projectId);
        databaseStatement.bindDouble(6, checklist.getCreatedAt());
        databaseStatement.bindDouble(7, checklist.getUpdatedAt());
        databaseStatement.bindNumberOrNull(8, checklist.getInternalID());
        databaseStatement.bindLong(9, checklist.getRemoteId());
    }

    /**
     * Fills the one placeholder of the DELETE string with the checklist's remoteId.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Checklist checklist) {
        databaseStatement.bindLong(1, checklist.getRemoteId());
    }
    /**
     * Existence is decided by remoteId alone, through the same clause getPrimaryConditionClause
     * builds.
     */
    @Override
    public final boolean exists(Checklist checklist, DatabaseWrapper wrapper) {
        return SQLite.select().from(Checklist.class).where(getPrimaryConditionClause(checklist)).hasData(wrapper);
    }
    @Override
    public final void bindToInsertValues(ContentValues values, Checklist checklist) {
        values.put("`sequence`", checklist.sequence);
        values.put("`remoteId`", checklist.getRemoteId());
        values.put("`name`", checklist.name);
        values.put("`taskID_remoteId`", checklist.taskId);
        values.put("`projectID_remoteId`", checklist.projectId);
        values.put("`createdAt`", checklist.getCreatedAt());
        values.put("`updatedAt`", checklist.getUpdatedAt());
        values.put("`internalID`", checklist.getInternalID());
    }

    /**
     * One equality condition on remoteId, the table's only primary key column.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Checklist model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getRemoteId()));
        return clause;
    }

    @Override
    public final Class<Checklist> getModelClass() {
        return Checklist.class;
    }

    @Override
    public final String getTableName() {
        return "`Checklist`";
    }
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Accepts a bare or a backtick-quoted name; "taskID_remoteId" returns the task link property,
     * while an unknown name throws IllegalArgumentException rather than returning null.
     */
    @Override
    public final Property getProperty(String propertyName) {
        String columnName = QueryBuilder.quoteIfNeeded(propertyName);
        switch (columnName) {
            case "`sequence`":
                return sequence;
            case "`remoteId`":
                return remoteId;
            case "`name`":
                return name;
            case "`taskID_remoteId`":
                return taskID_remoteId;
            case "`projectID_remoteId`":
                return projectID_remoteId;
            case "`createdAt`":
                return createdAt;
            case "`updatedAt`":
                return updatedAt;
            case "`internalID`":
                return internalID;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * taskId and projectId are loaded with a null fallback, so a NULL link comes back as null and
     * not as 0; remoteId, sequence and the timestamps use the cursor's default for their type.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Checklist checklist) {
        checklist.sequence = flowCursor.getDoubleOrDefault("sequence");
        checklist.setRemoteId(flowCursor.getLongOrDefault("remoteId"));
        checklist.name = flowCursor.getStringOrDefault("name");
        checklist.taskId = flowCursor.getLongOrDefault("taskID_remoteId", null);
        checklist.projectId = flowCursor.getLongOrDefault("projectID_remoteId", null);
        checklist.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
        checklist.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
        checklist.setInternalID(flowCursor.getLongOrDefault("internalID", null));
    }

    /**
     * Two foreign keys, each ON DELETE and ON UPDATE CASCADE: removing the referenced Task or
     * Project row removes this checklist, and in turn its ChecklistItem rows through that table's
     * own cascade, when SQLite foreign key enforcement is on. Parent table names come from
     * FlowManager at the time this string is built.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Checklist`(`sequence` REAL, `remoteId` INTEGER, `name` TEXT, `taskID_remoteId` INTEGER, `projectID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";

    }

    /**
     * A second insert with an existing remoteId is ignored without error, in line with the OR
     * IGNORE in the compiled insert.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * Matches UPDATE OR IGNORE: an update that breaks a constraint is skipped rather than raising
     * an error.
     */
    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Checklist newInstance() {
        return new Checklist();
    }

    /**
     * Its placeholder order sets the slot numbers used by bindToInsertStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `Checklist`(`sequence`,`remoteId`,`name`,`taskID_remoteId`,`projectID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";

    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR IGNORE `Checklist` SET `sequence`=?,`remoteId`=?,`name`=?,`taskID_remoteId`=?,`projectID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";

    }

    /**
     * Its single placeholder is filled by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Checklist` WHERE `remoteId`=?";

    }
}
