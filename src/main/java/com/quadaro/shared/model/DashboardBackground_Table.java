/*
 * Maps DashboardBackground objects to and from the `DashboardBackground` SQLite table for DBFlow.
 * The static Property constants name the six columns for typed queries, the SQL strings define the
 * table and its insert, update and delete statements, and the bind methods fill those statements'
 * placeholders in the same column order. The model's id field is stored in the primary key column
 * `remoteId`, so exists, delete, update and the primary condition all match on it. Rows are read
 * back into an instance from newInstance through loadFromCursor.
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

public final class DashboardBackground_Table extends ModelAdapter<DashboardBackground> {
    /**
     * Column descriptors for building typed queries against this table; each name must match a
     * column in the creation query exactly.
     */
    public static final Property<String> urlString = new Property<String>(DashboardBackground.class, "urlString");

    public static final Property<String> thumbnailURLString = new Property<String>(DashboardBackground.class, "thumbnailURLString");

    /**
     * Primary key column, filled from the model's id field rather than from a field of the same
     * name.
     */
    public static final Property<Long> remoteId = new Property<Long>(DashboardBackground.class, "remoteId");

    public static final Property<Double> createdAt = new Property<Double>(DashboardBackground.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(DashboardBackground.class, "updatedAt");

    /**
     * Here internalID is an ordinary nullable INTEGER column, not the key. It is bound with
     * bindNumberOrNull and read back with a null default.
     */
    public static final Property<Long> internalID = new Property<Long>(DashboardBackground.class, "internalID");

    /**
     * The order matters: it follows the column list of the insert and update queries. A new column
     * must be added here, in both queries and in every bind method at the same position.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{urlString, thumbnailURLString, remoteId, createdAt, updatedAt, internalID};

    public DashboardBackground_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, DashboardBackground dashboardBackground) {
        // The single placeholder is the `remoteId` in the delete query's WHERE clause.
        sqLiteStatement.bindLong(1, dashboardBackground.id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, DashboardBackground dashboardBackground, int start) {
        // Positions are offset by start so a caller can put these six values after other bound
        // values. With start 0 they fill placeholders 1 to 6 of the compiled insert query in
        // column order.
        sqLiteStatement.bindStringOrNull(start + 1, dashboardBackground.urlString);
        sqLiteStatement.bindStringOrNull(start + 2, dashboardBackground.thumbnailURLString);
        sqLiteStatement.bindLong(start + 3, dashboardBackground.id);
        sqLiteStatement.bindDouble(start + 4, dashboardBackground.getCreatedAt());
        sqLiteStatement.bindDouble(start + 5, dashboardBackground.getUpdatedAt());
        sqLiteStatement.bindNumberOrNull(start + 6, dashboardBackground.getInternalID());
    }

    @Override
    public final boolean exists(DashboardBackground dashboardBackground, DatabaseWrapper wrapper) {
        // Counts rows whose `remoteId` equals the model's id, using the same clause as
        // getPrimaryConditionClause, and reports whether the query returned data.
        return SQLite.selectCountOf().from(DashboardBackground.class).where(getPrimaryConditionClause(dashboardBackground)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR IGNORE means an insert whose `remoteId` is already stored leaves the existing row
        // unchanged instead of failing. getInsertOnConflictAction reports the same choice.
        return "INSERT OR IGNORE INTO `DashboardBackground`(`urlString`,`thumbnailURLString`,`remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DashboardBackground`(`urlString` TEXT, `thumbnailURLString` TEXT, `remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DashboardBackground` WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Class<DashboardBackground> getModelClass() {
        return DashboardBackground.class;
    }

    @Override
    public final Property getProperty(String columnProperty) {
        // normalise to the backtick-quoted column name used below
        columnProperty = QueryBuilder.quoteIfNeeded(columnProperty);
        // Unknown names fall to the default branch and throw, so a column from another table is
        // never silently mapped to one of these properties.
        switch(columnProperty) {
            case "`urlString`":{
                return urlString;
            }
            case "`thumbnailURLString`":{
                return thumbnailURLString;
            }
            case "`remoteId`":{
                return remoteId;
            }
            case "`createdAt`":{
                return createdAt;
            }
            case "`updatedAt`":{
                return updatedAt;
            }
            case "`internalID`":{
                return internalID;
            }
            default:{
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`DashboardBackground`";
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are seven placeholders: six in SET in column order, and a seventh in WHERE that
        // selects the row to change.
        return "UPDATE OR IGNORE `DashboardBackground` SET `urlString`=?,`thumbnailURLString`=?,`remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, DashboardBackground dashboardBackground) {
        // Keys carry backticks to match the quoted column names. internalID may be put as null.
        contentValues.put("`urlString`", dashboardBackground.urlString);
        contentValues.put("`thumbnailURLString`", dashboardBackground.thumbnailURLString);
        contentValues.put("`remoteId`", dashboardBackground.id);
        contentValues.put("`createdAt`", dashboardBackground.getCreatedAt());
        contentValues.put("`updatedAt`", dashboardBackground.getUpdatedAt());
        contentValues.put("`internalID`", dashboardBackground.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, DashboardBackground dashboardBackground) {
        sqLiteStatement.bindStringOrNull(1, dashboardBackground.urlString);
        sqLiteStatement.bindStringOrNull(2, dashboardBackground.thumbnailURLString);
        // The id is bound both here, as the new `remoteId`, and at position 7, as the WHERE key,
        // so an update writes the key back unchanged. For id 42, both placeholders get 42.
        sqLiteStatement.bindLong(3, dashboardBackground.id);
        sqLiteStatement.bindDouble(4, dashboardBackground.getCreatedAt());
        sqLiteStatement.bindDouble(5, dashboardBackground.getUpdatedAt());
        sqLiteStatement.bindNumberOrNull(6, dashboardBackground.getInternalID());
        sqLiteStatement.bindLong(7, dashboardBackground.id);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DashboardBackground dashboardBackground) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(dashboardBackground.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, DashboardBackground dashboardBackground) {
        // Values are read by column name, so the cursor's column order does not matter. A missing
        // or NULL column gives the cursor's default value.
        dashboardBackground.urlString = flowCursor.getStringOrDefault("urlString");
        dashboardBackground.thumbnailURLString = flowCursor.getStringOrDefault("thumbnailURLString");
        dashboardBackground.id = flowCursor.getLongOrDefault("remoteId");
        dashboardBackground.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
        dashboardBackground.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
        // The null default keeps a missing or NULL internalID as null in the model instead of
        // turning it into a number.
        dashboardBackground.setInternalID(flowCursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final DashboardBackground newInstance() {
        return new DashboardBackground();
    }
}
