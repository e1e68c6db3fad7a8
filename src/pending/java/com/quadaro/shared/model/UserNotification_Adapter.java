/*
 * Maps the UserNotification model to and from one SQLite table keyed by remoteId, for the
 * DBFlow-style adapter base class i. Writes go through either bindToInsertValues, which fills
 * ContentValues by column name, or bindToInsertStatement, which binds 22 positional parameters in
 * the exact column order of the INSERT text. Reads go through loadFromCursor, which fills an
 * instance from newInstance by looking each column up by name. getPrimaryConditionClause, exists
 * and both conflict-action getters treat remoteId as the row's sole identity, with duplicates
 * ignored rather than replaced.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class UserNotification_Adapter extends i<UserNotification> {

  
  /**
   * Only databaseDefinition reaches the superclass; databaseHolder is accepted but not used here.
   */
  public UserNotification_Adapter(c_2 databaseHolder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserNotification> getModelClass() {
    return UserNotification.class;
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so it matches the quoted table name in the
    // INSERT and CREATE strings below.
    return "`UserNotification`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return UserNotification_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserNotification model) {
    values.put(UserNotification_Table.remoteId.h(), model.remoteId);
    values.put(UserNotification_Table.createdAt.h(), model.createdAt);
    values.put(UserNotification_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(UserNotification_Table.internalID.h(), model.internalID);
    } else {
       values.putNull(UserNotification_Table.internalID.h());
    }
    if (model.authorAvatarURLString != null) {
      values.put(UserNotification_Table.authorAvatarURLString.h(), model.authorAvatarURLString);
    } else {
       values.putNull(UserNotification_Table.authorAvatarURLString.h());
    }
    if (model.authorID != null) {
      values.put(UserNotification_Table.authorID.h(), model.authorID);
    } else {
       values.putNull(UserNotification_Table.authorID.h());
    }
    if (model.authorName != null) {
      values.put(UserNotification_Table.authorName.h(), model.authorName);
    } else {
       values.putNull(UserNotification_Table.authorName.h());
    }
    if (model.authorDisplayName != null) {
      values.put(UserNotification_Table.authorDisplayName.h(), model.authorDisplayName);
    } else {
       values.putNull(UserNotification_Table.authorDisplayName.h());
    }
    if (model.ownerAvatarURLString != null) {
      values.put(UserNotification_Table.ownerAvatarURLString.h(), model.ownerAvatarURLString);
    } else {
       values.putNull(UserNotification_Table.ownerAvatarURLString.h());
    }
    if (model.ownerID != null) {
      values.put(UserNotification_Table.ownerID.h(), model.ownerID);
    } else {
       values.putNull(UserNotification_Table.ownerID.h());
    }
    if (model.ownerName != null) {
      values.put(UserNotification_Table.ownerName.h(), model.ownerName);
    } else {
       values.putNull(UserNotification_Table.ownerName.h());
    }
    if (model.content != null) {
      values.put(UserNotification_Table.content.h(), model.content);
    } else {
       values.putNull(UserNotification_Table.content.h());
    }
    if (model.event != null) {
      values.put(UserNotification_Table.event.h(), model.event);
    } else {
       values.putNull(UserNotification_Table.event.h());
    }
    // SQLite has no boolean type, so isNew is stored as the integer 1 or 0; loadFromCursor reads
    // it back by comparing with 1.
    values.put(UserNotification_Table.isNew.h(), model.isNew ? 1 : 0);
    if (model.notifierID != null) {
      values.put(UserNotification_Table.notifierID.h(), model.notifierID);
    } else {
       values.putNull(UserNotification_Table.notifierID.h());
    }
    if (model.notifierType != null) {
      values.put(UserNotification_Table.notifierType.h(), model.notifierType);
    } else {
       values.putNull(UserNotification_Table.notifierType.h());
    }
    if (model.targetID != null) {
      values.put(UserNotification_Table.targetID.h(), model.targetID);
    } else {
       values.putNull(UserNotification_Table.targetID.h());
    }
    if (model.targetType != null) {
      values.put(UserNotification_Table.targetType.h(), model.targetType);
    } else {
       values.putNull(UserNotification_Table.targetType.h());
    }
    if (model.taskName != null) {
      values.put(UserNotification_Table.taskName.h(), model.taskName);
    } else {
       values.putNull(UserNotification_Table.taskName.h());
    }
    if (model.taskToken != null) {
      values.put(UserNotification_Table.taskToken.h(), model.taskToken);
    } else {
       values.putNull(UserNotification_Table.taskToken.h());
    }
    if (model.projectName != null) {
      values.put(UserNotification_Table.projectName.h(), model.projectName);
    } else {
       values.putNull(UserNotification_Table.projectName.h());
    }
    if (model.projectToken != null) {
      values.put(UserNotification_Table.projectToken.h(), model.projectToken);
    } else {
       values.putNull(UserNotification_Table.projectToken.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserNotification model) {
    // Update values are identical to insert values, so remoteId is included in them as well as the
    // other 21 columns.
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 stmt, UserNotification model, int start) {
    stmt.a(1 + start, model.remoteId);
    stmt.a(2 + start, model.createdAt);
    stmt.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      // The nullable ID wrappers are unwrapped with longValue only after the null check; the
      // one-argument call at the same position covers the null case instead.
      stmt.a(4 + start, model.internalID.longValue());
    } else {
      stmt.a(4 + start);
    }
    if (model.authorAvatarURLString != null) {
      stmt.a(5 + start, model.authorAvatarURLString);
    } else {
      stmt.a(5 + start);
    }
    if (model.authorID != null) {
      stmt.a(6 + start, model.authorID.longValue());
    } else {
      stmt.a(6 + start);
    }
    if (model.authorName != null) {
      stmt.a(7 + start, model.authorName);
    } else {
      stmt.a(7 + start);
    }
    if (model.authorDisplayName != null) {
      stmt.a(8 + start, model.authorDisplayName);
    } else {
      stmt.a(8 + start);
    }
    if (model.ownerAvatarURLString != null) {
      stmt.a(9 + start, model.ownerAvatarURLString);
    } else {
      stmt.a(9 + start);
    }
    if (model.ownerID != null) {
      stmt.a(10 + start, model.ownerID.longValue());
    } else {
      stmt.a(10 + start);
    }
    if (model.ownerName != null) {
      stmt.a(11 + start, model.ownerName);
    } else {
      stmt.a(11 + start);
    }
    if (model.content != null) {
      stmt.a(12 + start, model.content);
    } else {
      stmt.a(12 + start);
    }
    if (model.event != null) {
      stmt.a(13 + start, model.event);
    } else {
      stmt.a(13 + start);
    }
    // Written as 1L or 0L so the value matches the integer form used by bindToInsertValues.
    stmt.a(14 + start, model.isNew ? 1L : 0L);
    if (model.notifierID != null) {
      stmt.a(15 + start, model.notifierID.longValue());
    } else {
      stmt.a(15 + start);
    }
    if (model.notifierType != null) {
      stmt.a(16 + start, model.notifierType);
    } else {
      stmt.a(16 + start);
    }
    if (model.targetID != null) {
      stmt.a(17 + start, model.targetID.longValue());
    } else {
      stmt.a(17 + start);
    }
    if (model.targetType != null) {
      stmt.a(18 + start, model.targetType);
    } else {
      stmt.a(18 + start);
    }
    if (model.taskName != null) {
      stmt.a(19 + start, model.taskName);
    } else {
      stmt.a(19 + start);
    }
    if (model.taskToken != null) {
      stmt.a(20 + start, model.taskToken);
    } else {
      stmt.a(20 + start);
    }
    if (model.projectName != null) {
      stmt.a(21 + start, model.projectName);
    } else {
      stmt.a(21 + start);
    }
    if (model.projectToken != null) {
      stmt.a(22 + start, model.projectToken);
    } else {
      stmt.a(22 + start);
    }
  }

  @Override
  public final void bindToStatement(f_2 stmt, UserNotification model) {
    // Statement binding without an offset always starts at position 1, which is what the
    // standalone INSERT text expects.
    this.bindToInsertStatement(stmt, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE means inserting a notification whose remoteId already exists leaves the stored row
    // unchanged and raises no error; callers that need new values saved must take a path other
    // than insert.
    return "INSERT OR IGNORE INTO `UserNotification`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`authorAvatarURLString`,`authorID`,`authorName`,`authorDisplayName`,`ownerAvatarURLString`,`ownerID`,`ownerName`,`content`,`event`,`isNew`,`notifierID`,`notifierType`,`targetID`,`targetType`,`taskName`,`taskToken`,`projectName`,`projectToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so the prepared statement and the plain insert behave
    // identically on a duplicate remoteId.
    return "INSERT OR IGNORE INTO `UserNotification`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`authorAvatarURLString`,`authorID`,`authorName`,`authorDisplayName`,`ownerAvatarURLString`,`ownerID`,`ownerName`,`content`,`event`,`isNew`,`notifierID`,`notifierType`,`targetID`,`targetType`,`taskName`,`taskToken`,`projectName`,`projectToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Timestamps are REAL because the model keeps them as doubles. remoteId is the only key and
    // declares no NOT NULL, so the constraint rests on the binding code always writing a value for
    // it. IF NOT EXISTS makes repeated creation harmless, but it also means column changes here
    // never reach a table that already exists.
    return "CREATE TABLE IF NOT EXISTS `UserNotification`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`authorAvatarURLString` TEXT,`authorID` INTEGER,`authorName` TEXT,`authorDisplayName` TEXT,`ownerAvatarURLString` TEXT,`ownerID` INTEGER,`ownerName` TEXT,`content` TEXT,`event` TEXT,`isNew` INTEGER,`notifierID` INTEGER,`notifierType` TEXT,`targetID` INTEGER,`targetType` TEXT,`taskName` TEXT,`taskToken` TEXT,`projectName` TEXT,`projectToken` TEXT, PRIMARY KEY(`remoteId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserNotification model) {
    int index_remoteId = cursor.getColumnIndex("remoteId");
    if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
      model.remoteId = cursor.getLong(index_remoteId);
    } else {
      // A row without remoteId yields 0, which cannot be told apart from a real remoteId of 0.
      model.remoteId = 0;
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = cursor.getDouble(index_createdAt);
    } else {
      model.createdAt = 0;
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = cursor.getDouble(index_updatedAt);
    } else {
      model.updatedAt = 0;
    }
    int index_internalID = cursor.getColumnIndex("internalID");
    if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
      model.internalID = cursor.getLong(index_internalID);
    } else {
      model.internalID = null;
    }
    int index_authorAvatarURLString = cursor.getColumnIndex("authorAvatarURLString");
    if (index_authorAvatarURLString != -1 && !cursor.isNull(index_authorAvatarURLString)) {
      model.authorAvatarURLString = cursor.getString(index_authorAvatarURLString);
    } else {
      model.authorAvatarURLString = null;
    }
    int index_authorID = cursor.getColumnIndex("authorID");
    if (index_authorID != -1 && !cursor.isNull(index_authorID)) {
      model.authorID = cursor.getLong(index_authorID);
    } else {
      model.authorID = null;
    }
    int index_authorName = cursor.getColumnIndex("authorName");
    if (index_authorName != -1 && !cursor.isNull(index_authorName)) {
      model.authorName = cursor.getString(index_authorName);
    } else {
      model.authorName = null;
    }
    int index_authorDisplayName = cursor.getColumnIndex("authorDisplayName");
    if (index_authorDisplayName != -1 && !cursor.isNull(index_authorDisplayName)) {
      model.authorDisplayName = cursor.getString(index_authorDisplayName);
    } else {
      model.authorDisplayName = null;
    }
    int index_ownerAvatarURLString = cursor.getColumnIndex("ownerAvatarURLString");
    if (index_ownerAvatarURLString != -1 && !cursor.isNull(index_ownerAvatarURLString)) {
      model.ownerAvatarURLString = cursor.getString(index_ownerAvatarURLString);
    } else {
      model.ownerAvatarURLString = null;
    }
    int index_ownerID = cursor.getColumnIndex("ownerID");
    if (index_ownerID != -1 && !cursor.isNull(index_ownerID)) {
      model.ownerID = cursor.getLong(index_ownerID);
    } else {
      model.ownerID = null;
    }
    int index_ownerName = cursor.getColumnIndex("ownerName");
    if (index_ownerName != -1 && !cursor.isNull(index_ownerName)) {
      model.ownerName = cursor.getString(index_ownerName);
    } else {
      model.ownerName = null;
    }
    int index_content = cursor.getColumnIndex("content");
    if (index_content != -1 && !cursor.isNull(index_content)) {
      model.content = cursor.getString(index_content);
    } else {
      model.content = null;
    }
    int index_event = cursor.getColumnIndex("event");
    if (index_event != -1 && !cursor.isNull(index_event)) {
      model.event = cursor.getString(index_event);
    } else {
      model.event = null;
    }
    int index_isNew = cursor.getColumnIndex("isNew");
    if (index_isNew != -1 && !cursor.isNull(index_isNew)) {
      // Only a stored 1 counts as true; a value such as 2 or -1 loads as false even though it is
      // non-zero.
      model.isNew = cursor.getInt(index_isNew) == 1;
    } else {
      model.isNew = false;
    }
    int index_notifierID = cursor.getColumnIndex("notifierID");
    if (index_notifierID != -1 && !cursor.isNull(index_notifierID)) {
      model.notifierID = cursor.getLong(index_notifierID);
    } else {
      model.notifierID = null;
    }
    int index_notifierType = cursor.getColumnIndex("notifierType");
    if (index_notifierType != -1 && !cursor.isNull(index_notifierType)) {
      model.notifierType = cursor.getString(index_notifierType);
    } else {
      model.notifierType = null;
    }
    int index_targetID = cursor.getColumnIndex("targetID");
    if (index_targetID != -1 && !cursor.isNull(index_targetID)) {
      model.targetID = cursor.getLong(index_targetID);
    } else {
      model.targetID = null;
    }
    int index_targetType = cursor.getColumnIndex("targetType");
    if (index_targetType != -1 && !cursor.isNull(index_targetType)) {
      model.targetType = cursor.getString(index_targetType);
    } else {
      model.targetType = null;
    }
    int index_taskName = cursor.getColumnIndex("taskName");
    if (index_taskName != -1 && !cursor.isNull(index_taskName)) {
      model.taskName = cursor.getString(index_taskName);
    } else {
      model.taskName = null;
    }
    int index_taskToken = cursor.getColumnIndex("taskToken");
    if (index_taskToken != -1 && !cursor.isNull(index_taskToken)) {
      model.taskToken = cursor.getString(index_taskToken);
    } else {
      model.taskToken = null;
    }
    int index_projectName = cursor.getColumnIndex("projectName");
    if (index_projectName != -1 && !cursor.isNull(index_projectName)) {
      model.projectName = cursor.getString(index_projectName);
    } else {
      model.projectName = null;
    }
    int index_projectToken = cursor.getColumnIndex("projectToken");
    if (index_projectToken != -1 && !cursor.isNull(index_projectToken)) {
      model.projectToken = cursor.getString(index_projectToken);
    } else {
      model.projectToken = null;
    }
  }

  @Override
  public final boolean exists(UserNotification model, g_2 wrapper) {
    // Uses the remoteId clause from getPrimaryConditionClause together with the given wrapper, and
    // reports true only when the chained result is greater than zero, so any existing row with
    // that remoteId makes this true.
    return new q(l.a()).a(UserNotification.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  @Override
  public final e_2 getPrimaryConditionClause(UserNotification model) {
    // Only remoteId goes into the clause, matching PRIMARY KEY(`remoteId`) in the creation query.
    // Two models with the same remoteId but different content therefore address the same row.
    e_2 clause = e_2.i();
    clause.b(UserNotification_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final UserNotification newInstance() {
    // Gives loadFromCursor a blank instance to fill; every field it sets is overwritten there.
    return new UserNotification();
  }

  @Override
  public final a_2 getProperty(String name) {
    // Delegates lookup by column name to UserNotification_Table, so both classes must agree on the
    // names used in the query strings.
    return UserNotification_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    // IGNORE here matches the OR IGNORE used in the insert queries, so a clash on remoteId during
    // an update is skipped too rather than replacing the row.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    // Kept consistent with the OR IGNORE in getInsertStatementQuery and getCompiledStatementQuery;
    // changing one without the other would leave the query text and this reported action in
    // disagreement.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
