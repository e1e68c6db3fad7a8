/*
 * Maps TaskPersonal objects...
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

public final class TaskLabel_Adapter extends i<TaskLabel> {
  public TaskLabel_Adapter(c_2 databaseHolder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TaskLabel> getModelClass() {
    return TaskLabel.class;
  }

  @Override
  public final String getTableName() {
    return "`TaskLabel`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return TaskLabel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskLabel model) {
    values.put(TaskLabel_Table.remoteId.h(), model.remoteId);
    values.put(TaskLabel_Table.createdAt.h(), model.createdAt);
    values.put(TaskLabel_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(TaskLabel_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(TaskLabel_Table.internalID.h());
    }

    values.put(TaskLabel_Table.sequence.h(), model.sequence);
    if (model.labelID != null) {
      values.put(TaskLabel_Table.labelID_remoteId.h(), model.labelID);
    } else {
      values.putNull(TaskLabel_Table.labelID_remoteId.h());
    }

    if (model.taskID != null) {
      values.put(TaskLabel_Table.taskID_remoteId.h(), model.taskID);
    } else {
      values.putNull(TaskLabel_Table.taskID_remoteId.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TaskLabel model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 sqLiteStatement, TaskLabel model,
      int start) {
    sqLiteStatement.a(1 + start, model.remoteId);
    sqLiteStatement.a(2 + start, model.createdAt);
    sqLiteStatement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      sqLiteStatement.a(4 + start, model.internalID);
    } else {
      sqLiteStatement.a(4 + start);
    }
    
    sqLiteStatement.a(5 + start, model.sequence);
    if (model.labelID != null) {
      sqLiteStatement.a(6 + start, model.labelID);
    } else {
      sqLiteStatement.a(6 + start);
    }
    
    if (model.taskID != null) {
      sqLiteStatement.a(7 + start, model.taskID);
    } else {
      sqLiteStatement.a(7 + start);
    }
  }

  @Override
  public final void bindToStatement(f_2 sqLiteStatement, TaskLabel model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskLabel`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`labelID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskLabel`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`labelID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TaskLabel`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`sequence` REAL,`labelID_remoteId` INTEGER,`taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`labelID_remoteId`) REFERENCES " + FlowManager.a(Label.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.a(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TaskLabel model) {
    // An index of -1 (column absent) and SQL NULL are handled alike. remoteId, createdAt,
    // updatedAt and sequence fall back to zero, so a NULL remoteId loads as 0, while internalID,
    // labelID and taskID become null.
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

    int index_sequence = cursor.getColumnIndex("sequence");
    if (index_sequence != -1 && !cursor.isNull(index_sequence)) {
      model.sequence = cursor.getDouble(index_sequence);
    } else {
      model.sequence = 0.0;
    }

    int index_labelID_remoteId = cursor.getColumnIndex("labelID_remoteId");
    if (index_labelID_remoteId != -1 && !cursor.isNull(index_labelID_remoteId)) {
      model.labelID = cursor.getLong(index_labelID_remoteId);
    } else {
      model.labelID = null;
    }

    int index_taskID_remoteId = cursor.getColumnIndex("taskID_remoteId");
    if (index_taskID_remoteId != -1 && !cursor.isNull(index_taskID_remoteId)) {
      model.taskID = cursor.getLong(index_taskID_remoteId);
    } else {
      model.taskID = null;
    }
  }

  @Override
  public final boolean exists(TaskLabel model, g_2 wrapper) {
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[]{})).a(TaskLabel.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
  }

  @Override
  public final e_2 getPrimaryConditionClause(TaskLabel model) {
    e_2 clause = e_2.i();
    clause.b(TaskLabel_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final TaskLabel newInstance() {
    return new TaskLabel();
  }

  @Override
  public final a_2 getProperty(String columnName) {
    return TaskLabel_Table.getProperty(columnName);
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
