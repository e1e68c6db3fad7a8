/*
 * Maps CustomFieldType objects to and from the `CustomFieldType` SQLite table through DBFlow's
 * ModelAdapter hooks. The static Property fields name each column for query building.
 * ALL_COLUMN_PROPERTIES, the insert SQL and the update SQL list the columns in one order, and the
 * bind methods fill the ? slots in that same order. Rows are keyed by remoteId, taken from
 * model.getId(); the update WHERE, delete, exists and getPrimaryConditionClause all use that key.
 * Inserts and updates run with OR IGNORE, so a conflicting write is dropped without an error.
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
 * Table adapter for {@link CustomFieldType}.
 */
public final class CustomFieldType_Table extends ModelAdapter<CustomFieldType> {
  /**
   * Read and written through the public model field rather than a getter, and stored as REAL.
   */
  public static final Property<Double> sequence = new Property<>(CustomFieldType.class, "sequence");

  public static final Property<Long> remoteId = new Property<>(CustomFieldType.class, "remoteId");

  public static final Property<String> name = new Property<>(CustomFieldType.class, "name");

  public static final Property<String> description = new Property<>(CustomFieldType.class, "description");

  public static final Property<Integer> fieldType = new Property<>(CustomFieldType.class, "fieldType");

  public static final Property<String> unit = new Property<>(CustomFieldType.class, "unit");

  /**
   * Foreign key to Project's remoteId; the column name joins the model field name with the
   * referenced column.
   */
  public static final Property<Long> projectID_remoteId = new Property<>(CustomFieldType.class, "projectID_remoteId");

  public static final Property<Double> createdAt = new Property<>(CustomFieldType.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(CustomFieldType.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(CustomFieldType.class, "internalID");

  /**
   * The order here matches the column order of the creation and insert queries, so keep them in
   * step when adding a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence,remoteId,name,description,fieldType,unit,projectID_remoteId,createdAt,updatedAt,internalID};

  public CustomFieldType_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<CustomFieldType> getModelClass() {
    return CustomFieldType.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`CustomFieldType`";
  }

  @Override
  public final CustomFieldType newInstance() {
    return new CustomFieldType();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "unit" and "`unit`" reach the "`unit`"
    // case; any other name falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`sequence`": {
        return sequence;
      }
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
      }
      case "`fieldType`": {
        return fieldType;
      }
      case "`unit`": {
        return unit;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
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
    // With IGNORE, an insert whose remoteId already exists leaves the old row untouched; this
    // matches the "INSERT OR IGNORE" in getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomFieldType model, int start) {
    // start shifts every index so these values can follow other bound parameters; with start 0,
    // sequence goes to slot 1 and internalID to slot 10. bindNumberOrNull lets the nullable
    // projectID and internalID become SQL NULL.
    statement.bindDouble(1 + start, model.sequence);
    statement.bindLong(2 + start, model.getId());
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getDescription());
    statement.bindLong(5 + start, model.getFieldType());
    statement.bindStringOrNull(6 + start, model.getUnit());
    statement.bindNumberOrNull(7 + start, model.getProjectID());
    statement.bindDouble(8 + start, model.getCreatedAt());
    statement.bindDouble(9 + start, model.getUpdatedAt());
    statement.bindNumberOrNull(10 + start, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomFieldType model) {
    statement.bindDouble(1, model.sequence);
    statement.bindLong(2, model.getId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getDescription());
    statement.bindLong(5, model.getFieldType());
    statement.bindStringOrNull(6, model.getUnit());
    statement.bindNumberOrNull(7, model.getProjectID());
    statement.bindDouble(8, model.getCreatedAt());
    statement.bindDouble(9, model.getUpdatedAt());
    statement.bindNumberOrNull(10, model.getInternalID());
    // Slot 11 fills the WHERE remoteId=? of getUpdateStatementQuery; because slot 2 also binds
    // getId(), the SET rewrites remoteId to its own value and an update never moves a row to
    // another key.
    statement.bindLong(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomFieldType model) {
    // Fills the single ? of getDeleteStatementQuery with the primary key.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CustomFieldType model) {
    // Keys carry the same backticked column names as the SQL, and the nullable projectID and
    // internalID go in as null values when unset.
    values.put("`sequence`", model.sequence);
    values.put("`remoteId`", model.getId());
    values.put("`name`", model.getName());
    values.put("`description`", model.getDescription());
    values.put("`fieldType`", model.getFieldType());
    values.put("`unit`", model.getUnit());
    values.put("`projectID_remoteId`", model.getProjectID());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final boolean exists(CustomFieldType model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause, so the result reports whether a row with this
    // remoteId is already stored.
    return SQLite.selectCountOf().from(CustomFieldType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomFieldType model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is remoteId alone, matching PRIMARY KEY(`remoteId`) in getCreationQuery.
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so editing this string does not change an
    // installed table. Where SQLite enforces foreign keys, deleting a Project or changing its
    // remoteId cascades to these rows.
    return "CREATE TABLE IF NOT EXISTS `CustomFieldType`(`sequence` REAL, `remoteId` INTEGER, `name` TEXT, `description` TEXT, `fieldType` INTEGER, `unit` TEXT, `projectID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES "
        + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CustomFieldType`(`sequence`,`remoteId`,`name`,`description`,`fieldType`,`unit`,`projectID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomFieldType model) {
    // Columns read without an explicit default fall back to zero for numbers or null for strings
    // when the value is NULL. projectID and internalID pass null as the default, so a NULL stays
    // null instead of becoming 0.
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setFieldType(cursor.getIntOrDefault("fieldType"));
    model.setUnit(cursor.getStringOrDefault("unit"));
    model.setProjectID(cursor.getLongOrDefault("projectID_remoteId", null));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The final ? is the key of the row to change and is bound to slot 11 by
    // bindToUpdateStatement.
    return "UPDATE OR IGNORE `CustomFieldType` SET `sequence`=?,`remoteId`=?,`name`=?,`description`=?,`fieldType`=?,`unit`=?,`projectID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CustomFieldType` WHERE `remoteId`=?";
  }
}
