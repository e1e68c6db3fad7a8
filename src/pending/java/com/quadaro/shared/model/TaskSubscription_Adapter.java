/*
 * Maps TaskSubscription objects, each holding a person ID and a task ID, to and from the
 * `TaskSubscription` SQLite table for DBFlow. Writes bind six columns, through ContentValues or a
 * statement, in the order of the INSERT query. loadFromCursor reads them back by column name into
 * an instance. The personID and taskID fields live in columns personID_remoteId and
 * taskID_remoteId, which the creation query ties to the remoteId keys of Person and Task. remoteId
 * is the primary key and the only field used by exists and getPrimaryConditionClause.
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

public final class TaskSubscription_Adapter extends i<TaskSubscription> {
  public TaskSubscription_Adapter(c_2 holder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TaskSubscription> getModelClass() {
    return TaskSubscription.class;
  }

  @Override
  public final String getTableName() {
    return "`TaskSubscription`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return TaskSubscription_Table.getAllColumnProperties();
  }

  /**
   * For the two references, field names differ from column names: personID goes to
   * personID_remoteId and taskID to taskID_remoteId. A null reference is written as SQL NULL via
   * putNull, which a SQLite foreign key accepts.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TaskSubscription model) {
    values.put(TaskSubscription_Table.remoteId.h(), model.remoteId);
    values.put(TaskSubscription_Table.createdAt.h(), model.createdAt);
    values.put(TaskSubscription_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(TaskSubscription_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(TaskSubscription_Table.internalID.h());
    }
    if (model.personID != null) {
      values.put(TaskSubscription_Table.personID_remoteId.h(), model.personID);
    } else {
      values.putNull(TaskSubscription_Table.personID_remoteId.h());
    }
    if (model.taskID != null) {
      values.put(TaskSubscription_Table.taskID_remoteId.h(), model.taskID);
    } else {
      values.putNull(TaskSubscription_Table.taskID_remoteId.h());
    }
  }

  /**
   * Reuses the insert mapping, so remoteId is written along with the rest.
   */
  @Override
  public final void bindToContentValues(ContentValues values, TaskSubscription model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions start+1 to start+6 follow the column list of the INSERT query. With start 0,
   * remoteId is parameter 1, personID is 5 and taskID is 6. A null boxed field takes the
   * one-argument call, so each position is still set.
   */
  @Override
  public final void bindToInsertStatement(f_2 statement, TaskSubscription model,
      int start) {
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    if (model.internalID != null) {
      statement.a(start + 4, model.internalID.longValue());
    } else {
      statement.a(start + 4);
    }
    if (model.personID != null) {
      statement.a(start + 5, model.personID.longValue());
    } else {
      statement.a(start + 5);
    }
    if (model.taskID != null) {
      statement.a(start + 6, model.taskID.longValue());
    } else {
      statement.a(start + 6);
    }
  }

  /**
   * Offset 0 fills parameters 1 to 6.
   */
  @Override
  public final void bindToStatement(f_2 statement, TaskSubscription model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * OR IGNORE skips an insert whose remoteId is already stored. In SQLite this conflict clause
   * does not cover foreign-key violations, which still fail when enforcement is on.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskSubscription`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskSubscription`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * The referenced table names are spliced in from FlowManager.a for Person and Task, so this
   * string is built on each call. ON DELETE CASCADE removes a subscription when its person or task
   * row is deleted, and ON UPDATE CASCADE follows a change to their remoteId. SQLite applies both
   * only when foreign-key enforcement is on for the connection.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TaskSubscription`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`personID_remoteId` INTEGER,`taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES "
        + FlowManager.a(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES "
        + FlowManager.a(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * A column absent from the cursor (index -1) or holding NULL falls back to 0 for remoteId, 0.0
   * for the timestamps, and null for internalID, personID and taskID. The references are read from
   * personID_remoteId and taskID_remoteId, not from columns named after the fields.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, TaskSubscription model) {
    int index_remoteId = cursor.getColumnIndex("remoteId");
    if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
      model.remoteId = cursor.getLong(index_remoteId);
    } else {
      model.remoteId = 0L;
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = cursor.getDouble(index_createdAt);
    } else {
      // 0f widens to 0.0 in the double field.
      model.createdAt = 0f;
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = cursor.getDouble(index_updatedAt);
    } else {
      model.updatedAt = 0f;
    }
    int index_internalID = cursor.getColumnIndex("internalID");
    if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
      model.internalID = cursor.getLong(index_internalID);
    } else {
      model.internalID = null;
    }
    int index_personID_remoteId = cursor.getColumnIndex("personID_remoteId");
    if (index_personID_remoteId != -1 && !cursor.isNull(index_personID_remoteId)) {
      model.personID = cursor.getLong(index_personID_remoteId);
    } else {
      model.personID = null;
    }
    int index_taskID_remoteId = cursor.getColumnIndex("taskID_remoteId");
    if (index_taskID_remoteId != -1 && !cursor.isNull(index_taskID_remoteId)) {
      model.taskID = cursor.getLong(index_taskID_remoteId);
    } else {
      model.taskID = null;
    }
  }

  /**
   * Decided by the remoteId clause alone: true when the query built with it yields more than zero
   * through wrapper.
   */
  @Override
  public final boolean exists(TaskSubscription model, g_2 wrapper) {
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(TaskSubscription.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
  }

  /**
   * Only remoteId is matched, so a subscription with a different person or task but the same
   * remoteId counts as the same row.
   */
  @Override
  public final e_2 getPrimaryConditionClause(TaskSubscription model) {
    e_2 clause = e_2.i();
    clause.b(TaskSubscription_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final TaskSubscription newInstance() {
    return new TaskSubscription();
  }

  @Override
  public final a_2 getProperty(String columnName) {
    return TaskSubscription_Table.getProperty(columnName);
  }

  /**
   * IGNORE for both insert and update, consistent with the OR IGNORE queries.
   */
  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
