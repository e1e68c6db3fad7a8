/*
 * Maps Project objects to and from the Project SQLite table through DBFlow's ModelAdapter. It
 * follows the same pattern as the settings adapter: column Property objects for queries, SQL
 * strings for create, insert, update and delete, bind methods that fill placeholders in one fixed
 * column order, and loadFromCursor to read a row back. The model's id is stored as remoteId, the
 * sole primary key, and ProjectSetting rows refer to it. Booleans are stored as INTEGER 1 or 0,
 * and the int flag columns fall back to 0 when a row has no value for them.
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

public final class Project_Table extends ModelAdapter<Project> {

    /**
     * Holds the model's id field. ProjectSetting's projectID_remoteId column refers to this
     * column.
     */
    public static final Property<Long> remoteId = new Property<Long>(Project.class, "remoteId");

    public static final Property<String> name = new Property<String>(Project.class, "name");

    public static final Property<String> notes = new Property<String>(Project.class, "notes");

    public static final Property<String> token = new Property<String>(Project.class, "token");

    public static final Property<String> mailToken = new Property<String>(Project.class, "mailToken");

    /**
     * sequence is an Integer that may be null. The four underscore columns after it hold plain int
     * fields of the model with the same names.
     */
    public static final Property<Integer> sequence = new Property<Integer>(Project.class, "sequence");

    public static final Property<Integer> status_ = new Property<Integer>(Project.class, "status_");

    public static final Property<Integer> syncInProgress_ = new Property<Integer>(Project.class, "syncInProgress_");

    public static final Property<Integer> isFullySynced_ = new Property<Integer>(Project.class, "isFullySynced_");

    public static final Property<Integer> shareMode_ = new Property<Integer>(Project.class, "shareMode_");

    /**
     * teamId, creatorId and lastChangeId are bound with bindLong, so they never store NULL.
     */
    public static final Property<Long> teamId = new Property<Long>(Project.class, "teamId");

    public static final Property<String> creatorName = new Property<String>(Project.class, "creatorName");

    public static final Property<Long> creatorId = new Property<Long>(Project.class, "creatorId");

    public static final Property<Long> lastChangeId = new Property<Long>(Project.class, "lastChangeId");

    /**
     * Typed Boolean for queries, but stored as INTEGER 1 or 0, as the bind methods show.
     */
    public static final Property<Boolean> isRestricted = new Property<Boolean>(Project.class, "isRestricted");

    public static final Property<Double> createdAt = new Property<Double>(Project.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(Project.class, "updatedAt");

    public static final Property<Long> internalID = new Property<Long>(Project.class, "internalID");

    /**
     * The order is the order of the column lists in the SQL and of the placeholders bound below.
     * Adding a column means changing all of them together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {remoteId, name, notes, token, mailToken, sequence, status_, syncInProgress_, isFullySynced_, shareMode_, teamId, creatorName, creatorId, lastChangeId, isRestricted, createdAt, updatedAt, internalID};

    public Project_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<Project> getModelClass() {
        return Project.class;
    }

    @Override
    public final String getTableName() {
        return "`Project`";
    }

    /**
     * IGNORE agrees with the OR IGNORE in both statements: inserting a project whose remoteId
     * already exists is skipped without error and leaves the stored row as it was.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * An update that would break a constraint is also dropped without error.
     */
    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCreationQuery() {
        // This table declares no foreign keys. Its remoteId primary key is what ProjectSetting's
        // cascading foreign key points at, so removing a project row can also remove its settings
        // when SQLite enforces foreign keys.
        return "CREATE TABLE IF NOT EXISTS `Project`(`remoteId` INTEGER, `name` TEXT, `notes` TEXT, `token` TEXT, `mailToken` TEXT, `sequence` INTEGER, `status_` INTEGER, `syncInProgress_` INTEGER, `isFullySynced_` INTEGER, `shareMode_` INTEGER, `teamId` INTEGER, `creatorName` TEXT, `creatorId` INTEGER, `lastChangeId` INTEGER, `isRestricted` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `Project`(`remoteId`,`name`,`notes`,`token`,`mailToken`,`sequence`,`status_`,`syncInProgress_`,`isFullySynced_`,`shareMode_`,`teamId`,`creatorName`,`creatorId`,`lastChangeId`,`isRestricted`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The nineteenth placeholder is the WHERE key, and bindToUpdateStatement fills it with the
        // same id it writes into remoteId, so the row keeps its key.
        return "UPDATE OR IGNORE `Project` SET `remoteId`=?,`name`=?,`notes`=?,`token`=?,`mailToken`=?,`sequence`=?,`status_`=?,`syncInProgress_`=?,`isFullySynced_`=?,`shareMode_`=?,`teamId`=?,`creatorName`=?,`creatorId`=?,`lastChangeId`=?,`isRestricted`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Project` WHERE `remoteId`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Project model, int start) {
        // Placeholders are offset by start. With start 0 the id goes to 1 and internalID to 18,
        // matching the eighteen question marks in the insert statement.
        statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.name);
        statement.bindStringOrNull(start + 3, model.notes);
        statement.bindStringOrNull(start + 4, model.token);
        statement.bindStringOrNull(start + 5, model.mailToken);
        // Only sequence and internalID among the numbers go through bindNumberOrNull, so only they
        // can be stored as NULL. The int and long fields after sequence always bind a number.
        statement.bindNumberOrNull(start + 6, model.sequence);
        statement.bindLong(start + 7, model.status_);
        statement.bindLong(start + 8, model.syncInProgress_);
        statement.bindLong(start + 9, model.isFullySynced_);
        statement.bindLong(start + 10, model.shareMode_);
        statement.bindLong(start + 11, model.teamId);
        statement.bindStringOrNull(start + 12, model.creatorName);
        statement.bindLong(start + 13, model.creatorId);
        statement.bindLong(start + 14, model.lastChangeId);
        // The boolean is written as 1 or 0 because SQLite has no boolean type. loadFromCursor
        // decodes it back.
        statement.bindLong(start + 15, model.isRestricted ? 1L : 0L);
        statement.bindDouble(start + 16, model.getCreatedAt());
        statement.bindDouble(start + 17, model.getUpdatedAt());
        statement.bindNumberOrNull(start + 18, model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Project model) {
        // Binds the same values as the insert, without the offset.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.name);
        statement.bindStringOrNull(3, model.notes);
        statement.bindStringOrNull(4, model.token);
        statement.bindStringOrNull(5, model.mailToken);
        statement.bindNumberOrNull(6, model.sequence);
        statement.bindLong(7, model.status_);
        statement.bindLong(8, model.syncInProgress_);
        statement.bindLong(9, model.isFullySynced_);
        statement.bindLong(10, model.shareMode_);
        statement.bindLong(11, model.teamId);
        statement.bindStringOrNull(12, model.creatorName);
        statement.bindLong(13, model.creatorId);
        statement.bindLong(14, model.lastChangeId);
        statement.bindLong(15, model.isRestricted ? 1L : 0L);
        statement.bindDouble(16, model.getCreatedAt());
        statement.bindDouble(17, model.getUpdatedAt());
        statement.bindNumberOrNull(18, model.getInternalID());
        // Fills the WHERE placeholder with the current id.
        statement.bindLong(19, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Project model) {
        // Delete matches on remoteId alone.
        statement.bindLong(1, model.id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Project model) {
        // Primitive fields are boxed explicitly, while the nullable sequence and internalID are
        // put as they are and may be null.
        values.put("`remoteId`", Long.valueOf(model.id));
        values.put("`name`", model.name);
        values.put("`notes`", model.notes);
        values.put("`token`", model.token);
        values.put("`mailToken`", model.mailToken);
        values.put("`sequence`", model.sequence);
        values.put("`status_`", Integer.valueOf(model.status_));
        values.put("`syncInProgress_`", Integer.valueOf(model.syncInProgress_));
        values.put("`isFullySynced_`", Integer.valueOf(model.isFullySynced_));
        values.put("`shareMode_`", Integer.valueOf(model.shareMode_));
        values.put("`teamId`", Long.valueOf(model.teamId));
        values.put("`creatorName`", model.creatorName);
        values.put("`creatorId`", Long.valueOf(model.creatorId));
        values.put("`lastChangeId`", Long.valueOf(model.lastChangeId));
        // Stored as the Integer 1 or 0 to match the statement binding.
        values.put("`isRestricted`", Integer.valueOf(model.isRestricted ? 1 : 0));
        values.put("`createdAt`", Double.valueOf(model.getCreatedAt()));
        values.put("`updatedAt`", Double.valueOf(model.getUpdatedAt()));
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Project model) {
        // Columns are read by name. The calls with an explicit fallback control what a missing or
        // NULL column turns into.
        model.id = cursor.getLongOrDefault("remoteId");
        model.name = cursor.getStringOrDefault("name");
        model.notes = cursor.getStringOrDefault("notes");
        model.token = cursor.getStringOrDefault("token");
        model.mailToken = cursor.getStringOrDefault("mailToken");
        // sequence is read back as null when the column is absent or NULL, keeping the difference
        // from 0 that the bind side preserves.
        model.sequence = cursor.getIntOrDefault("sequence", null);
        // status_ uses the form without a fallback, while the three flags below fall back to 0
        // explicitly.
        model.status_ = cursor.getIntOrDefault("status_");
        model.syncInProgress_ = cursor.getIntOrDefault("syncInProgress_", 0);
        model.isFullySynced_ = cursor.getIntOrDefault("isFullySynced_", 0);
        model.shareMode_ = cursor.getIntOrDefault("shareMode_", 0);
        model.teamId = cursor.getLongOrDefault("teamId");
        model.creatorName = cursor.getStringOrDefault("creatorName");
        model.creatorId = cursor.getLongOrDefault("creatorId");
        model.lastChangeId = cursor.getLongOrDefault("lastChangeId");
        // isRestricted is read by index. A missing column (index -1) and a NULL value both give
        // false, and otherwise getBoolean decodes the stored 1 or 0.
        int index_isRestricted = cursor.getColumnIndex("isRestricted");
        if(index_isRestricted != -1 && !cursor.isNull(index_isRestricted)) {
            model.isRestricted = cursor.getBoolean(index_isRestricted);
        } else {
            model.isRestricted = false;
        }
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        // internalID falls back to null, as in the settings table.
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final boolean exists(Project model, DatabaseWrapper wrapper) {
        // Counts rows matching only the remoteId clause, so two projects that differ only in id
        // are separate rows.
        return SQLite.selectCountOf().from(Project.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Project model) {
        OperatorGroup conditionBuilder = OperatorGroup.clause();
        // The primary key is remoteId alone, so update, delete and the existence check all key on
        // model.id.
        conditionBuilder.and(remoteId.eq(model.id));
        return conditionBuilder;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is quoted first, so both remoteId and `remoteId` resolve to the same Property.
        // Any name outside the eighteen columns throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`remoteId`":
                return remoteId;
            case "`name`":
                return name;
            case "`notes`":
                return notes;
            case "`token`":
                return token;
            case "`mailToken`":
                return mailToken;
            case "`sequence`":
                return sequence;
            case "`status_`":
                return status_;
            case "`syncInProgress_`":
                return syncInProgress_;
            case "`isFullySynced_`":
                return isFullySynced_;
            case "`shareMode_`":
                return shareMode_;
            case "`teamId`":
                return teamId;
            case "`creatorName`":
                return creatorName;
            case "`creatorId`":
                return creatorId;
            case "`lastChangeId`":
                return lastChangeId;
            case "`isRestricted`":
                return isRestricted;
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
    public final Project newInstance() {
        // Returns an empty Project for the library to fill, for example through loadFromCursor.
        return new Project();
    }
}
