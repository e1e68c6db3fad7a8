/*
 * Maps Group objects to and from a SQLite table named Group through DBFlow's ModelAdapter
 * contract. Static Property columns describe the schema for building queries. The bind methods
 * copy model values into prepared statements or ContentValues in one fixed column order, and
 * loadFromCursor copies a result row back into a model. The query strings and the bind methods
 * must agree on parameter positions, because DBFlow pairs each statement from a get...Query method
 * with its matching bind method. Rows are keyed by remoteId, which is read from the model's
 * getId(), and inserts and updates that hit a conflict are skipped instead of failing.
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
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import db.config.LongArrayConverter;

public final class Group_Table extends ModelAdapter<Group> {
  /**
   * Primary key column; the model exposes it through getId() and setId(), not through a remoteId
   * accessor.
   */
  public static final Property<Long> remoteId = new Property<Long>(Group.class,"remoteId");

  public static final Property<String> name = new Property<String>(Group.class,"name");

  /**
   * Holds the owning team's remoteId; the creation query makes it a foreign key to the Team table.
   */
  public static final Property<Long> teamId_remoteId = new Property<Long>(Group.class,"teamId_remoteId");

  /**
   * Stored as TEXT but typed as long[] in the model. The getter looks up the converter at query
   * time from the registered Group adapter instance, so queries on this column need FlowManager to
   * have this adapter registered.
   */
  public static final TypeConvertedProperty<String, long[]> activePersons = new TypeConvertedProperty<String, long[]>(Group.class,"activePersons",true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Group_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterLongArrayConverter;
    }
  });

  public static final Property<Double> createdAt = new Property<Double>(Group.class,"createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Group.class,"updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Group.class,"internalID");

  /**
   * The order matches the column list of the insert query and the SET list of the update query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,name,teamId_remoteId,activePersons,createdAt,updatedAt,internalID};

  /**
   * Turns activePersons into its TEXT form and back; each adapter instance creates its own in the
   * constructor.
   */
  private final LongArrayConverter typeConverterLongArrayConverter;

  public Group_Table(DatabaseDefinition holder) {
    super(holder);
    typeConverterLongArrayConverter = new LongArrayConverter();

  }

  @Override
  public final Class<Group> getModelClass() {
    return Group.class;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Group model, int start) {
    // Positions are offset by start so this binding can follow other parameters. With start 0,
    // remoteId goes to placeholder 1 and internalID to 7, matching the seven placeholders of
    // getCompiledStatementQuery.
    sqLiteStatement.bindLong(1+start, model.getId());
    sqLiteStatement.bindStringOrNull(2+start, model.getName());
    sqLiteStatement.bindNumberOrNull(3+start, model.getTeamId());
    // A null array binds SQL NULL instead of being passed to the converter.
    sqLiteStatement.bindStringOrNull(4+start, model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null);
    sqLiteStatement.bindDouble(5+start, model.getCreatedAt());
    sqLiteStatement.bindDouble(6+start, model.getUpdatedAt());
    sqLiteStatement.bindNumberOrNull(7+start, model.getInternalID());
  }

  @Override
  public final boolean exists(Group model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary key clause, so every call runs a query.
    return SQLite.selectCountOf().from(Group.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Group model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Group_Table.remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key appears both in SET and in WHERE. bindToUpdateStatement fills both from getId(), so
    // the row's key is rewritten to itself, and OR IGNORE skips an update that would break a
    // constraint.
    return "UPDATE OR IGNORE `Group` SET `remoteId`=?,`name`=?,`teamId_remoteId`=?,`activePersons`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Group` WHERE `remoteId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Group`(`remoteId`,`name`,`teamId_remoteId`,`activePersons`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // When SQLite foreign key enforcement is on, deleting or re-keying a Team row cascades to its
    // groups; the Team table name is resolved through FlowManager on each call.
    return "CREATE TABLE IF NOT EXISTS `Group`(`remoteId` INTEGER, `name` TEXT, `teamId_remoteId` INTEGER, `activePersons` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`teamId_remoteId`) REFERENCES "
        + FlowManager.getTableName(Team.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE" + ");";
  }

  @Override
  public final String getTableName() {
    return "`Group`";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Group model) {
    contentValues.put("`remoteId`", model.getId() );
    contentValues.put("`name`", model.getName() );
    contentValues.put("`teamId_remoteId`", model.getTeamId() );
    contentValues.put("`activePersons`", model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null );
    contentValues.put("`createdAt`", model.getCreatedAt() );
    contentValues.put("`updatedAt`", model.getUpdatedAt() );
    contentValues.put("`internalID`", model.getInternalID() );
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Group model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Group model) {
    // Positions here are fixed at 1 to 8 with no start offset, unlike the insert binding.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getName());
    sqLiteStatement.bindNumberOrNull(3, model.getTeamId());
    sqLiteStatement.bindStringOrNull(4, model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null);
    sqLiteStatement.bindDouble(5, model.getCreatedAt());
    sqLiteStatement.bindDouble(6, model.getUpdatedAt());
    sqLiteStatement.bindNumberOrNull(7, model.getInternalID());
    // Trailing parameter feeds the WHERE clause of the update query.
    sqLiteStatement.bindLong(8, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Group model) {
    // The one-argument getters fall back to a primitive default when the column is absent or NULL,
    // while the forms given a null default keep teamId and internalID null.
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setTeamId(cursor.getLongOrDefault("teamId_remoteId", null));
    int index_activePersons = cursor.getColumnIndex("activePersons");
    // A missing or NULL activePersons column leaves whatever value newInstance set, instead of
    // handing null to the converter.
    if (index_activePersons != -1 && !cursor.isNull(index_activePersons)) {
      model.setActivePersons(typeConverterLongArrayConverter.getModelValue(cursor.getString(index_activePersons)));
    }
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE in the insert query, so a duplicate remoteId is skipped.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Group newInstance() {
    return new Group();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalize to the quoted form before matching.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // quoteIfNeeded lets both name and `name` match the same case; any other string, including a
    // column of another table, throws IllegalArgumentException.
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`teamId_remoteId`": {
        return teamId_remoteId;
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
