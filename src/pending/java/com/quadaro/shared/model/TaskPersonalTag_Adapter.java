/*
 * Maps TaskPersonalTag objects to and from the `TaskPersonalTag` SQLite table, where each row
 * hangs off one Task row through a foreign key and carries a numeric type and two timestamps.
 * ContentValues writes are keyed by column name, while positional statement bindings must follow
 * the six-column order of the insert SQL. Cursor reads fill a TaskPersonalTag field by field,
 * defaulting absent or NULL columns. remoteId is the only key, and conflicts on insert or update
 * are ignored.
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
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class TaskPersonalTag_Adapter extends i<TaskPersonalTag> {
  public TaskPersonalTag_Adapter(c_2 databaseHolder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TaskPersonalTag> getModelClass() {
    return TaskPersonalTag.class;
  }

  @Override
  public final String getTableName() {
    return "`TaskPersonalTag`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return TaskPersonalTag_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      TaskPersonalTag model) {
    values.put(TaskPersonalTag_Table.remoteId.h(), model.remoteId);
    values.put(TaskPersonalTag_Table.createdAt.h(), model.createdAt);
    values.put(TaskPersonalTag_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(TaskPersonalTag_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(TaskPersonalTag_Table.internalID.h());
    }

    values.put(TaskPersonalTag_Table.type.h(), model.type);
    if (model.taskID != null) {
      values.put(TaskPersonalTag_Table.taskID_remoteId.h(), model.taskID);
    } else {
      values.putNull(TaskPersonalTag_Table.taskID_remoteId.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TaskPersonalTag model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 sqLiteStatement,
      TaskPersonalTag model, int start) {
    sqLiteStatement.a(1 + start, model.remoteId);
    sqLiteStatement.a(2 + start, model.createdAt);
    sqLiteStatement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      sqLiteStatement.a(4 + start, model.internalID);
    } else {
      sqLiteStatement.a(4 + start);
    }
    
    sqLiteStatement.a(5 + start, model.type);
    if (model.taskID != null) {
      sqLiteStatement.a(6 + start, model.taskID);
    } else {
      sqLiteStatement.a(6 + start);
    }
    
  }

  @Override
  public final void bindToStatement(f_2 sqLiteStatement, TaskPersonalTag model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // A row whose remoteId already exists is skipped without error rather than replaced.
    return "INSERT OR IGNORE INTO `TaskPersonalTag`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`type`,`taskID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskPersonalTag`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`type`,`taskID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key on taskID_remoteId references the Task table named by FlowManager.a and
    // declares cascade on update and delete.
    return "CREATE TABLE IF NOT EXISTS `TaskPersonalTag`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`type` INTEGER,`taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.a(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TaskPersonalTag model) {
    // Columns are found by name, and a -1 index or SQL NULL gives zero for remoteId, createdAt,
    // updatedAt and type, or null for internalID and taskID.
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
      model.createdAt = 0.0d;
    }

    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = cursor.getDouble(index_updatedAt);
    } else {
      model.updatedAt = 0.0d;
    }

    int index_internalID = cursor.getColumnIndex("internalID");
    if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
      model.internalID = cursor.getLong(index_internalID);
    } else {
      model.internalID = null;
    }

    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getLong(index_type);
    } else {
      model.type = 0L;
    }

    int index_taskID_remoteId = cursor.getColumnIndex("taskID_remoteId");
    if (index_taskID_remoteId != -1 && !cursor.isNull(index_taskID_remoteId)) {
      model.taskID = cursor.getLong(index_taskID_remoteId);
    } else {
      model.taskID = null;
    }
  }

  @Override
  public final boolean exists(TaskPersonalTag model, g_2 wrapper) {
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[]{})).a(TaskPersonalTag.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
  }

  @Override
  public final e_2 getPrimaryConditionClause(
      TaskPersonalTag model) {
    // A single equality-style condition on remoteId, built from the model's current remoteId.
    e_2 clause = e_2.i();
    clause.b(TaskPersonalTag_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final TaskPersonalTag newInstance() {
    return new TaskPersonalTag();
  }

  @Override
  public final a_2 getProperty(String columnName) {
    return TaskPersonalTag_Table.getProperty(columnName);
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
