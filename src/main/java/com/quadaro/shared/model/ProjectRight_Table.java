/*
 * Maps ProjectRight objects to rows of the `ProjectRight` SQLite table for DBFlow, covering table
 * creation, binding values into prepared insert, update and delete statements, and loading cursor
 * rows back into a model. The columns hold a person, project and role reference, an invite text,
 * two timestamps and an internalID. All are listed in one order shared by ALL_COLUMN_PROPERTIES,
 * the SQL strings and the binders. The key is `remoteId`, read through getRemoteId(). The person,
 * project and role columns are foreign keys with cascading update and delete, and conflicting
 * writes are ignored rather than raising an error.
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

public final class ProjectRight_Table extends ModelAdapter<ProjectRight> {

  public static final Property<Long> remoteId =
      new Property<>(ProjectRight.class, "remoteId");

  public static final Property<Long> personID_remoteId =
      new Property<>(ProjectRight.class, "personID_remoteId");

  public static final Property<Long> projectID_remoteId =
      new Property<>(ProjectRight.class, "projectID_remoteId");

  public static final Property<Long> roleID_remoteId =
      new Property<>(ProjectRight.class, "roleID_remoteId");

  public static final Property<String> inviteText =
      new Property<>(ProjectRight.class, "inviteText");

  public static final Property<Double> createdAt =
      new Property<>(ProjectRight.class, "createdAt");

  public static final Property<Double> updatedAt =
      new Property<>(ProjectRight.class, "updatedAt");

  public static final Property<Long> internalID =
      new Property<>(ProjectRight.class, "internalID");

  /**
   * Order must line up with the insert column list and the positions bound in
   * bindToInsertStatement; getAllColumnProperties returns this array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,personID_remoteId,projectID_remoteId,roleID_remoteId,inviteText,createdAt,updatedAt,internalID};

  public ProjectRight_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectRight model) {
    // Single parameter of getDeleteStatementQuery, matching `remoteId` against getRemoteId().
    statement.bindLong(1, model.getRemoteId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectRight model,
      int start) {
    // Parameters start+1 to start+8 follow the insert column list. personId, roleId and inviteText
    // are read straight from fields, while the other columns go through getters.
    statement.bindLong(start + 1, model.getRemoteId());
    // bindNumberOrNull and bindStringOrNull write SQL NULL, so person, project, role, inviteText
    // and internalID may be absent; only the key and the two timestamps are bound as plain values.
    statement.bindNumberOrNull(start + 2, model.personId);
    statement.bindNumberOrNull(start + 3, model.getProjectId());
    statement.bindNumberOrNull(start + 4, model.roleId);
    statement.bindStringOrNull(start + 5, model.inviteText);
    statement.bindDouble(start + 6, model.getCreatedAt());
    statement.bindDouble(start + 7, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 8, model.getInternalID());
  }

  @Override
  public final boolean exists(ProjectRight model, DatabaseWrapper wrapper) {
    // Count query limited to `remoteId` = getRemoteId(); true when some row matches.
    return SQLite.selectCountOf().from(ProjectRight.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE makes SQLite discard an insert whose key already exists or that breaks a
    // constraint, keeping the stored row.
    return "INSERT OR IGNORE INTO `ProjectRight`(`remoteId`,`personID_remoteId`,`projectID_remoteId`,`roleID_remoteId`,`inviteText`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Three foreign keys point at the `remoteId` of Person, Project and Role, whose table names
    // FlowManager supplies when this string is built. With SQLite foreign keys on, deleting any
    // referenced row removes the rights that point to it.
    return "CREATE TABLE IF NOT EXISTS `ProjectRight`(`remoteId` INTEGER, `personID_remoteId` INTEGER, `projectID_remoteId` INTEGER, `roleID_remoteId` INTEGER, `inviteText` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES " + FlowManager.getTableName(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`roleID_remoteId`) REFERENCES " + FlowManager.getTableName(Role.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectRight` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Agrees with the OR IGNORE in getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<ProjectRight> getModelClass() {
    return ProjectRight.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backticks are added when absent, so both quoted and bare names match; any name not listed
    // here throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`personID_remoteId`": {
        return personID_remoteId;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      case "`roleID_remoteId`": {
        return roleID_remoteId;
      }
      case "`inviteText`": {
        return inviteText;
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
    return "`ProjectRight`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight SET parameters, then the WHERE key as parameter 9; OR IGNORE skips an update that
    // breaks a constraint, including one of the foreign keys.
    return "UPDATE OR IGNORE `ProjectRight` SET `remoteId`=?,`personID_remoteId`=?,`projectID_remoteId`=?,`roleID_remoteId`=?,`inviteText`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectRight model) {
    // ContentValues form of the same eight columns, using the same direct field reads as
    // bindToInsertStatement.
    values.put("`remoteId`", model.getRemoteId());
    values.put("`personID_remoteId`", model.personId);
    values.put("`projectID_remoteId`", model.getProjectId());
    values.put("`roleID_remoteId`", model.roleId);
    values.put("`inviteText`", model.inviteText);
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectRight model) {
    // Positions 1 to 8 follow the SET list of getUpdateStatementQuery.
    statement.bindLong(1, model.getRemoteId());
    statement.bindNumberOrNull(2, model.personId);
    statement.bindNumberOrNull(3, model.getProjectId());
    statement.bindNumberOrNull(4, model.roleId);
    statement.bindStringOrNull(5, model.inviteText);
    statement.bindDouble(6, model.getCreatedAt());
    statement.bindDouble(7, model.getUpdatedAt());
    statement.bindNumberOrNull(8, model.getInternalID());
    // Fills WHERE `remoteId`=?; for remoteId 15, parameters 1 and 9 are both 15, so the key is
    // written back unchanged.
    statement.bindLong(9, model.getRemoteId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectRight model) {
    OperatorGroup conditionBuilder = OperatorGroup.clause();
    // Equality on `remoteId` only; exists builds its WHERE clause from this group.
    conditionBuilder.and(remoteId.eq(model.getRemoteId()));
    return conditionBuilder;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectRight model) {
    // The one-argument long and double getters give 0 for a NULL key or timestamp, while the forms
    // with a null default keep missing references and internalID as null.
    model.setRemoteId(cursor.getLongOrDefault("remoteId"));
    model.personId = cursor.getLongOrDefault("personID_remoteId", null);
    model.setProjectId(cursor.getLongOrDefault("projectID_remoteId", null));
    model.roleId = cursor.getLongOrDefault("roleID_remoteId", null);
    // With no default given, a NULL inviteText is read back as null, mirroring bindStringOrNull on
    // the way in.
    model.inviteText = cursor.getStringOrDefault("inviteText");
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final ProjectRight newInstance() {
    // Empty instance that the framework fills through loadFromCursor.
    return new ProjectRight();
  }
}
