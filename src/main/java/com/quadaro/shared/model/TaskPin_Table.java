/*
 * Maps TaskPin objects to rows of the `TaskPin` SQLite table through DBFlow's ModelAdapter, and
 * maps those rows back to objects. Unlike TaskLabel, sequence is the first column, and the model's
 * getId value is stored in the remoteId column, which is the sole primary key. The static Property
 * constants serve typed queries. Each bind method must fill its placeholders in the column order
 * of the matching SQL string. Insert and update both use IGNORE, so a conflicting write is skipped
 * without an error.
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

public final class TaskPin_Table extends ModelAdapter<TaskPin> {
  public static final Property<Double> sequence = new Property<Double>(TaskPin.class, "sequence");

  public static final Property<Long> remoteId = new Property<Long>(TaskPin.class, "remoteId");

  public static final Property<Long> taskId_remoteId = new Property<Long>(TaskPin.class, "taskId_remoteId");

  public static final Property<Long> pinId_remoteId = new Property<Long>(TaskPin.class, "pinId_remoteId");

  public static final Property<Double> createdAt = new Property<Double>(TaskPin.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(TaskPin.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(TaskPin.class, "internalID");

  /**
   * Same order as the create and insert SQL: sequence, then remoteId, the two references, the
   * timestamps and internalID.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {sequence,remoteId,taskId_remoteId,pinId_remoteId,createdAt,updatedAt,internalID};

  public TaskPin_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskPin model) {
    // The model's getId value fills the one remoteId placeholder of the delete query.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskPin model, int start) {
    // With start 0, sequence goes to slot 1, the key to slot 2 and internalID to slot 7. sequence
    // and the timestamps are bound as plain doubles, while the task, pin and internal ids may be
    // bound as NULL.
    statement.bindDouble(start + 1, model.sequence);
    statement.bindLong(start + 2, model.getId());
    statement.bindNumberOrNull(start + 3, model.getTaskId());
    statement.bindNumberOrNull(start + 4, model.getPinId());
    statement.bindDouble(start + 5, model.getCreatedAt());
    statement.bindDouble(start + 6, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 7, model.getInternalID());
  }

  @Override
  public final boolean exists(TaskPin model, DatabaseWrapper wrapper) {
    // The row exists when any row's remoteId equals the model's getId value; the other columns are
    // not compared.
    return SQLite.selectCountOf().from(TaskPin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskPin`(`sequence`,`remoteId`,`taskId_remoteId`,`pinId_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys cascade, so deleting a Task or Pin row, or changing its remoteId, deletes
    // or rewrites the TaskPin rows that point at it.
    return "CREATE TABLE IF NOT EXISTS `TaskPin`(`sequence` REAL, `remoteId` INTEGER, `taskId_remoteId` INTEGER, `pinId_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskId_remoteId`) REFERENCES "+ FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`pinId_remoteId`) REFERENCES "+ FlowManager.getTableName(Pin.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskPin` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // IGNORE means inserting an existing remoteId leaves the stored row as it was and raises no
    // error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TaskPin> getModelClass() {
    return TaskPin.class;
  }

  @Override
  public final Property getProperty(String baseString) {
    // Accepts names with or without backticks, because quoteIfNeeded adds them before the match.
    // Any unknown name throws IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(baseString);
    switch(columnName) {
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`remoteId`": {
        return remoteId;
      }
      case "`taskId_remoteId`": {
        return taskId_remoteId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`pinId_remoteId`": {
        return pinId_remoteId;
      }
      case "`sequence`": {
        return sequence;
      }
      case "`internalID`": {
        return internalID;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`TaskPin`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are seven SET placeholders in column order, and an eighth one for the key in the WHERE
    // clause.
    return "UPDATE OR IGNORE `TaskPin` SET `sequence`=?,`remoteId`=?,`taskId_remoteId`=?,`pinId_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskPin model) {
    values.put("`sequence`", model.sequence);
    values.put("`remoteId`", model.getId());
    values.put("`taskId_remoteId`", model.getTaskId());
    values.put("`pinId_remoteId`", model.getPinId());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TaskPin model) {
    statement.bindDouble(1, model.sequence);
    statement.bindLong(2, model.getId());
    statement.bindNumberOrNull(3, model.getTaskId());
    statement.bindNumberOrNull(4, model.getPinId());
    statement.bindDouble(5, model.getCreatedAt());
    statement.bindDouble(6, model.getUpdatedAt());
    statement.bindNumberOrNull(7, model.getInternalID());
    // getId is bound at slot 2 as the new key and again at slot 8 to find the row, so both hold
    // the model's current id.
    statement.bindLong(8, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskPin model) {
    OperatorGroup conditionClause = OperatorGroup.clause();
    // The model's getId value is matched against the remoteId column; both exists and the
    // adapter's lookups rely on this clause.
    conditionClause.and(remoteId.eq(model.getId()));
    return conditionClause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskPin model) {
    // sequence is read without a null default, so a missing or NULL value becomes 0. The task and
    // pin references are given null as their default, so an empty reference stays null.
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setTaskId(cursor.getLongOrDefault("taskId_remoteId", null));
    model.setPinId(cursor.getLongOrDefault("pinId_remoteId", null));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final TaskPin newInstance() {
    return new TaskPin();
  }
}
