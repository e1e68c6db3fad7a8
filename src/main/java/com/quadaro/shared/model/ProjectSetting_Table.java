/*
 * Maps ProjectSetting objects to and from the ProjectSetting SQLite table through DBFlow's
 * ModelAdapter. The static Property objects name the seven columns for building queries. The SQL
 * strings define table creation, insert, update and delete, and the bind methods fill their
 * placeholders in the same column order. The model's id is stored as remoteId, the primary key
 * used by update, delete and the existence check. projectID_remoteId refers to Project's remoteId
 * with cascading update and delete.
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
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ProjectSetting_Table extends ModelAdapter<ProjectSetting> {

    /**
     * Holds the model's id field under a different column name, so queries must use remoteId
     * rather than id.
     */
    public static final Property<Long> remoteId = new Property<Long>(ProjectSetting.class, "remoteId");

    /**
     * Holds projectID and is the foreign key to the Project table.
     */
    public static final Property<Long> projectID_remoteId = new Property<Long>(ProjectSetting.class, "projectID_remoteId");

    public static final Property<String> name = new Property<String>(ProjectSetting.class, "name");

    public static final Property<String> value = new Property<String>(ProjectSetting.class, "value");

    /**
     * Both timestamps are stored as REAL and pass through the model's getters and setters rather
     * than its fields.
     */
    public static final Property<Double> createdAt = new Property<Double>(ProjectSetting.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(ProjectSetting.class, "updatedAt");

    public static final Property<Long> internalID = new Property<Long>(ProjectSetting.class, "internalID");

    /**
     * The order matches the column lists in the insert and update statements and the bind methods.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {remoteId, projectID_remoteId, name, value, createdAt, updatedAt, internalID};

    public ProjectSetting_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<ProjectSetting> getModelClass() {
        return ProjectSetting.class;
    }

    @Override
    public final String getTableName() {
        return "`ProjectSetting`";
    }

    /**
     * IGNORE agrees with the OR IGNORE in both statements: an insert whose remoteId already exists
     * is skipped without error, so it never overwrites the stored value.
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
    public final String getCreationQuery() {
        // Project's table name is looked up at run time for the foreign key. If SQLite enforces
        // foreign keys, deleting a project deletes its settings, and changing its remoteId updates
        // theirs.
        return "CREATE TABLE IF NOT EXISTS `ProjectSetting`(`remoteId` INTEGER, `projectID_remoteId` INTEGER, `name` TEXT, `value` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ProjectSetting`(`remoteId`,`projectID_remoteId`,`name`,`value`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The eighth placeholder is the WHERE key, and bindToUpdateStatement fills it with the
        // same id it writes into remoteId, so an update never moves a row to another key.
        return "UPDATE OR IGNORE `ProjectSetting` SET `remoteId`=?,`projectID_remoteId`=?,`name`=?,`value`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectSetting` WHERE `remoteId`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProjectSetting model, int start) {
        // Placeholders are offset by start so these values can follow earlier arguments. With
        // start 0 the id goes to placeholder 1 and internalID to placeholder 7.
        statement.bindLong(start + 1, model.id);
        // A null projectID or internalID is bound as SQL NULL, which leaves the setting without a
        // parent project row.
        statement.bindNumberOrNull(start + 2, model.projectID);
        statement.bindStringOrNull(start + 3, model.name);
        statement.bindStringOrNull(start + 4, model.value);
        statement.bindDouble(start + 5, model.getCreatedAt());
        statement.bindDouble(start + 6, model.getUpdatedAt());
        statement.bindNumberOrNull(start + 7, model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ProjectSetting model) {
        statement.bindLong(1, model.id);
        statement.bindNumberOrNull(2, model.projectID);
        statement.bindStringOrNull(3, model.name);
        statement.bindStringOrNull(4, model.value);
        statement.bindDouble(5, model.getCreatedAt());
        statement.bindDouble(6, model.getUpdatedAt());
        statement.bindNumberOrNull(7, model.getInternalID());
        // Fills the WHERE placeholder that picks the row to rewrite.
        statement.bindLong(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ProjectSetting model) {
        // Delete matches on remoteId alone, so a model whose id is still -1 only affects a row
        // stored under -1.
        statement.bindLong(1, model.id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectSetting model) {
        // Keys use the same backtick-quoted column names as the SQL strings, and nullable fields
        // are put as null.
        values.put("`remoteId`", Long.valueOf(model.id));
        values.put("`projectID_remoteId`", model.projectID);
        values.put("`name`", model.name);
        values.put("`value`", model.value);
        values.put("`createdAt`", Double.valueOf(model.getCreatedAt()));
        values.put("`updatedAt`", Double.valueOf(model.getUpdatedAt()));
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ProjectSetting model) {
        // Columns are read by name, not by position. projectID and internalID fall back to null
        // when the column is absent or NULL.
        model.id = cursor.getLongOrDefault("remoteId");
        model.projectID = cursor.getLongOrDefault("projectID_remoteId", null);
        model.name = cursor.getStringOrDefault("name");
        model.value = cursor.getStringOrDefault("value");
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final boolean exists(ProjectSetting model, DatabaseWrapper wrapper) {
        // Existence depends only on remoteId, so two rows with the same project and name but
        // different ids both count as existing.
        return SQLite.selectCountOf().from(ProjectSetting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectSetting model) {
        OperatorGroup conditionBuilder = OperatorGroup.clause();
        conditionBuilder.and(remoteId.eq(model.id));
        return conditionBuilder;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is quoted first, so both name and `name` resolve to the same Property. Any name
        // other than the seven columns throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`remoteId`":
                return remoteId;
            case "`projectID_remoteId`":
                return projectID_remoteId;
            case "`name`":
                return name;
            case "`value`":
                return value;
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

    @Override
    public final ProjectSetting newInstance() {
        // Returns an empty model for the library to fill, for example through loadFromCursor.
        return new ProjectSetting();
    }
}
