/*
 * Maps Preference objects to and from the `Preference` SQLite table for DBFlow. The static
 * Property handles name the seven columns, and the bind methods copy model fields into positional
 * SQL parameters that match the column order of the insert and update strings. loadFromCursor
 * copies a row back into a model. Rows are keyed by remoteId (getId), which update, delete and
 * exists all match on. personId is a plain INTEGER column with no foreign key, and writes that hit
 * a constraint conflict are ignored rather than raised.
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

public final class Preference_Table extends ModelAdapter<Preference> {
    public static final Property<Long> remoteId = new Property<>(Preference.class, "remoteId");
    public static final Property<String> name = new Property<>(Preference.class, "name");
    public static final Property<String> value = new Property<>(Preference.class, "value");
    /**
     * A plain INTEGER column, not declared as a foreign key, unlike Pin's personId_remoteId.
     */
    public static final Property<Long> personId = new Property<>(Preference.class, "personId");
    public static final Property<Double> createdAt = new Property<>(Preference.class, "createdAt");
    public static final Property<Double> updatedAt = new Property<>(Preference.class, "updatedAt");
    public static final Property<Long> internalID = new Property<>(Preference.class, "internalID");
    /**
     * The order matches the CREATE, INSERT and UPDATE column lists, with remoteId first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, name, value, personId, createdAt, updatedAt, internalID};

    @Override
    public final Class<Preference> getModelClass() {
        return Preference.class;
    }

    @Override
    public final String getTableName() {
        return "`Preference`";
    }

    public Preference_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Preference model, int start) {
        statement.bindLong(start + 1, model.getId());
        statement.bindStringOrNull(start + 2, model.getName());
        statement.bindStringOrNull(start + 3, model.getValue());
        statement.bindLong(start + 4, model.getPersonId());
        statement.bindDouble(start + 5, model.getCreatedAt());
        statement.bindDouble(start + 6, model.getUpdatedAt());
        statement.bindNumberOrNull(start + 7, model.getInternalID());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Preference model) {
        values.put("`remoteId`", Long.valueOf(model.getId()));
        values.put("`name`", model.getName());
        values.put("`value`", model.getValue());
        values.put("`personId`", Long.valueOf(model.getPersonId()));
        values.put("`createdAt`", Double.valueOf(model.getCreatedAt()));
        values.put("`updatedAt`", Double.valueOf(model.getUpdatedAt()));
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Preference model) {
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getValue());
        statement.bindLong(4, model.getPersonId());
        statement.bindDouble(5, model.getCreatedAt());
        statement.bindDouble(6, model.getUpdatedAt());
        statement.bindNumberOrNull(7, model.getInternalID());
        // Fills the WHERE remoteId. Slot 1 rewrites remoteId with the same value, so the key stays
        // unchanged.
        statement.bindLong(8, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Preference model) {
        // Binds remoteId to the only placeholder of the DELETE.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final boolean exists(Preference model, DatabaseWrapper database) {
        return SQLite.selectCountOf().from(Preference.class).where(getPrimaryConditionClause(model)).hasData(database);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String quoted) {
        String quoted2 = QueryBuilder.quoteIfNeeded(quoted);
        switch (quoted2) {
            case "`value`":
                return value;
            case "`name`":
                return name;
            case "`updatedAt`":
                return updatedAt;
            case "`personId`":
                return personId;
            case "`remoteId`":
                return remoteId;
            case "`createdAt`":
                return createdAt;
            case "`internalID`":
                return internalID;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getCreationQuery() {
        // Allows one row per remoteId, and IF NOT EXISTS leaves an existing table as it is.
        return "CREATE TABLE IF NOT EXISTS `Preference`(`remoteId` INTEGER, `name` TEXT, `value` TEXT, `personId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR IGNORE drops a conflicting update instead of throwing.
        return "UPDATE OR IGNORE `Preference` SET `remoteId`=?,`name`=?,`value`=?,`personId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // A Preference whose remoteId is already stored is not inserted again, and the stored row
        // is kept.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has seven placeholders in column order, filled by bindToInsertStatement.
        return "INSERT OR IGNORE INTO `Preference`(`remoteId`,`name`,`value`,`personId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Preference` WHERE `remoteId`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Preference model) {
        model.setId(cursor.getLongOrDefault("remoteId"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setValue(cursor.getStringOrDefault("value"));
        model.setPersonId(cursor.getLongOrDefault("personId"));
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Preference model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getId()));
        return clause;
    }

    @Override
    public final Preference newInstance() {
        return new Preference();
    }
}
