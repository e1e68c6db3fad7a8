/*
 * DBFlow model adapter that maps ProjectImageTemplate objects to the ProjectImageTemplate SQLite
 * table keyed by remoteId. The static properties name the six columns for queries, the SQL strings
 * define the table and its insert, update and delete statements, and the bind methods fill those
 * statements' placeholders from a model, while loadFromCursor does the reverse. Every column list
 * here follows the same order: remoteId, createdAt, updatedAt, internalID, name, url. A column
 * change must therefore be made in all of them together.
 */
package com.quadaro.shared.model;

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

public final class ProjectImageTemplate_Table extends ModelAdapter<ProjectImageTemplate> {

  public static final Property<Long> remoteId = new Property<>(ProjectImageTemplate.class, "remoteId");

  public static final Property<Double> createdAt = new Property<>(ProjectImageTemplate.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(ProjectImageTemplate.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(ProjectImageTemplate.class, "internalID");

  public static final Property<String> name = new Property<>(ProjectImageTemplate.class, "name");

  public static final Property<String> url = new Property<>(ProjectImageTemplate.class, "url");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, name, url};

  public ProjectImageTemplate_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectImageTemplate> getModelClass() {
    return ProjectImageTemplate.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted first, so both "name" and "`name`" reach the backticked cases below; a
    // column of another table falls to the default and throws.
    String name = QueryBuilder.quoteIfNeeded(columnName);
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
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectImageTemplate model) {
    // Rows are identified by remoteId alone, the table's primary key; exists builds its count
    // query from this clause too.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.getRemoteId()));
    return clause;
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectImageTemplate model) {
    // Indices 1 to 6 fill the SET list and index 7 fills the WHERE, so the row carrying the
    // model's remoteId is the one rewritten.
    statement.bindLong(1, model.getRemoteId());
    statement.bindDouble(2, model.getCreatedAt());
    statement.bindDouble(3, model.getUpdatedAt());
    // internalID is bound with a null-aware call, so a missing value is stored as NULL.
    statement.bindNumberOrNull(4, model.getInternalID());
    statement.bindStringOrNull(5, model.getName());
    statement.bindStringOrNull(6, model.getUrl());
    statement.bindLong(7, model.getRemoteId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectImageTemplate model, int start) {
    // start shifts every index, so with start 0 the six values land on placeholders 1 to 6 of the
    // compiled insert query.
    statement.bindLong(start + 1, model.getRemoteId());
    statement.bindDouble(start + 2, model.getCreatedAt());
    statement.bindDouble(start + 3, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 4, model.getInternalID());
    statement.bindStringOrNull(start + 5, model.getName());
    statement.bindStringOrNull(start + 6, model.getUrl());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectImageTemplate model) {
    // Keys are the backticked column names, the same form getProperty matches after quoting.
    values.put("`remoteId`", model.getRemoteId());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
    values.put("`name`", model.getName());
    values.put("`url`", model.getUrl());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectImageTemplate model) {
    // The single placeholder is the WHERE remoteId of the delete query.
    statement.bindLong(1, model.getRemoteId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `ProjectImageTemplate`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`url`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Times are stored as REAL and ids as INTEGER; only remoteId is constrained, and the other
    // columns may hold NULL.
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
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, ProjectImageTemplate model) {
    model.setRemoteId(cursor.getLongOrDefault("remoteId"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    // internalID falls back to null when the column is NULL, so the model can tell that it was
    // never set; the other getters fall back to the cursor's default values instead.
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setUrl(cursor.getStringOrDefault("url"));
  }

  @Override
  public final boolean exists(ProjectImageTemplate model, DatabaseWrapper sqLiteDatabaseDelegate) {
    // Counts the rows matching the model's remoteId on the given database and reports whether
    // there are any.
    return SQLite.selectCountOf().from(ProjectImageTemplate.class).where(getPrimaryConditionClause(model)).hasData(sqLiteDatabaseDelegate);
  }

  @Override
  public final ProjectImageTemplate newInstance() {
    // Empty model that loadFromCursor fills when rows are read.
    return new ProjectImageTemplate();
  }
}
