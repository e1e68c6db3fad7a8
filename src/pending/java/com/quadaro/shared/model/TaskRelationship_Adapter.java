/*
 * Maps TaskRelationship objects to and from the `TaskRelationship` SQLite table for the DBFlow
 * library. Writes go through bindToInsertValues or bindToInsertStatement, which set the same ten
 * columns in the order of the INSERT query. Reads go through loadFromCursor, which fills an
 * instance such as one from newInstance. The remoteId column is the only key: the creation query
 * declares it as primary key, and getPrimaryConditionClause and exists match on it alone. Both
 * conflict-action getters and the insert query choose IGNORE, so a write that clashes on the key
 * leaves the stored row as it was.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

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

public final class TaskRelationship_Adapter extends i<TaskRelationship> {
  public TaskRelationship_Adapter(c_2 holder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TaskRelationship> getModelClass() {
    return TaskRelationship.class;
  }

  @Override
  public final String getTableName() {
    return "`TaskRelationship`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return TaskRelationship_Table.getAllColumnProperties();
  }

  /**
   * remoteId, createdAt, updatedAt and isPrimary are put without a null check. Each boxed field
   * takes putNull when it is null, so its column is written as SQL NULL instead of being left out
   * of the values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TaskRelationship model) {
    values.put(TaskRelationship_Table.remoteId.h(), model.remoteId);
    values.put(TaskRelationship_Table.createdAt.h(), model.createdAt);
    values.put(TaskRelationship_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(TaskRelationship_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(TaskRelationship_Table.internalID.h());
    }
    if (model.targetName != null) {
      values.put(TaskRelationship_Table.targetName.h(), model.targetName);
    } else {
      values.putNull(TaskRelationship_Table.targetName.h());
    }
    if (model.ownerName != null) {
      values.put(TaskRelationship_Table.ownerName.h(), model.ownerName);
    } else {
      values.putNull(TaskRelationship_Table.ownerName.h());
    }
    if (model.relationshipType != null) {
      values.put(TaskRelationship_Table.relationshipType.h(), model.relationshipType);
    } else {
      values.putNull(TaskRelationship_Table.relationshipType.h());
    }
    // Stored as 1 or 0, and loadFromCursor reads back true only for exactly 1.
    values.put(TaskRelationship_Table.isPrimary.h(), model.isPrimary ? 1 : 0);
    if (model.ownerTaskID != null) {
      values.put(TaskRelationship_Table.ownerTaskID.h(), model.ownerTaskID);
    } else {
      values.putNull(TaskRelationship_Table.ownerTaskID.h());
    }
    if (model.targetTaskID != null) {
      values.put(TaskRelationship_Table.targetTaskID.h(), model.targetTaskID);
    } else {
      values.putNull(TaskRelationship_Table.targetTaskID.h());
    }
  }

  /**
   * Uses the same column set as an insert, including remoteId, so this path also writes the key
   * column.
   */
  @Override
  public final void bindToContentValues(ContentValues values, TaskRelationship model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions start+1 to start+10 follow the column list of getInsertStatementQuery, so reordering
   * either one breaks the match. With start 0, remoteId goes to parameter 1 and targetTaskID to
   * parameter 10. A null boxed field takes the one-argument call at its position, so every
   * position is still covered.
   */
  @Override
  public final void bindToInsertStatement(f_2 statement, TaskRelationship model,
      int start) {
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    if (model.internalID != null) {
      statement.a(start + 4, model.internalID.longValue());
    } else {
      statement.a(start + 4);
    }
    if (model.targetName != null) {
      statement.a(start + 5, model.targetName);
    } else {
      statement.a(start + 5);
    }
    if (model.ownerName != null) {
      statement.a(start + 6, model.ownerName);
    } else {
      statement.a(start + 6);
    }
    if (model.relationshipType != null) {
      statement.a(start + 7, model.relationshipType);
    } else {
      statement.a(start + 7);
    }
    // Bound as a long 1 or 0, the same encoding as the content-values path.
    statement.a(start + 8, model.isPrimary ? 1L : 0L);
    if (model.ownerTaskID != null) {
      statement.a(start + 9, model.ownerTaskID.longValue());
    } else {
      statement.a(start + 9);
    }
    if (model.targetTaskID != null) {
      statement.a(start + 10, model.targetTaskID.longValue());
    } else {
      statement.a(start + 10);
    }
  }

  /**
   * Offset 0, so parameters 1 to 10 line up with the ten placeholders.
   */
  @Override
  public final void bindToStatement(f_2 statement, TaskRelationship model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * OR IGNORE means an insert whose remoteId is already stored leaves that row untouched and
   * raises no error, which matches getInsertOnConflictAction.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskRelationship`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`targetName`,`ownerName`,`relationshipType`,`isPrimary`,`ownerTaskID`,`targetTaskID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Identical to the insert query, so the compiled statement has the same ten placeholders and the
   * same IGNORE behaviour.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskRelationship`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`targetName`,`ownerName`,`relationshipType`,`isPrimary`,`ownerTaskID`,`targetTaskID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS lets this run against an existing table without error. ownerTaskID and
   * targetTaskID are plain INTEGER columns with no foreign key or cascade declared here.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TaskRelationship`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`targetName` TEXT,`ownerName` TEXT,`relationshipType` TEXT,`isPrimary` INTEGER,`ownerTaskID` INTEGER,`targetTaskID` INTEGER, PRIMARY KEY(`remoteId`));";
  }

  /**
   * Each column is looked up by name, and getColumnIndex gives -1 when the cursor lacks it. A
   * missing column and SQL NULL both fall back to a default: 0 for remoteId, 0.0 for the
   * timestamps, false for isPrimary and null for the boxed fields. Example: a cursor selecting
   * only remoteId and ownerName leaves every other field at its default, overwriting whatever
   * model held before.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, TaskRelationship model) {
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
    int index_targetName = cursor.getColumnIndex("targetName");
    if (index_targetName != -1 && !cursor.isNull(index_targetName)) {
      model.targetName = cursor.getString(index_targetName);
    } else {
      model.targetName = null;
    }
    int index_ownerName = cursor.getColumnIndex("ownerName");
    if (index_ownerName != -1 && !cursor.isNull(index_ownerName)) {
      model.ownerName = cursor.getString(index_ownerName);
    } else {
      model.ownerName = null;
    }
    int index_relationshipType = cursor.getColumnIndex("relationshipType");
    if (index_relationshipType != -1 && !cursor.isNull(index_relationshipType)) {
      model.relationshipType = cursor.getString(index_relationshipType);
    } else {
      model.relationshipType = null;
    }
    int index_isPrimary = cursor.getColumnIndex("isPrimary");
    if (index_isPrimary != -1 && !cursor.isNull(index_isPrimary)) {
      // Only a stored 1 gives true; 0, 2 or -1 all give false.
      model.isPrimary = cursor.getInt(index_isPrimary) == 1;
    } else {
      model.isPrimary = false;
    }
    int index_ownerTaskID = cursor.getColumnIndex("ownerTaskID");
    if (index_ownerTaskID != -1 && !cursor.isNull(index_ownerTaskID)) {
      model.ownerTaskID = cursor.getLong(index_ownerTaskID);
    } else {
      model.ownerTaskID = null;
    }
    int index_targetTaskID = cursor.getColumnIndex("targetTaskID");
    if (index_targetTaskID != -1 && !cursor.isNull(index_targetTaskID)) {
      model.targetTaskID = cursor.getLong(index_targetTaskID);
    } else {
      model.targetTaskID = null;
    }
  }

  /**
   * Existence is decided by the remoteId clause alone and is true when the query built with it
   * yields more than zero through wrapper. The other fields may differ from the stored row.
   */
  @Override
  public final boolean exists(TaskRelationship model, g_2 wrapper) {
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(TaskRelationship.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
  }

  /**
   * Matches on remoteId only, so a model read from a row whose remoteId was NULL carries 0 and
   * matches a row keyed 0.
   */
  @Override
  public final e_2 getPrimaryConditionClause(TaskRelationship model) {
    e_2 clause = e_2.i();
    clause.b(TaskRelationship_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final TaskRelationship newInstance() {
    return new TaskRelationship();
  }

  @Override
  public final a_2 getProperty(String columnName) {
    return TaskRelationship_Table.getProperty(columnName);
  }

  /**
   * Both getters return IGNORE, which is consistent with the OR IGNORE in the insert query.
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
