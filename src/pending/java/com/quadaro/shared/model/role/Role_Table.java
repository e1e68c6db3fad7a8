/*
 * Maps Role objects onto the Role SQLite table for the DBFlow ORM. It declares one typed property
 * per column along with the CREATE statement and the insert, update and delete SQL, then binds
 * model values into those statements or into ContentValues and reads rows back from a cursor.
 * remoteId, read and written through getId and setId, is the primary key and drives the WHERE
 * clause of update, delete and exists. Inserts and updates use OR IGNORE, so a conflicting row is
 * left unchanged rather than raising an error.
 */
package com.quadaro.shared.model.role;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Role_Table extends ModelAdapter<Role> {
  /**
   * Type {@link Long}.
   */
  public static final Property<Long> remoteId = new Property<Long>(Role.class, "remoteId");

  /**
   * Type {@link String}.
   */
  public static final Property<String> name = new Property<String>(Role.class, "name");

  /**
   * Type {@link String}.
   */
  public static final Property<String> description = new Property<String>(Role.class, "description");

  /**
   * Type {@link Double}.
   */
  public static final Property<Double> createdAt = new Property<Double>(Role.class, "createdAt");

  /**
   * Type {@link Double}.
   */
  public static final Property<Double> updatedAt = new Property<Double>(Role.class, "updatedAt");

  /**
   * Type {@link Long}.
   */
  public static final Property<Long> internalID = new Property<Long>(Role.class, "internalID");

  /**
   * Ordered to match the column order in the CREATE, INSERT and UPDATE statements, which the bind
   * methods rely on.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, name, description, createdAt, updatedAt, internalID};

  public Role_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Role> getModelClass() {
    return Role.class;
  }

  @Override
  public final String getTableName() {
    return "`Role`";
  }

  @Override
  public final Role newInstance() {
    return new Role();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * IGNORE here matches the OR IGNORE in the compiled insert and update queries.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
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
  public final void bindToInsertStatement(DatabaseStatement statement, Role model, int start) {
    // Positions are offset by start so the six values can follow earlier parameters in a shared
    // statement. For example, start 0 binds remoteId at 1 and internalID at 6. internalID goes
    // through bindNumberOrNull, so a null id writes NULL.
    statement.bindLong(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getName());
    statement.bindStringOrNull(start + 3, model.getDescription());
    statement.bindDouble(start + 4, model.getCreatedAt());
    statement.bindDouble(start + 5, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 6, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Role model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getDescription());
    statement.bindDouble(4, model.getCreatedAt());
    statement.bindDouble(5, model.getUpdatedAt());
    statement.bindNumberOrNull(6, model.getInternalID());
    // Parameters 1 to 6 fill the SET list and 7 fills WHERE remoteId=?, and both take their value
    // from getId, so the update finds its row by the model's current id.
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Role model) {
    values.put("`remoteId`", model.getId());
    values.put("`name`", model.getName());
    values.put("`description`", model.getDescription());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Role model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(Role model, DatabaseWrapper wrapper) {
    // Counts the rows whose remoteId equals the model's id and reports whether any were found.
    return SQLite.selectCountOf().from(Role.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Role model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either name or `name`. An unknown column throws rather than
    // returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Role`(`remoteId`,`name`,`description`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // With OR IGNORE, an update whose values break a constraint, such as a remoteId already used
    // by another row, leaves that row as it was.
    return "UPDATE OR IGNORE `Role` SET `remoteId`=?,`name`=?,`description`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Role` WHERE `remoteId`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Role model) {
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    // internalID passes null as its default so a NULL column stays null, while the other getters
    // fall back to the library's default value.
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }
}
