/*
 * Maps ProjectBackground objects to rows of the ProjectBackground table for DBFlow, declaring one
 * typed Property for each column, creating the table, binding model values to insert, update and
 * delete statements, and reading rows back from a cursor. remoteId is the primary key and is the
 * only thing that identifies a row in exists, update and delete. Inserts and updates use OR IGNORE
 * conflict handling, and projectID_remoteId is a foreign key to the Project table that cascades on
 * both update and delete.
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

/**
 * This is generated code. Please do not modify. For more info see DBFlow documentation
 */
public final class ProjectBackground_Table extends ModelAdapter<ProjectBackground> {
    /**
     * These Property constants let queries name columns with a type, as
     * Project.getProjectBackgrounds does with projectID_remoteId.
     */
    public static final Property<String> urlString =
            new Property<String>(ProjectBackground.class, "urlString");

    public static final Property<String> thumbnailURLString =
            new Property<String>(ProjectBackground.class, "thumbnailURLString");

    public static final Property<Long> remoteId =
            new Property<Long>(ProjectBackground.class, "remoteId");

    public static final Property<Long> projectID_remoteId =
            new Property<Long>(ProjectBackground.class, "projectID_remoteId");

    public static final Property<Double> createdAt =
            new Property<Double>(ProjectBackground.class, "createdAt");

    public static final Property<Double> updatedAt =
            new Property<Double>(ProjectBackground.class, "updatedAt");

    public static final Property<Long> internalID =
            new Property<Long>(ProjectBackground.class, "internalID");

    /**
     * This list follows the column order of the insert statement and of the bind positions below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{urlString,thumbnailURLString,remoteId,projectID_remoteId,createdAt,updatedAt,internalID};

    public ProjectBackground_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
            ProjectBackground model) {
        // The single placeholder in the delete statement is bound to the model's remoteId.
        statement.bindLong(1, model.getRemoteId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProjectBackground model,
            int start) {
        // The positions are offset by start, so with a start of 0 they fill the seven placeholders
        // 1 to 7 of getCompiledStatementQuery in column order.
        statement.bindStringOrNull(start + 1, model.urlString);
        statement.bindStringOrNull(start + 2, model.thumbnailURLString);
        statement.bindLong(start + 3, model.getRemoteId());
        // A null projectId is bound as SQL NULL.
        statement.bindNumberOrNull(start + 4, model.projectId);
        statement.bindDouble(start + 5, model.getCreatedAt());
        statement.bindDouble(start + 6, model.getUpdatedAt());
        statement.bindNumberOrNull(start + 7, model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            ProjectBackground model) {
        statement.bindStringOrNull(1, model.urlString);
        statement.bindStringOrNull(2, model.thumbnailURLString);
        statement.bindLong(3, model.getRemoteId());
        statement.bindNumberOrNull(4, model.projectId);
        statement.bindDouble(5, model.getCreatedAt());
        statement.bindDouble(6, model.getUpdatedAt());
        statement.bindNumberOrNull(7, model.getInternalID());
        // The eighth placeholder is the WHERE remoteId. Because position 3 also writes the same
        // remoteId, an update never moves a row to a different key.
        statement.bindLong(8, model.getRemoteId());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectBackground model) {
        // The keys carry backticks to match the quoted column names used in the SQL statements.
        values.put("`urlString`", model.urlString);
        values.put("`thumbnailURLString`", model.thumbnailURLString);
        values.put("`remoteId`", model.getRemoteId());
        values.put("`projectID_remoteId`", model.projectId);
        values.put("`createdAt`", model.getCreatedAt());
        values.put("`updatedAt`", model.getUpdatedAt());
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ProjectBackground model) {
        model.urlString = cursor.getStringOrDefault("urlString");
        model.thumbnailURLString = cursor.getStringOrDefault("thumbnailURLString");
        model.setRemoteId(cursor.getLongOrDefault("remoteId"));
        // A NULL in the column becomes a null projectId, and internalID below is handled the same
        // way, instead of falling back to the library's numeric default.
        model.projectId = cursor.getLongOrDefault("projectID_remoteId", null);
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final boolean exists(ProjectBackground model, DatabaseWrapper wrapper) {
        // This counts the rows matching the primary-key condition, so only remoteId decides
        // whether the model already exists.
        return SQLite.selectCountOf()
        .from(ProjectBackground.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ProjectBackground newInstance() {
        return new ProjectBackground();
    }

    @Override
    public final Class<ProjectBackground> getModelClass() {
        return ProjectBackground.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting the name first means both "remoteId" and "`remoteId`" match, and any name that
        // belongs to no column throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`urlString`":
                return urlString;
            case "`thumbnailURLString`":
                return thumbnailURLString;
            case "`remoteId`":
                return remoteId;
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

    @Override
    public final String getTableName() {
        return "`ProjectBackground`";
    }

    @Override
    public final String getCreationQuery() {
        // The cascades mean that deleting a project deletes its backgrounds, and changing a
        // project's remoteId rewrites their projectID_remoteId.
        return "CREATE TABLE IF NOT EXISTS `ProjectBackground`(`urlString` TEXT, `thumbnailURLString` TEXT, `remoteId` INTEGER, `projectID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES "
            + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Inserting a row whose remoteId already exists is skipped silently instead of failing,
        // which matches the INSERT OR IGNORE statement.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectBackground model) {
        OperatorGroup conditionBuilder = OperatorGroup.clause();
        // The condition holds only remoteId, matching the table's single-column primary key.
        conditionBuilder.and(remoteId.eq(model.getRemoteId()));
        return conditionBuilder;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ProjectBackground`(`urlString`,`thumbnailURLString`,`remoteId`,`projectID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // With OR IGNORE, an update that would break a constraint leaves the row unchanged without
        // raising an error.
        return "UPDATE OR IGNORE `ProjectBackground` SET `urlString`=?,`thumbnailURLString`=?,`remoteId`=?,`projectID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectBackground` WHERE `remoteId`=?";
    }
}
