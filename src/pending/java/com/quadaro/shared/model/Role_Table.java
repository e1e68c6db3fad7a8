package com.quadaro.shared.model;

import P8.k_2;
import P8.n_2;

import Q8.a_2;
import Q8.c_2;

import V8.g_2;
import V8.i_2;
import V8.j_2;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter for `Role`, keyed by the caller-supplied `remoteId` that the model's id maps to.
 */
public final class Role_Table extends ModelAdapter<Role> {
  public static final c_2<Long> remoteId = new c_2<Long>(Role.class, "remoteId");

  public static final c_2<String> name = new c_2<String>(Role.class, "name");

  public static final c_2<String> description = new c_2<String>(Role.class, "description");

  public static final c_2<Double> createdAt = new c_2<Double>(Role.class, "createdAt");

  public static final c_2<Double> updatedAt = new c_2<Double>(Role.class, "updatedAt");

  public static final c_2<Long> internalID = new c_2<Long>(Role.class, "internalID");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{remoteId,name,description,createdAt,updatedAt,internalID};

  public Role_Table(b_2 holder) {
    super(holder);
  }

  @Override
  public final c_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.sql.c_2.o(columnName);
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Role`";
  }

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
    // `remoteId` is the only key. Inserting a role whose `remoteId` already exists is ignored and
    // leaves the stored row as it is.
    return "CREATE TABLE IF NOT EXISTS `Role`(`remoteId` INTEGER, `name` TEXT, `description` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Class<Role> getModelClass() {
    return Role.class;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Role` SET `remoteId`=?,`name`=?,`description`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Role model) {
    contentValues.put("`remoteId`", model.getId());

    // Unlike the text columns in the other tables, name and description get no "" fallback, so a
    // null value reaches the column as SQL NULL.
    contentValues.put("`name`", model.getName());

    contentValues.put("`description`", model.getDescription());

    contentValues.put("`createdAt`", model.getCreatedAt());

    contentValues.put("`updatedAt`", model.getUpdatedAt());

    contentValues.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToInsertStatement(g_2 databaseStatement, Role model,
      int start) {
    databaseStatement.m(1 + start, model.getId());

    // Statement binding also passes name and description through without substituting "".
    databaseStatement.e(2 + start, model.getName());

    databaseStatement.e(3 + start, model.getDescription());

    databaseStatement.k(4 + start, model.getCreatedAt());

    databaseStatement.k(5 + start, model.getUpdatedAt());

    databaseStatement.f(6 + start, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(g_2 databaseStatement, Role model) {
    databaseStatement.m(1, model.getId());

    databaseStatement.e(2, model.getName());

    databaseStatement.e(3, model.getDescription());

    databaseStatement.k(4, model.getCreatedAt());

    databaseStatement.k(5, model.getUpdatedAt());

    databaseStatement.f(6, model.getInternalID());

    // Parameter 7 repeats the id for the WHERE `remoteId`. It matches parameter 1, so updates keep
    // the key.
    databaseStatement.m(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(g_2 databaseStatement, Role model) {
    databaseStatement.m(1, model.getId());
  }

  @Override
  public final boolean exists(Role model, i_2 wrapper) {
    // The lookup runs for every id, including 0.
    return n_2.e()
        .b(Role.class).A(getPrimaryConditionClause(model))
        .f(wrapper);
  }

  @Override
  public final k_2 getPrimaryConditionClause(Role model) {
    k_2 clause = k_2.V();
    clause.T(remoteId.e(model.getId()));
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

  /**
   * name and description are read with no default, unlike the "" defaults used for text elsewhere.
   * internalID defaults to null when absent.
   */
  @Override
  public final void loadFromCursor(j_2 flowCursor, Role model) {
    model.setId(flowCursor.l0("remoteId"));
    model.setName(flowCursor.O0("name"));
    model.setDescription(flowCursor.O0("description"));
    model.setCreatedAt(flowCursor.h("createdAt"));
    model.setUpdatedAt(flowCursor.h("updatedAt"));
    model.setInternalID(flowCursor.C0("internalID", null));
  }

  @Override
  public final Role newInstance() {
    return new Role();
  }
}
