/*
 * Maps Section objects to and from rows of a SQLite table through DBFlow's ModelAdapter. The
 * static Property fields give typed column references for queries, and ALL_COLUMN_PROPERTIES lists
 * them in the same order as the insert statement's placeholders. The insert and update statements
 * bind model fields by position, and loadFromCursor reads them back by column name. remoteId is
 * the primary key, used by the update WHERE clause, the delete statement and exists. Both insert
 * and update run with OR IGNORE, so a write that breaks a constraint is skipped instead of raising
 * an error.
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

public final class Section_Table extends ModelAdapter<Section> {
    public static final Property<Double> sequence = new Property(Section.class, "sequence");

    public static final Property<Long> remoteId = new Property(Section.class, "remoteId");

    public static final Property<String> name = new Property(Section.class, "name");

    public static final Property<String> notes = new Property(Section.class, "notes");

    public static final Property<Integer> status_ = new Property(Section.class, "status_");

    public static final Property<Integer> indicator = new Property(Section.class, "indicator");

    public static final Property<String> color_ = new Property(Section.class, "color_");

    public static final Property<Integer> limit = new Property(Section.class, "limit");

    public static final Property<Long> projectID_remoteId = new Property(Section.class, "projectID_remoteId");

    public static final Property<Double> createdAt = new Property(Section.class, "createdAt");

    public static final Property<Double> updatedAt = new Property(Section.class, "updatedAt");

    public static final Property<Long> internalID = new Property(Section.class, "internalID");

    /**
     * Order matches the column order in getCreationQuery and getCompiledStatementQuery, so
     * anything iterating these properties lines up with the insert placeholders.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {sequence, remoteId, name, notes, status_, indicator, color_, limit, projectID_remoteId, createdAt, updatedAt, internalID};

    public Section_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Section> getModelClass() {
        return Section.class;
    }

    @Override
    public final String getTableName() {
        return "`Section`";
    }

    @Override
    public final Section newInstance() {
        return new Section();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "name" and "`name`" match the
        // quoted case labels; any other name falls through to the exception below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`sequence`":
                return sequence;
            case "`internalID`":
                return internalID;
            case "`name`":
                return name;
            case "`indicator`":
                return indicator;
            case "`updatedAt`":
                return updatedAt;
            case "`remoteId`":
                return remoteId;
            case "`status_`":
                return status_;
            case "`limit`":
                return limit;
            case "`createdAt`":
                return createdAt;
            case "`projectID_remoteId`":
                return projectID_remoteId;
            case "`color_`":
                return color_;
            case "`notes`":
                return notes;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Section model, int position) {
        // position is an offset added to every index, so the twelve values fill placeholders
        // position+1 to position+12 in column order; with position 0, sequence binds to 1 and
        // internalID to 12. The OrNull binds write SQL NULL for a null limit, projectId or
        // internalID.
        databaseStatement.bindDouble(position + 1, model.sequence);
        databaseStatement.bindLong(position + 2, model.getRemoteId());
        databaseStatement.bindStringOrNull(position + 3, model.name);
        databaseStatement.bindStringOrNull(position + 4, model.notes);
        databaseStatement.bindLong(position + 5, model.status);
        databaseStatement.bindLong(position + 6, model.indicator);
        databaseStatement.bindStringOrNull(position + 7, model.colorHex);
        databaseStatement.bindNumberOrNull(position + 8, model.limit);
        databaseStatement.bindNumberOrNull(position + 9, model.projectId);
        databaseStatement.bindDouble(position + 10, model.getCreatedAt());
        databaseStatement.bindDouble(position + 11, model.getUpdatedAt());
        databaseStatement.bindNumberOrNull(position + 12, model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Section model) {
        // Indices 1 to 12 follow the SET list of getUpdateStatementQuery, and index 13 binds
        // remoteId again for the WHERE clause; because both come from the same getter, an update
        // never changes a row's key.
        databaseStatement.bindDouble(1, model.sequence);
        databaseStatement.bindLong(2, model.getRemoteId());
        databaseStatement.bindStringOrNull(3, model.name);
        databaseStatement.bindStringOrNull(4, model.notes);
        databaseStatement.bindLong(5, model.status);
        databaseStatement.bindLong(6, model.indicator);
        databaseStatement.bindStringOrNull(7, model.colorHex);
        databaseStatement.bindNumberOrNull(8, model.limit);
        databaseStatement.bindNumberOrNull(9, model.projectId);
        databaseStatement.bindDouble(10, model.getCreatedAt());
        databaseStatement.bindDouble(11, model.getUpdatedAt());
        databaseStatement.bindNumberOrNull(12, model.getInternalID());
        databaseStatement.bindLong(13, model.getRemoteId());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Section model) {
        // Keys carry the same backtick quoting as the creation query, and the boxed limit,
        // projectId and internalID are stored as null when unset.
        values.put("`sequence`", Double.valueOf(model.sequence));
        values.put("`remoteId`", Long.valueOf(model.getRemoteId()));
        values.put("`name`", model.name);
        values.put("`notes`", model.notes);
        values.put("`status_`", Integer.valueOf(model.status));
        values.put("`indicator`", Integer.valueOf(model.indicator));
        values.put("`color_`", model.colorHex);
        values.put("`limit`", model.limit);
        values.put("`projectID_remoteId`", model.projectId);
        values.put("`createdAt`", Double.valueOf(model.getCreatedAt()));
        values.put("`updatedAt`", Double.valueOf(model.getUpdatedAt()));
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final boolean exists(Section model, DatabaseWrapper wrapper) {
        // Looks for a row with the model's remoteId, using the same primary-key clause that update
        // and delete match on.
        return SQLite.selectCountOf().from(Section.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Section model) {
        // The only placeholder in getDeleteStatementQuery is the remoteId in its WHERE clause.
        databaseStatement.bindLong(1, model.getRemoteId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Section model) {
        // Columns are read by name, not position, so the cursor's column order does not matter.
        // Calls without a default argument fall back to the library's default for that type, while
        // the calls passed null keep limit, projectId and internalID null when the column is NULL.
        model.sequence = cursor.getDoubleOrDefault("sequence");
        model.setRemoteId(cursor.getLongOrDefault("remoteId"));
        model.name = cursor.getStringOrDefault("name");
        model.notes = cursor.getStringOrDefault("notes");
        model.status = cursor.getIntOrDefault("status_");
        model.indicator = cursor.getIntOrDefault("indicator");
        model.colorHex = cursor.getStringOrDefault("color_");
        model.limit = cursor.getIntOrDefault("limit", null);
        model.projectId = cursor.getLongOrDefault("projectID_remoteId", null);
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Section model) {
        // A single-condition clause, remoteId equal to the model's remoteId, matching PRIMARY
        // KEY(`remoteId`) in the creation query.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getRemoteId()));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // The Project table name is looked up at runtime for the foreign key. With ON DELETE
        // CASCADE and ON UPDATE CASCADE, deleting a project or changing its remoteId deletes or
        // re-points its sections.
        String sb = FlowManager.getTableName(Project.class);
        return "CREATE TABLE IF NOT EXISTS `Section`(`sequence` REAL, `remoteId` INTEGER, `name` TEXT, `notes` TEXT, `status_` INTEGER, `indicator` INTEGER, `color_` TEXT, `limit` INTEGER, `projectID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + sb + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // A second insert with an existing remoteId leaves the stored row unchanged instead of
        // failing.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Exactly twelve placeholders, in the order bindToInsertStatement fills them; adding a
        // column means changing both together.
        return "INSERT OR IGNORE INTO `Section`(`sequence`,`remoteId`,`name`,`notes`,`status_`,`indicator`,`color_`,`limit`,`projectID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Thirteen placeholders: twelve SET values plus the remoteId in WHERE, matching
        // bindToUpdateStatement.
        return "UPDATE OR IGNORE `Section` SET `sequence`=?,`remoteId`=?,`name`=?,`notes`=?,`status_`=?,`indicator`=?,`color_`=?,`limit`=?,`projectID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Section` WHERE `remoteId`=?";
    }
}
