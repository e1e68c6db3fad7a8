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
 * Maps TaskLabel to the `TaskLabel` table, keyed on remoteId alone. Parameter indexes, column
 * lists and the SQL strings below must stay in one column order.
 */
public final class TaskLabel_Table extends ModelAdapter<TaskLabel> {
  public static final ColumnProperty<Long> remoteId = new ColumnProperty<Long>(TaskLabel.class, "remoteId");

  public static final ColumnProperty<Double> sequence = new ColumnProperty<Double>(TaskLabel.class, "sequence");

  public static final ColumnProperty<Long> labelID_remoteId = new ColumnProperty<Long>(TaskLabel.class, "labelID_remoteId");

  public static final ColumnProperty<Long> taskID_remoteId = new ColumnProperty<Long>(TaskLabel.class, "taskID_remoteId");

  public static final ColumnProperty<Double> createdAt = new ColumnProperty<Double>(TaskLabel.class, "createdAt");

  public static final ColumnProperty<Double> updatedAt = new ColumnProperty<Double>(TaskLabel.class, "updatedAt");

  public static final ColumnProperty<Long> internalID = new ColumnProperty<Long>(TaskLabel.class, "internalID");

  /**
   * Same order as the INSERT and UPDATE column lists; adding a column means updating this array,
   * both SQL strings and every bind method together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,sequence,labelID_remoteId,taskID_remoteId,createdAt,updatedAt,internalID};

  public TaskLabel_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskLabel model) {
    // Index 1 fills the single placeholder in getDeleteStatementQuery, so deletion matches on
    // remoteId only.
    statement.m(1, model.getRemoteId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskLabel model, int start) {
    // Indexes are offset by start so a caller can place other parameters ahead; start + 1 through
    // start + 7 follow the column list of getCompiledStatementQuery.
    statement.m(start + 1, model.getRemoteId());
    statement.b(start + 2, model.sequence);
    // The model fields labelId and taskId are stored under the columns labelID_remoteId and
    // taskID_remoteId.
    statement.f(start + 3, model.labelId);
    statement.f(start + 4, model.taskId);
    statement.k(start + 5, model.getCreatedAt());
    statement.k(start + 6, model.getUpdatedAt());
    statement.f(start + 7, model.getInternalID());
  }

  @Override
  public final boolean exists(TaskLabel model, DatabaseWrapper wrapper) {
    // Uses the primary condition, so a row counts as existing when its remoteId matches, whatever
    // its other values.
    return Database.e().b(TaskLabel.class).A(getPrimaryConditionClause(model)).f(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE matches getInsertOnConflictAction: a row whose remoteId is already present is
    // skipped, not replaced.
    return "INSERT OR IGNORE INTO `TaskLabel`(`remoteId`,`sequence`,`labelID_remoteId`,`taskID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Deleting a Label or Task deletes its TaskLabel rows, and changing their remoteId is carried
    // over here. SQLite applies these cascades only while foreign-key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `TaskLabel`(`remoteId` INTEGER, `sequence` REAL, `labelID_remoteId` INTEGER, `taskID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`labelID_remoteId`) REFERENCES "+ FlowManager.n(Label.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES "+ FlowManager.n(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskLabel` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TaskLabel> getModelClass() {
    return TaskLabel.class;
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
      case "`labelID_remoteId`": {
        return labelID_remoteId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`sequence`": {
        return sequence;
      }
      case "`taskID_remoteId`": {
        return taskID_remoteId;
      }
      case "`internalID`": {
        return internalID;
      }
      default: {
        // Any name other than the seven columns above ends here, including a column that belongs
        // to another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`TaskLabel`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: seven SET values, then the WHERE key. If a row breaks a constraint, OR
    // IGNORE skips it instead of raising an error.
    return "UPDATE OR IGNORE `TaskLabel` SET `remoteId`=?,`sequence`=?,`labelID_remoteId`=?,`taskID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskLabel model) {
    values.put("`remoteId`", model.getRemoteId());
    values.put("`sequence`", model.sequence);
    values.put("`labelID_remoteId`", model.labelId);
    values.put("`taskID_remoteId`", model.taskId);
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TaskLabel model) {
    statement.m(1, model.getRemoteId());
    statement.b(2, model.sequence);
    statement.f(3, model.labelId);
    statement.f(4, model.taskId);
    statement.k(5, model.getCreatedAt());
    statement.k(6, model.getUpdatedAt());
    statement.f(7, model.getInternalID());
    // The WHERE key is bound from the same remoteId as index 1, so an update never moves a row to
    // another key.
    statement.m(8, model.getRemoteId());
  }

  @Override
  public final ConditionBuilder getPrimaryConditionClause(TaskLabel model) {
    ConditionBuilder conditionClause = ConditionBuilder.V();
    // The key is remoteId alone; labelID_remoteId and taskID_remoteId play no part in it.
    conditionClause.T(remoteId.e(model.getRemoteId()));
    return conditionClause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskLabel model) {
    model.setRemoteId(cursor.l0("remoteId"));
    model.sequence = cursor.z("sequence", null);
    model.labelId = cursor.C0("labelID_remoteId", null);
    model.taskId = cursor.C0("taskID_remoteId", null);
    model.setCreatedAt(cursor.h("createdAt"));
    model.setUpdatedAt(cursor.h("updatedAt"));
    model.setInternalID(cursor.C0("internalID", null));
  }

  @Override
  public final TaskLabel newInstance() {
    return new TaskLabel();
  }
}
