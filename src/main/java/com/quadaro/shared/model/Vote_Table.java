/*
 * Converts Vote objects to and from rows of a SQLite table through the DBFlow ModelAdapter
 * contract, in ten columns keyed by remoteId. The Property constants, the SQL strings, the
 * statement binders and loadFromCursor all share one column order and set of names. Inserts use
 * INSERT OR IGNORE with bindToInsertStatement, updates use UPDATE OR IGNORE with
 * bindToUpdateStatement, and deletes and exists key only on remoteId. The model's id getter and
 * setter feed the remoteId column.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Vote_Table extends ModelAdapter<Vote> {

  /**
   * Primary Key.
   */
  public static final Property<Long> remoteId = new Property<>(Vote.class, "remoteId");

  /**
   * personId and targetId are nullable. They are bound with bindNumberOrNull and loaded with a
   * null default, so NULL survives a round trip.
   */
  public static final Property<Long> personId = new Property<>(Vote.class, "personId");

  public static final Property<Long> targetId = new Property<>(Vote.class, "targetId");

  public static final Property<String> targetType = new Property<>(Vote.class, "targetType");

  /**
   * Unlike personId, votableId is handled as a plain long: it is bound with bindLong and loaded
   * without a null default.
   */
  public static final Property<Long> votableId = new Property<>(Vote.class, "votableId");

  public static final Property<String> reactionType = new Property<>(Vote.class, "reactionType");

  public static final Property<String> votableType = new Property<>(Vote.class, "votableType");

  public static final Property<Double> createdAt = new Property<>(Vote.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(Vote.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(Vote.class, "internalID");

  /**
   * This order must match the column list in getCompiledStatementQuery and the indices start+1 to
   * start+10.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, personId, targetId, targetType, votableId, reactionType, votableType, createdAt, updatedAt, internalID};

  public Vote_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Vote> getModelClass() {
    return Vote.class;
  }

  @Override
  public final String getTableName() {
    return "`Vote`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Both "votableId" and "`votableId`" reach the same case once quoted. Unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`personId`": {
        return personId;
      }
      case "`targetId`": {
        return targetId;
      }
      case "`targetType`": {
        return targetType;
      }
      case "`votableId`": {
        return votableId;
      }
      case "`reactionType`": {
        return reactionType;
      }
      case "`votableType`": {
        return votableType;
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
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Vote model,
      int start) {
    // getId supplies the remoteId column. With start 0 it fills placeholder 1 and internalID fills
    // placeholder 10.
    databaseStatement.bindLong(start + 1, model.getId());
    databaseStatement.bindNumberOrNull(start + 2, model.getPersonId());
    databaseStatement.bindNumberOrNull(start + 3, model.getTargetId());
    databaseStatement.bindStringOrNull(start + 4, model.getTargetType());
    // bindLong takes a primitive, so votableId is always stored as a number, never NULL.
    databaseStatement.bindLong(start + 5, model.getVotableId());
    databaseStatement.bindStringOrNull(start + 6, model.getReactionType());
    databaseStatement.bindStringOrNull(start + 7, model.getVotableType());
    databaseStatement.bindDouble(start + 8, model.getCreatedAt());
    databaseStatement.bindDouble(start + 9, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(start + 10, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Vote model) {
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindNumberOrNull(2, model.getPersonId());
    databaseStatement.bindNumberOrNull(3, model.getTargetId());
    databaseStatement.bindStringOrNull(4, model.getTargetType());
    databaseStatement.bindLong(5, model.getVotableId());
    databaseStatement.bindStringOrNull(6, model.getReactionType());
    databaseStatement.bindStringOrNull(7, model.getVotableType());
    databaseStatement.bindDouble(8, model.getCreatedAt());
    databaseStatement.bindDouble(9, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(10, model.getInternalID());
    // The eleventh placeholder is the WHERE key. It repeats placeholder 1, so the update cannot
    // change a vote's remoteId.
    databaseStatement.bindLong(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Vote model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Vote model) {
    // The keys are backquoted column names; remoteId again comes from getId.
    values.put("`remoteId`", model.getId());
    values.put("`personId`", model.getPersonId());
    values.put("`targetId`", model.getTargetId());
    values.put("`targetType`", model.getTargetType());
    values.put("`votableId`", model.getVotableId());
    values.put("`reactionType`", model.getReactionType());
    values.put("`votableType`", model.getVotableType());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final boolean exists(Vote model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
        .from(Vote.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Inserting a vote whose remoteId already exists keeps the old row and skips the new one
    // without error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Vote model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on remoteId only, using getId. delete, update and exists all find rows through this
    // key.
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Vote`(`remoteId`,`personId`,`targetId`,`targetType`,`votableId`,`reactionType`,`votableType`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Vote` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten SET placeholders plus one WHERE placeholder, filled in that order by
    // bindToUpdateStatement.
    return "UPDATE OR IGNORE `Vote` SET `remoteId`=?,`personId`=?,`targetId`=?,`targetType`=?,`votableId`=?,`reactionType`=?,`votableType`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Only remoteId is constrained, as the primary key. The other columns accept NULL.
    return "CREATE TABLE IF NOT EXISTS `Vote`(`remoteId` INTEGER, `personId` INTEGER, `targetId` INTEGER, `targetType` TEXT, `votableId` INTEGER, `reactionType` TEXT, `votableType` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Vote newInstance() {
    return new Vote();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Vote model) {
    // With no default argument, a NULL or missing remoteId loads as 0.
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setPersonId(cursor.getLongOrDefault("personId", null));
    model.setTargetId(cursor.getLongOrDefault("targetId", null));
    model.setTargetType(cursor.getStringOrDefault("targetType"));
    // A NULL or missing votableId loads as 0, matching its non-null bind.
    model.setVotableId(cursor.getLongOrDefault("votableId"));
    model.setReactionType(cursor.getStringOrDefault("reactionType"));
    model.setVotableType(cursor.getStringOrDefault("votableType"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }
}
