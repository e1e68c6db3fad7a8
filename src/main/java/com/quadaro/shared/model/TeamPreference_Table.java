/*
 * Maps TeamPreference objects to rows of the TeamPreference SQLite table for the DBFlow ORM. The
 * static Property fields name the seven columns for typed queries, and the string methods supply
 * the SQL. The bind methods fill that SQL's placeholders from a model, while loadFromCursor copies
 * a row back into one. Every statement lists the columns in one order (remoteId, name, value,
 * teamId, createdAt, updatedAt, internalID) and each bind method writes its placeholders in that
 * order, so a column change must be made in all of them together.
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

public final class TeamPreference_Table extends ModelAdapter<TeamPreference> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<Long>(TeamPreference.class, "remoteId");

  public static final Property<String> name = new Property<String>(TeamPreference.class, "name");

  public static final Property<String> value = new Property<String>(TeamPreference.class, "value");

  public static final Property<Long> teamId = new Property<Long>(TeamPreference.class, "teamId");

  public static final Property<Double> createdAt = new Property<Double>(TeamPreference.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(TeamPreference.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(TeamPreference.class, "internalID");

  /**
   * Kept in the same order as the columns of the INSERT and UPDATE strings below;
   * getAllColumnProperties returns this one shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,name,value,teamId,createdAt,updatedAt,internalID};

  public TeamPreference_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TeamPreference model) {
    // The delete statement has a single placeholder, the remoteId in its WHERE clause, so the
    // model's id goes to index 1.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, TeamPreference model,
      int start) {
    // Indexes are 1-based and shifted by start, so with start 0 the id fills the first ? of the
    // INSERT and internalID the seventh; name and value use bindStringOrNull so a null string is
    // stored as SQL NULL.
    databaseStatement.bindLong(start + 1, model.getId());
    databaseStatement.bindStringOrNull(start + 2, model.getName());
    databaseStatement.bindStringOrNull(start + 3, model.getValue());
    databaseStatement.bindLong(start + 4, model.getTeamId());
    databaseStatement.bindDouble(start + 5, model.getCreatedAt());
    databaseStatement.bindDouble(start + 6, model.getUpdatedAt());
    // internalID goes through bindNumberOrNull, so a null value is stored as SQL NULL rather than
    // a number.
    databaseStatement.bindNumberOrNull(start + 7, model.getInternalID());
  }

  @Override
  public final boolean exists(TeamPreference model, DatabaseWrapper databaseWrapper) {
    // Counts rows whose remoteId equals the model's id, so only the primary key decides existence;
    // the other column values play no part.
    return SQLite.selectCountOf().from(TeamPreference.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE makes SQLite skip, without an error, an insert whose remoteId is already stored,
    // so the existing row stays unchanged; this matches getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `TeamPreference`(`remoteId`,`name`,`value`,`teamId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the only key column; no foreign key ties teamId to the Team table, and IF NOT
    // EXISTS lets this run again on an existing database.
    return "CREATE TABLE IF NOT EXISTS `TeamPreference`(`remoteId` INTEGER, `name` TEXT, `value` TEXT, `teamId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeamPreference` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TeamPreference> getModelClass() {
    return TeamPreference.class;
  }

  @Override
  public final Property getProperty(String columnProperty) {
    // quoteIfNeeded wraps a bare name in backticks, so both name and `name` reach the same case
    // below; the match is case-sensitive.
    columnProperty = QueryBuilder.quoteIfNeeded(columnProperty);
    switch (columnProperty) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`value`": {
        return value;
      }
      case "`teamId`": {
        return teamId;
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
      // Any other name, including a column of another table, ends here with an exception instead
      // of a null Property.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  @Override
  public final String getTableName() {
    return "`TeamPreference`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: the seven SET values in column order, then the remoteId of the WHERE
    // clause; OR IGNORE drops an update that would clash on remoteId instead of failing.
    return "UPDATE OR IGNORE `TeamPreference` SET `remoteId`=?,`name`=?,`value`=?,`teamId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeamPreference model) {
    // ContentValues keys use the same backtick-quoted names as the SQL strings; a null name, value
    // or internalID is put as a null entry.
    values.put("`remoteId`", model.getId());
    values.put("`name`", model.getName());
    values.put("`value`", model.getValue());
    values.put("`teamId`", model.getTeamId());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TeamPreference model) {
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getName());
    databaseStatement.bindStringOrNull(3, model.getValue());
    databaseStatement.bindLong(4, model.getTeamId());
    databaseStatement.bindDouble(5, model.getCreatedAt());
    databaseStatement.bindDouble(6, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(7, model.getInternalID());
    // The id is bound again as the eighth parameter, the WHERE key, so the row is matched by the
    // id the model holds now.
    databaseStatement.bindLong(8, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeamPreference model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary condition is the single test remoteId = id; exists builds its count query from
    // this clause.
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeamPreference model) {
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setValue(cursor.getStringOrDefault("value"));
    model.setTeamId(cursor.getLongOrDefault("teamId"));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    // Passing null as the default keeps internalID null when the column is absent from the cursor
    // or holds NULL.
    model.setInternalID(cursor.getLongOrDefault("internalID",null));
  }

  @Override
  public final TeamPreference newInstance() {
    // Returns a fresh model from the no-argument constructor, which loadFromCursor can then fill.
    return new TeamPreference();
  }
}
