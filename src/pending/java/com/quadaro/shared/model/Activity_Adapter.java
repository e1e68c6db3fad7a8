/*
 * Maps Activity objects to and from an SQLite table named Activity through DBFlow, with one row
 * per remoteId. Writing goes through either ContentValues keyed by column name or a prepared
 * statement bound by position. Reading comes from a Cursor by column name. All 18 columns appear
 * in the same order in the insert and create SQL, the positional bindings and the cursor reads, so
 * adding or renaming a column means changing each of those places together. Inserts use INSERT OR
 * IGNORE and both conflict actions are IGNORE, so a second write with an existing remoteId leaves
 * the stored row as it was.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.quadaro.shared.util.k;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class Activity_Adapter extends i<Activity> {
    /**
     * Only the item field goes through this converter. The write paths pass it a non-null model
     * item and store the String it returns. loadFromCursor passes it the stored String and assigns
     * the result back to item.
     */
    private final k typeConverterJSONConverter = new k();

    public Activity_Adapter(c_2 databaseDefinition, b_2 holderDefinition) {
        super(holderDefinition);
    }

    @Override
    public final Class<Activity> getModelClass() {
        return Activity.class;
    }

    @Override
    public final String getTableName() {
        // The backtick quoting matches the way the table name is written inside the SQL strings
        // below.
        return "`Activity`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return Activity_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Activity model) {
        // remoteId, createdAt and updatedAt are reset to 0 rather than null in loadFromCursor, as
        // are voteCount and votedByUser, so all five are written here without a null branch.
        values.put(Activity_Table.remoteId.h(), model.remoteId);
        values.put(Activity_Table.createdAt.h(), model.createdAt);
        values.put(Activity_Table.updatedAt.h(), model.updatedAt);
        // Nullable fields get an explicit putNull instead of being left out, so the key is always
        // present and the column is set to SQL NULL rather than keeping an earlier value when
        // these values are used for an update.
        if (model.internalID != null) {
            values.put(Activity_Table.internalID.h(), model.internalID);
        } else {
            values.putNull(Activity_Table.internalID.h());
        }

        if (model.itemType != null) {
            values.put(Activity_Table.itemType.h(), model.itemType);
        } else {
            values.putNull(Activity_Table.itemType.h());
        }

        if (model.event != null) {
            values.put(Activity_Table.event.h(), model.event);
        } else {
            values.putNull(Activity_Table.event.h());
        }

        if (model.personAvatarURLString != null) {
            values.put(Activity_Table.personAvatarURLString.h(), model.personAvatarURLString);
        } else {
            values.putNull(Activity_Table.personAvatarURLString.h());
        }

        if (model.personID != null) {
            values.put(Activity_Table.personID.h(), model.personID);
        } else {
            values.putNull(Activity_Table.personID.h());
        }

        if (model.personName != null) {
            values.put(Activity_Table.personName.h(), model.personName);
        } else {
            values.putNull(Activity_Table.personName.h());
        }

        if (model.taskID != null) {
            values.put(Activity_Table.taskID.h(), model.taskID);
        } else {
            values.putNull(Activity_Table.taskID.h());
        }

        if (model.taskToken != null) {
            values.put(Activity_Table.taskToken.h(), model.taskToken);
        } else {
            values.putNull(Activity_Table.taskToken.h());
        }

        if (model.taskName != null) {
            values.put(Activity_Table.taskName.h(), model.taskName);
        } else {
            values.putNull(Activity_Table.taskName.h());
        }

        if (model.projectID != null) {
            values.put(Activity_Table.projectID.h(), model.projectID);
        } else {
            values.putNull(Activity_Table.projectID.h());
        }

        if (model.projectName != null) {
            values.put(Activity_Table.projectName.h(), model.projectName);
        } else {
            values.putNull(Activity_Table.projectName.h());
        }

        if (model.projectToken != null) {
            values.put(Activity_Table.projectToken.h(), model.projectToken);
        } else {
            values.putNull(Activity_Table.projectToken.h());
        }

        values.put(Activity_Table.voteCount.h(), model.voteCount);
        // The boolean is stored as integer 1 or 0. loadFromCursor reads it back as equal to 1, so
        // any other stored integer, such as 2, comes back as false.
        values.put(Activity_Table.votedByUser.h(), model.votedByUser ? 1 : 0);

        // The converter result is checked again because it may itself be null, and in that case
        // the column is written as NULL just like a null item.
        String refitem2 = null;
        if (model.item != null) {
            refitem2 = typeConverterJSONConverter.a(model.item);
        }
        if (refitem2 != null) {
            values.put(Activity_Table.item.h(), refitem2);
        } else {
            values.putNull(Activity_Table.item.h());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, Activity model) {
        // Update values are the same set as insert values, including the primary key remoteId.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(f_2 statement, Activity model, int start) {
        // Positions are start plus 1 through start plus 18, in exactly the column order of
        // getInsertStatementQuery. With start 0, remoteId binds to placeholder 1 and item binds to
        // 18, since SQLite placeholders are 1-based.
        statement.a(start + 1, model.remoteId);
        statement.a(start + 2, model.createdAt);
        statement.a(start + 3, model.updatedAt);

        // Each nullable column uses the single-argument form at the same position in its else
        // branch, so every position from start plus 1 to start plus 18 is bound on every call and
        // no value is left over from a previous model.
        if (model.internalID != null) {
            statement.a(start + 4, model.internalID);
        } else { statement.a(start + 4); }

        if (model.itemType != null) {
            statement.a(start + 5, model.itemType);
        } else { statement.a(start + 5); }

        if (model.event != null) {
            statement.a(start + 6, model.event);
        } else { statement.a(start + 6); }

        if (model.personAvatarURLString != null) {
            statement.a(start + 7, model.personAvatarURLString);
        } else { statement.a(start + 7); }

        if (model.personID != null) {
            statement.a(start + 8, model.personID);
        } else { statement.a(start + 8); }

        if (model.personName != null) {
            statement.a(start + 9, model.personName);
        } else { statement.a(start + 9); }

        if (model.taskID != null) {
            statement.a(start + 10, model.taskID);
        } else { statement.a(start + 10); }

        if (model.taskToken != null) {
            statement.a(start + 11, model.taskToken);
        } else { statement.a(start + 11); }

        if (model.taskName != null) {
            statement.a(start + 12, model.taskName);
        } else { statement.a(start + 12); }

        if (model.projectID != null) {
            statement.a(start + 13, model.projectID);
        } else { statement.a(start + 13); }

        if (model.projectName != null) {
            statement.a(start + 14, model.projectName);
        } else { statement.a(start + 14); }

        if (model.projectToken != null) {
            statement.a(start + 15, model.projectToken);
        } else { statement.a(start + 15); }

        statement.a(start + 16, model.voteCount);
        // Matches the 1/0 encoding used in bindToInsertValues, here as a long.
        statement.a(start + 17, model.votedByUser ? 1L : 0L);

        String refitem2 = null;
        if (model.item != null) {
            refitem2 = typeConverterJSONConverter.a(model.item);
        }
        if (refitem2 != null) {
            statement.a(start + 18, refitem2);
        } else { statement.a(start + 18); }

    }

    @Override
    public final void bindToStatement(f_2 statement, Activity model) {
        // An offset of 0 places the 18 values at placeholders 1 through 18 of the compiled query.
        bindToInsertStatement(statement, model, 0);

    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE makes SQLite skip a row whose remoteId already exists, without an error and
        // without replacing the stored row.
        return "INSERT OR IGNORE INTO `Activity`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`itemType`,`event`,`personAvatarURLString`,`personID`,`personName`,`taskID`,`taskToken`,`taskName`,`projectID`,`projectName`,`projectToken`,`voteCount`,`votedByUser`,`item`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Identical to the insert query, so the compiled statement and the plain insert bind the
        // same 18 placeholders in the same order.
        return "INSERT OR IGNORE INTO `Activity`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`itemType`,`event`,`personAvatarURLString`,`personID`,`personName`,`taskID`,`taskToken`,`taskName`,`projectID`,`projectName`,`projectToken`,`voteCount`,`votedByUser`,`item`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the only key column. Timestamps are REAL to match the getDouble reads in
        // loadFromCursor, and votedByUser is an INTEGER that holds the 1/0 boolean.
        return "CREATE TABLE IF NOT EXISTS `Activity`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`itemType` TEXT,`event` TEXT,`personAvatarURLString` TEXT,`personID` INTEGER,`personName` TEXT,`taskID` INTEGER,`taskToken` TEXT,`taskName` TEXT,`projectID` INTEGER,`projectName` TEXT,`projectToken` TEXT,`voteCount` INTEGER,`votedByUser` INTEGER,`item` TEXT, PRIMARY KEY(`remoteId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Activity model) {
        // getColumnIndex returns -1 when the cursor lacks the column. Each field then takes its
        // default (0, null or false), exactly as for a stored NULL. A cursor with a partial
        // projection therefore overwrites the missing fields of the model with defaults.
        int index_remoteId = cursor.getColumnIndex("remoteId");

        if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
            model.remoteId = cursor.getLong(index_remoteId);
        } else { model.remoteId = 0; }

        int index_createdAt = cursor.getColumnIndex("createdAt");

        // A NULL or missing timestamp becomes 0 rather than null.
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = cursor.getDouble(index_createdAt);
        } else { model.createdAt = 0; }

        int index_updatedAt = cursor.getColumnIndex("updatedAt");

        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.updatedAt = cursor.getDouble(index_updatedAt);
        } else { model.updatedAt = 0; }

        int index_internalID = cursor.getColumnIndex("internalID");

        if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
            // ID columns read as long and stay null when absent, unlike remoteId, which falls back
            // to 0.
            model.internalID = cursor.getLong(index_internalID);
        } else { model.internalID = null; }

        int index_itemType = cursor.getColumnIndex("itemType");

        if (index_itemType != -1 && !cursor.isNull(index_itemType)) {
            model.itemType = cursor.getString(index_itemType);
        } else { model.itemType = null; }

        int index_event = cursor.getColumnIndex("event");

        if (index_event != -1 && !cursor.isNull(index_event)) {
            model.event = cursor.getString(index_event);
        } else { model.event = null; }

        int index_personAvatarURLString = cursor.getColumnIndex("personAvatarURLString");

        if (index_personAvatarURLString != -1 && !cursor.isNull(index_personAvatarURLString)) {
            model.personAvatarURLString = cursor.getString(index_personAvatarURLString);
        } else { model.personAvatarURLString = null; }

        int index_personID = cursor.getColumnIndex("personID");

        if (index_personID != -1 && !cursor.isNull(index_personID)) {
            model.personID = cursor.getLong(index_personID);
        } else { model.personID = null; }

        int index_personName = cursor.getColumnIndex("personName");

        if (index_personName != -1 && !cursor.isNull(index_personName)) {
            model.personName = cursor.getString(index_personName);
        } else { model.personName = null; }

        int index_taskID = cursor.getColumnIndex("taskID");

        if (index_taskID != -1 && !cursor.isNull(index_taskID)) {
            model.taskID = cursor.getLong(index_taskID);
        } else { model.taskID = null; }

        int index_taskToken = cursor.getColumnIndex("taskToken");

        if (index_taskToken != -1 && !cursor.isNull(index_taskToken)) {
            model.taskToken = cursor.getString(index_taskToken);
        } else { model.taskToken = null; }

        int index_taskName = cursor.getColumnIndex("taskName");

        if (index_taskName != -1 && !cursor.isNull(index_taskName)) {
            model.taskName = cursor.getString(index_taskName);
        } else { model.taskName = null; }

        int index_projectID = cursor.getColumnIndex("projectID");

        if (index_projectID != -1 && !cursor.isNull(index_projectID)) {
            model.projectID = cursor.getLong(index_projectID);
        } else { model.projectID = null; }

        int index_projectName = cursor.getColumnIndex("projectName");

        if (index_projectName != -1 && !cursor.isNull(index_projectName)) {
            model.projectName = cursor.getString(index_projectName);
        } else { model.projectName = null; }

        int index_projectToken = cursor.getColumnIndex("projectToken");

        if (index_projectToken != -1 && !cursor.isNull(index_projectToken)) {
            model.projectToken = cursor.getString(index_projectToken);
        } else { model.projectToken = null; }

        int index_voteCount = cursor.getColumnIndex("voteCount");

        if (index_voteCount != -1 && !cursor.isNull(index_voteCount)) {
            // A NULL vote count reads as 0, so a stored NULL and a stored zero cannot be told
            // apart after loading.
            model.voteCount = cursor.getInt(index_voteCount);
        } else { model.voteCount = 0; }

        int index_votedByUser = cursor.getColumnIndex("votedByUser");

        if (index_votedByUser != -1 && !cursor.isNull(index_votedByUser)) {
            model.votedByUser = cursor.getInt(index_votedByUser) == 1;
        } else { model.votedByUser = false; }

        int index_item = cursor.getColumnIndex("item");

        if (index_item != -1 && !cursor.isNull(index_item)) {
            // Only a non-null stored String is handed to the converter. A NULL column sets item to
            // null without calling it.
            model.item = typeConverterJSONConverter.a(cursor.getString(index_item));
        } else { model.item = null; }

    }

    @Override
    public final boolean exists(Activity model, g_2 databaseWrapper) {
        // Existence is decided only through the clause from getPrimaryConditionClause, so two
        // models with the same remoteId count as the same row whatever their other fields hold. A
        // result above zero means the row exists.
        return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(Activity.class)
                .a(new o[]{getPrimaryConditionClause(model)}).a(databaseWrapper) > 0;
    }

    @Override
    public final e_2 getPrimaryConditionClause(Activity model) {
        e_2 clause = e_2.i();
        // The clause holds a single condition on remoteId. A model whose remoteId was reset to 0
        // by loadFromCursor therefore matches a stored row keyed 0, if one exists.
        clause.b(Activity_Table.remoteId.b(model.remoteId));

        return clause;
    }

    @Override
    public final Activity newInstance() {
        return new Activity();
    }

    @Override
    public final a_2 getProperty(String columnName) {
        return Activity_Table.getProperty(columnName);
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        // IGNORE on update and on insert agrees with the INSERT OR IGNORE queries, so a remoteId
        // conflict on either path keeps the stored row.
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

}
