/*
 * Maps PersonalChecklistItem objects to and from the `PersonalChecklistItem` SQLite table through
 * DBFlow's ModelAdapter contract. The static Property fields name the eight columns for query
 * building. The bind methods copy model fields into SQL parameters in the same column order as the
 * insert and update strings, and loadFromCursor copies a row back into a model. Rows are keyed by
 * remoteId, which the model exposes as getId; update, delete, exists and the primary condition
 * clause all match on it. Insert and update both use OR IGNORE, so conflicting writes are dropped
 * silently instead of raising an error.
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
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class PersonalChecklistItem_Table extends ModelAdapter<PersonalChecklistItem> {
    public static final Property<Double> sequence = new Property<>(PersonalChecklistItem.class, "sequence");
    public static final Property<Long> remoteId = new Property<>(PersonalChecklistItem.class, "remoteId");
    public static final Property<String> name = new Property<>(PersonalChecklistItem.class, "name");
    public static final Property<Integer> status = new Property<>(PersonalChecklistItem.class, "status");
    public static final Property<Double> statusUpdatedAt = new Property<>(PersonalChecklistItem.class, "statusUpdatedAt");
    public static final Property<Double> createdAt = new Property<>(PersonalChecklistItem.class, "createdAt");
    public static final Property<Double> updatedAt = new Property<>(PersonalChecklistItem.class, "updatedAt");
    public static final Property<Long> internalID = new Property<>(PersonalChecklistItem.class, "internalID");
    /**
     * Returned by getAllColumnProperties. It is listed in the same order as the columns in the
     * CREATE, INSERT and UPDATE strings, from sequence first to internalID last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence, remoteId, name, status, statusUpdatedAt, createdAt, updatedAt, internalID};

    @Override
    public final Class<PersonalChecklistItem> getModelClass() {
        return PersonalChecklistItem.class;
    }

    @Override
    public final String getTableName() {
        return "`PersonalChecklistItem`";
    }

    public PersonalChecklistItem_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PersonalChecklistItem model, int start) {
        statement.bindDouble(start + 1, model.sequence);
        statement.bindLong(start + 2, model.getId());
        statement.bindStringOrNull(start + 3, model.getName());
        // Status is stored as a SQL INTEGER through bindLong, and loadFromCursor reads it back
        // with getIntOrDefault.
        statement.bindLong(start + 4, model.getStatus());
        statement.bindDouble(start + 5, model.getStatusUpdatedAt());
        statement.bindDouble(start + 6, model.getCreatedAt());
        statement.bindDouble(start + 7, model.getUpdatedAt());
        statement.bindNumberOrNull(start + 8, model.getInternalID());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PersonalChecklistItem model) {
        values.put("`sequence`", Double.valueOf(model.sequence));
        values.put("`remoteId`", Long.valueOf(model.getId()));
        values.put("`name`", model.getName());
        values.put("`status`", Integer.valueOf(model.getStatus()));
        values.put("`statusUpdatedAt`", Double.valueOf(model.getStatusUpdatedAt()));
        values.put("`createdAt`", Double.valueOf(model.getCreatedAt()));
        values.put("`updatedAt`", Double.valueOf(model.getUpdatedAt()));
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PersonalChecklistItem model) {
        statement.bindDouble(1, model.sequence);
        statement.bindLong(2, model.getId());
        statement.bindStringOrNull(3, model.getName());
        statement.bindLong(4, model.getStatus());
        statement.bindDouble(5, model.getStatusUpdatedAt());
        statement.bindDouble(6, model.getCreatedAt());
        statement.bindDouble(7, model.getUpdatedAt());
        statement.bindNumberOrNull(8, model.getInternalID());
        // Must stay last because it fills the ninth '?', the one in WHERE `remoteId`=?.
        statement.bindLong(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PersonalChecklistItem model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final boolean exists(PersonalChecklistItem model, DatabaseWrapper database) {
        return SQLite.selectCountOf().from(PersonalChecklistItem.class).where(getPrimaryConditionClause(model)).hasData(database);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String quoted) {
        String quoted2 = QueryBuilder.quoteIfNeeded(quoted);
        switch (quoted2) {
            case "`status`":
                return status;
            case "`name`":
                return name;
            case "`statusUpdatedAt`":
                return statusUpdatedAt;
            case "`updatedAt`":
                return updatedAt;
            case "`remoteId`":
                return remoteId;
            case "`createdAt`":
                return createdAt;
            case "`sequence`":
                return sequence;
            case "`internalID`":
                return internalID;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the only primary key, so there is at most one row per id. IF NOT EXISTS
        // makes repeated creation a no-op on an existing table.
        return "CREATE TABLE IF NOT EXISTS `PersonalChecklistItem`(`sequence` REAL, `remoteId` INTEGER, `name` TEXT, `status` INTEGER, `statusUpdatedAt` REAL, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR IGNORE makes a constraint conflict skip the update silently instead of throwing.
        return "UPDATE OR IGNORE `PersonalChecklistItem` SET `sequence`=?,`remoteId`=?,`name`=?,`status`=?,`statusUpdatedAt`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the OR IGNORE in the insert SQL: inserting an item whose remoteId is already
        // stored leaves the stored row unchanged.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has eight placeholders in column order, filled by bindToInsertStatement.
        return "INSERT OR IGNORE INTO `PersonalChecklistItem`(`sequence`,`remoteId`,`name`,`status`,`statusUpdatedAt`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PersonalChecklistItem` WHERE `remoteId`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PersonalChecklistItem model) {
        model.sequence = cursor.getDoubleOrDefault("sequence");
        model.setId(cursor.getLongOrDefault("remoteId"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setStatus(cursor.getIntOrDefault("status"));
        model.setStatusUpdatedAt(cursor.getDoubleOrDefault("statusUpdatedAt"));
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PersonalChecklistItem model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getId()));
        return clause;
    }

    @Override
    public final PersonalChecklistItem newInstance() {
        return new PersonalChecklistItem();
    }
}
