/*
 * Maps Team objects to rows of the Team SQLite table for the DBFlow ORM, in the same way as the
 * other table adapters. The one difference is activePersons: the model holds it as a long array,
 * but the column stores TEXT, so every write passes it through LongArrayConverter.getDBValue and
 * every read through getModelValue. Each adapter instance creates its own converter, and the
 * static activePersons property reaches it through FlowManager and
 * getTypeConverterLongArrayConverter. Column order in the SQL strings, ALL_COLUMN_PROPERTIES and
 * the bind methods must stay identical.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import db.config.LongArrayConverter;

public final class Team_Table extends ModelAdapter<Team> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<Long>(Team.class, "remoteId");

  public static final Property<String> name = new Property<String>(Team.class, "name");

  public static final Property<String> domain = new Property<String>(Team.class, "domain");

  /**
   * Column handle for queries on activePersons; comparison values are converted through the TEXT
   * form produced by LongArrayConverter.
   */
  public static final TypeConvertedProperty<String, long[]> activePersons = new TypeConvertedProperty<String, long[]>(Team.class, "activePersons", true,new TypeConvertedProperty.TypeConverterGetter() {
  @Override
  public TypeConverter getTypeConverter(Class<?> modelClass) {
    // Looks up the registered adapter for the model class and reads its converter, so the property
    // shares the adapter's instance instead of making a new one; the cast assumes the adapter for
    // Team is a Team_Table.
    return getTypeConverterLongArrayConverter((Team_Table)FlowManager.getModelAdapter(modelClass));
  }
  });

  public static final Property<Double> createdAt = new Property<Double>(Team.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Team.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Team.class, "internalID");

  /**
   * Same order as the columns of the INSERT and UPDATE strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,name,domain,activePersons,createdAt,updatedAt,internalID};

  /**
   * Created once per adapter in the constructor and used for every read and write of
   * activePersons.
   */
  private final LongArrayConverter typeConverterLongArrayConverter;

  public Team_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverterLongArrayConverter = new LongArrayConverter();
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Team model) {
    // Single placeholder: the remoteId of the delete's WHERE clause.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Team model,
      int start) {
    // Indexes are 1-based and shifted by start; with start 0 the id fills the first ? of the
    // INSERT.
    databaseStatement.bindLong(start + 1, model.getId());
    databaseStatement.bindStringOrNull(start + 2, model.getName());
    databaseStatement.bindStringOrNull(start + 3, model.getDomain());
    long[] refactoredactivePersons=model.getActivePersons();
    // A null array is bound as SQL NULL without calling the converter; otherwise the array is
    // stored as the converter's string.
    databaseStatement.bindStringOrNull(start + 4, refactoredactivePersons != null ? typeConverterLongArrayConverter.getDBValue(refactoredactivePersons) : null);
    databaseStatement.bindDouble(start + 5, model.getCreatedAt());
    databaseStatement.bindDouble(start + 6, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(start + 7, model.getInternalID());
  }

  @Override
  public final boolean exists(Team model, DatabaseWrapper databaseWrapper) {
    // True when at least one row has a remoteId equal to the model's id; no other column is
    // compared.
    return SQLite.selectCountOf().from(Team.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE makes SQLite skip an insert whose remoteId already exists, leaving the stored row,
    // including its activePersons text, unchanged.
    return "INSERT OR IGNORE INTO `Team`(`remoteId`,`name`,`domain`,`activePersons`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // activePersons is declared TEXT, which is why the array must go through the converter on each
    // write.
    return "CREATE TABLE IF NOT EXISTS `Team`(`remoteId` INTEGER, `name` TEXT, `domain` TEXT, `activePersons` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Team` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<Team> getModelClass() {
    return Team.class;
  }

  @Override
  public final Property getProperty(String columnProperty) {
    // quoteIfNeeded adds backticks to a bare name, so name and `name` both match below.
    columnProperty = QueryBuilder.quoteIfNeeded(columnProperty);
    switch (columnProperty) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`domain`": {
        return domain;
      }
      case "`activePersons`": {
        return activePersons;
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
      // Names outside these seven columns fail here instead of returning null.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  @Override
  public final String getTableName() {
    return "`Team`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: seven SET values in column order, then the remoteId for the WHERE
    // clause.
    return "UPDATE OR IGNORE `Team` SET `remoteId`=?,`name`=?,`domain`=?,`activePersons`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Team model) {
    values.put("`remoteId`", model.getId());
    values.put("`name`", model.getName());
    values.put("`domain`", model.getDomain());
    long[] refactoredactivePersons=model.getActivePersons();
    // As in the statement binds, a null array becomes a null value and a non-null one the
    // converter's string.
    values.put("`activePersons`", refactoredactivePersons != null ? typeConverterLongArrayConverter.getDBValue(refactoredactivePersons) : null);
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Team model) {
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getName());
    databaseStatement.bindStringOrNull(3, model.getDomain());
    long[] refactoredactivePersons=model.getActivePersons();
    databaseStatement.bindStringOrNull(4, refactoredactivePersons != null ? typeConverterLongArrayConverter.getDBValue(refactoredactivePersons) : null);
    databaseStatement.bindDouble(5, model.getCreatedAt());
    databaseStatement.bindDouble(6, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(7, model.getInternalID());
    // The id is bound again as parameter 8, the WHERE key of the UPDATE.
    databaseStatement.bindLong(8, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Team model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on remoteId only; exists uses this clause.
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Team model) {
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDomain(cursor.getStringOrDefault("domain"));
    int index_activePersons = cursor.getColumnIndex("activePersons");
    // The setter runs only when the column is in the cursor (index not -1) and is not NULL, so
    // otherwise activePersons keeps whatever value the model already had.
    if(index_activePersons != -1 && !cursor.isNull(index_activePersons)) {
      model.setActivePersons(typeConverterLongArrayConverter.getModelValue(cursor.getString(index_activePersons)));
    }
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    // A null default keeps internalID null when the column is absent or NULL.
    model.setInternalID(cursor.getLongOrDefault("internalID",null));
  }

  @Override
  public final Team newInstance() {
    // Gives a blank model for loadFromCursor to fill; activePersons starts at whatever the
    // constructor sets.
    return new Team();
  }

  static LongArrayConverter getTypeConverterLongArrayConverter(Team_Table adapter) {
    // Static so the anonymous getter in the activePersons property, which has no adapter instance
    // of its own, can read this adapter's private converter.
    return adapter.typeConverterLongArrayConverter;
  }
}
