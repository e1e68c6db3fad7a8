/*
 * Maps Comment objects to and from rows of the Comment table through DBFlow's ModelAdapter. Unlike
 * the two checklist adapters, every field is reached through getters and setters. remoteId is the
 * first column and the primary key, and the comment links to a task and to a person by their
 * remoteIds. The eight-column order must match across the Property array, SQL strings, binders and
 * cursor reads.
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

public final class Comment_Table extends ModelAdapter<Comment> {
    public static final Property<Long> remoteId = new Property<Long>(Comment.class, "remoteId");

    public static final Property<String> text = new Property<String>(Comment.class, "text");

    public static final Property<Long> taskID_remoteId = new Property<Long>(Comment.class, "taskID_remoteId");

    public static final Property<Long> personID_remoteId = new Property<Long>(Comment.class, "personID_remoteId");

    public static final Property<String> formattedText = new Property<String>(Comment.class, "formattedText");

    public static final Property<Double> createdAt = new Property<Double>(Comment.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(Comment.class, "updatedAt");

    public static final Property<Long> internalID = new Property<Long>(Comment.class, "internalID");

    /**
     * remoteId comes first here, so in this table slot 1 of every statement is remoteId.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,text,taskID_remoteId,personID_remoteId,formattedText,createdAt,updatedAt,internalID};

    public  Comment_Table(DatabaseDefinition databaseDefinition) {
         super(databaseDefinition);
    }

    /**
     * Slots run from start + 1 to start + 8 in table order. The task link and internalID are bound
     * with the OrNull binder, while personID goes through bindLong, the plain long binder.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Comment comment, int start) {
        databaseStatement.bindLong(start + 1, comment.getRemoteId());
        databaseStatement.bindStringOrNull(start + 2, comment.getText());
        databaseStatement.bindNumberOrNull(start + 3, comment.getTaskID());
        databaseStatement.bindLong(start + 4, comment.getPersonID());
        databaseStatement.bindStringOrNull(start + 5, comment.getFormattedText());
        databaseStatement.bindDouble(start + 6, comment.getCreatedAt());
        databaseStatement.bindDouble(start + 7, comment.getUpdatedAt());
        databaseStatement.bindNumberOrNull(start + 8, comment.getInternalID());
    }

    /**
     * The first and the ninth slot both receive getRemoteId(): one sets the column, the other
     * selects the row in the WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Comment comment) {
        databaseStatement.bindLong(1, comment.getRemoteId());
        databaseStatement.bindStringOrNull(2, comment.getText());
        databaseStatement.bindNumberOrNull(3, comment.getTaskID());
        databaseStatement.bindLong(4, comment.getPersonID());
        databaseStatement.bindStringOrNull(5, comment.getFormattedText());
        databaseStatement.bindDouble(6, comment.getCreatedAt());
        databaseStatement.bindDouble(7, comment.getUpdatedAt());
        databaseStatement.bindNumberOrNull(8, comment.getInternalID());
        databaseStatement.bindLong(9, comment.getRemoteId());
    }

    /**
     * Only remoteId is bound, so exactly the row with this comment's key is removed, if it exists.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Comment comment) {
        databaseStatement.bindLong(1, comment.getRemoteId());
    }
    /**
     * Returns true when at least one row matches the primary clause, that is, when a comment with
     * this remoteId is stored.
     */
    @Override
    public final boolean exists(Comment comment, DatabaseWrapper wrapper) {
        return SQLite.select().from(Comment.class).where(getPrimaryConditionClause(comment)).hasData(wrapper);
    }
    /**
     * Puts all eight columns, using the backtick-quoted keys that getProperty also matches.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Comment comment) {
        values.put("`remoteId`", comment.getRemoteId());
        values.put("`text`", comment.getText());
        values.put("`taskID_remoteId`", comment.getTaskID());
        values.put("`personID_remoteId`", comment.getPersonID());
        values.put("`formattedText`", comment.getFormattedText());
        values.put("`createdAt`", comment.getCreatedAt());
        values.put("`updatedAt`", comment.getUpdatedAt());
        values.put("`internalID`", comment.getInternalID());
    }

    /**
     * Builds the remoteId equality that exists and other key-based lookups use.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Comment model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getRemoteId()));
        return clause;
    }

    @Override
    public final Class<Comment> getModelClass() {
        return Comment.class;
    }

    @Override
    public final String getTableName() {
        return "`Comment`";
    }
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * The parameter is a column name; quoteIfNeeded turns "text" into "`text`" before the switch,
     * and a name outside these eight throws.
     */
    @Override
    public final Property getProperty(String name) {
        String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`remoteId`":
                return remoteId;
            case "`text`":
                return text;
            case "`taskID_remoteId`":
                return taskID_remoteId;
            case "`personID_remoteId`":
                return personID_remoteId;
            case "`formattedText`":
                return formattedText;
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
     * taskID_remoteId and internalID fall back to null when NULL, while personID_remoteId has no
     * null fallback and takes the cursor's default for a long, so a NULL person link reads back as
     * a number rather than null.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Comment comment) {
        comment.setRemoteId(flowCursor.getLongOrDefault("remoteId"));
        comment.setText(flowCursor.getStringOrDefault("text"));
        comment.setTaskID(flowCursor.getLongOrDefault("taskID_remoteId", null));
        comment.setPersonID(flowCursor.getLongOrDefault("personID_remoteId"));
        comment.setFormattedText(flowCursor.getStringOrDefault("formattedText"));
        comment.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
        comment.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
        comment.setInternalID(flowCursor.getLongOrDefault("internalID", null));
    }

    /**
     * Only taskID_remoteId has a foreign key: deleting or renumbering the referenced Task cascades
     * to its comments when SQLite foreign key enforcement is on, whereas personID_remoteId is a
     * plain column with no constraint.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Comment`(`remoteId` INTEGER, `text` TEXT, `taskID_remoteId` INTEGER, `personID_remoteId` INTEGER, `formattedText` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";

    }

    /**
     * A duplicate remoteId on insert leaves the stored comment untouched and raises no error.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * An update that breaks a constraint is skipped without error, as the OR IGNORE in the update
     * string also states.
     */
    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Comment newInstance() {
        return new Comment();
    }

    /**
     * Slot numbers for bindToInsertStatement follow this column list, starting with remoteId.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `Comment`(`remoteId`,`text`,`taskID_remoteId`,`personID_remoteId`,`formattedText`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";

    }

    /**
     * Ends with the WHERE placeholder that bindToUpdateStatement fills as slot 9.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR IGNORE `Comment` SET `remoteId`=?,`text`=?,`taskID_remoteId`=?,`personID_remoteId`=?,`formattedText`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";

    }

    /**
     * Its only placeholder is bound by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Comment` WHERE `remoteId`=?";

    }
}
