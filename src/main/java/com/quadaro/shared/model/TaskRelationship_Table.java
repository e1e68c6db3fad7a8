/*
 * Maps TaskRelationship objects to rows of the `TaskRelationship` SQLite table through DBFlow's
 * ModelAdapter, and maps those rows back to objects. The table links an owner task id to a target
 * task id and stores names, a type, a status, a project token and a position. Unlike the pin and
 * label tables, it declares no foreign keys. remoteId, taken from the model's getId, is the only
 * key used by the delete, update, exists and primary-condition methods. The boolean isPrimary is
 * stored as an integer. Each bind method must follow the thirteen-column order of the SQL strings.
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
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class TaskRelationship_Table extends ModelAdapter<TaskRelationship> {
  public static final Property<Long> remoteId = new Property<Long>(TaskRelationship.class, "remoteId");

  public static final Property<String> targetName = new Property<String>(TaskRelationship.class, "targetName");

  public static final Property<String> ownerName = new Property<String>(TaskRelationship.class, "ownerName");

  public static final Property<String> relationshipType = new Property<String>(TaskRelationship.class, "relationshipType");

  public static final Property<Boolean> isPrimary = new Property<Boolean>(TaskRelationship.class, "isPrimary");

  public static final Property<Long> ownerTaskID = new Property<Long>(TaskRelationship.class, "ownerTaskID");

  public static final Property<Long> targetTaskID = new Property<Long>(TaskRelationship.class, "targetTaskID");

  public static final Property<Integer> targetStatus = new Property<Integer>(TaskRelationship.class, "targetStatus");

  public static final Property<String> targetProjectToken = new Property<String>(TaskRelationship.class, "targetProjectToken");

  public static final Property<Integer> position = new Property<Integer>(TaskRelationship.class, "position");

  public static final Property<Double> createdAt = new Property<Double>(TaskRelationship.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(TaskRelationship.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(TaskRelationship.class, "internalID");

  /**
   * The thirteen entries follow the column order of the create, insert and update SQL, from
   * remoteId to internalID.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,targetName,ownerName,relationshipType,isPrimary,ownerTaskID,targetTaskID,targetStatus,targetProjectToken,position,createdAt,updatedAt,internalID};

  public TaskRelationship_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskRelationship model) {
    // Only remoteId identifies the row to delete.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskRelationship model, int start) {
    // With start 0, remoteId takes slot 1 and internalID slot 13; a nonzero start shifts every
    // slot by the same amount.
    statement.bindLong(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getTargetName());
    statement.bindStringOrNull(start + 3, model.getOwnerName());
    statement.bindStringOrNull(start + 4, model.getRelationshipType());
    // The INTEGER column stores true as 1 and false as 0.
    statement.bindLong(start + 5, model.isPrimary() ? 1L : 0L);
    // The owner and target task ids and targetStatus may be null, in which case they are bound as
    // SQL NULL.
    statement.bindNumberOrNull(start + 6, model.getOwnerTaskID());
    statement.bindNumberOrNull(start + 7, model.getTargetTaskID());
    statement.bindNumberOrNull(start + 8, model.getTargetStatus());
    statement.bindStringOrNull(start + 9, model.getTargetProjectToken());
    // position is always bound as a number, so a saved row never has a NULL position.
    statement.bindLong(start + 10, model.getPosition());
    statement.bindDouble(start + 11, model.getCreatedAt());
    statement.bindDouble(start + 12, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 13, model.getInternalID());
  }

  @Override
  public final boolean exists(TaskRelationship model, DatabaseWrapper wrapper) {
    // Counts rows with the model's remoteId; a count above zero means the relationship is stored.
    return SQLite.selectCountOf().from(TaskRelationship.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TaskRelationship`(`remoteId`,`targetName`,`ownerName`,`relationshipType`,`isPrimary`,`ownerTaskID`,`targetTaskID`,`targetStatus`,`targetProjectToken`,`position`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Without foreign keys, ownerTaskID and targetTaskID are not checked against any task table,
    // and this table declares no cascade when a task row changes.
    return "CREATE TABLE IF NOT EXISTS `TaskRelationship`(`remoteId` INTEGER, `targetName` TEXT, `ownerName` TEXT, `relationshipType` TEXT, `isPrimary` INTEGER, `ownerTaskID` INTEGER, `targetTaskID` INTEGER, `targetStatus` INTEGER, `targetProjectToken` TEXT, `position` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskRelationship` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // IGNORE makes a second insert with the same remoteId keep the first row and raise no error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TaskRelationship> getModelClass() {
    return TaskRelationship.class;
  }

  @Override
  public final Property getProperty(String baseString) {
    // The name is quoted before the match, so callers may pass it bare or in backticks. A name
    // outside the thirteen columns throws IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(baseString);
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
    // Has fourteen placeholders: thirteen for the SET list and one for the key in the WHERE
    // clause.
    return "UPDATE OR IGNORE `TaskRelationship` SET `remoteId`=?,`targetName`=?,`ownerName`=?,`relationshipType`=?,`isPrimary`=?,`ownerTaskID`=?,`targetTaskID`=?,`targetStatus`=?,`targetProjectToken`=?,`position`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskRelationship model) {
    values.put("`remoteId`", model.getId());
    values.put("`targetName`", model.getTargetName());
    values.put("`ownerName`", model.getOwnerName());
    values.put("`relationshipType`", model.getRelationshipType());
    // ContentValues gets the same 1 or 0 encoding as the statement binding, so both write paths
    // store the same value.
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
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getTargetName());
    statement.bindStringOrNull(3, model.getOwnerName());
    statement.bindStringOrNull(4, model.getRelationshipType());
    statement.bindLong(5, model.isPrimary() ? 1L : 0L);
    statement.bindNumberOrNull(6, model.getOwnerTaskID());
    statement.bindNumberOrNull(7, model.getTargetTaskID());
    statement.bindNumberOrNull(8, model.getTargetStatus());
    statement.bindStringOrNull(9, model.getTargetProjectToken());
    statement.bindLong(10, model.getPosition());
    statement.bindDouble(11, model.getCreatedAt());
    statement.bindDouble(12, model.getUpdatedAt());
    statement.bindNumberOrNull(13, model.getInternalID());
    // The key is bound twice, at slot 1 as the new value and at slot 14 to find the row.
    statement.bindLong(14, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskRelationship model) {
    OperatorGroup conditionClause = OperatorGroup.clause();
    // The condition matches only remoteId against the model's getId value; exists builds its count
    // query from it.
    conditionClause.and(remoteId.eq(model.getId()));
    return conditionClause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskRelationship model) {
    // Fields are filled by column name. String lookups without a default give null for a missing
    // or NULL column, and numeric ones without a default give 0.
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setTargetName(cursor.getStringOrDefault("targetName"));
    model.setOwnerName(cursor.getStringOrDefault("ownerName"));
    model.setRelationshipType(cursor.getStringOrDefault("relationshipType"));
    // An index of -1 means the cursor has no isPrimary column. Both that case and a NULL value
    // give false; otherwise the stored value is read with getBoolean.
    int index_isPrimary = cursor.getColumnIndex("isPrimary");
    if (index_isPrimary != -1 && !cursor.isNull(index_isPrimary)) {
      model.setPrimary(cursor.getBoolean(index_isPrimary));
    } else {
      model.setPrimary(false);
    }
    model.setOwnerTaskID(cursor.getLongOrDefault("ownerTaskID", null));
    model.setTargetTaskID(cursor.getLongOrDefault("targetTaskID", null));
    // targetStatus is given null as its default, so an empty status stays null, while position has
    // no default and becomes 0 when missing.
    model.setTargetStatus(cursor.getIntOrDefault("targetStatus", null));
    model.setTargetProjectToken(cursor.getStringOrDefault("targetProjectToken"));
    model.setPosition(cursor.getIntOrDefault("position"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final TaskRelationship newInstance() {
    return new TaskRelationship();
  }
}
