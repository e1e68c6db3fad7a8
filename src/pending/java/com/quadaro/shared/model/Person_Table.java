package com.quadaro.shared.model;

import query.ConditionBuilder;
import query.Database;

import property.IProperty;
import property.ColumnProperty;

import database.DatabaseStatement;
import database.DatabaseWrapper;
import database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter between Person and the `Person` table. The field id maps to the `remoteId` primary key
 * column, and it defaults to -1 until a server id is set.
 */
public final class Person_Table extends ModelAdapter<Person> {
  public static final ColumnProperty<Long> remoteId = new ColumnProperty<>(Person.class, "remoteId");

  public static final ColumnProperty<String> name = new ColumnProperty<>(Person.class, "name");

  public static final ColumnProperty<String> email = new ColumnProperty<>(Person.class, "email");

  public static final ColumnProperty<String> firstname = new ColumnProperty<>(Person.class, "firstname");

  public static final ColumnProperty<String> lastname = new ColumnProperty<>(Person.class, "lastname");

  public static final ColumnProperty<String> displayName = new ColumnProperty<>(Person.class, "displayName");

  public static final ColumnProperty<String> avatar = new ColumnProperty<>(Person.class, "avatar");

  public static final ColumnProperty<String> avatar_thumb = new ColumnProperty<>(Person.class, "avatar_thumb");

  public static final ColumnProperty<Long> teamId = new ColumnProperty<>(Person.class, "teamId");

  public static final ColumnProperty<Long> userId = new ColumnProperty<>(Person.class, "userId");

  public static final ColumnProperty<Integer> startOfWeek = new ColumnProperty<>(Person.class, "startOfWeek");

  public static final ColumnProperty<Double> createdAt = new ColumnProperty<>(Person.class, "createdAt");

  public static final ColumnProperty<Double> updatedAt = new ColumnProperty<>(Person.class, "updatedAt");

  public static final ColumnProperty<Long> internalID = new ColumnProperty<>(Person.class, "internalID");

  /**
   * This order must match the column lists in the insert and update queries and the bind positions
   * below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,name,email,firstname,lastname,displayName,avatar,avatar_thumb,teamId,userId,startOfWeek,createdAt,updatedAt,internalID};

  public Person_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Person> getModelClass() {
    return Person.class;
  }

  @Override
  public final ColumnProperty getProperty(String columnName) {
    // Quoting first lets both plain and backticked names match. Unknown names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`email`": {
        return email;
      }
      case "`firstname`": {
        return firstname;
      }
      case "`lastname`": {
        return lastname;
      }
      case "`displayName`": {
        return displayName;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`avatar_thumb`": {
        return avatar_thumb;
      }
      case "`teamId`": {
        return teamId;
      }
      case "`userId`": {
        return userId;
      }
      case "`startOfWeek`": {
        return startOfWeek;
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
        {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final boolean exists(Person model, DatabaseWrapper wrapper) {
    return Database.selectCountOf().from(Person.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionBuilder getPrimaryConditionClause(Person model) {
    ConditionBuilder clause = ConditionBuilder.clause();
    // Identity is id alone. Two Persons still at the default -1 resolve to the same row.
    clause.and(remoteId.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Person model, int start) {
    // Positions start+1 to start+14 follow getCompiledStatementQuery. teamId and userId are
    // primitives bound as longs and are never NULL, while startOfWeek and internalID may be NULL.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.name);
    statement.bindStringOrNull(start + 3, model.email);
    statement.bindStringOrNull(start + 4, model.firstname);
    statement.bindStringOrNull(start + 5, model.lastname);
    statement.bindStringOrNull(start + 6, model.displayName);
    statement.bindStringOrNull(start + 7, model.avatar);
    statement.bindStringOrNull(start + 8, model.avatar_thumb);
    statement.bindLong(start + 9, model.teamId);
    statement.bindLong(start + 10, model.userId);
    statement.bindNumberOrNull(start + 11, model.startOfWeek);
    statement.bindDouble(start + 12,model.getCreatedAt());
    statement.bindDouble(start + 13,model.getUpdatedAt());
    statement.bindNumberOrNull(start + 14, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Person model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.email);
    statement.bindStringOrNull(4, model.firstname);
    statement.bindStringOrNull(5, model.lastname);
    statement.bindStringOrNull(6, model.displayName);
    statement.bindStringOrNull(7, model.avatar);
    statement.bindStringOrNull(8, model.avatar_thumb);
    statement.bindLong(9, model.teamId);
    statement.bindLong(10, model.userId);
    statement.bindNumberOrNull(11, model.startOfWeek);
    statement.bindDouble(12,model.getCreatedAt());
    statement.bindDouble(13,model.getUpdatedAt());
    statement.bindNumberOrNull(14, model.getInternalID());
    // Parameter 15 is the WHERE `remoteId`=? of the update query. It is bound to the same id as
    // position 1, so the key itself never changes.
    statement.bindLong(15, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Person model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Person model) {
    values.put("`remoteId`", model.id);
    values.put("`name`", model.name);
    values.put("`email`", model.email);
    values.put("`firstname`", model.firstname);
    values.put("`lastname`", model.lastname);
    values.put("`displayName`", model.displayName);
    values.put("`avatar`", model.avatar);
    values.put("`avatar_thumb`", model.avatar_thumb);
    values.put("`teamId`", model.teamId);
    values.put("`userId`", model.userId);
    values.put("`startOfWeek`", model.startOfWeek);
    values.put("`createdAt`",model.getCreatedAt());
    values.put("`updatedAt`",model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Person model) {
    model.id = cursor.getLongValue("remoteId");
    model.name = cursor.getStringValue("name");
    model.email = cursor.getStringValue("email");
    model.firstname = cursor.getStringValue("firstname");
    model.lastname = cursor.getStringValue("lastname");
    model.displayName = cursor.getStringValue("displayName");
    model.avatar = cursor.getStringValue("avatar");
    model.avatar_thumb = cursor.getStringValue("avatar_thumb");
    model.teamId = cursor.getLongValue("teamId");
    model.userId = cursor.getLongValue("userId");
    // A NULL startOfWeek stays null. A NULL teamId or userId is read with getLongValue.
    model.startOfWeek = cursor.getIntOrDefault("startOfWeek",null);
    model.setCreatedAt(cursor.getDoubleValue("createdAt"));
    model.setUpdatedAt(cursor.getDoubleValue("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID",null));
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means inserting an existing remoteId keeps the stored row. Changing that row has
    // to go through the update statement.
    return "INSERT OR IGNORE INTO `Person`(`remoteId`,`name`,`email`,`firstname`,`lastname`,`displayName`,`avatar`,`avatar_thumb`,`teamId`,`userId`,`startOfWeek`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Person`(`remoteId` INTEGER, `name` TEXT, `email` TEXT, `firstname` TEXT, `lastname` TEXT, `displayName` TEXT, `avatar` TEXT, `avatar_thumb` TEXT, `teamId` INTEGER, `userId` INTEGER, `startOfWeek` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Person newInstance() {
    return new Person();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Kept in line with the OR IGNORE in the statements. A conflicting update is dropped without
    // an error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Person` SET `remoteId`=?,`name`=?,`email`=?,`firstname`=?,`lastname`=?,`displayName`=?,`avatar`=?,`avatar_thumb`=?,`teamId`=?,`userId`=?,`startOfWeek`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Person` WHERE `remoteId`=?";
  }

  @Override
  public final String getTableName() {
    return "`Person`";
  }
}
