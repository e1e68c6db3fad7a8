/*
 * Maps CustomField objects to and from the `CustomField` SQLite table through DBFlow's
 * ModelAdapter hooks. Static Property fields name the columns, and ALL_COLUMN_PROPERTIES, the
 * insert SQL and the update SQL share one column order that the bind methods follow slot by slot.
 * remoteId, read from model.getId(), is the key for the update WHERE, delete, exists and
 * getPrimaryConditionClause. Each row points at a CustomFieldType row through a cascading foreign
 * key. Writes use OR IGNORE, so conflicts are dropped without an error.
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
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table adapter for {@link CustomField}.
 */
public final class CustomField_Table extends ModelAdapter<CustomField> {
  public static final Property<Long> remoteId = new Property<>(CustomField.class, "remoteId");

  /**
   * parentItemId and parentItemType together name the owning item; getCreationQuery puts no
   * foreign key on them, so the database does not check that the item exists.
   */
  public static final Property<Long> parentItemId = new Property<>(CustomField.class, "parentItemId");

  public static final Property<String> parentItemType = new Property<>(CustomField.class, "parentItemType");

  /**
   * Foreign key to CustomFieldType's remoteId; the column name joins the model field name with the
   * referenced column.
   */
  public static final Property<Long> customFieldTypeId_remoteId = new Property<>(CustomField.class, "customFieldTypeId_remoteId");

  public static final Property<String> value = new Property<>(CustomField.class, "value");

  public static final Property<Double> createdAt = new Property<>(CustomField.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(CustomField.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(CustomField.class, "internalID");

  /**
   * The order here must match the column lists of getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,parentItemId,parentItemType,customFieldTypeId_remoteId,value,createdAt,updatedAt,internalID};

  public CustomField_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<CustomField> getModelClass() {
    return CustomField.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`CustomField`";
  }

  @Override
  public final CustomField newInstance() {
    return new CustomField();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Both "value" and "`value`" resolve to the same case after quoting; unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`parentItemId`": {
        return parentItemId;
      }
      case "`parentItemType`": {
        return parentItemType;
      }
      case "`customFieldTypeId_remoteId`": {
        return customFieldTypeId_remoteId;
      }
      case "`value`": {
        return value;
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
     }
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // An insert that collides with an existing remoteId is skipped and the stored row is kept,
    // matching the "INSERT OR IGNORE" statement.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomField model, int start) {
    // start offsets each slot; with start 0, remoteId binds to slot 1 and internalID to slot 8.
    // Nullable ids and strings bind as SQL NULL when unset.
    statement.bindLong(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getParentItemId());
    statement.bindStringOrNull(3 + start, model.getParentItemType());
    statement.bindNumberOrNull(4 + start, model.getCustomFieldTypeId());
    statement.bindStringOrNull(5 + start, model.getValue());
    statement.bindDouble(6 + start, model.getCreatedAt());
    statement.bindDouble(7 + start, model.getUpdatedAt());
    statement.bindNumberOrNull(8 + start, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomField model) {
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getParentItemId());
    statement.bindStringOrNull(3, model.getParentItemType());
    statement.bindNumberOrNull(4, model.getCustomFieldTypeId());
    statement.bindStringOrNull(5, model.getValue());
    statement.bindDouble(6, model.getCreatedAt());
    statement.bindDouble(7, model.getUpdatedAt());
    statement.bindNumberOrNull(8, model.getInternalID());
    // Slot 9 is the WHERE key. Since slot 1 binds the same getId(), an update rewrites remoteId to
    // itself and cannot rekey a row.
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomField model) {
    // Fills the only ? of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CustomField model) {
    // Same column names and order as the insert statement, with null stored for unset nullable
    // fields.
    values.put("`remoteId`", model.getId());
    values.put("`parentItemId`", model.getParentItemId());
    values.put("`parentItemType`", model.getParentItemType());
    values.put("`customFieldTypeId_remoteId`", model.getCustomFieldTypeId());
    values.put("`value`", model.getValue());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final boolean exists(CustomField model, DatabaseWrapper wrapper) {
    // Counts rows matching the remoteId clause to tell whether this model is already stored.
    return SQLite.selectCountOf().from(CustomField.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomField model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is remoteId alone, in line with PRIMARY KEY(`remoteId`).
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Where SQLite enforces foreign keys, deleting a CustomFieldType row removes its CustomField
    // rows, and changing that type's remoteId updates them. IF NOT EXISTS leaves an existing table
    // unchanged.
    return "CREATE TABLE IF NOT EXISTS `CustomField`(`remoteId` INTEGER, `parentItemId` INTEGER, `parentItemType` TEXT, `customFieldTypeId_remoteId` INTEGER, `value` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`customFieldTypeId_remoteId`) REFERENCES "
        + FlowManager.getTableName(CustomFieldType.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CustomField`(`remoteId`,`parentItemId`,`parentItemType`,`customFieldTypeId_remoteId`,`value`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomField model) {
    // remoteId, createdAt and updatedAt fall back to 0 when NULL. parentItemId, customFieldTypeId
    // and internalID use null as the default so they stay null.
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setParentItemId(cursor.getLongOrDefault("parentItemId", null));
    model.setParentItemType(cursor.getStringOrDefault("parentItemType"));
    model.setCustomFieldTypeId(cursor.getLongOrDefault("customFieldTypeId_remoteId", null));
    model.setValue(cursor.getStringOrDefault("value"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing ? selects the row by its key and is bound to slot 9 by bindToUpdateStatement.
    return "UPDATE OR IGNORE `CustomField` SET `remoteId`=?,`parentItemId`=?,`parentItemType`=?,`customFieldTypeId_remoteId`=?,`value`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CustomField` WHERE `remoteId`=?";
  }
}
