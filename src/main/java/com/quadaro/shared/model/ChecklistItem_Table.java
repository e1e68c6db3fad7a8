/*
 * Maps ChecklistItem objects to and from rows of the ChecklistItem SQLite table for DBFlow's
 * ModelAdapter. The static Property fields name each column for typed queries. The same
 * eight-column order is repeated in ALL_COLUMN_PROPERTIES, the SQL strings, the bind methods and
 * the ContentValues keys, so a column change must be made in all of them together. Rows are keyed
 * only by remoteId: update, delete, exists and the primary condition clause all filter on it.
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

public final class ChecklistItem_Table extends ModelAdapter<ChecklistItem> {
    public static final Property<Double> sequence = new Property<Double>(ChecklistItem.class, "sequence");

    public static final Property<Long> remoteId = new Property<Long>(ChecklistItem.class, "remoteId");

    public static final Property<String> name = new Property<String>(ChecklistItem.class, "name");

    public static final Property<Integer> status = new Property<Integer>(ChecklistItem.class, "status");

    public static final Property<Long> checklistID_remoteId = new Property<Long>(ChecklistItem.class, "checklistID_remoteId");

    public static final Property<Double> createdAt = new Property<Double>(ChecklistItem.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(ChecklistItem.class, "updatedAt");

    public static final Property<Long> internalID = new Property<Long>(ChecklistItem.class, "internalID");

    /**
     * Ordered to match the column lists of the CREATE TABLE and INSERT strings;
     * getAllColumnProperties returns this same array each time.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence,remoteId,name,status,checklistID_remoteId,createdAt,updatedAt,internalID};

    public  ChecklistItem_Table(DatabaseDefinition databaseDefinition) {
         super(databaseDefinition);
    }

    /**
     * Fills the eight INSERT placeholders, shifted by start so the values can follow earlier bound
     * arguments; with start 0, sequence goes to slot 1 and internalID to slot 8. The OrNull
     * binders turn a null name, checklistId or internalID into SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ChecklistItem checklistItem, int start) {
        databaseStatement.bindDouble(start + 1, checklistItem.sequence);
        databaseStatement.bindLong(start + 2, checklistItem.getRemoteId());
        databaseStatement.bindStringOrNull(start + 3, checklistItem.name);
        databaseStatement.bindLong(start + 4, checklistItem.status);
        databaseStatement.bindNumberOrNull(start + 5, checklistItem.checklistId);
        databaseStatement.bindDouble(start + 6, checklistItem.getCreatedAt());
        databaseStatement.bindDouble(start + 7, checklistItem.getUpdatedAt());
        databaseStatement.bindNumberOrNull(start + 8, checklistItem.getInternalID());
    }

    /**
     * Slots 1 to 8 follow the SET list of the update string and slot 9 feeds its WHERE clause, so
     * an item with remoteId 42 binds 42 both as the new remoteId and as the row to match.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ChecklistItem checklistItem) {
        databaseStatement.bindDouble(1, checklistItem.sequence);
        databaseStatement.bindLong(2, checklistItem.getRemoteId());
        databaseStatement.bindStringOrNull(3, checklistItem.name);
        databaseStatement.bindLong(4, checklistItem.status);
        databaseStatement.bindNumberOrNull(5, checklistItem.checklistId);
        databaseStatement.bindDouble(6, checklistItem.getCreatedAt());
        databaseStatement.bindDouble(7, checklistItem.getUpdatedAt());
        databaseStatement.bindNumberOrNull(8, checklistItem.getInternalID());
        // Without this bind the WHERE placeholder stays NULL in SQLite, and `remoteId`=NULL
        // matches no row.
        databaseStatement.bindLong(9, checklistItem.getRemoteId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ChecklistItem checklistItem) {
        databaseStatement.bindLong(1, checklistItem.getRemoteId());
    }
    /**
     * Selects by getPrimaryConditionClause and returns true if any row comes back, so a stored row
     * with the same remoteId counts as existing even when its other columns differ.
     */
    @Override
    public final boolean exists(ChecklistItem checklistItem, DatabaseWrapper wrapper) {
        return SQLite.select().from(ChecklistItem.class).where(getPrimaryConditionClause(checklistItem)).hasData(wrapper);
    }
    /**
     * Keys use the same backtick quoting as the SQL strings and the getProperty cases.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ChecklistItem checklistItem) {
        values.put("`sequence`", checklistItem.sequence);
        values.put("`remoteId`", checklistItem.getRemoteId());
        values.put("`name`", checklistItem.name);
        values.put("`status`", checklistItem.status);
        values.put("`checklistID_remoteId`", checklistItem.checklistId);
        values.put("`createdAt`", checklistItem.getCreatedAt());
        values.put("`updatedAt`", checklistItem.getUpdatedAt());
        values.put("`internalID`", checklistItem.getInternalID());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ChecklistItem model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getRemoteId()));
        return clause;
    }

    @Override
    public final Class<ChecklistItem> getModelClass() {
        return ChecklistItem.class;
    }

    @Override
    public final String getTableName() {
        return "`ChecklistItem`";
    }
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * quoteIfNeeded normalises the name first, so "status" and "`status`" both return the status
     * property; a column of another table, such as taskID_remoteId, reaches the default branch and
     * throws.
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
            case "`status`":
                return status;
            case "`checklistID_remoteId`":
                return checklistID_remoteId;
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
     * checklistID_remoteId and internalID are read with an explicit null default, so a NULL column
     * stays null on the item; the other columns take the cursor's default for their type.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, ChecklistItem checklistItem) {
        checklistItem.sequence = flowCursor.getDoubleOrDefault("sequence");
        checklistItem.setRemoteId(flowCursor.getLongOrDefault("remoteId"));
        checklistItem.name = flowCursor.getStringOrDefault("name");
        checklistItem.status = flowCursor.getIntOrDefault("status");
        checklistItem.checklistId = flowCursor.getLongOrDefault("checklistID_remoteId", null);
        checklistItem.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
        checklistItem.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
        checklistItem.setInternalID(flowCursor.getLongOrDefault("internalID", null));
    }

    /**
     * The Checklist table name is looked up through FlowManager when the query is built; with the
     * cascades, deleting a checklist deletes its items and a changed checklist remoteId is copied
     * into them, when SQLite foreign key enforcement is on.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ChecklistItem`(`sequence` REAL, `remoteId` INTEGER, `name` TEXT, `status` INTEGER, `checklistID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`checklistID_remoteId`) REFERENCES " + FlowManager.getTableName(Checklist.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";

    }

    /**
     * Agrees with the OR IGNORE in the insert string: inserting an item whose remoteId already
     * exists is skipped and the stored row stays as it was.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final ChecklistItem newInstance() {
        return new ChecklistItem();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ChecklistItem`(`sequence`,`remoteId`,`name`,`status`,`checklistID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";

    }

    /**
     * remoteId is written back unchanged, since its SET slot and the WHERE slot both receive the
     * item's current remoteId.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR IGNORE `ChecklistItem` SET `sequence`=?,`remoteId`=?,`name`=?,`status`=?,`checklistID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";

    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ChecklistItem` WHERE `remoteId`=?";

    }
}
