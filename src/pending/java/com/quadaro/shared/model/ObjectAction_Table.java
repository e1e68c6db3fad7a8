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
 * Adapter between ObjectAction and the `ObjectAction` table. The model's id is stored in the
 * `remoteId` column, which is the primary key and the only column used to find, update or delete a
 * row.
 */
public final class ObjectAction_Table extends ModelAdapter<ObjectAction> {
  public static final ColumnProperty<Long> remoteId = new ColumnProperty<>(ObjectAction.class, "remoteId");

  public static final ColumnProperty<Long> triggerId = new ColumnProperty<>(ObjectAction.class, "triggerId");

  public static final ColumnProperty<String> triggerType = new ColumnProperty<>(ObjectAction.class, "triggerType");

  public static final ColumnProperty<String> handler = new ColumnProperty<>(ObjectAction.class, "handler");

  public static final ColumnProperty<String> params = new ColumnProperty<>(ObjectAction.class, "params");

  public static final ColumnProperty<Double> createdAt = new ColumnProperty<>(ObjectAction.class, "createdAt");

  public static final ColumnProperty<Double> updatedAt = new ColumnProperty<>(ObjectAction.class, "updatedAt");

  public static final ColumnProperty<Long> internalID = new ColumnProperty<>(ObjectAction.class, "internalID");

  /**
   * This order must match the column lists in the insert and update queries and the bind positions
   * below. Reordering one without the others shifts values into the wrong columns.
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
  public final ColumnProperty getProperty(String columnName) {
    // Quoting first lets both "remoteId" and "`remoteId`" hit the backticked case labels. Any
    // other name throws instead of returning null.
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
    return Database.selectCountOf().from(ObjectAction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionBuilder getPrimaryConditionClause(ObjectAction model) {
    ConditionBuilder clause = ConditionBuilder.clause();
    // A row is identified by remoteId alone, taken from getId(). Other fields never take part in
    // exists() or delete matching.
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ObjectAction model, int start) {
    // Positions start+1 to start+8 follow the column list in getCompiledStatementQuery. createdAt
    // and updatedAt are bound as plain doubles and are never NULL, while triggerId and internalID
    // may be NULL.
    statement.bindLong(start + 1, model.getId());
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
    // Parameter 9 is the WHERE `remoteId`=? of the update query. Binding getId() here and at 1
    // rewrites the key with the same value it matches.
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ObjectAction model) {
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
    model.setId(cursor.getLongValue("remoteId"));
    // A NULL triggerId or internalID comes back as null instead of a number, unlike remoteId,
    // which is read with getLongValue.
    model.setTriggerId(cursor.getLongOrDefault("triggerId",null));
    model.setTriggerType(cursor.getStringValue("triggerType"));
    model.setHandler(cursor.getStringValue("handler"));
    model.setParams(cursor.getStringValue("params"));
    model.setCreatedAt(cursor.getDoubleValue("createdAt"));
    model.setUpdatedAt(cursor.getDoubleValue("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID",null));
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means inserting an existing remoteId leaves the stored row untouched. Changes to
    // an existing row only land through the update statement.
    return "INSERT OR IGNORE INTO `ObjectAction`(`remoteId`,`triggerId`,`triggerType`,`handler`,`params`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ObjectAction`(`remoteId` INTEGER, `triggerId` INTEGER, `triggerType` TEXT, `handler` TEXT, `params` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final ObjectAction newInstance() {
    return new ObjectAction();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Kept in line with the OR IGNORE in the insert and update statements.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // A constraint conflict skips the row without raising an error.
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
