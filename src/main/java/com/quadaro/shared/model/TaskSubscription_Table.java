/*
 * Maps TaskSubscription objects to rows of a SQLite table keyed by remoteId, where each row links
 * a person row and a task row by their remote ids. The static Property constants name each column
 * for building queries, and getProperty resolves a column name back to one of them. Writes run
 * through the insert, update and delete SQL strings, whose ? placeholders the bind methods fill in
 * the same column order, while loadFromCursor reads a row back into a model. Insert and update
 * both use IGNORE, so a conflicting write is skipped instead of raising an error.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class TaskSubscription_Table extends ModelAdapter<TaskSubscription> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<>(TaskSubscription.class, "remoteId");

  public static final Property<Long> personID_remoteId = new Property<>(TaskSubscription.class, "personID_remoteId");

  public static final Property<Long> taskID_remoteId = new Property<>(TaskSubscription.class, "taskID_remoteId");

  public static final Property<Double> createdAt = new Property<>(TaskSubscription.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(TaskSubscription.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(TaskSubscription.class, "internalID");

  /**
   * Lists the six columns in the same order as the SQL column lists and the bind positions, so a
   * new column has to be added in each of these places together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,personID_remoteId,taskID_remoteId,createdAt,updatedAt,internalID};

  public TaskSubscription_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<TaskSubscription> getModelClass() {
    return TaskSubscription.class;
  }

  @Override
  public final String getTableName() {
    return "`TaskSubscription`";
  }

  /**
   * With IGNORE, inserting a remoteId that is already stored leaves the existing row unchanged
   * instead of failing.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  /**
   * Fills positions start+1 to start+6 in the column order of getCompiledStatementQuery; with
   * start 0, remoteId lands at 1 and internalID at 6. The person and task ids are bound as NULL
   * when they are unset.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskSubscription model,
      int start) {
    statement.bindLong(start + 1, model.getRemoteId());
    statement.bindNumberOrNull(start + 2, model.personId);
    statement.bindNumberOrNull(start + 3, model.taskId);
    statement.bindDouble(start + 4, model.getCreatedAt());
    statement.bindDouble(start + 5, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 6, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TaskSubscription model) {
    // Positions 1 to 6 follow the SET list of getUpdateStatementQuery, and position 7 repeats the
    // remoteId for the WHERE clause, so the row updated is the one whose key equals the model's
    // current remoteId.
    statement.bindLong(1, model.getRemoteId());
    statement.bindNumberOrNull(2, model.personId);
    statement.bindNumberOrNull(3, model.taskId);
    statement.bindDouble(4, model.getCreatedAt());
    statement.bindDouble(5, model.getUpdatedAt());
    statement.bindNumberOrNull(6, model.getInternalID());
    statement.bindLong(7, model.getRemoteId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskSubscription model) {
    statement.bindLong(1, model.getRemoteId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskSubscription model) {
    values.put("`remoteId`", model.getRemoteId());
    values.put("`personID_remoteId`", model.personId);
    values.put("`taskID_remoteId`", model.taskId);
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final boolean exists(TaskSubscription model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause, so the result is true when a row with this
    // remoteId is stored.
    return SQLite.selectCountOf()
    .from(TaskSubscription.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskSubscription model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.getRemoteId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskSubscription model) {
    // The person and task ids and internalID fall back to null when their column is NULL or
    // absent, while remoteId, createdAt and updatedAt use the cursor's own default.
    model.setRemoteId(cursor.getLongOrDefault("remoteId"));
    model.personId = cursor.getLongOrDefault("personID_remoteId", null);
    model.taskId = cursor.getLongOrDefault("taskID_remoteId", null);
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final TaskSubscription newInstance() {
    return new TaskSubscription();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass a name with or without backticks, so "remoteId" and
    // "`remoteId`" both reach the first case; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`personID_remoteId`": {
        return personID_remoteId;
      }
      case "`taskID_remoteId`": {
        return taskID_remoteId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`internalID`": {
        return internalID;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are fetched from FlowManager each time this runs, so the Person
    // and Task models must be registered. When SQLite enforces foreign keys, deleting or re-keying
    // a person or task row deletes or updates its subscriptions through the cascades.
    return "CREATE TABLE IF NOT EXISTS `TaskSubscription`(`remoteId` INTEGER, `personID_remoteId` INTEGER, `taskID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES " + FlowManager.getTableName(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskSubscription`(`remoteId`,`personID_remoteId`,`taskID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `TaskSubscription` SET `remoteId`=?,`personID_remoteId`=?,`taskID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskSubscription` WHERE `remoteId`=?";
  }
}
