/*
 * Maps ProjectInvite objects to rows of the `ProjectInvite` SQLite table for DBFlow, which calls
 * these methods to create the table, bind model values into its prepared insert, update and delete
 * statements, and read rows back into a model. The static Property fields name the eight columns.
 * ALL_COLUMN_PROPERTIES, the insert and update SQL and the binders all list those columns in the
 * same order, so adding or moving a column means changing each of them together. The row key is
 * `remoteId`, filled from the model's getId(), and it drives the delete statement, the update
 * WHERE clause, getPrimaryConditionClause and exists. Inserts and updates that hit a constraint
 * are skipped rather than raising an error.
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

public final class ProjectInvite_Table extends ModelAdapter<ProjectInvite> {

  public static final Property<Long> remoteId =
      new Property<>(ProjectInvite.class, "remoteId");

  public static final Property<Long> inviterPersonId =
      new Property<>(ProjectInvite.class, "inviterPersonId");

  public static final Property<String> email =
      new Property<>(ProjectInvite.class, "email");

  public static final Property<Long> projectId =
      new Property<>(ProjectInvite.class, "projectId");

  public static final Property<Long> roleId =
      new Property<>(ProjectInvite.class, "roleId");

  public static final Property<Double> createdAt =
      new Property<>(ProjectInvite.class, "createdAt");

  public static final Property<Double> updatedAt =
      new Property<>(ProjectInvite.class, "updatedAt");

  public static final Property<Long> internalID =
      new Property<>(ProjectInvite.class, "internalID");

  /**
   * Order matches the parameter positions used by bindToInsertStatement and the column list of
   * getCompiledStatementQuery; getAllColumnProperties hands this same array back to the framework.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,inviterPersonId,email,projectId,roleId,createdAt,updatedAt,internalID};

  public ProjectInvite_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectInvite model) {
    // This is the only parameter of the WHERE clause in getDeleteStatementQuery, so the row
    // removed is the one whose `remoteId` equals getId().
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectInvite model,
      int start) {
    // Positions start+1 to start+8 follow the column list of getCompiledStatementQuery; with start
    // 0, getId() goes to parameter 1 and getInternalID() to parameter 8.
    statement.bindLong(start + 1, model.getId());
    // bindNumberOrNull writes SQL NULL for a null value, so the inviter and internalID may be
    // absent, while project, role and both timestamps are bound as plain numbers.
    statement.bindNumberOrNull(start + 2, model.getInviterPersonId());
    // A null email is stored as an empty string, and loadFromCursor also falls back to "" for that
    // column, so a model read back never holds a null email.
    if (model.getEmail() != null) {
      statement.bindString(start + 3, model.getEmail());
    } else {
      statement.bindString(start + 3, "");
    }
    statement.bindLong(start + 4, model.getProjectId());
    statement.bindLong(start + 5, model.getRoleId());
    statement.bindDouble(start + 6, model.getCreatedAt());
    statement.bindDouble(start + 7, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 8, model.getInternalID());
  }

  @Override
  public final boolean exists(ProjectInvite model, DatabaseWrapper wrapper) {
    // Counts rows matching getPrimaryConditionClause, that is `remoteId` equal to getId(), and
    // reports whether any such row exists.
    return SQLite.selectCountOf().from(ProjectInvite.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE makes SQLite drop an insert whose `remoteId` clashes with a stored row, leaving
    // that row unchanged; this agrees with getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `ProjectInvite`(`remoteId`,`inviterPersonId`,`email`,`projectId`,`roleId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without failing;
    // `remoteId` is the only key and no foreign keys are declared.
    return "CREATE TABLE IF NOT EXISTS `ProjectInvite`(`remoteId` INTEGER, `inviterPersonId` INTEGER, `email` TEXT, `projectId` INTEGER, `roleId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectInvite` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<ProjectInvite> getModelClass() {
    return ProjectInvite.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps the name in backticks when it lacks them, so "email" and "`email`" reach the same
    // case; any other name, such as a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`inviterPersonId`": {
        return inviterPersonId;
      }
      case "`email`": {
        return email;
      }
      case "`projectId`": {
        return projectId;
      }
      case "`roleId`": {
        return roleId;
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
  public final String getTableName() {
    return "`ProjectInvite`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine parameters: the eight SET values, then the key for WHERE. OR IGNORE skips the update
    // instead of failing when it would break a constraint.
    return "UPDATE OR IGNORE `ProjectInvite` SET `remoteId`=?,`inviterPersonId`=?,`email`=?,`projectId`=?,`roleId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectInvite model) {
    // Same eight columns as bindToInsertStatement, keyed by quoted column name, with the same
    // empty-string fallback for a null email.
    values.put("`remoteId`", model.getId());
    values.put("`inviterPersonId`", model.getInviterPersonId());
    if (model.getEmail() != null) {
      values.put("`email`", model.getEmail());
    } else {
      values.put("`email`", "");
    }
    values.put("`projectId`", model.getProjectId());
    values.put("`roleId`", model.getRoleId());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectInvite model) {
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getInviterPersonId());
    if (model.getEmail() != null) {
      statement.bindString(3, model.getEmail());
    } else {
      statement.bindString(3, "");
    }
    statement.bindLong(4, model.getProjectId());
    statement.bindLong(5, model.getRoleId());
    statement.bindDouble(6, model.getCreatedAt());
    statement.bindDouble(7, model.getUpdatedAt());
    statement.bindNumberOrNull(8, model.getInternalID());
    // Position 9 feeds WHERE `remoteId`=?; for a model with id 42, both parameter 1 and parameter
    // 9 are 42, so the key is rewritten to its own value.
    statement.bindLong(9, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectInvite model) {
    OperatorGroup conditionBuilder = OperatorGroup.clause();
    conditionBuilder.and(remoteId.eq(model.getId()));
    return conditionBuilder;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectInvite model) {
    // The one-argument getLongOrDefault and getDoubleOrDefault yield 0 for a NULL column, while
    // the two-argument forms used for inviter and internalID keep null.
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setInviterPersonId(cursor.getLongOrDefault("inviterPersonId", null));
    model.setEmail(cursor.getStringOrDefault("email", ""));
    model.setProjectId(cursor.getLongOrDefault("projectId"));
    model.setRoleId(cursor.getLongOrDefault("roleId"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final ProjectInvite newInstance() {
    // Empty model that the framework fills through loadFromCursor.
    return new ProjectInvite();
  }
}
