/*
 * Maps TaskLabel objects to rows of the `TaskLabel` SQLite table through DBFlow's ModelAdapter,
 * and maps those rows back to objects. The static Property constants name each column for typed
 * queries. The SQL strings returned here are filled by the matching bind methods, so each bound
 * value's slot must line up with its column's position in those strings. Rows are keyed by
 * remoteId alone. Both insert and update use IGNORE, so a write that breaks a constraint is
 * skipped without an error.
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

public final class TaskLabel_Table extends ModelAdapter<TaskLabel> {
  public static final Property<Long> remoteId = new Property<Long>(TaskLabel.class, "remoteId");

  public static final Property<Double> sequence = new Property<Double>(TaskLabel.class, "sequence");

  public static final Property<Long> labelID_remoteId = new Property<Long>(TaskLabel.class, "labelID_remoteId");

  public static final Property<Long> taskID_remoteId = new Property<Long>(TaskLabel.class, "taskID_remoteId");

  public static final Property<Double> createdAt = new Property<Double>(TaskLabel.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(TaskLabel.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(TaskLabel.class, "internalID");

  /**
   * The order here matches the column order of getCreationQuery and getCompiledStatementQuery,
   * with remoteId first and internalID last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,sequence,labelID_remoteId,taskID_remoteId,createdAt,updatedAt,internalID};

  public TaskLabel_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskLabel model) {
    // Fills the single placeholder of getDeleteStatementQuery, so only remoteId decides which row
    // is removed.
    statement.bindLong(1, model.getRemoteId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskLabel model, int start) {
    // Slots are offset by start so the same binding works when other parameters come before these
    // columns. With start 0, remoteId goes to slot 1 and internalID to slot 7, matching the column
    // list of getCompiledStatementQuery.
    statement.bindLong(start + 1, model.getRemoteId());
    statement.bindDoubleOrNull(start + 2, model.sequence);
    // A null label or task reference is bound as SQL NULL, so the foreign key column is left empty
    // rather than pointing at a row.
    statement.bindNumberOrNull(start + 3, model.labelId);
    statement.bindNumberOrNull(start + 4, model.taskId);
    statement.bindDouble(start + 5, model.getCreatedAt());
    statement.bindDouble(start + 6, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 7, model.getInternalID());
  }

  @Override
  public final boolean exists(TaskLabel model, DatabaseWrapper wrapper) {
    // Counts rows whose remoteId equals the model's, so the model counts as stored whenever that
    // key is present, whatever its other columns hold.
    return SQLite.selectCountOf().from(TaskLabel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskLabel`(`remoteId`,`sequence`,`labelID_remoteId`,`taskID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys cascade: deleting a Label or Task row, or changing its remoteId, deletes
    // or rewrites the TaskLabel rows that point at it. The referenced table names are looked up
    // through FlowManager each time this is called.
    return "CREATE TABLE IF NOT EXISTS `TaskLabel`(`remoteId` INTEGER, `sequence` REAL, `labelID_remoteId` INTEGER, `taskID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`labelID_remoteId`) REFERENCES "+ FlowManager.getTableName(Label.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES "+ FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskLabel` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With IGNORE, an insert whose remoteId already exists does nothing and raises no error, so
    // the row saved first is kept.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TaskLabel> getModelClass() {
    return TaskLabel.class;
  }

  @Override
  public final Property getProperty(String baseString) {
    // Quoting first lets callers pass either sequence or `sequence`. Any name that is not one of
    // the seven columns throws IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(baseString);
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
    // Has eight placeholders: seven for the new column values and a last one for the WHERE key.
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
    statement.bindLong(1, model.getRemoteId());
    statement.bindDoubleOrNull(2, model.sequence);
    statement.bindNumberOrNull(3, model.labelId);
    statement.bindNumberOrNull(4, model.taskId);
    statement.bindDouble(5, model.getCreatedAt());
    statement.bindDouble(6, model.getUpdatedAt());
    statement.bindNumberOrNull(7, model.getInternalID());
    // remoteId is bound twice: at slot 1 as the new value and at slot 8 to find the row. A model
    // whose remoteId was changed therefore updates the row that already has the new key.
    statement.bindLong(8, model.getRemoteId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskLabel model) {
    OperatorGroup conditionClause = OperatorGroup.clause();
    // The condition is remoteId equal to the model's key, and exists uses it to build its count
    // query.
    conditionClause.and(remoteId.eq(model.getRemoteId()));
    return conditionClause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskLabel model) {
    // Columns are read by name, so the cursor's column order does not matter. The lookups without
    // a default fall back to 0 when a column is absent or NULL, while those given null leave the
    // field null.
    model.setRemoteId(cursor.getLongOrDefault("remoteId"));
    model.sequence = cursor.getDoubleOrDefault("sequence", null);
    model.labelId = cursor.getLongOrDefault("labelID_remoteId", null);
    model.taskId = cursor.getLongOrDefault("taskID_remoteId", null);
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final TaskLabel newInstance() {
    return new TaskLabel();
  }
}
