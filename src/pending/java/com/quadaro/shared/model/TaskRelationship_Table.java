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
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps TaskRelationship to the `TaskRelationship` table, keyed on remoteId, which the model
 * exposes through getId/setId. There are no foreign keys, so ownerTaskID and targetTaskID are
 * plain integers. Deleting a Task leaves its relationship rows in place.
 */
public final class TaskRelationship_Table extends ModelAdapter<TaskRelationship> {
  public static final ColumnProperty<Long> remoteId = new ColumnProperty<Long>(TaskRelationship.class, "remoteId");

  public static final ColumnProperty<String> targetName = new ColumnProperty<String>(TaskRelationship.class, "targetName");

  public static final ColumnProperty<String> ownerName = new ColumnProperty<String>(TaskRelationship.class, "ownerName");

  public static final ColumnProperty<String> relationshipType = new ColumnProperty<String>(TaskRelationship.class, "relationshipType");

  /**
   * Declared Boolean, but stored as an INTEGER column holding 1 or 0.
   */
  public static final ColumnProperty<Boolean> isPrimary = new ColumnProperty<Boolean>(TaskRelationship.class, "isPrimary");

  public static final ColumnProperty<Long> ownerTaskID = new ColumnProperty<Long>(TaskRelationship.class, "ownerTaskID");

  public static final ColumnProperty<Long> targetTaskID = new ColumnProperty<Long>(TaskRelationship.class, "targetTaskID");

  public static final ColumnProperty<Integer> targetStatus = new ColumnProperty<Integer>(TaskRelationship.class, "targetStatus");

  public static final ColumnProperty<String> targetProjectToken = new ColumnProperty<String>(TaskRelationship.class, "targetProjectToken");

  public static final ColumnProperty<Integer> position = new ColumnProperty<Integer>(TaskRelationship.class, "position");

  public static final ColumnProperty<Double> createdAt = new ColumnProperty<Double>(TaskRelationship.class, "createdAt");

  public static final ColumnProperty<Double> updatedAt = new ColumnProperty<Double>(TaskRelationship.class, "updatedAt");

  public static final ColumnProperty<Long> internalID = new ColumnProperty<Long>(TaskRelationship.class, "internalID");

  /**
   * Thirteen columns, in the same order as the INSERT column list, the UPDATE SET list and the
   * bind indexes.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,targetName,ownerName,relationshipType,isPrimary,ownerTaskID,targetTaskID,targetStatus,targetProjectToken,position,createdAt,updatedAt,internalID};

  public TaskRelationship_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskRelationship model) {
    statement.m(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskRelationship model, int start) {
    statement.m(start + 1, model.getId());
    statement.e(start + 2, model.getTargetName());
    statement.e(start + 3, model.getOwnerName());
    statement.e(start + 4, model.getRelationshipType());
    // SQLite has no boolean type, so isPrimary is written as 1 or 0. A false value reads back as
    // 0, not NULL.
    statement.m(start + 5, model.isPrimary() ? 1L : 0L);
    statement.f(start + 6, model.getOwnerTaskID());
    statement.f(start + 7, model.getTargetTaskID());
    statement.f(start + 8, model.getTargetStatus());
    statement.e(start + 9, model.getTargetProjectToken());
    // position sits at index start + 10; targetStatus, ownerTaskID and targetTaskID come before it
    // at start + 6 to start + 8.
    statement.m(start + 10, model.getPosition());
    statement.k(start + 11, model.getCreatedAt());
    statement.k(start + 12, model.getUpdatedAt());
    statement.f(start + 13, model.getInternalID());
  }

  @Override
  public final boolean exists(TaskRelationship model, DatabaseWrapper wrapper) {
    return Database.e().b(TaskRelationship.class).A(getPrimaryConditionClause(model)).f(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders, one per column. An existing remoteId makes the insert a silent no-op.
    return "INSERT OR IGNORE INTO `TaskRelationship`(`remoteId`,`targetName`,`ownerName`,`relationshipType`,`isPrimary`,`ownerTaskID`,`targetTaskID`,`targetStatus`,`targetProjectToken`,`position`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // This table has only a primary key; unlike TaskLabel and TaskPin, it carries no cascade
    // clauses.
    return "CREATE TABLE IF NOT EXISTS `TaskRelationship`(`remoteId` INTEGER, `targetName` TEXT, `ownerName` TEXT, `relationshipType` TEXT, `isPrimary` INTEGER, `ownerTaskID` INTEGER, `targetTaskID` INTEGER, `targetStatus` INTEGER, `targetProjectToken` TEXT, `position` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskRelationship` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TaskRelationship> getModelClass() {
    return TaskRelationship.class;
  }

  @Override
  public final ColumnProperty getProperty(String baseString) {
    final String columnName = QueryBuilder.o(baseString);
    switch(columnName) {
      case "`ownerTaskID`": {
        return ownerTaskID;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`targetStatus`": {
        return targetStatus;
      }
      case "`targetTaskID`": {
        return targetTaskID;
      }
      case "`targetProjectToken`": {
        return targetProjectToken;
      }
      case "`remoteId`": {
        return remoteId;
      }
      case "`ownerName`": {
        return ownerName;
      }
      case "`position`": {
        return position;
      }
      case "`relationshipType`": {
        return relationshipType;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`isPrimary`": {
        return isPrimary;
      }
      case "`targetName`": {
        return targetName;
      }
      case "`internalID`": {
        return internalID;
      }
      default: {
        // Covers all thirteen columns; a name from another table, or an unquoted form that does
        // not resolve to one of these, throws.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`TaskRelationship`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fourteen placeholders: thirteen SET values plus the WHERE key at index 14.
    return "UPDATE OR IGNORE `TaskRelationship` SET `remoteId`=?,`targetName`=?,`ownerName`=?,`relationshipType`=?,`isPrimary`=?,`ownerTaskID`=?,`targetTaskID`=?,`targetStatus`=?,`targetProjectToken`=?,`position`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskRelationship model) {
    values.put("`remoteId`", model.getId());
    values.put("`targetName`", model.getTargetName());
    values.put("`ownerName`", model.getOwnerName());
    values.put("`relationshipType`", model.getRelationshipType());
    // Written as int 1 or 0 here but as long 1L or 0L in the statement binds; SQLite stores both
    // as the same integer.
    values.put("`isPrimary`", model.isPrimary() ? 1 : 0);
    values.put("`ownerTaskID`", model.getOwnerTaskID());
    values.put("`targetTaskID`", model.getTargetTaskID());
    values.put("`targetStatus`", model.getTargetStatus());
    values.put("`targetProjectToken`", model.getTargetProjectToken());
    values.put("`position`", model.getPosition());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TaskRelationship model) {
    statement.m(1, model.getId());
    statement.e(2, model.getTargetName());
    statement.e(3, model.getOwnerName());
    statement.e(4, model.getRelationshipType());
    statement.m(5, model.isPrimary() ? 1L : 0L);
    statement.f(6, model.getOwnerTaskID());
    statement.f(7, model.getTargetTaskID());
    statement.f(8, model.getTargetStatus());
    statement.e(9, model.getTargetProjectToken());
    statement.m(10, model.getPosition());
    statement.k(11, model.getCreatedAt());
    statement.k(12, model.getUpdatedAt());
    statement.f(13, model.getInternalID());
    // Bound from the same getId as index 1, so the key is rewritten to itself.
    statement.m(14, model.getId());
  }

  @Override
  public final ConditionBuilder getPrimaryConditionClause(TaskRelationship model) {
    ConditionBuilder conditionClause = ConditionBuilder.V();
    conditionClause.T(remoteId.e(model.getId()));
    return conditionClause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskRelationship model) {
    model.setId(cursor.l0("remoteId"));
    model.setTargetName(cursor.O0("targetName"));
    model.setOwnerName(cursor.O0("ownerName"));
    model.setRelationshipType(cursor.O0("relationshipType"));
    // A column that is absent from the cursor (index -1) or holds NULL gives false, never an
    // exception.
    int index_isPrimary = cursor.getColumnIndex("isPrimary");
    if (index_isPrimary != -1 && !cursor.isNull(index_isPrimary)) {
      model.setPrimary(cursor.c(index_isPrimary));
    } else {
      model.setPrimary(false);
    }
    model.setOwnerTaskID(cursor.C0("ownerTaskID", null));
    model.setTargetTaskID(cursor.C0("targetTaskID", null));
    model.setTargetStatus(cursor.Q("targetStatus", null));
    model.setTargetProjectToken(cursor.O0("targetProjectToken"));
    // Unlike ownerTaskID and targetStatus just above, position is read without a null fallback
    // argument.
    model.setPosition(cursor.H("position"));
    model.setCreatedAt(cursor.h("createdAt"));
    model.setUpdatedAt(cursor.h("updatedAt"));
    model.setInternalID(cursor.C0("internalID", null));
  }

  @Override
  public final TaskRelationship newInstance() {
    return new TaskRelationship();
  }
}
