/*
 * Maps WorkInterval objects to and from the `WorkInterval` table, where each row ties a person and
 * a task together through their remote ids. The binders write eight columns in the order of the
 * INSERT column list, and loadFromCursor reads them back by name. The model fields personID and
 * taskID are stored in the columns personID_remoteId and taskID_remoteId. The creation query
 * declares those two columns as foreign keys to the Person and Task tables, with cascading updates
 * and deletes. The primary key is remoteId, which exists and getPrimaryConditionClause match on,
 * and conflicts on insert and on update are ignored.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class WorkInterval_Adapter extends i<WorkInterval> {

    public WorkInterval_Adapter(c_2 holder, b_2 interfaceAdapter) {
        super(interfaceAdapter);
    }

    @Override
    public final Class<WorkInterval> getModelClass() {
        return WorkInterval.class;
    }

    @Override
    public final String getTableName() {
        return "`WorkInterval`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return WorkInterval_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, WorkInterval model) {
        values.put(WorkInterval_Table.remoteId.h(), Long.valueOf(model.remoteId));
        values.put(WorkInterval_Table.createdAt.h(), Double.valueOf(model.createdAt));
        values.put(WorkInterval_Table.updatedAt.h(), Double.valueOf(model.updatedAt));

        if (model.internalID != null) {
            values.put(WorkInterval_Table.internalID.h(), model.internalID);
        } else {
            values.putNull(WorkInterval_Table.internalID.h());
        }

        if (model.startedAt != null) {
            values.put(WorkInterval_Table.startedAt.h(), model.startedAt);
        } else {
            values.putNull(WorkInterval_Table.startedAt.h());
        }

        if (model.finishedAt != null) {
            values.put(WorkInterval_Table.finishedAt.h(), model.finishedAt);
        } else {
            values.putNull(WorkInterval_Table.finishedAt.h());
        }

        // The field name differs from the column name: personID goes under personID_remoteId and
        // taskID under taskID_remoteId. loadFromCursor has to read back those same column names.
        if (model.personID != null) {
            values.put(WorkInterval_Table.personID_remoteId.h(), model.personID);
        } else {
            values.putNull(WorkInterval_Table.personID_remoteId.h());
        }

        if (model.taskID != null) {
            values.put(WorkInterval_Table.taskID_remoteId.h(), model.taskID);
        } else {
            values.putNull(WorkInterval_Table.taskID_remoteId.h());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, WorkInterval model) {
        // Same columns as the insert binding, because remoteId comes from the model and is always
        // written.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(f_2 statement, WorkInterval model, int start) {
        statement.a(1 + start, model.remoteId);
        statement.a(2 + start, model.createdAt);
        statement.a(3 + start, model.updatedAt);

        if (model.internalID != null) {
            statement.a(4 + start, model.internalID.longValue());
        } else {
            statement.a(4 + start);
        }

        if (model.startedAt != null) {
            statement.a(5 + start, model.startedAt.doubleValue());
        } else {
            statement.a(5 + start);
        }

        if (model.finishedAt != null) {
            statement.a(6 + start, model.finishedAt.doubleValue());
        } else {
            statement.a(6 + start);
        }

        if (model.personID != null) {
            statement.a(7 + start, model.personID.longValue());
        } else {
            statement.a(7 + start);
        }

        if (model.taskID != null) {
            statement.a(8 + start, model.taskID.longValue());
        } else {
            statement.a(8 + start);
        }

    }

    @Override
    public final void bindToStatement(f_2 statement,
            WorkInterval model) {
        // Start 0 lines positions 1 to 8 up with the eight placeholders in the compiled query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eight columns and eight placeholders, in the order bindToInsertStatement numbers them.
        // Change both together.
        return "INSERT OR IGNORE INTO `WorkInterval`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`startedAt`,`finishedAt`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as the insert query, so the positional binding fits both.
        return "INSERT OR IGNORE INTO `WorkInterval`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`startedAt`,`finishedAt`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The text after each REFERENCES is built at run time from the Person and Task classes.
        // With the cascades, deleting a Person or Task row removes its intervals, and changing its
        // remoteId rewrites these columns. SQLite enforces this only when foreign-key support is
        // turned on for the connection.
        return "CREATE TABLE IF NOT EXISTS `WorkInterval`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`startedAt` REAL,`finishedAt` REAL,`personID_remoteId` INTEGER,`taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES " + FlowManager.a(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.a(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, WorkInterval model) {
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
        int index_startedAt = cursor.getColumnIndex("startedAt");
        // Both times become null rather than 0 when absent, so a missing time stays distinct from
        // 0.0.
        if (index_startedAt != -1 && !cursor.isNull(index_startedAt)) {
            model.startedAt = cursor.getDouble(index_startedAt);
        } else {
            model.startedAt = null;
        }
        int index_finishedAt = cursor.getColumnIndex("finishedAt");
        if (index_finishedAt != -1 && !cursor.isNull(index_finishedAt)) {
            model.finishedAt = cursor.getDouble(index_finishedAt);
        } else {
            model.finishedAt = null;
        }
        int index_personID = cursor.getColumnIndex("personID_remoteId");
        if (index_personID != -1 && !cursor.isNull(index_personID)) {
            model.personID = cursor.getLong(index_personID);
        } else {
            model.personID = null;
        }
        int index_taskID = cursor.getColumnIndex("taskID_remoteId");
        if (index_taskID != -1 && !cursor.isNull(index_taskID)) {
            model.taskID = cursor.getLong(index_taskID);
        } else {
            model.taskID = null;
        }
    }

    @Override
    public final boolean exists(WorkInterval model, g_2 wrapper) {
        return new q(l
                .a(new com.raizlabs.android.dbflow.e.a.a
                        .c_2[]{})).a(WorkInterval.class)
                .a(getPrimaryConditionClause(model)).a(wrapper) > 0;
    }

    @Override
    public final e_2 getPrimaryConditionClause(WorkInterval model) {
        e_2 clause = e_2.i();
        clause.b(WorkInterval_Table.remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final WorkInterval newInstance() {
        return new WorkInterval();
    }

    @Override
    public final a_2 getProperty(String name) {
        return WorkInterval_Table.getProperty(name);
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
}
