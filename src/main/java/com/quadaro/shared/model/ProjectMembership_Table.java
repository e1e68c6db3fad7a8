/*
 * Maps ProjectMembership objects to rows of the `ProjectMembership` SQLite table for DBFlow: it
 * creates the table, binds model values into prepared insert, update and delete statements, and
 * loads cursor rows back into a model. The eight Property fields name the columns.
 * ALL_COLUMN_PROPERTIES, the SQL strings and every binder keep those columns in one shared order.
 * The key is `remoteId`, taken from getId(), and it drives delete, the update WHERE clause,
 * getPrimaryConditionClause and exists. The project and role columns are foreign keys into the
 * Project and Role tables, and conflicting inserts or updates are skipped rather than raising an
 * error.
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

public final class ProjectMembership_Table extends ModelAdapter<ProjectMembership> {

  public static final Property<Long> remoteId =
      new Property<>(ProjectMembership.class, "remoteId");

  public static final Property<Long> projectID_remoteId =
      new Property<>(ProjectMembership.class, "projectID_remoteId");

  public static final Property<String> memberType =
      new Property<>(ProjectMembership.class, "memberType");

  public static final Property<Long> memberId =
      new Property<>(ProjectMembership.class, "memberId");

  public static final Property<Long> roleId_remoteId =
      new Property<>(ProjectMembership.class, "roleId_remoteId");

  public static final Property<Double> createdAt =
      new Property<>(ProjectMembership.class, "createdAt");

  public static final Property<Double> updatedAt =
      new Property<>(ProjectMembership.class, "updatedAt");

  public static final Property<Long> internalID =
      new Property<>(ProjectMembership.class, "internalID");

  /**
   * Order matches the column list of getCompiledStatementQuery and the positions in
   * bindToInsertStatement; getAllColumnProperties returns this array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,projectID_remoteId,memberType,memberId,roleId_remoteId,createdAt,updatedAt,internalID};

  public ProjectMembership_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectMembership model) {
    // Binds the key for the single parameter of getDeleteStatementQuery, `remoteId`=?.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectMembership model,
      int start) {
    // Parameters start+1 to start+8 follow the insert column list; with start 0, getProjectID()
    // lands at 2 and getRoleId() at 5.
    statement.bindLong(start + 1, model.getId());
    statement.bindNumberOrNull(start + 2, model.getProjectID());
    // Unlike the invite table's email, a null memberType is stored as SQL NULL, and project,
    // member, role and internalID may also be NULL.
    statement.bindStringOrNull(start + 3, model.getMemberType());
    statement.bindNumberOrNull(start + 4, model.getMemberId());
    statement.bindNumberOrNull(start + 5, model.getRoleId());
    statement.bindDouble(start + 6, model.getCreatedAt());
    statement.bindDouble(start + 7, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 8, model.getInternalID());
  }

  @Override
  public final boolean exists(ProjectMembership model, DatabaseWrapper wrapper) {
    // Runs a count restricted to `remoteId` = getId() and reports whether any row matched.
    return SQLite.selectCountOf().from(ProjectMembership.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE drops an insert that clashes with an existing `remoteId` or fails a constraint, so
    // the stored row is left as it was.
    return "INSERT OR IGNORE INTO `ProjectMembership`(`remoteId`,`projectID_remoteId`,`memberType`,`memberId`,`roleId_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names come from FlowManager each time this string is built. With SQLite
    // foreign keys enabled, deleting a Project or Role row deletes its memberships, and changing
    // that row's `remoteId` rewrites the matching column here.
    return "CREATE TABLE IF NOT EXISTS `ProjectMembership`(`remoteId` INTEGER, `projectID_remoteId` INTEGER, `memberType` TEXT, `memberId` INTEGER, `roleId_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`roleId_remoteId`) REFERENCES " + FlowManager.getTableName(Role.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectMembership` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Agrees with the OR IGNORE in getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<ProjectMembership> getModelClass() {
    return ProjectMembership.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when missing, so "memberType" and "`memberType`" select the same Property; a
    // name not in this table throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      case "`memberType`": {
        return memberType;
      }
      case "`memberId`": {
        return memberId;
      }
      case "`roleId_remoteId`": {
        return roleId_remoteId;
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
    return "`ProjectMembership`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight SET parameters followed by the WHERE key as parameter 9; OR IGNORE skips the update
    // instead of failing on a constraint, including a foreign key.
    return "UPDATE OR IGNORE `ProjectMembership` SET `remoteId`=?,`projectID_remoteId`=?,`memberType`=?,`memberId`=?,`roleId_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectMembership model) {
    // ContentValues form of the same eight columns, keyed by quoted column names as in
    // getProperty.
    values.put("`remoteId`", model.getId());
    values.put("`projectID_remoteId`", model.getProjectID());
    values.put("`memberType`", model.getMemberType());
    values.put("`memberId`", model.getMemberId());
    values.put("`roleId_remoteId`", model.getRoleId());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectMembership model) {
    // Positions 1 to 8 follow the SET list of getUpdateStatementQuery.
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getProjectID());
    statement.bindStringOrNull(3, model.getMemberType());
    statement.bindNumberOrNull(4, model.getMemberId());
    statement.bindNumberOrNull(5, model.getRoleId());
    statement.bindDouble(6, model.getCreatedAt());
    statement.bindDouble(7, model.getUpdatedAt());
    statement.bindNumberOrNull(8, model.getInternalID());
    // Fills WHERE `remoteId`=?; for id 7, parameters 1 and 9 are both 7, so the key keeps its
    // value.
    statement.bindLong(9, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectMembership model) {
    // One equality on `remoteId`; exists and the framework's keyed lookups build their WHERE
    // clause from this.
    OperatorGroup conditionBuilder = OperatorGroup.clause();
    conditionBuilder.and(remoteId.eq(model.getId()));
    return conditionBuilder;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectMembership model) {
    // The one-argument getters yield 0 for a NULL key or timestamp, while the two-argument forms
    // with null keep absent project, member, role and internalID as null.
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setProjectID(cursor.getLongOrDefault("projectID_remoteId", null));
    // getStringOrDefault with no default yields null for a NULL column, so memberType round-trips
    // as null.
    model.setMemberType(cursor.getStringOrDefault("memberType"));
    model.setMemberId(cursor.getLongOrDefault("memberId", null));
    model.setRoleId(cursor.getIntOrDefault("roleId_remoteId", null));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final ProjectMembership newInstance() {
    // Blank model that loadFromCursor then populates.
    return new ProjectMembership();
  }
}
