/*
 * Maps UserNotification objects to and from rows of a SQLite table through the DBFlow ModelAdapter
 * contract. The static Property constants name the 23 columns, and the same names and order appear
 * in the SQL strings, the statement binders and the cursor loader. Inserts go through the INSERT
 * OR IGNORE text from getCompiledStatementQuery, filled by bindToInsertStatement. Updates use
 * getUpdateStatementQuery with bindToUpdateStatement, and deletes use getDeleteStatementQuery with
 * bindToDeleteStatement. Rows are identified by remoteId alone, so exists, delete and update all
 * key on that one value. Reads create an object with newInstance and fill it with loadFromCursor,
 * matching columns by name.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Every column name below is written as a literal in several places: the Property, the getProperty
 * case, the ContentValues key, the SQL strings and the cursor read. Renaming a column means
 * changing each of these together.
 */
public final class UserNotification_Table extends ModelAdapter<UserNotification> {

  /**
   * Primary Key.
   */
  public static final Property<Long> remoteId = new Property<>(UserNotification.class, "remoteId");

  /**
   * Each Property pairs the model class with a column name so that typed query conditions, such as
   * remoteId.eq(...) in getPrimaryConditionClause, render that column.
   */
  public static final Property<String> authorAvatarURLString = new Property<>(UserNotification.class, "authorAvatarURLString");

  /**
   * The column is spelled authorID while the model field is authorId. The binders and
   * loadFromCursor bridge the two by position and by name, so the field name never reaches SQL.
   */
  public static final Property<Long> authorID = new Property<>(UserNotification.class, "authorID");

  public static final Property<String> authorName = new Property<>(UserNotification.class, "authorName");

  public static final Property<String> authorDisplayName = new Property<>(UserNotification.class, "authorDisplayName");

  public static final Property<String> ownerAvatarURLString = new Property<>(UserNotification.class, "ownerAvatarURLString");

  public static final Property<Long> ownerId = new Property<>(UserNotification.class, "ownerId");

  public static final Property<String> ownerName = new Property<>(UserNotification.class, "ownerName");

  public static final Property<String> content = new Property<>(UserNotification.class, "content");

  public static final Property<String> event = new Property<>(UserNotification.class, "event");

  /**
   * Declared Boolean, but the table stores it as INTEGER 1 or 0. The binders write that pair and
   * loadFromCursor reads it back.
   */
  public static final Property<Boolean> isNew = new Property<>(UserNotification.class, "isNew");

  public static final Property<Long> notifierID = new Property<>(UserNotification.class, "notifierID");

  public static final Property<String> notifierType = new Property<>(UserNotification.class, "notifierType");

  public static final Property<String> iconKey = new Property<>(UserNotification.class, "iconKey");

  public static final Property<Long> targetID = new Property<>(UserNotification.class, "targetID");

  public static final Property<String> targetType = new Property<>(UserNotification.class, "targetType");

  public static final Property<String> taskName = new Property<>(UserNotification.class, "taskName");

  public static final Property<String> taskToken = new Property<>(UserNotification.class, "taskToken");

  public static final Property<String> projectName = new Property<>(UserNotification.class, "projectName");

  public static final Property<String> projectToken = new Property<>(UserNotification.class, "projectToken");

  /**
   * Timestamps are held as Double and stored in REAL columns. This file shows neither their unit
   * nor their epoch.
   */
  public static final Property<Double> createdAt = new Property<>(UserNotification.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(UserNotification.class, "updatedAt");

  /**
   * The only nullable numeric kept through a getter pair. It is bound with bindNumberOrNull and
   * read with a null default, so a missing value round-trips as SQL NULL rather than 0.
   */
  public static final Property<Long> internalID = new Property<>(UserNotification.class, "internalID");

  /**
   * The order here matches the column list in getCompiledStatementQuery and the bind indices
   * start+1 to start+23. Adding a column means updating all three together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, authorAvatarURLString, authorID, authorName, authorDisplayName, ownerAvatarURLString, ownerId, ownerName, content, event, isNew, notifierID, notifierType, iconKey, targetID, targetType, taskName, taskToken, projectName, projectToken, createdAt, updatedAt, internalID};

  public UserNotification_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<UserNotification> getModelClass() {
    return UserNotification.class;
  }

  @Override
  public final String getTableName() {
    return "`UserNotification`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either form. For example, both "isNew" and "`isNew`" reach
    // the "`isNew`" case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`authorAvatarURLString`": {
        return authorAvatarURLString;
      }
      case "`authorID`": {
        return authorID;
      }
      case "`authorName`": {
        return authorName;
      }
      case "`authorDisplayName`": {
        return authorDisplayName;
      }
      case "`ownerAvatarURLString`": {
        return ownerAvatarURLString;
      }
      case "`ownerId`": {
        return ownerId;
      }
      case "`ownerName`": {
        return ownerName;
      }
      case "`content`": {
        return content;
      }
      case "`event`": {
        return event;
      }
      case "`isNew`": {
        return isNew;
      }
      case "`notifierID`": {
        return notifierID;
      }
      case "`notifierType`": {
        return notifierType;
      }
      case "`iconKey`": {
        return iconKey;
      }
      case "`targetID`": {
        return targetID;
      }
      case "`targetType`": {
        return targetType;
      }
      case "`taskName`": {
        return taskName;
      }
      case "`taskToken`": {
        return taskToken;
      }
      case "`projectName`": {
        return projectName;
      }
      case "`projectToken`": {
        return projectToken;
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
      // Any name not listed, including a valid column of another table such as Vote's votableId,
      // ends here rather than returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, UserNotification model,
      int start) {
    // start is an offset added to every index. With start 0 the values fill placeholders 1 to 23
    // in the compiled INSERT, so remoteId lands at 1 and internalID at 23. remoteId is bound with
    // bindLong, so the key is always a concrete number, never NULL.
    databaseStatement.bindLong(start + 1, model.getRemoteId());
    databaseStatement.bindStringOrNull(start + 2, model.authorAvatarURLString);
    // bindNumberOrNull writes SQL NULL when the boxed value is null, so an absent author id stays
    // NULL instead of becoming 0.
    databaseStatement.bindNumberOrNull(start + 3, model.authorId);
    databaseStatement.bindStringOrNull(start + 4, model.authorName);
    databaseStatement.bindStringOrNull(start + 5, model.getAuthorDisplayName());
    databaseStatement.bindStringOrNull(start + 6, model.ownerAvatarURLString);
    databaseStatement.bindNumberOrNull(start + 7, model.ownerId);
    databaseStatement.bindStringOrNull(start + 8, model.ownerName);
    databaseStatement.bindStringOrNull(start + 9, model.content);
    databaseStatement.bindStringOrNull(start + 10, model.event);
    // The boolean is written as 1L or 0L because the column is INTEGER. The cursor loader turns
    // any non-null stored value back into a boolean.
    databaseStatement.bindLong(start + 11, model.isNew ? 1L : 0L);
    databaseStatement.bindNumberOrNull(start + 12, model.notifierId);
    databaseStatement.bindStringOrNull(start + 13, model.notifierType);
    databaseStatement.bindStringOrNull(start + 14, model.iconKey);
    databaseStatement.bindNumberOrNull(start + 15, model.targetId);
    databaseStatement.bindStringOrNull(start + 16, model.targetType);
    databaseStatement.bindStringOrNull(start + 17, model.taskName);
    databaseStatement.bindStringOrNull(start + 18, model.taskToken);
    databaseStatement.bindStringOrNull(start + 19, model.projectName);
    databaseStatement.bindStringOrNull(start + 20, model.projectToken);
    // bindDouble takes the getter's value directly, unlike the OrNull binders, so timestamps are
    // always written as numbers.
    databaseStatement.bindDouble(start + 21, model.getCreatedAt());
    databaseStatement.bindDouble(start + 22, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(start + 23, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, UserNotification model) {
    // Indices 1 to 23 follow the SET list of getUpdateStatementQuery in the same order as the
    // insert.
    databaseStatement.bindLong(1, model.getRemoteId());
    databaseStatement.bindStringOrNull(2, model.authorAvatarURLString);
    databaseStatement.bindNumberOrNull(3, model.authorId);
    databaseStatement.bindStringOrNull(4, model.authorName);
    databaseStatement.bindStringOrNull(5, model.getAuthorDisplayName());
    databaseStatement.bindStringOrNull(6, model.ownerAvatarURLString);
    databaseStatement.bindNumberOrNull(7, model.ownerId);
    databaseStatement.bindStringOrNull(8, model.ownerName);
    databaseStatement.bindStringOrNull(9, model.content);
    databaseStatement.bindStringOrNull(10, model.event);
    databaseStatement.bindLong(11, model.isNew ? 1L : 0L);
    databaseStatement.bindNumberOrNull(12, model.notifierId);
    databaseStatement.bindStringOrNull(13, model.notifierType);
    databaseStatement.bindStringOrNull(14, model.iconKey);
    databaseStatement.bindNumberOrNull(15, model.targetId);
    databaseStatement.bindStringOrNull(16, model.targetType);
    databaseStatement.bindStringOrNull(17, model.taskName);
    databaseStatement.bindStringOrNull(18, model.taskToken);
    databaseStatement.bindStringOrNull(19, model.projectName);
    databaseStatement.bindStringOrNull(20, model.projectToken);
    databaseStatement.bindDouble(21, model.getCreatedAt());
    databaseStatement.bindDouble(22, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(23, model.getInternalID());
    // Placeholder 24 is the WHERE remoteId. It gets the same value as placeholder 1, so an update
    // rewrites the key to itself and cannot move a row to a new remoteId.
    databaseStatement.bindLong(24, model.getRemoteId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, UserNotification model) {
    // The delete statement has a single placeholder, the primary key, so only remoteId matters
    // here.
    databaseStatement.bindLong(1, model.getRemoteId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserNotification model) {
    // The keys are backquoted column names, the same form getProperty matches. Null fields are put
    // as null entries, not skipped.
    values.put("`remoteId`", model.getRemoteId());
    values.put("`authorAvatarURLString`", model.authorAvatarURLString);
    values.put("`authorID`", model.authorId);
    values.put("`authorName`", model.authorName);
    values.put("`authorDisplayName`", model.getAuthorDisplayName());
    values.put("`ownerAvatarURLString`", model.ownerAvatarURLString);
    values.put("`ownerId`", model.ownerId);
    values.put("`ownerName`", model.ownerName);
    values.put("`content`", model.content);
    values.put("`event`", model.event);
    // The int 1 or 0 mirrors the 1L/0L used by the statement binders, so both insert paths store
    // the same value.
    values.put("`isNew`", model.isNew ? 1 : 0);
    values.put("`notifierID`", model.notifierId);
    values.put("`notifierType`", model.notifierType);
    values.put("`iconKey`", model.iconKey);
    values.put("`targetID`", model.targetId);
    values.put("`targetType`", model.targetType);
    values.put("`taskName`", model.taskName);
    values.put("`taskToken`", model.taskToken);
    values.put("`projectName`", model.projectName);
    values.put("`projectToken`", model.projectToken);
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final boolean exists(UserNotification model, DatabaseWrapper wrapper) {
    // Runs a COUNT(*) restricted by the primary-key clause. It yields true only when a row with
    // this model's remoteId is already stored.
    return SQLite.selectCountOf()
        .from(UserNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With IGNORE, inserting a model whose remoteId is already present leaves the stored row
    // untouched and reports no error. Changes to an existing notification must therefore go
    // through the update path.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // An update that would break a constraint is skipped silently rather than aborting the
    // statement.
    return ConflictAction.IGNORE;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserNotification model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause has one condition, remoteId = model's remoteId. A model left at remoteId 0
    // matches whichever row holds key 0.
    clause.and(remoteId.eq(model.getRemoteId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Holds 23 placeholders in the column order of ALL_COLUMN_PROPERTIES. bindToInsertStatement
    // relies on this order.
    return "INSERT OR IGNORE INTO `UserNotification`(`remoteId`,`authorAvatarURLString`,`authorID`,`authorName`,`authorDisplayName`,`ownerAvatarURLString`,`ownerId`,`ownerName`,`content`,`event`,`isNew`,`notifierID`,`notifierType`,`iconKey`,`targetID`,`targetType`,`taskName`,`taskToken`,`projectName`,`projectToken`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserNotification` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Holds 24 placeholders: 23 in SET plus the trailing WHERE key filled by
    // bindToUpdateStatement.
    return "UPDATE OR IGNORE `UserNotification` SET `remoteId`=?,`authorAvatarURLString`=?,`authorID`=?,`authorName`=?,`authorDisplayName`=?,`ownerAvatarURLString`=?,`ownerId`=?,`ownerName`=?,`content`=?,`event`=?,`isNew`=?,`notifierID`=?,`notifierType`=?,`iconKey`=?,`targetID`=?,`targetType`=?,`taskName`=?,`taskToken`=?,`projectName`=?,`projectToken`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Only remoteId carries a constraint, as the primary key. Every other column accepts NULL,
    // which the OrNull binders make use of.
    return "CREATE TABLE IF NOT EXISTS `UserNotification`(`remoteId` INTEGER, `authorAvatarURLString` TEXT, `authorID` INTEGER, `authorName` TEXT, `authorDisplayName` TEXT, `ownerAvatarURLString` TEXT, `ownerId` INTEGER, `ownerName` TEXT, `content` TEXT, `event` TEXT, `isNew` INTEGER, `notifierID` INTEGER, `notifierType` TEXT, `iconKey` TEXT, `targetID` INTEGER, `targetType` TEXT, `taskName` TEXT, `taskToken` TEXT, `projectName` TEXT, `projectToken` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final UserNotification newInstance() {
    return new UserNotification();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserNotification model) {
    // Without a default argument the cursor yields 0 for a NULL or absent remoteId, so a loaded
    // model never holds a null key.
    model.setRemoteId(cursor.getLongOrDefault("remoteId"));
    model.authorAvatarURLString = cursor.getStringOrDefault("authorAvatarURLString");
    // Passing null as the default keeps a NULL column as null in the boxed field, matching how
    // bindNumberOrNull wrote it.
    model.authorId = cursor.getLongOrDefault("authorID", null);
    model.authorName = cursor.getStringOrDefault("authorName");
    model.setAuthorDisplayName(cursor.getStringOrDefault("authorDisplayName"));
    model.ownerAvatarURLString = cursor.getStringOrDefault("ownerAvatarURLString");
    model.ownerId = cursor.getLongOrDefault("ownerId", null);
    model.ownerName = cursor.getStringOrDefault("ownerName");
    model.content = cursor.getStringOrDefault("content");
    model.event = cursor.getStringOrDefault("event");
    // isNew is read by index so both cases can be handled. An index of -1 (column not in the
    // projection) or a NULL value both give false rather than an error.
    int index_isNew = cursor.getColumnIndex("isNew");
    if(index_isNew != -1 && !cursor.isNull(index_isNew)) {
      model.isNew = cursor.getBoolean(index_isNew);
    } else {
      model.isNew = false;
    }
    model.notifierId = cursor.getLongOrDefault("notifierID", null);
    model.notifierType = cursor.getStringOrDefault("notifierType");
    model.iconKey = cursor.getStringOrDefault("iconKey");
    model.targetId = cursor.getLongOrDefault("targetID", null);
    model.targetType = cursor.getStringOrDefault("targetType");
    model.taskName = cursor.getStringOrDefault("taskName");
    model.taskToken = cursor.getStringOrDefault("taskToken");
    model.projectName = cursor.getStringOrDefault("projectName");
    model.projectToken = cursor.getStringOrDefault("projectToken");
    // A NULL or missing timestamp loads as 0.0, because the two-argument default is not used here.
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }
}
