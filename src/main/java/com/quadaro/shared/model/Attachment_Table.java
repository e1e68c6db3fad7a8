/*
 * Maps Attachment objects to and from the SQLite table `Attachment` for DBFlow, using sixteen
 * columns keyed by `remoteId`. The same column order runs through ALL_COLUMN_PROPERTIES, the
 * CREATE, INSERT and UPDATE strings, both statement binders and bindToInsertValues, so adding,
 * removing or reordering a column means changing every one of them together. Writes go through
 * prepared statements whose placeholders are filled by the bind methods, and both insert and
 * update skip a conflicting row instead of failing. Reads go the other way: newInstance makes an
 * empty model and loadFromCursor fills it by column name.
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

public final class Attachment_Table extends ModelAdapter<Attachment> {
    /**
     * Typed column handles for building queries. Their names are the SQL column names, which can
     * differ from the model fields they hold, such as thumbURLString for thumbUrl and urlString
     * for url.
     */
    public static final Property<Long> remoteId;
    public static final Property<String> name;
    public static final Property<Long> size;
    public static final Property<Integer> source;
    public static final Property<String> contentType;
    public static final Property<String> thumbURLString;
    public static final Property<String> urlString;
    public static final Property<String> mediumURL;
    public static final Property<String> largeURL;
    public static final Property<String> localFilePath;
    public static final Property<Boolean> starred;
    /**
     * Holds the related rows' remote ids. Only taskID_remoteId has a foreign key in
     * getCreationQuery; personID_remoteId is a plain INTEGER column.
     */
    public static final Property<Long> personID_remoteId;
    public static final Property<Long> taskID_remoteId;
    public static final Property<Double> createdAt;
    public static final Property<Double> updatedAt;
    public static final Property<Long> internalID;

    static {
        remoteId = new Property<>(Attachment.class, "remoteId");
        name = new Property<>(Attachment.class, "name");
        size = new Property<>(Attachment.class, "size");
        source = new Property<>(Attachment.class, "source");
        contentType = new Property<>(Attachment.class, "contentType");
        thumbURLString = new Property<>(Attachment.class, "thumbURLString");
        urlString = new Property<>(Attachment.class, "urlString");
        mediumURL = new Property<>(Attachment.class, "mediumURL");
        largeURL = new Property<>(Attachment.class, "largeURL");
        localFilePath = new Property<>(Attachment.class, "localFilePath");
        starred = new Property<>(Attachment.class, "starred");
        personID_remoteId = new Property<>(Attachment.class, "personID_remoteId");
        taskID_remoteId = new Property<>(Attachment.class, "taskID_remoteId");
        createdAt = new Property<>(Attachment.class, "createdAt");
        updatedAt = new Property<>(Attachment.class, "updatedAt");
        internalID = new Property<>(Attachment.class, "internalID");
    }

    /**
     * Same order as the columns in getCreationQuery and the placeholders in
     * getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, name, size, source, contentType, thumbURLString, urlString, mediumURL, largeURL, localFilePath, starred, personID_remoteId, taskID_remoteId, createdAt, updatedAt, internalID};

    public Attachment_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Attachment model, int n) {
        // The offset n shifts every placeholder index, so these sixteen values can start after n
        // values bound earlier in the same statement. With n = 0, remoteId goes to placeholder 1
        // and internalID to 16.
        statement.bindLong(1 + n, model.getRemoteId());
        statement.bindStringOrNull(2 + n, model.name);
        statement.bindNumberOrNull(3 + n, model.size);
        statement.bindNumberOrNull(4 + n, model.source);
        statement.bindStringOrNull(5 + n, model.contentType);
        statement.bindStringOrNull(6 + n, model.thumbUrl);
        statement.bindStringOrNull(7 + n, model.url);
        statement.bindStringOrNull(8 + n, model.mediumUrl);
        statement.bindStringOrNull(9 + n, model.largeUrl);
        statement.bindStringOrNull(10 + n, model.localFilePath);
        // SQLite has no boolean type, so starred is stored as INTEGER 1 or 0 and read back in
        // loadFromCursor with getBoolean.
        statement.bindLong(11 + n, model.starred ? 1 : 0);
        // bindNumberOrNull binds SQL NULL when the boxed value is null, so an attachment with no
        // person or task keeps NULL in that column.
        statement.bindNumberOrNull(12 + n, model.personId);
        statement.bindNumberOrNull(13 + n, model.getTaskId());
        statement.bindDouble(14 + n, model.getCreatedAt());
        statement.bindDouble(15 + n, model.getUpdatedAt());
        statement.bindNumberOrNull(16 + n, model.getInternalID());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Attachment entity) {
        // Binds the key to the single placeholder in getDeleteStatementQuery.
        statement.bindLong(1, entity.getRemoteId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Attachment model) {
        // Placeholders 1 to 16 are the SET values in column order, and placeholder 17 is the WHERE
        // key bound at the end.
        statement.bindLong(1, model.getRemoteId());
        statement.bindStringOrNull(2, model.name);
        statement.bindNumberOrNull(3, model.size);
        statement.bindNumberOrNull(4, model.source);
        statement.bindStringOrNull(5, model.contentType);
        statement.bindStringOrNull(6, model.thumbUrl);
        statement.bindStringOrNull(7, model.url);
        statement.bindStringOrNull(8, model.mediumUrl);
        statement.bindStringOrNull(9, model.largeUrl);
        statement.bindStringOrNull(10, model.localFilePath);
        statement.bindLong(11, model.starred ? 1 : 0);
        statement.bindNumberOrNull(12, model.personId);
        statement.bindNumberOrNull(13, model.getTaskId());
        statement.bindDouble(14, model.getCreatedAt());
        statement.bindDouble(15, model.getUpdatedAt());
        statement.bindNumberOrNull(16, model.getInternalID());
        // The WHERE key uses the model's current remoteId, which placeholder 1 also writes back,
        // so an update finds the row by its id and leaves the key unchanged.
        statement.bindLong(17, model.getRemoteId());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Attachment model) {
        // Keys are backtick-quoted column names, the same form getProperty matches on.
        values.put("`remoteId`", model.getRemoteId());
        values.put("`name`", model.name);
        values.put("`size`", model.size);
        values.put("`source`", model.source);
        values.put("`contentType`", model.contentType);
        values.put("`thumbURLString`", model.thumbUrl);
        values.put("`urlString`", model.url);
        values.put("`mediumURL`", model.mediumUrl);
        values.put("`largeURL`", model.largeUrl);
        values.put("`localFilePath`", model.localFilePath);
        values.put("`starred`", model.starred ? 1 : 0);
        values.put("`personID_remoteId`", model.personId);
        values.put("`taskID_remoteId`", model.getTaskId());
        values.put("`createdAt`", model.getCreatedAt());
        values.put("`updatedAt`", model.getUpdatedAt());
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final boolean exists(Attachment model, DatabaseWrapper wrapper) {
        // Looks for a row matching this model's primary key.
        return SQLite.selectCountOf().from(Attachment.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks to a bare name, so "starred" and "`starred`" both reach the
        // `starred` case. Any name not listed reaches default and throws IllegalArgumentException.
        final String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            // A switch tries every case before default, whatever their order in the source, so
            // this branch runs only for unmatched names.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
            case "`remoteId`": {
                return Attachment_Table.remoteId;
            }
            case "`name`": {
                return Attachment_Table.name;
            }
            case "`size`": {
                return Attachment_Table.size;
            }
            case "`source`": {
                return Attachment_Table.source;
            }
            case "`contentType`": {
                return Attachment_Table.contentType;
            }
            case "`thumbURLString`": {
                return Attachment_Table.thumbURLString;
            }
            case "`urlString`": {
                return Attachment_Table.urlString;
            }
            case "`mediumURL`": {
                return Attachment_Table.mediumURL;
            }
            case "`largeURL`": {
                return Attachment_Table.largeURL;
            }
            case "`localFilePath`": {
                return Attachment_Table.localFilePath;
            }
            case "`starred`": {
                return Attachment_Table.starred;
            }
            case "`personID_remoteId`": {
                return Attachment_Table.personID_remoteId;
            }
            case "`taskID_remoteId`": {
                return Attachment_Table.taskID_remoteId;
            }
            case "`createdAt`": {
                return Attachment_Table.createdAt;
            }
            case "`updatedAt`": {
                return Attachment_Table.updatedAt;
            }
            case "`internalID`": {
                return Attachment_Table.internalID;
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // The Task table name is looked up at run time through FlowManager. The foreign key
        // declares that deleting a Task row deletes its attachments, and changing a Task's
        // remoteId updates taskID_remoteId to match.
        return "CREATE TABLE IF NOT EXISTS `Attachment`(`remoteId` INTEGER, `name` TEXT, `size` INTEGER, `source` INTEGER, `contentType` TEXT, `thumbURLString` TEXT, `urlString` TEXT, `mediumURL` TEXT, `largeURL` TEXT, `localFilePath` TEXT, `starred` INTEGER, `personID_remoteId` INTEGER, `taskID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final Class<Attachment> getModelClass() {
        return Attachment.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Attachment model) {
        // Condition on this model's remoteId.
        final OperatorGroup clause = OperatorGroup.clause();
        // Matches on remoteId alone. exists builds its SELECT COUNT query from this clause.
        clause.and(Attachment_Table.remoteId.eq(model.getRemoteId()));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`Attachment`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR IGNORE makes SQLite skip an update that would break a constraint, such as writing a
        // remoteId already used by another row, instead of raising an error. This matches
        // getUpdateOnConflictAction.
        return "UPDATE OR IGNORE `Attachment` SET `remoteId`=?,`name`=?,`size`=?,`source`=?,`contentType`=?,`thumbURLString`=?,`urlString`=?,`mediumURL`=?,`largeURL`=?,`localFilePath`=?,`starred`=?,`personID_remoteId`=?,`taskID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Attachment` WHERE `remoteId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Inserting a remoteId that is already stored leaves the existing row unchanged rather
        // than failing, so this cannot be used to overwrite; an update is needed for that.
        return "INSERT OR IGNORE INTO `Attachment`(`remoteId`,`name`,`size`,`source`,`contentType`,`thumbURLString`,`urlString`,`mediumURL`,`largeURL`,`localFilePath`,`starred`,`personID_remoteId`,`taskID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Attachment model) {
        // The one-argument getters fall back to a primitive default when the column is NULL or
        // absent. The two-argument forms given null keep boxed fields such as size and source null
        // in that case.
        model.setRemoteId(cursor.getLongOrDefault("remoteId"));
        model.name = cursor.getStringOrDefault("name");
        model.size = cursor.getLongOrDefault("size", null);
        model.source = cursor.getIntOrDefault("source", null);
        model.contentType = cursor.getStringOrDefault("contentType");
        model.thumbUrl = cursor.getStringOrDefault("thumbURLString");
        model.url = cursor.getStringOrDefault("urlString");
        model.mediumUrl = cursor.getStringOrDefault("mediumURL");
        model.largeUrl = cursor.getStringOrDefault("largeURL");
        model.localFilePath = cursor.getStringOrDefault("localFilePath");
        // starred is read by column index. An index of -1 means the cursor lacks the column, and
        // that case and a NULL value both give false.
        final int columnIndex = cursor.getColumnIndex("starred");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.starred = cursor.getBoolean(columnIndex);
        } else {
            model.starred = false;
        }
        model.personId = cursor.getLongOrDefault("personID_remoteId", null);
        model.setTaskId(cursor.getLongOrDefault("taskID_remoteId", null));
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final Attachment newInstance() {
        // Returns an empty model that loadFromCursor then fills.
        return new Attachment();
    }
}
