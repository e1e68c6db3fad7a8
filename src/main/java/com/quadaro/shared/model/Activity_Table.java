/*
 * Maps Activity objects to and from the SQLite table `Activity` for DBFlow. It defines one
 * Property per column for building queries, binds model fields into insert, update and delete
 * statements, and fills a model back from a cursor. Column order is fixed and shared by
 * ALL_COLUMN_PROPERTIES, the creation query, the insert and update SQL and the bind methods, so
 * adding or moving a column means changing all of them together. The item field is stored as text
 * through a JsonConverter, rows are keyed by remoteId (the model's id), and both insert and update
 * conflicts are ignored.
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

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import typeconverters.JsonConverter;

public final class Activity_Table extends ModelAdapter<Activity> {
  /**
   * Column for Activity.id; it is the primary key, and getPrimaryConditionClause, update and
   * delete all match on it.
   */
  public static final Property<Long> remoteId = new Property<Long>(Activity.class, "remoteId");

  public static final Property<String> itemType = new Property<String>(Activity.class, "itemType");

  public static final Property<String> event = new Property<String>(Activity.class, "event");

  public static final Property<String> personAvatarURLString = new Property<String>(Activity.class, "personAvatarURLString");

  public static final Property<Long> personID = new Property<Long>(Activity.class, "personID");

  public static final Property<String> personName = new Property<String>(Activity.class, "personName");

  public static final Property<Long> taskID = new Property<Long>(Activity.class, "taskID");

  public static final Property<String> taskToken = new Property<String>(Activity.class, "taskToken");

  public static final Property<String> taskName = new Property<String>(Activity.class, "taskName");

  public static final Property<Long> projectID = new Property<Long>(Activity.class, "projectID");

  public static final Property<String> projectName = new Property<String>(Activity.class, "projectName");

  public static final Property<String> projectToken = new Property<String>(Activity.class, "projectToken");

  public static final Property<Integer> voteCount = new Property<Integer>(Activity.class, "voteCount");

  public static final Property<Boolean> votedByUser = new Property<Boolean>(Activity.class, "votedByUser");

  /**
   * item is converted between JsonObject and stored text; the getter fetches the registered
   * adapter for the model class and uses its converter, so a query comparing item converts values
   * the same way binding does.
   */
  public static final TypeConvertedProperty<String, JsonObject> item = new TypeConvertedProperty<String, JsonObject>(Activity.class, "item", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              return ((Activity_Table) FlowManager.getModelAdapter(modelClass))
                      .typeConverterJSONConverter;
            }
          });

  public static final Property<Boolean> forProject = new Property<Boolean>(Activity.class, "forProject");

  /**
   * createdAt, updatedAt and internalID belong to the base model and are read and written through
   * its getters and setters, not through fields on Activity.
   */
  public static final Property<Double> createdAt = new Property<Double>(Activity.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Activity.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Activity.class, "internalID");

  /**
   * The order matches the 1-based bind indices and the column lists in the SQL strings below; a
   * column placed out of order would bind values into the wrong places.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, itemType, event, personAvatarURLString, personID, personName, taskID, taskToken, taskName, projectID, projectName, projectToken, voteCount, votedByUser, item, forProject, createdAt, updatedAt, internalID};

  /**
   * One converter instance serves item in every bind and load method.
   */
  private final JsonConverter typeConverterJSONConverter = new JsonConverter();

  public Activity_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Activity> getModelClass() {
    return Activity.class;
  }

  @Override
  public final String getTableName() {
    return "`Activity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Activity model,
                                          int start) {
    // With start 0 these are indices 1 to 19, one for each placeholder in
    // getCompiledStatementQuery; a non-zero start shifts all of them by that amount.
    databaseStatement.bindLong(start + 1, model.id);
    databaseStatement.bindStringOrNull(start + 2, model.itemType);
    databaseStatement.bindStringOrNull(start + 3, model.event);
    databaseStatement.bindStringOrNull(start + 4, model.personAvatarURLString);
    // Boxed ids may be null, and a null is bound as SQL NULL rather than 0.
    databaseStatement.bindNumberOrNull(start + 5, model.personID);
    databaseStatement.bindStringOrNull(start + 6, model.personName);
    databaseStatement.bindNumberOrNull(start + 7, model.taskID);
    databaseStatement.bindStringOrNull(start + 8, model.taskToken);
    databaseStatement.bindStringOrNull(start + 9, model.taskName);
    databaseStatement.bindNumberOrNull(start + 10, model.projectID);
    databaseStatement.bindStringOrNull(start + 11, model.projectName);
    databaseStatement.bindStringOrNull(start + 12, model.projectToken);
    databaseStatement.bindLong(start + 13, model.voteCount);
    // Booleans are stored as 1 or 0 in INTEGER columns, matching how loadFromCursor reads them
    // back.
    databaseStatement.bindLong(start + 14, model.votedByUser ? 1L : 0L);
    // A null item is bound as NULL without calling the converter.
    databaseStatement.bindStringOrNull(start + 15, model.item != null ? typeConverterJSONConverter.getDBValue(model.item) : null);
    databaseStatement.bindLong(start + 16, model.forProject ? 1L : 0L);
    // Timestamps come from the base-class getters and are bound as REAL.
    databaseStatement.bindDouble(start + 17, model.getCreatedAt());
    databaseStatement.bindDouble(start + 18, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(start + 19, model.getInternalID());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Activity model) {
    // Keys are the backticked column names, the same quoted form getProperty matches.
    values.put("`remoteId`", model.id);
    values.put("`itemType`", model.itemType);
    values.put("`event`", model.event);
    values.put("`personAvatarURLString`", model.personAvatarURLString);
    values.put("`personID`", model.personID);
    values.put("`personName`", model.personName);
    values.put("`taskID`", model.taskID);
    values.put("`taskToken`", model.taskToken);
    values.put("`taskName`", model.taskName);
    values.put("`projectID`", model.projectID);
    values.put("`projectName`", model.projectName);
    values.put("`projectToken`", model.projectToken);
    values.put("`voteCount`", model.voteCount);
    values.put("`votedByUser`", model.votedByUser ? 1 : 0);
    values.put("`item`", model.item != null ? typeConverterJSONConverter.getDBValue(model.item) : null);
    values.put("`forProject`", model.forProject ? 1 : 0);
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Activity model) {
    // Indices 1 to 19 fill the SET list in the order of getUpdateStatementQuery.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.itemType);
    databaseStatement.bindStringOrNull(3, model.event);
    databaseStatement.bindStringOrNull(4, model.personAvatarURLString);
    databaseStatement.bindNumberOrNull(5, model.personID);
    databaseStatement.bindStringOrNull(6, model.personName);
    databaseStatement.bindNumberOrNull(7, model.taskID);
    databaseStatement.bindStringOrNull(8, model.taskToken);
    databaseStatement.bindStringOrNull(9, model.taskName);
    databaseStatement.bindNumberOrNull(10, model.projectID);
    databaseStatement.bindStringOrNull(11, model.projectName);
    databaseStatement.bindStringOrNull(12, model.projectToken);
    databaseStatement.bindLong(13, model.voteCount);
    databaseStatement.bindLong(14, model.votedByUser ? 1L : 0L);
    databaseStatement.bindStringOrNull(15, model.item != null ? typeConverterJSONConverter.getDBValue(model.item) : null);
    databaseStatement.bindLong(16, model.forProject ? 1L : 0L);
    databaseStatement.bindDouble(17, model.getCreatedAt());
    databaseStatement.bindDouble(18, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(19, model.getInternalID());
    // Index 20 fills the WHERE remoteId placeholder, so the row updated is the one matching the
    // model's current id.
    databaseStatement.bindLong(20, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Activity model) {
    // Deletes by primary key only.
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Activity model) {
    // Columns read without an explicit default fall back to the cursor's own default when missing
    // or NULL; the boxed Long columns pass null, so an absent value stays null.
    model.id = cursor.getLongOrDefault("remoteId");
    model.itemType = cursor.getStringOrDefault("itemType");
    model.event = cursor.getStringOrDefault("event");
    model.personAvatarURLString = cursor.getStringOrDefault("personAvatarURLString");
    model.personID = cursor.getLongOrDefault("personID", null);
    model.personName = cursor.getStringOrDefault("personName");
    model.taskID = cursor.getLongOrDefault("taskID", null);
    model.taskToken = cursor.getStringOrDefault("taskToken");
    model.taskName = cursor.getStringOrDefault("taskName");
    model.projectID = cursor.getLongOrDefault("projectID", null);
    model.projectName = cursor.getStringOrDefault("projectName");
    model.projectToken = cursor.getStringOrDefault("projectToken");
    model.voteCount = cursor.getIntOrDefault("voteCount");
    // A missing column (index -1) or a NULL value reads as false.
    int index_votedByUser = cursor.getColumnIndex("votedByUser");
    if(index_votedByUser != -1 && !cursor.isNull(index_votedByUser)) {
      model.votedByUser = cursor.getBoolean(index_votedByUser);
    } else {
      model.votedByUser = false;
    }
    int index_item = cursor.getColumnIndex("item");
    if(index_item != -1 && !cursor.isNull(index_item)) {
      model.item = typeConverterJSONConverter.getModelValue(cursor.getString(index_item));
    } else {
      // Missing or NULL item text still goes through the converter, which decides the resulting
      // value.
      model.item = typeConverterJSONConverter.getModelValue(null);
    }
    int index_forProject = cursor.getColumnIndex("forProject");
    if(index_forProject != -1 && !cursor.isNull(index_forProject)) {
      model.forProject = cursor.getBoolean(index_forProject);
    } else {
      model.forProject = false;
    }
    // Base-class values are restored through setters; internalID keeps null when the column is
    // absent.
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final boolean exists(Activity model, DatabaseWrapper wrapper) {
    // Runs a count query on the primary key and returns true when a row with this id is stored.
    return SQLite.selectCountOf().from(Activity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Activity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only remoteId identifies a row; e.g. id 42 gives the condition remoteId = 42.
    clause.and(remoteId.eq(model.id));
    return clause;
  }

  @Override
  public final Activity newInstance() {
    return new Activity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name first, so both item and `item` resolve; any name not listed here throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`item`":  {
        return item;
      }
      case "`remoteId`":  {
        return remoteId;
      }
      case "`itemType`":  {
        return itemType;
      }
      case "`event`":  {
        return event;
      }
      case "`personAvatarURLString`":  {
        return personAvatarURLString;
      }
      case "`personID`":  {
        return personID;
      }
      case "`personName`":  {
        return personName;
      }
      case "`taskID`":  {
        return taskID;
      }
      case "`taskToken`":  {
        return taskToken;
      }
      case "`taskName`":  {
        return taskName;
      }
      case "`projectID`":  {
        return projectID;
      }
      case "`projectName`":  {
        return projectName;
      }
      case "`projectToken`":  {
        return projectToken;
      }
      case "`voteCount`":  {
        return voteCount;
      }
      case "`votedByUser`":  {
        return votedByUser;
      }
      case "`forProject`":  {
        return forProject;
      }
      case "`createdAt`":  {
        return createdAt;
      }
      case "`updatedAt`":  {
        return updatedAt;
      }
      case "`internalID`":  {
        return internalID;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE in the insert SQL: inserting id 42 when a row with remoteId 42 already
    // exists leaves the old row's values and raises no error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // A conflicting update is skipped in the same way and leaves the stored row as it was.
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the primary key; the boolean columns are INTEGER, item is TEXT and the
    // timestamps are REAL.
    return "CREATE TABLE IF NOT EXISTS `Activity`(`remoteId` INTEGER, `itemType` TEXT, `event` TEXT, `personAvatarURLString` TEXT, `personID` INTEGER, `personName` TEXT, `taskID` INTEGER, `taskToken` TEXT, `taskName` TEXT, `projectID` INTEGER, `projectName` TEXT, `projectToken` TEXT, `voteCount` INTEGER, `votedByUser` INTEGER, `item` TEXT, `forProject` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nineteen placeholders, filled in column order by bindToInsertStatement.
    return "INSERT OR IGNORE INTO `Activity`(`remoteId`,`itemType`,`event`,`personAvatarURLString`,`personID`,`personName`,`taskID`,`taskToken`,`taskName`,`projectID`,`projectName`,`projectToken`,`voteCount`,`votedByUser`,`item`,`forProject`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // remoteId is both set and used in the WHERE clause, which is why the update bind fills twenty
    // values.
    return "UPDATE OR IGNORE `Activity` SET `remoteId`=?,`itemType`=?,`event`=?,`personAvatarURLString`=?,`personID`=?,`personName`=?,`taskID`=?,`taskToken`=?,`taskName`=?,`projectID`=?,`projectName`=?,`projectToken`=?,`voteCount`=?,`votedByUser`=?,`item`=?,`forProject`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, bound to the model's id by bindToDeleteStatement.
    return "DELETE FROM `Activity` WHERE `remoteId`=?";
  }
}
