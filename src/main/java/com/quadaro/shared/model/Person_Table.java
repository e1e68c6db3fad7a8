/*
 * Maps Person objects to and from the `Person` SQLite table through the DBFlow ModelAdapter
 * contract. It reads and writes the public fields directly, and the timestamps and internalID
 * through accessors. Queries use the Property constants. The bind methods fill the positional ? of
 * the insert, update and delete SQL, whose column order must match the bind order, and
 * loadFromCursor rebuilds a Person from a row. Rows are keyed by remoteId, filled from Person.id,
 * and conflicting inserts and updates are ignored.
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

public final class Person_Table extends ModelAdapter<Person> {
  public static final Property<Long> remoteId = new Property<>(Person.class, "remoteId");

  public static final Property<String> name = new Property<>(Person.class, "name");

  public static final Property<String> email = new Property<>(Person.class, "email");

  public static final Property<String> firstname = new Property<>(Person.class, "firstname");

  public static final Property<String> lastname = new Property<>(Person.class, "lastname");

  public static final Property<String> displayName = new Property<>(Person.class, "displayName");

  public static final Property<String> avatar = new Property<>(Person.class, "avatar");

  public static final Property<String> avatar_thumb = new Property<>(Person.class, "avatar_thumb");

  public static final Property<Long> teamId = new Property<>(Person.class, "teamId");

  public static final Property<Long> userId = new Property<>(Person.class, "userId");

  public static final Property<Integer> startOfWeek = new Property<>(Person.class, "startOfWeek");

  public static final Property<Double> createdAt = new Property<>(Person.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(Person.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(Person.class, "internalID");

  /**
   * These 14 columns are in the same order as the INSERT, UPDATE and CREATE column lists below;
   * change them together.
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
  public final Property getProperty(String columnName) {
    // Accepts both "email" and "`email`"; any name not listed, including a Person field without a
    // column here, throws.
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
    // Matches on remoteId only. A Person whose id is still the -1 default from its field
    // initializer is checked against remoteId -1.
    return SQLite.selectCountOf().from(Person.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Person model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Uses the id field directly; Person.getRemoteId() returns this same field.
    clause.and(remoteId.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Person model, int start) {
    // With start 0, remoteId binds to ? 1, teamId to ? 9 and internalID to ? 14, following
    // getCompiledStatementQuery.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.name);
    statement.bindStringOrNull(start + 3, model.email);
    statement.bindStringOrNull(start + 4, model.firstname);
    statement.bindStringOrNull(start + 5, model.lastname);
    statement.bindStringOrNull(start + 6, model.displayName);
    statement.bindStringOrNull(start + 7, model.avatar);
    statement.bindStringOrNull(start + 8, model.avatar_thumb);
    // teamId and userId are primitive longs, so an unset value is stored as 0, never NULL. The
    // Integer startOfWeek goes through bindNumberOrNull and can be NULL.
    statement.bindLong(start + 9, model.teamId);
    statement.bindLong(start + 10, model.userId);
    statement.bindNumberOrNull(start + 11, model.startOfWeek);
    // The timestamps and internalID are not Person fields, so they are read through accessors.
    statement.bindDouble(start + 12,model.getCreatedAt());
    statement.bindDouble(start + 13,model.getUpdatedAt());
    statement.bindNumberOrNull(start + 14, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Person model) {
    // Indexes 1 to 14 fill the SET list in column order.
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
    // ? 15 is the WHERE key and repeats model.id, so the row keeps the remoteId it is found by.
    statement.bindLong(15, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Person model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Person model) {
    // Keys are backtick-quoted like the SQL column names; a null string field is put as a null
    // value.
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
    // Values are looked up by column name, so the column order of the cursor does not matter.
    model.id = cursor.getLongOrDefault("remoteId");
    model.name = cursor.getStringOrDefault("name");
    model.email = cursor.getStringOrDefault("email");
    model.firstname = cursor.getStringOrDefault("firstname");
    model.lastname = cursor.getStringOrDefault("lastname");
    model.displayName = cursor.getStringOrDefault("displayName");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.avatar_thumb = cursor.getStringOrDefault("avatar_thumb");
    // The one-argument getters return a number even for NULL, which suits these primitive long
    // fields.
    model.teamId = cursor.getLongOrDefault("teamId");
    model.userId = cursor.getLongOrDefault("userId");
    // The null default keeps a missing startOfWeek as null in its Integer field.
    model.startOfWeek = cursor.getIntOrDefault("startOfWeek",null);
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    // A missing internalID likewise stays null instead of becoming a number.
    model.setInternalID(cursor.getLongOrDefault("internalID",null));
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE leaves an existing row with the same remoteId untouched, so inserting a changed
    // Person does not refresh it; an UPDATE has to carry the change.
    return "INSERT OR IGNORE INTO `Person`(`remoteId`,`name`,`email`,`firstname`,`lastname`,`displayName`,`avatar`,`avatar_thumb`,`teamId`,`userId`,`startOfWeek`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the only PRIMARY KEY, and IF NOT EXISTS makes running this again on an existing
    // database harmless.
    return "CREATE TABLE IF NOT EXISTS `Person`(`remoteId` INTEGER, `name` TEXT, `email` TEXT, `firstname` TEXT, `lastname` TEXT, `displayName` TEXT, `avatar` TEXT, `avatar_thumb` TEXT, `teamId` INTEGER, `userId` INTEGER, `startOfWeek` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Person newInstance() {
    return new Person();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE in the insert SQL.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // A constraint conflict skips the row update instead of throwing.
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
