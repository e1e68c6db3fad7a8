/*
 * Maps LocalChange records to a SQLite table whose integer id is assigned by AUTOINCREMENT, using
 * DBFlow's ModelAdapter contract. There are two insert paths. getInsertStatementQuery, with
 * bindToInsertStatement and bindToInsertValues, leaves id out so SQLite picks it.
 * getCompiledStatementQuery, with bindToStatement and bindToContentValues, writes id first and
 * reuses the insert binding for the rest. The AutoIncrementModelSaver returned by
 * createSingleModelSaver drives inserts and hands the new row id back through updateAutoIncrement,
 * and exists treats a non-positive id as unsaved without querying.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class LocalChange_Table extends ModelAdapter<LocalChange> {
  /**
   * Auto-incremented primary key; as exists shows, a value of 0 or below means the record is not
   * yet inserted.
   */
  public static final Property<Long> id = new Property<Long>(LocalChange.class,"id");

  public static final Property<Double> createdAt = new Property<Double>(LocalChange.class,"createdAt");

  public static final Property<Long> localItemId = new Property<Long>(LocalChange.class,"localItemId");

  public static final Property<Long> projectId = new Property<Long>(LocalChange.class,"projectId");

  public static final Property<String> item = new Property<String>(LocalChange.class,"item");

  public static final Property<String> itemType = new Property<String>(LocalChange.class,"itemType");

  public static final Property<String> event = new Property<String>(LocalChange.class,"event");

  /**
   * Stored as INTEGER 1 or 0, since the table has no boolean type.
   */
  public static final Property<Boolean> isResync = new Property<Boolean>(LocalChange.class,"isResync");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,createdAt,localItemId,projectId,item,itemType,event,isResync};

  public LocalChange_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final ModelSaver<LocalChange> createSingleModelSaver() {
    // This saver inserts with the statement that has no id column and then writes the new key back
    // via updateAutoIncrement, so a saved model carries its row id.
    return new AutoIncrementModelSaver<LocalChange>();
  }

  @Override
  public final Class<LocalChange> getModelClass() {
    return LocalChange.class;
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, LocalChange model) {
    // id takes position 1, so the insert binding is called with start 1 and shifts its seven
    // values to positions 2 to 8. That matches the eight placeholders of
    // getCompiledStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LocalChange model, int start) {
    // With start 0, these fill placeholders 1 to 7 of getInsertStatementQuery, which has no id
    // column.
    sqLiteStatement.bindDouble(1+start, model.getCreatedAt());
    sqLiteStatement.bindLong(2+start, model.getLocalItemId());
    sqLiteStatement.bindNumberOrNull(3+start, model.getProjectId());
    sqLiteStatement.bindStringOrNull(4+start, model.getItem());
    sqLiteStatement.bindStringOrNull(5+start, model.getItemType());
    sqLiteStatement.bindStringOrNull(6+start, model.getEvent());
    // The boolean becomes 1 or 0, never NULL.
    sqLiteStatement.bindLong(7+start, model.isResync() ? 1L : 0L);
  }

  @Override
  public final boolean exists(LocalChange model, DatabaseWrapper wrapper) {
    // The id check short-circuits, so a model with id 0 reports false without touching the
    // database.
    return model.getId() > 0 && SQLite.selectCountOf().from(LocalChange.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocalChange model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(LocalChange_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight SET values and the trailing WHERE id filled by
    // bindToUpdateStatement.
    return "UPDATE OR IGNORE `LocalChange` SET `id`=?,`createdAt`=?,`localItemId`=?,`projectId`=?,`item`=?,`itemType`=?,`event`=?,`isResync`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocalChange` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `LocalChange`(`createdAt`,`localItemId`,`projectId`,`item`,`itemType`,`event`,`isResync`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `LocalChange`(`id`,`createdAt`,`localItemId`,`projectId`,`item`,`itemType`,`event`,`isResync`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite hands out increasing ids and does not reuse ids of deleted rows.
    // This table has no foreign keys, so nothing cascades into it.
    return "CREATE TABLE IF NOT EXISTS `LocalChange`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createdAt` REAL, `localItemId` INTEGER, `projectId` INTEGER, `item` TEXT, `itemType` TEXT, `event` TEXT, `isResync` INTEGER" + ")";
  }

  @Override
  public final String getTableName() {
    return "`LocalChange`";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, LocalChange model) {
    // Puts id first, then the same values as the insert path without id.
    contentValues.put("`id`", model.getId() );
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, LocalChange model) {
    contentValues.put("`createdAt`", model.getCreatedAt() );
    contentValues.put("`localItemId`", model.getLocalItemId() );
    contentValues.put("`projectId`", model.getProjectId() );
    contentValues.put("`item`", model.getItem() );
    contentValues.put("`itemType`", model.getItemType() );
    contentValues.put("`event`", model.getEvent() );
    contentValues.put("`isResync`", model.isResync() ? 1 : 0 );
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, LocalChange model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, LocalChange model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindDouble(2, model.getCreatedAt());
    sqLiteStatement.bindLong(3, model.getLocalItemId());
    sqLiteStatement.bindNumberOrNull(4, model.getProjectId());
    sqLiteStatement.bindStringOrNull(5, model.getItem());
    sqLiteStatement.bindStringOrNull(6, model.getItemType());
    sqLiteStatement.bindStringOrNull(7, model.getEvent());
    sqLiteStatement.bindLong(8, model.isResync() ? 1L : 0L);
    // Trailing parameter feeds the WHERE clause of the update query.
    sqLiteStatement.bindLong(9, model.getId());
  }

  @Override
  public final void updateAutoIncrement(LocalChange model, Number id) {
    // Receives the new row id as a Number after an insert and stores it as a long on the model.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(LocalChange model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the column that the auto-increment saver treats as the generated key.
    return "id";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocalChange model) {
    // id and localItemId fall back to a primitive default when the column is absent or NULL,
    // projectId stays null, and the String columns use the cursor's String default.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setLocalItemId(cursor.getLongOrDefault("localItemId"));
    model.setProjectId(cursor.getLongOrDefault("projectId", null));
    model.setItem(cursor.getStringOrDefault("item"));
    model.setItemType(cursor.getStringOrDefault("itemType"));
    model.setEvent(cursor.getStringOrDefault("event"));
    int index_isResync = cursor.getColumnIndex("isResync");
    // A missing or NULL isResync column reads as false, so both branches set the model's flag.
    if (index_isResync != -1 && !cursor.isNull(index_isResync)) {
      model.setResync(cursor.getBoolean(index_isResync));
    } else {
      model.setResync(false);
    }
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE in both insert queries.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final LocalChange newInstance() {
    return new LocalChange();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalize to the quoted form before matching.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // quoteIfNeeded lets a bare or quoted name match; any other name throws
    // IllegalArgumentException.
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
      case "`projectId`": {
        return projectId;
      }
      case "`item`": {
        return item;
      }
      case "`itemType`": {
        return itemType;
      }
      case "`event`": {
        return event;
      }
      case "`isResync`": {
        return isResync;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
