/*
 * Maps Vote objects to and from rows of the `Vote` table and supplies the SQL that creates and
 * fills it. The two binders write the same nine columns, and loadFromCursor reads them back by
 * column name. The INSERT text lists those columns in the same order as the binders' positions, so
 * all of them must change together. The table's only primary-key column is remoteId, and exists
 * and getPrimaryConditionClause both match on it. Both conflict actions are IGNORE and the insert
 * SQL says INSERT OR IGNORE, so inserting a remoteId that is already stored keeps the existing row
 * and does not fail.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class Vote_Adapter extends i<Vote> {

    public Vote_Adapter(c_2 holder, b_2 interfaceAdapter) {
        super(interfaceAdapter);
    }

    @Override
    public final Class<Vote> getModelClass() {
        return Vote.class;
    }

    @Override
    public final String getTableName() {
        return "`Vote`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return Vote_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Vote model) {
        values.put(Vote_Table.remoteId.h(), Long.valueOf(model.remoteId));
        values.put(Vote_Table.createdAt.h(), Double.valueOf(model.createdAt));
        values.put(Vote_Table.updatedAt.h(), Double.valueOf(model.updatedAt));

        if (model.internalID != null) {
            values.put(Vote_Table.internalID.h(), model.internalID);
        } else {
            values.putNull(Vote_Table.internalID.h());
        }

        if (model.personId != null) {
            values.put(Vote_Table.personId.h(), model.personId);
        } else {
            values.putNull(Vote_Table.personId.h());
        }

        if (model.targetId != null) {
            values.put(Vote_Table.targetId.h(), model.targetId);
        } else {
            values.putNull(Vote_Table.targetId.h());
        }

        if (model.targetType != null) {
            values.put(Vote_Table.targetType.h(), model.targetType);
        } else {
            values.putNull(Vote_Table.targetType.h());
        }

        if (model.votableId != null) {
            values.put(Vote_Table.votableId.h(), model.votableId);
        } else {
            values.putNull(Vote_Table.votableId.h());
        }

        if (model.votableType != null) {
            values.put(Vote_Table.votableType.h(), model.votableType);
        } else {
            values.putNull(Vote_Table.votableType.h());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, Vote model) {
        // Same nine columns as the insert binding, remoteId included, because the key is taken
        // from the model.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(f_2 statement, Vote model, int start) {
        statement.a(1 + start, model.remoteId);
        statement.a(2 + start, model.createdAt);
        statement.a(3 + start, model.updatedAt);

        if (model.internalID != null) {
            statement.a(4 + start, model.internalID.longValue());
        } else {
            statement.a(4 + start);
        }

        if (model.personId != null) {
            statement.a(5 + start, model.personId.longValue());
        } else {
            statement.a(5 + start);
        }

        if (model.targetId != null) {
            statement.a(6 + start, model.targetId.longValue());
        } else {
            statement.a(6 + start);
        }

        if (model.targetType != null) {
            statement.a(7 + start, model.targetType);
        } else {
            statement.a(7 + start);
        }

        if (model.votableId != null) {
            statement.a(8 + start, model.votableId.longValue());
        } else {
            statement.a(8 + start);
        }

        if (model.votableType != null) {
            statement.a(9 + start, model.votableType);
        } else {
            statement.a(9 + start);
        }

    }

    @Override
    public final void bindToStatement(f_2 statement, Vote model) {
        // Start 0 makes positions 1 to 9 line up with the nine placeholders in the compiled query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column order here is the order bindToInsertStatement relies on. Adding or reordering
        // a column means editing both query strings and both binders.
        return "INSERT OR IGNORE INTO `Vote`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personId`,`targetId`,`targetType`,`votableId`,`votableType`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Identical to the insert query, so one binding serves either statement.
        return "INSERT OR IGNORE INTO `Vote`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personId`,`targetId`,`targetType`,`votableId`,`votableType`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing database without error. The REAL
        // columns match the double timestamp fields.
        return "CREATE TABLE IF NOT EXISTS `Vote`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`personId` INTEGER,`targetId` INTEGER,`targetType` TEXT,`votableId` INTEGER,`votableType` TEXT, PRIMARY KEY(`remoteId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Vote model) {
        int index_remoteId = cursor.getColumnIndex("remoteId");
        if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
            model.remoteId = cursor.getLong(index_remoteId);
        } else {
            model.remoteId = 0;
        }
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = cursor.getDouble(index_createdAt);
        } else {
            model.createdAt = 0d;
        }
        int index_updatedAt = cursor.getColumnIndex("updatedAt");
        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.updatedAt = cursor.getDouble(index_updatedAt);
        } else {
            model.updatedAt = 0d;
        }
        int index_internalID = cursor.getColumnIndex("internalID");
        if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
            model.internalID = cursor.getLong(index_internalID);
        } else {
            model.internalID = null;
        }
        int index_personId = cursor.getColumnIndex("personId");
        if (index_personId != -1 && !cursor.isNull(index_personId)) {
            model.personId = cursor.getLong(index_personId);
        } else {
            model.personId = null;
        }
        int index_targetId = cursor.getColumnIndex("targetId");
        if (index_targetId != -1 && !cursor.isNull(index_targetId)) {
            model.targetId = cursor.getLong(index_targetId);
        } else {
            model.targetId = null;
        }
        int index_targetType = cursor.getColumnIndex("targetType");
        if (index_targetType != -1 && !cursor.isNull(index_targetType)) {
            model.targetType = cursor.getString(index_targetType);
        } else {
            model.targetType = null;
        }
        int index_votableId = cursor.getColumnIndex("votableId");
        if (index_votableId != -1 && !cursor.isNull(index_votableId)) {
            model.votableId = cursor.getLong(index_votableId);
        } else {
            model.votableId = null;
        }
        int index_votableType = cursor.getColumnIndex("votableType");
        if (index_votableType != -1 && !cursor.isNull(index_votableType)) {
            model.votableType = cursor.getString(index_votableType);
        } else {
            model.votableType = null;
        }
    }

    @Override
    public final boolean exists(Vote model, g_2 wrapper) {
        return new q(l
                .a(new com.raizlabs.android.dbflow.e.a.a
                        .c_2[]{})).a(Vote.class).a(getPrimaryConditionClause(model))
                .a(wrapper) > 0;
    }

    @Override
    public final e_2 getPrimaryConditionClause(Vote model) {
        e_2 clause = e_2.i();
        clause.b(Vote_Table.remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final Vote newInstance() {
        return new Vote();
    }

    @Override
    public final a_2 getProperty(String name) {
        return Vote_Table.getProperty(name);
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        // Update conflicts are ignored, in line with the OR IGNORE in the insert SQL.
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        // Kept consistent with the INSERT OR IGNORE text returned by both query methods.
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
}
