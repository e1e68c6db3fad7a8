package com.quadaro.shared.model;

import query.ConditionBuilder;
import query.Database;

import property.IProperty;
import property.ColumnProperty;

import database.DatabaseStatement;
import database.DatabaseWrapper;
import database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps TaskPin to the `TaskPin` table, keyed on remoteId, which the model exposes through
 * getId/setId.
 */
public final class TaskPin_Table extends ModelAdapter<TaskPin> {
  public static final ColumnProperty<Double> sequence = new ColumnProperty<Double>(TaskPin.class, "sequence");

  public static final ColumnProperty<Long> remoteId = new ColumnProperty<Long>(TaskPin.class, "remoteId");

  /**
   * Spelled taskId_remoteId with a lowercase d, unlike taskID_remoteId in TaskLabel; getProperty
   * and the SQL strings need this exact spelling.
   */
  public static final ColumnProperty<Long> taskId_remoteId = new ColumnProperty<Long>(TaskPin.class, "taskId_remoteId");

  public static final ColumnProperty<Long> pinId_remoteId = new ColumnProperty<Long>(TaskPin.class, "pinId_remoteId");

  public static final ColumnProperty<Double> createdAt = new ColumnProperty<Double>(TaskPin.class, "createdAt");

  public static final ColumnProperty<Double> updatedAt = new ColumnProperty<Double>(TaskPin.class, "updatedAt");

  public static final ColumnProperty<Long> internalID = new ColumnProperty<Long>(TaskPin.class, "internalID");

  /**
   * sequence comes first here, before remoteId. Binding indexes, SQL column lists and this array
   * all follow that order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {sequence,remoteId,taskId_remoteId,pinId_remoteId,createdAt,updatedAt,internalID};

  public TaskPin_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskPin model) {
    // The key value comes from getId, not from a getRemoteId method.
    statement.m(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskPin model, int start) {
    // Index start + 1 is sequence and start + 2 is the key. The order differs from TaskLabel, so
    // code cannot be copied across unchanged.
    statement.k(start + 1, model.sequence);
    statement.m(start + 2, model.getId());
    statement.f(start + 3, model.getTaskId());
    statement.f(start + 4, model.getPinId());
    statement.k(start + 5, model.getCreatedAt());
    statement.k(start + 6, model.getUpdatedAt());
    statement.f(start + 7, model.getInternalID());
  }

  @Override
  public final boolean exists(TaskPin model, DatabaseWrapper wrapper) {
    return Database.e().b(TaskPin.class).A(getPrimaryConditionClause(model)).f(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Inserting an existing remoteId is ignored, so an existing pin keeps its old values.
    return "INSERT OR IGNORE INTO `TaskPin`(`sequence`,`remoteId`,`taskId_remoteId`,`pinId_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Removing the referenced Task or Pin deletes the matching TaskPin rows through the cascades,
    // provided foreign-key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `TaskPin`(`sequence` REAL, `remoteId` INTEGER, `taskId_remoteId` INTEGER, `pinId_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskId_remoteId`) REFERENCES "+ FlowManager.n(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`pinId_remoteId`) REFERENCES "+ FlowManager.n(Pin.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskPin` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TaskPin> getModelClass() {
    return TaskPin.class;
  }

  @Override
  public final ColumnProperty getProperty(String baseString) {
    final String columnName = QueryBuilder.o(baseString);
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
        // Names are compared in their backticked form, as in the SQL strings; unlisted names
        // throw.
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
    // The key appears both in SET (index 2) and in WHERE (index 8). Both are bound from getId, so
    // the key stays as it was.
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
    statement.k(1, model.sequence);
    statement.m(2, model.getId());
    statement.f(3, model.getTaskId());
    statement.f(4, model.getPinId());
    statement.k(5, model.getCreatedAt());
    statement.k(6, model.getUpdatedAt());
    statement.f(7, model.getInternalID());
    // The WHERE placeholder is last, after the seven SET values.
    statement.m(8, model.getId());
  }

  @Override
  public final ConditionBuilder getPrimaryConditionClause(TaskPin model) {
    ConditionBuilder conditionClause = ConditionBuilder.V();
    // exists and updates match on this clause, that is on getId alone.
    conditionClause.T(remoteId.e(model.getId()));
    return conditionClause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskPin model) {
    model.sequence = cursor.h("sequence");
    model.setId(cursor.l0("remoteId"));
    model.setTaskId(cursor.C0("taskId_remoteId", null));
    model.setPinId(cursor.C0("pinId_remoteId", null));
    model.setCreatedAt(cursor.h("createdAt"));
    model.setUpdatedAt(cursor.h("updatedAt"));
    model.setInternalID(cursor.C0("internalID", null));
  }

  @Override
  public final TaskPin newInstance() {
    return new TaskPin();
  }
}
