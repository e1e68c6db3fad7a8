/*
 * Maps Role rows between SQLite and model objects for DBFlow. It supplies column properties, the
 * SQL for create, insert, update and delete, and binders that copy a model's fields into statement
 * placeholders and back from a cursor. The remoteId column is the primary key; it is reached
 * through the model's id accessors and supplied by the caller rather than generated. Name and
 * description may be NULL in the table, because they are bound with their null value kept. Writes
 * use OR IGNORE, so an insert with an existing remoteId leaves the stored row unchanged.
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

public final class Role_Table extends ModelAdapter<Role> {
  /**
   * Primary key; exposed on the model as getId and setId.
   */
  public static final Property<Long> remoteId = new Property<Long>(Role.class, "remoteId");

  public static final Property<String> name = new Property<String>(Role.class, "name");

  public static final Property<String> description = new Property<String>(Role.class, "description");

  public static final Property<Double> createdAt = new Property<Double>(Role.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Role.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Role.class, "internalID");

  /**
   * Order matches the six columns of the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,name,description,createdAt,updatedAt,internalID};

  public Role_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name when needed, so plain and backtick-quoted names both match. Matching is
    // case-sensitive, and an unknown name throws.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Role`";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With IGNORE, re-inserting a role whose remoteId is already stored changes nothing and raises
    // no error; only the update statement rewrites an existing row.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Role`(`remoteId` INTEGER, `name` TEXT, `description` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Class<Role> getModelClass() {
    return Role.class;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: six column values, then the current remoteId for the WHERE clause.
    return "UPDATE OR IGNORE `Role` SET `remoteId`=?,`name`=?,`description`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Role model) {
    contentValues.put("`remoteId`", model.getId());

    // name and description are put as they are, so null stays null here, unlike the text columns
    // of ReSync and RecurringEvent, which become empty strings.
    contentValues.put("`name`", model.getName());

    contentValues.put("`description`", model.getDescription());

    contentValues.put("`createdAt`", model.getCreatedAt());

    contentValues.put("`updatedAt`", model.getUpdatedAt());

    contentValues.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Role model,
      int start) {
    // Positions run from 1 + start to 6 + start; with start 0 they match the six placeholders of
    // the compiled insert query.
    databaseStatement.bindLong(1 + start, model.getId());

    // bindStringOrNull binds SQL NULL for a null name, so no empty-string substitution happens
    // here.
    databaseStatement.bindStringOrNull(2 + start, model.getName());

    databaseStatement.bindStringOrNull(3 + start, model.getDescription());

    databaseStatement.bindDouble(4 + start, model.getCreatedAt());

    databaseStatement.bindDouble(5 + start, model.getUpdatedAt());

    databaseStatement.bindNumberOrNull(6 + start, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Role model) {
    // Same order as bindToInsertStatement with start 0, plus the id again at 7 for the WHERE
    // clause; keep both in step with the query strings.
    databaseStatement.bindLong(1, model.getId());

    databaseStatement.bindStringOrNull(2, model.getName());

    databaseStatement.bindStringOrNull(3, model.getDescription());

    databaseStatement.bindDouble(4, model.getCreatedAt());

    databaseStatement.bindDouble(5, model.getUpdatedAt());

    databaseStatement.bindNumberOrNull(6, model.getInternalID());

    databaseStatement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Role model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(Role model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
        .from(Role.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Role model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Role`(`remoteId`,`name`,`description`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Role` WHERE `remoteId`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, Role model) {
    model.setId(flowCursor.getLongOrDefault("remoteId"));
    // With no explicit default, a NULL name or description can load back as null, which keeps
    // reads symmetric with bindStringOrNull on the write side.
    model.setName(flowCursor.getStringOrDefault("name"));
    model.setDescription(flowCursor.getStringOrDefault("description"));
    model.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
    // internalID defaults to null when absent, mirroring bindNumberOrNull on the write side.
    model.setInternalID(flowCursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final Role newInstance() {
    return new Role();
  }
}
