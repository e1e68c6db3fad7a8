/*
 * Maps ObjectAction objects to and from the `ObjectAction` SQLite table through the DBFlow
 * ModelAdapter contract. The Property constants name columns for typed queries. The bind methods
 * fill the positional ? placeholders of the insert, update and delete SQL returned further down,
 * and loadFromCursor copies a result row back into a model. Each row is keyed by remoteId, which
 * holds the model's getId() value. The binding order in every bind method must match the column
 * order of its SQL string.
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

public final class ObjectAction_Table extends ModelAdapter<ObjectAction> {
  public static final Property<Long> remoteId = new Property<>(ObjectAction.class, "remoteId");

  public static final Property<Long> triggerId = new Property<>(ObjectAction.class, "triggerId");

  public static final Property<String> triggerType = new Property<>(ObjectAction.class, "triggerType");

  public static final Property<String> handler = new Property<>(ObjectAction.class, "handler");

  public static final Property<String> params = new Property<>(ObjectAction.class, "params");

  public static final Property<Double> createdAt = new Property<>(ObjectAction.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(ObjectAction.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(ObjectAction.class, "internalID");

  /**
   * Listed in the same column order as the INSERT, UPDATE and CREATE statements below; keep all of
   * them in step when a column is added.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,triggerId,triggerType,handler,params,createdAt,updatedAt,internalID};

  public ObjectAction_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<ObjectAction> getModelClass() {
    return ObjectAction.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "handler" and "`handler`" reach the
    // same case. Any other spelling, including different letter case, falls to the default branch
    // and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`triggerId`": {
        return triggerId;
      }
      case "`triggerType`": {
        return triggerType;
      }
      case "`handler`": {
        return handler;
      }
      case "`params`": {
        return params;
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
        {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final boolean exists(ObjectAction model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause only, so the result depends on remoteId alone
    // and ignores every other field.
    return SQLite.selectCountOf().from(ObjectAction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ObjectAction model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the single remoteId column, compared with getId(); getId() and setId() are the
    // accessors this adapter uses for that column throughout.
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ObjectAction model, int start) {
    // start shifts every index: with start 0, remoteId goes to ? 1 and internalID to ? 8, in the
    // column order of getCompiledStatementQuery.
    statement.bindLong(start + 1, model.getId());
    // bindNumberOrNull turns a null triggerId or internalID into SQL NULL; remoteId and the
    // timestamps use the plain long and double binders.
    statement.bindNumberOrNull(start + 2, model.getTriggerId());
    statement.bindStringOrNull(start + 3, model.getTriggerType());
    statement.bindStringOrNull(start + 4, model.getHandler());
    statement.bindStringOrNull(start + 5, model.getParams());
    statement.bindDouble(start + 6,model.getCreatedAt());
    statement.bindDouble(start + 7,model.getUpdatedAt());
    statement.bindNumberOrNull(start + 8, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ObjectAction model) {
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getTriggerId());
    statement.bindStringOrNull(3, model.getTriggerType());
    statement.bindStringOrNull(4, model.getHandler());
    statement.bindStringOrNull(5, model.getParams());
    statement.bindDouble(6,model.getCreatedAt());
    statement.bindDouble(7,model.getUpdatedAt());
    statement.bindNumberOrNull(8, model.getInternalID());
    // Index 9 is the WHERE remoteId=? key. It takes the same getId() as index 1, so the row keeps
    // its remoteId.
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ObjectAction model) {
    // Fills the only placeholder of getDeleteStatementQuery, removing at most the one row whose
    // remoteId equals getId().
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ObjectAction model) {
    values.put("`remoteId`", model.getId());
    values.put("`triggerId`", model.getTriggerId());
    values.put("`triggerType`", model.getTriggerType());
    values.put("`handler`", model.getHandler());
    values.put("`params`", model.getParams());
    values.put("`createdAt`",model.getCreatedAt());
    values.put("`updatedAt`",model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ObjectAction model) {
    // Columns are found by name, not position. The one-argument getters fall back to the cursor's
    // default when a column is absent or NULL.
    model.setId(cursor.getLongOrDefault("remoteId"));
    // The explicit null default keeps a missing or NULL triggerId, and internalID below, as null
    // in the model.
    model.setTriggerId(cursor.getLongOrDefault("triggerId",null));
    model.setTriggerType(cursor.getStringOrDefault("triggerType"));
    model.setHandler(cursor.getStringOrDefault("handler"));
    model.setParams(cursor.getStringOrDefault("params"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID",null));
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE makes an insert whose remoteId already exists a silent no-op that leaves the
    // stored row unchanged, matching getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `ObjectAction`(`remoteId`,`triggerId`,`triggerType`,`handler`,`params`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the sole PRIMARY KEY, the uniqueness the OR IGNORE clauses react to. IF NOT
    // EXISTS lets this run again on an existing database.
    return "CREATE TABLE IF NOT EXISTS `ObjectAction`(`remoteId` INTEGER, `triggerId` INTEGER, `triggerType` TEXT, `handler` TEXT, `params` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final ObjectAction newInstance() {
    return new ObjectAction();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // An update that would break a constraint is skipped for that row instead of raising an error.
    return "UPDATE OR IGNORE `ObjectAction` SET `remoteId`=?,`triggerId`=?,`triggerType`=?,`handler`=?,`params`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ObjectAction` WHERE `remoteId`=?";
  }

  @Override
  public final String getTableName() {
    return "`ObjectAction`";
  }
}
