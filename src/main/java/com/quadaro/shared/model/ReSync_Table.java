/*
 * Maps ReSync rows between SQLite and model objects for DBFlow. It supplies column properties, the
 * SQL for create, insert, update and delete, and binders that fill each statement's placeholders
 * from a model. The id column is an AUTOINCREMENT primary key, so the plain insert query leaves it
 * out and the database assigns it; updateAutoIncrement then writes the new value back to the
 * model. Each bind method must place values in the exact order of the placeholders in its matching
 * query string. Inserts and updates use OR IGNORE, so a conflicting write is skipped instead of
 * raising an error.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ReSync_Table extends ModelAdapter<ReSync> {
  public static final Property<Long> id = new Property<Long>(ReSync.class, "id");

  public static final Property<Long> createdAt = new Property<Long>(ReSync.class, "createdAt");

  public static final Property<Long> localItemId = new Property<Long>(ReSync.class, "localItemId");

  public static final Property<String> itemType = new Property<String>(ReSync.class, "itemType");

  /**
   * Listed in the same order as the columns in the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,createdAt,localItemId,itemType};

  public ReSync_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backtick quotes when absent, so both "id" and "`id`" reach the case labels below. The
    // switch is case-sensitive, so "ID" or a column of another table falls to the default and
    // throws.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`localItemId`": {
        return localItemId;
      }
      case "`itemType`": {
        return itemType;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`ReSync`";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With IGNORE, a write that breaks a constraint leaves the existing row untouched and reports
    // no error; this matches the OR IGNORE in the query strings below.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ReSync`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createdAt` INTEGER, `localItemId` INTEGER, `itemType` TEXT)";
  }

  @Override
  public final Class<ReSync> getModelClass() {
    return ReSync.class;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The id appears twice: placeholder 1 sets it and placeholder 5 selects the row, so
    // bindToUpdateStatement binds the same id at both positions.
    return "UPDATE OR IGNORE `ReSync` SET `id`=?,`createdAt`=?,`localItemId`=?,`itemType`=? WHERE `id`=?";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ReSync model) {
    // Produces the full set of values including id; the remaining columns come from
    // bindToInsertValues, so the two paths stay in step.
    contentValues.put("`id`", model.getId());

    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ReSync model) {
    contentValues.put("`createdAt`", model.getCreatedAt());

    contentValues.put("`localItemId`", model.getLocalItemId());

    // A null itemType is written as an empty string, so reading it back gives "" rather than null.
    contentValues.put("`itemType`", model.getItemType() != null ? model.getItemType() : "");
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ReSync model) {
    // Binds id at placeholder 1 for the compiled statement, then passes start 1 so the other
    // columns shift to placeholders 2 to 4; with start 0 they would fill 1 to 3, as the plain
    // insert query expects.
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ReSync model,
      int start) {
    databaseStatement.bindLong(1 + start, model.getCreatedAt());

    databaseStatement.bindLong(2 + start, model.getLocalItemId());

    if (model.getItemType() != null) {
      databaseStatement.bindString(3 + start, model.getItemType());
    } else {
      databaseStatement.bindString(3 + start, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ReSync model) {
    databaseStatement.bindLong(1, model.getId());

    databaseStatement.bindLong(2, model.getCreatedAt());

    databaseStatement.bindLong(3, model.getLocalItemId());

    if (model.getItemType() != null) {
      databaseStatement.bindString(4, model.getItemType());
    } else {
      databaseStatement.bindString(4, "");
    }

    // Placeholder 5 is the WHERE id, matched against the id the model holds now.
    databaseStatement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ReSync model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(ReSync model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false without querying, since AUTOINCREMENT ids
    // assigned by SQLite start at 1.
    return model.getId() > 0 && SQLite.selectCountOf()
        .from(ReSync.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ReSync model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `ReSync`(`createdAt`,`localItemId`,`itemType`) VALUES (?,?,?)";
  }

  @Override
  public final void updateAutoIncrement(ReSync model, Number id) {
    // Receives the row id produced by the insert and stores it on the model, so later update,
    // delete and exists calls match the stored row.
    model.setId(id.longValue());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `ReSync`(`id`,`createdAt`,`localItemId`,`itemType`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ReSync` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, ReSync model) {
    model.setId(flowCursor.getLongOrDefault("id"));
    // Missing or NULL columns fall back to 0 or an empty string, so a loaded model never carries a
    // null itemType.
    model.setCreatedAt(flowCursor.getLongOrDefault("createdAt", 0L));
    model.setLocalItemId(flowCursor.getLongOrDefault("localItemId", 0L));
    model.setItemType(flowCursor.getStringOrDefault("itemType", ""));
  }

  @Override
  public final ReSync newInstance() {
    return new ReSync();
  }

  @Override
  public final Number getAutoIncrementingId(ReSync model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<ReSync> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<ReSync>();
  }
}
