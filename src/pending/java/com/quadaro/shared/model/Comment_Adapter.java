/*
 * Maps Comment objects to rows of a SQLite Comment table and back for DBFlow. There are eleven
 * columns: timestamps, text fields, a vote flag and count, an event id, and links to a Task and a
 * Person. bindToInsertStatement and bindToInsertValues write the fields in the column order of the
 * insert SQL. loadFromCursor reads them back, with defaults for missing or NULL columns. remoteId
 * is the only key used by exists and getPrimaryConditionClause, and conflicts on insert or update
 * are ignored.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class Comment_Adapter extends i<Comment> {

  /**
   * The databaseHolder argument is not used; only configAdapter is passed to the superclass.
   */
  public Comment_Adapter(c_2 databaseHolder, b_2 configAdapter) {
    super(configAdapter);
  }

  @Override
  public final void bindToStatement(f_2 statement, Comment model) {
    // A starting offset of 0 puts the eleven values at positions 1 to 11, one for each placeholder
    // in getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, Comment model, int start) {
    // Positions start plus 1 through start plus 11 must follow the column list in
    // getInsertStatementQuery, from remoteId through personID_remoteId. With start 0, votedByUser
    // sits at position 6 and personID at position 11. Moving a call without editing the SQL shifts
    // values into the wrong columns.
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    if (model.internalID != null) {
      statement.a(start + 4, model.internalID.longValue());
    } else {
      statement.a(start + 4);
    }
    // Null Strings and null boxed Longs pass only their position, so nothing null is unboxed or
    // handed over as a value.
    if (model.text != null) {
      statement.a(start + 5, model.text);
    } else {
      statement.a(start + 5);
    }
    // The boolean is stored as 1 or 0 because SQLite has no boolean type. loadFromCursor turns it
    // back into a boolean by comparing with 1.
    statement.a(start + 6, model.votedByUser ? 1L : 0L);
    // voteCount and eventId are primitives, so they always carry a value, 0 when unset.
    statement.a(start + 7, model.voteCount);
    statement.a(start + 8, model.eventId);
    if (model.formattedText != null) {
      statement.a(start + 9, model.formattedText);
    } else {
      statement.a(start + 9);
    }
    if (model.taskID != null) {
      statement.a(start + 10, model.taskID.longValue());
    } else {
      statement.a(start + 10);
    }
    if (model.personID != null) {
      statement.a(start + 11, model.personID.longValue());
    } else {
      statement.a(start + 11);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Comment model) {
    // Updates reuse the insert mapping, so all eleven columns, remoteId included, are written on
    // both paths.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Comment model) {
    // Keys come from Comment_Table's column properties. The taskID and personID fields are stored
    // under the taskID_remoteId and personID_remoteId entries.
    values.put(Comment_Table.remoteId.h(), model.remoteId);
    values.put(Comment_Table.createdAt.h(), model.createdAt);
    values.put(Comment_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(Comment_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(Comment_Table.internalID.h());
    }
    if (model.text != null) {
      values.put(Comment_Table.text.h(), model.text);
    } else {
      values.putNull(Comment_Table.text.h());
    }
    // Uses the same 1 or 0 encoding as bindToInsertStatement, so both write paths store identical
    // values for the flag.
    values.put(Comment_Table.votedByUser.h(), model.votedByUser ? 1 : 0);
    values.put(Comment_Table.voteCount.h(), model.voteCount);
    values.put(Comment_Table.eventId.h(), model.eventId);
    if (model.formattedText != null) {
      values.put(Comment_Table.formattedText.h(), model.formattedText);
    } else {
      values.putNull(Comment_Table.formattedText.h());
    }
    if (model.taskID != null) {
      values.put(Comment_Table.taskID_remoteId.h(), model.taskID);
    } else {
      values.putNull(Comment_Table.taskID_remoteId.h());
    }
    if (model.personID != null) {
      values.put(Comment_Table.personID_remoteId.h(), model.personID);
    } else {
      values.putNull(Comment_Table.personID_remoteId.h());
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE makes SQLite silently drop a comment whose remoteId already exists. The stored
    // row, including its vote count and vote flag, stays as it was.
    return "INSERT OR IGNORE INTO `Comment`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`text`,`votedByUser`,`voteCount`,`eventId`,`formattedText`,`taskID_remoteId`,`personID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Comment`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`text`,`votedByUser`,`voteCount`,`eventId`,`formattedText`,`taskID_remoteId`,`personID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Text goes into TEXT columns, the flag and counts into INTEGER columns, and timestamps into
    // REAL columns. When foreign key enforcement is on, deleting or renumbering a referenced Task
    // or Person cascades to its comments.
    return "CREATE TABLE IF NOT EXISTS `Comment`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`text` TEXT,`votedByUser` INTEGER,`voteCount` INTEGER,`eventId` INTEGER,`formattedText` TEXT,`taskID_remoteId` INTEGER,`personID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES "
        + FlowManager.a(Task.class)
        + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`personID_remoteId`) REFERENCES "
        + FlowManager.a(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Comment model) {
    // getColumnIndex returns -1 for a column absent from the cursor. A missing or NULL column
    // gives 0, 0.0 or false for primitive fields and null for object fields.
    int index_remoteId = cursor.getColumnIndex("remoteId");
    if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
      model.remoteId = cursor.getLong(index_remoteId);
    } else {
      model.remoteId = 0L;
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = cursor.getDouble(index_createdAt);
    } else {
      model.createdAt = 0.0;
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = cursor.getDouble(index_updatedAt);
    } else {
      model.updatedAt = 0.0;
    }
    int index_internalID = cursor.getColumnIndex("internalID");
    if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
      model.internalID = cursor.getLong(index_internalID);
    } else {
      model.internalID = null;
    }
    int index_text = cursor.getColumnIndex("text");
    if (index_text != -1 && !cursor.isNull(index_text)) {
      model.text = cursor.getString(index_text);
    } else {
      model.text = null;
    }
    int index_votedByUser = cursor.getColumnIndex("votedByUser");
    if (index_votedByUser != -1 && !cursor.isNull(index_votedByUser)) {
      // Only a stored 1 reads as true; any other integer, such as 2, reads as false.
      model.votedByUser = cursor.getInt(index_votedByUser) == 1;
    } else {
      model.votedByUser = false;
    }
    int index_voteCount = cursor.getColumnIndex("voteCount");
    if (index_voteCount != -1 && !cursor.isNull(index_voteCount)) {
      // A NULL voteCount loads as 0, the same as a comment with no votes.
      model.voteCount = cursor.getInt(index_voteCount);
    } else {
      model.voteCount = 0;
    }
    int index_eventId = cursor.getColumnIndex("eventId");
    if (index_eventId != -1 && !cursor.isNull(index_eventId)) {
      model.eventId = cursor.getLong(index_eventId);
    } else {
      model.eventId = 0L;
    }
    int index_formattedText = cursor.getColumnIndex("formattedText");
    if (index_formattedText != -1 && !cursor.isNull(index_formattedText)) {
      model.formattedText = cursor.getString(index_formattedText);
    } else {
      model.formattedText = null;
    }
    int index_taskID = cursor.getColumnIndex("taskID_remoteId");
    if (index_taskID != -1 && !cursor.isNull(index_taskID)) {
      model.taskID = cursor.getLong(index_taskID);
    } else {
      model.taskID = null;
    }
    int index_personID = cursor.getColumnIndex("personID_remoteId");
    if (index_personID != -1 && !cursor.isNull(index_personID)) {
      model.personID = cursor.getLong(index_personID);
    } else {
      model.personID = null;
    }
  }

  @Override
  public final boolean exists(Comment model, g_2 wrapper) {
    // Runs a query over Comment filtered by the primary condition below and treats any result
    // above zero as existing. The check uses only remoteId.
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(Comment.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0L;
  }

  @Override
  public final e_2 getPrimaryConditionClause(Comment model) {
    // Only remoteId goes into the condition, matching the table's single-column primary key.
    e_2 clause = e_2.i();
    clause.b(Comment_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final Comment newInstance() {
    return new Comment();
  }

  @Override
  public final Class<Comment> getModelClass() {
    return Comment.class;
  }

  @Override
  public final String getTableName() {
    return "`Comment`";
  }

  @Override
  public final a_2 getProperty(String name) {
    return Comment_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return Comment_Table.getAllColumnProperties();
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    // Matches the OR IGNORE in the SQL strings; update conflicts are ignored too.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
