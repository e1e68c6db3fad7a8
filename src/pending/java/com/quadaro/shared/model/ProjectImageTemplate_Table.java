package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import mc.j_2;
import mc.m_2;

import nc.a_2;
import nc.b_2;

import sc.g_2;
import sc.i_2;

/**
 * DBFlow adapter for ProjectImageTemplate rows, keyed only by remoteId. Column order must stay the
 * same in every property list, statement and binding below.
 */
public final class ProjectImageTemplate_Table extends ModelAdapter<ProjectImageTemplate> {

  public static final b_2<Long> remoteId = new b_2<>(ProjectImageTemplate.class, "remoteId");

  public static final b_2<Double> createdAt = new b_2<>(ProjectImageTemplate.class, "createdAt");

  public static final b_2<Double> updatedAt = new b_2<>(ProjectImageTemplate.class, "updatedAt");

  public static final b_2<Long> internalID = new b_2<>(ProjectImageTemplate.class, "internalID");

  public static final b_2<String> name = new b_2<>(ProjectImageTemplate.class, "name");

  public static final b_2<String> url = new b_2<>(ProjectImageTemplate.class, "url");

  /**
   * The order matches the column lists in the insert and update queries.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{remoteId, createdAt, updatedAt, internalID, name, url};

  public ProjectImageTemplate_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectImageTemplate> getModelClass() {
    return ProjectImageTemplate.class;
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    String name = QueryBuilder.v(columnName);
    // The cases match backtick-quoted names. Any other name throws rather than returning null.
    switch (name) {
      case "`remoteId`": {
        return remoteId;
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
      case "`name`": {
        return this.name;
      }
      case "`url`": {
        return this.url;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`ProjectImageTemplate`";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Inserting a remoteId that already exists is skipped silently, not replaced.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // An update that hits a conflict is dropped without an error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final j_2 getPrimaryConditionClause(ProjectImageTemplate model) {
    j_2 clause = j_2.F();
    clause.D(remoteId.d(model.remoteId));
    return clause;
  }

  @Override
  public final void bindToUpdateStatement(g_2 statement, ProjectImageTemplate model) {
    // Indices 1 to 6 follow the SET order. Index 7 binds the WHERE remoteId, and it takes the same
    // value, so the key itself never changes.
    statement.q(1, model.remoteId);
    statement.n(2, model.createdAt);
    statement.n(3, model.updatedAt);
    statement.e(4, model.internalID);
    statement.d(5, model.getName());
    statement.d(6, model.getUrl());
    statement.q(7, model.remoteId);
  }

  @Override
  public final void bindToInsertStatement(g_2 statement, ProjectImageTemplate model, int start) {
    // The start offset lets these six values follow parameters already bound earlier. With start 0
    // they fill slots 1 to 6.
    statement.q(start + 1, model.remoteId);
    statement.n(start + 2, model.createdAt);
    statement.n(start + 3, model.updatedAt);
    statement.e(start + 4, model.internalID);
    statement.d(start + 5, model.getName());
    statement.d(start + 6, model.getUrl());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectImageTemplate model) {
    // Keys keep the backticks so they match the quoted column names.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`name`", model.getName());
    values.put("`url`", model.getUrl());
  }

  @Override
  public final void bindToDeleteStatement(g_2 statement, ProjectImageTemplate model) {
    // The only parameter is the remoteId in the WHERE clause.
    statement.q(1, model.remoteId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `ProjectImageTemplate`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`url`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so schema changes here do not reach tables
    // that already exist.
    return "CREATE TABLE IF NOT EXISTS `ProjectImageTemplate`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `url` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectImageTemplate` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `ProjectImageTemplate` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`url`=? WHERE `remoteId`=?";
  }

  @Override
  public final void loadFromCursor(sc.j_2 cursor, ProjectImageTemplate model) {
    model.remoteId = cursor.F("remoteId");
    model.createdAt = cursor.d("createdAt");
    model.updatedAt = cursor.d("updatedAt");
    model.internalID = cursor.I("internalID", null);
    model.setName(cursor.M("name"));
    model.setUrl(cursor.M("url"));
  }

  @Override
  public final boolean exists(ProjectImageTemplate model, i_2 sqLiteDatabaseDelegate) {
    // Existence is decided by remoteId alone, through the primary condition clause.
    return m_2.d().c(ProjectImageTemplate.class).F(getPrimaryConditionClause(model)).h(sqLiteDatabaseDelegate);
  }

  @Override
  public final ProjectImageTemplate newInstance() {
    return new ProjectImageTemplate();
  }
}
