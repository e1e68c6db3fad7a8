/*
 * Maps the Attachment model to and from a SQLite table of the same name. It writes the model's
 * fifteen fields either into ContentValues or into numbered statement slots, and reads them back
 * from a Cursor. The column order in the insert query, the slot numbers in bindToInsertStatement
 * and the table layout in getCreationQuery must stay in step, because each binding method relies
 * on that shared order. Rows are identified solely by remoteId, which is the primary key and the
 * only term in getPrimaryConditionClause, and both conflict actions are set to IGNORE.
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
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

/**
 * Declares no fields of its own; every method works only on the model and arguments passed in, so
 * one adapter can serve any number of Attachment objects.
 */
public final class Attachment_Adapter extends i<Attachment> {
  public Attachment_Adapter(c_2 holder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }


  @Override
  public final Class<Attachment> getModelClass() {
    return Attachment.class;
  }

  @Override
  public final String getTableName() {
    return "`Attachment`";
  }

  /**
   * The array comes from Attachment_Table, whose members' h() values also serve as the
   * ContentValues keys in bindToInsertValues.
   */
  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return Attachment_Table.getAllColumnProperties();
  }

  /**
   * Fills all fifteen columns, remoteId included, so the map suits a full insert; a null boxed
   * field becomes an explicit SQL NULL through putNull rather than being left out of the map.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Attachment model) {
    // remoteId, createdAt and updatedAt are put without a null check; loadFromCursor assigns them
    // a plain 0, which only compiles for primitive fields, so they can never be null here.
    values.put(Attachment_Table.remoteId.h(), model.remoteId);
    values.put(Attachment_Table.createdAt.h(), model.createdAt);
    values.put(Attachment_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(Attachment_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(Attachment_Table.internalID.h());
    }
    if (model.name != null) {
      values.put(Attachment_Table.name.h(), model.name);
    } else {
      values.putNull(Attachment_Table.name.h());
    }
    if (model.size != null) {
      values.put(Attachment_Table.size.h(), model.size);
    } else {
      values.putNull(Attachment_Table.size.h());
    }
    if (model.source != null) {
      values.put(Attachment_Table.source.h(), model.source);
    } else {
      values.putNull(Attachment_Table.source.h());
    }
    if (model.contentType != null) {
      values.put(Attachment_Table.contentType.h(), model.contentType);
    } else {
      values.putNull(Attachment_Table.contentType.h());
    }
    if (model.thumbURLString != null) {
      values.put(Attachment_Table.thumbURLString.h(), model.thumbURLString);
    } else {
      values.putNull(Attachment_Table.thumbURLString.h());
    }
    if (model.urlString != null) {
      values.put(Attachment_Table.urlString.h(), model.urlString);
    } else {
      values.putNull(Attachment_Table.urlString.h());
    }
    if (model.mediumURL != null) {
      values.put(Attachment_Table.mediumURL.h(), model.mediumURL);
    } else {
      values.putNull(Attachment_Table.mediumURL.h());
    }
    if (model.largeURL != null) {
      values.put(Attachment_Table.largeURL.h(), model.largeURL);
    } else {
      values.putNull(Attachment_Table.largeURL.h());
    }
    if (model.localFilePath != null) {
      values.put(Attachment_Table.localFilePath.h(), model.localFilePath);
    } else {
      values.putNull(Attachment_Table.localFilePath.h());
    }
    // personID and taskID are stored under the columns personID_remoteId and taskID_remoteId,
    // which getCreationQuery ties to the remoteId of Person and Task.
    if (model.personID != null) {
      values.put(Attachment_Table.personID_remoteId.h(), model.personID);
    } else {
      values.putNull(Attachment_Table.personID_remoteId.h());
    }

    if (model.taskID != null) {
      values.put(Attachment_Table.taskID_remoteId.h(), model.taskID);
    } else {
      values.putNull(Attachment_Table.taskID_remoteId.h());
    }

  }

  /**
   * Uses the same values as an insert, so a map built here also carries the primary key column
   * with the model's current remoteId.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Attachment model) {
    bindToInsertValues(values, model);
  }

  /**
   * Slot numbers are offset by start so the fifteen values can follow other bound arguments; with
   * start 0 they fill placeholders 1 to 15 of getInsertStatementQuery in its column order, e.g.
   * name lands in slot 5, the fifth listed column.
   */
  @Override
  public final void bindToInsertStatement(f_2 statement, Attachment model, int start) {
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      statement.a(4 + start, model.internalID);
    } else {
      // The one-argument call at the same slot is the path taken for a null field, paralleling
      // putNull in bindToInsertValues.
      statement.a(4 + start);
    }
    if (model.name != null) {
      statement.a(5 + start, model.name);
    } else {
      statement.a(5 + start);
    }
    if (model.size != null) {
      statement.a(6 + start, model.size);
    } else {
      statement.a(6 + start);
    }
    if (model.source != null) {
      statement.a(7 + start, model.source);
    } else {
      statement.a(7 + start);
    }
    if (model.contentType != null) {
      statement.a(8 + start, model.contentType);
    } else {
      statement.a(8 + start);
    }
    if (model.thumbURLString != null) {
      statement.a(9 + start, model.thumbURLString);
    } else {
      statement.a(9 + start);
    }
    if (model.urlString != null) {
      statement.a(10 + start, model.urlString);
    } else {
      statement.a(10 + start);
    }
    if (model.mediumURL != null) {
      statement.a(11 + start, model.mediumURL);
    } else {
      statement.a(11 + start);
    }
    if (model.largeURL != null) {
      statement.a(12 + start, model.largeURL);
    } else {
      statement.a(12 + start);
    }
    if (model.localFilePath != null) {
      statement.a(13 + start, model.localFilePath);
    } else {
      statement.a(13 + start);
    }
    if (model.personID != null) {
      statement.a(14 + start, model.personID);
    } else {
      statement.a(14 + start);
    }
    if (model.taskID != null) {
      statement.a(15 + start, model.taskID);
    } else {
      statement.a(15 + start);
    }
    
  }

  /**
   * Passes start 0, which suits a statement whose first placeholder is the first Attachment
   * column.
   */
  @Override
  public final void bindToStatement(f_2 statement, Attachment model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * OR IGNORE makes SQLite skip, without an error, a row whose remoteId already exists, the same
   * policy getInsertOnConflictAction reports.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `Attachment`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`size`,`source`,`contentType`,`thumbURLString`,`urlString`,`mediumURL`,`largeURL`,`localFilePath`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Returns the same text as getInsertStatementQuery, so both statement kinds bind through the
   * same slot layout.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Attachment`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`size`,`source`,`contentType`,`thumbURLString`,`urlString`,`mediumURL`,`largeURL`,`localFilePath`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Both foreign keys cascade on update and delete, so where foreign keys are enforced, removing a
   * Person or Task row removes its attachments and changing its remoteId rewrites the reference.
   * The referenced table names are taken at run time from FlowManager.a for Person and Task.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Attachment`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`size` INTEGER,`source` INTEGER,`contentType` TEXT,`thumbURLString` TEXT,`urlString` TEXT,`mediumURL` TEXT,`largeURL` TEXT,`localFilePath` TEXT,`personID_remoteId` INTEGER,`taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES " + FlowManager.a(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.a(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Looks each column up by name, so the cursor may hold any subset of columns in any order; a
   * column that is absent (index -1) or NULL resets the field instead of keeping its old value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Attachment model) {
    int index_remoteId = cursor.getColumnIndex("remoteId");
    if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
      model.remoteId = cursor.getLong(index_remoteId);
    } else {
      // Primitive fields fall back to 0; e.g. a cursor holding only "name" yields remoteId 0,
      // createdAt 0 and updatedAt 0.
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
      // Boxed fields fall back to null, keeping a stored NULL apart from a stored zero.
      model.internalID = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_size = cursor.getColumnIndex("size");
    if (index_size != -1 && !cursor.isNull(index_size)) {
      model.size = cursor.getLong(index_size);
    } else {
      model.size = null;
    }
    int index_source = cursor.getColumnIndex("source");
    if (index_source != -1 && !cursor.isNull(index_source)) {
      // source is read as an int and size as a long, both from INTEGER columns.
      model.source = cursor.getInt(index_source);
    } else {
      model.source = null;
    }
    int index_contentType = cursor.getColumnIndex("contentType");
    if (index_contentType != -1 && !cursor.isNull(index_contentType)) {
      model.contentType = cursor.getString(index_contentType);
    } else {
      model.contentType = null;
    }
    int index_thumbURLString = cursor.getColumnIndex("thumbURLString");
    if (index_thumbURLString != -1 && !cursor.isNull(index_thumbURLString)) {
      model.thumbURLString = cursor.getString(index_thumbURLString);
    } else {
      model.thumbURLString = null;
    }
    int index_urlString = cursor.getColumnIndex("urlString");
    if (index_urlString != -1 && !cursor.isNull(index_urlString)) {
      model.urlString = cursor.getString(index_urlString);
    } else {
      model.urlString = null;
    }
    int index_mediumURL = cursor.getColumnIndex("mediumURL");
    if (index_mediumURL != -1 && !cursor.isNull(index_mediumURL)) {
      model.mediumURL = cursor.getString(index_mediumURL);
    } else {
      model.mediumURL = null;
    }
    int index_largeURL = cursor.getColumnIndex("largeURL");
    if (index_largeURL != -1 && !cursor.isNull(index_largeURL)) {
      model.largeURL = cursor.getString(index_largeURL);
    } else {
      model.largeURL = null;
    }
    int index_localFilePath = cursor.getColumnIndex("localFilePath");
    if (index_localFilePath != -1 && !cursor.isNull(index_localFilePath)) {
      model.localFilePath = cursor.getString(index_localFilePath);
    } else {
      model.localFilePath = null;
    }
    // The lookup uses the stored column name personID_remoteId, not the field name.
    int index_personID = cursor.getColumnIndex("personID_remoteId");
    if (index_personID != -1 && !cursor.isNull(index_personID)) {
      model.personID = cursor.getLong(index_personID);
    } else {
      model.personID = null;
    }
    int index_taskID = cursor.getColumnIndex("taskID_remoteId");
    if (index_taskID != -1 && !cursor.isNull(index_taskID)) {
      model.taskID = cursor.getLong(index_taskID);
    } else {
      model.taskID = null;
    }
  }

  /**
   * True only when the query chain built on the Attachment class, filtered by
   * getPrimaryConditionClause and run against wrapper, returns a value above zero; since only
   * remoteId enters the filter, two objects with the same remoteId give the same answer whatever
   * their other fields.
   */
  @Override
  public final boolean exists(Attachment model, g_2 wrapper) {
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
    .a(Attachment.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  /**
   * A single equality on remoteId; no other field plays a part in identifying a row.
   */
  @Override
   public final e_2 getPrimaryConditionClause(Attachment model) {
    e_2 clause = e_2.i();
    clause.b(Attachment_Table.remoteId.b(model.remoteId));
    return clause;
  }

  /**
   * Supplies the blank object that loadFromCursor fills.
   */
  @Override
  public final Attachment newInstance() {return new Attachment();}

  /**
   * Resolves a column by name through Attachment_Table.
   */
  @Override
  public final a_2 getProperty(String name) {return Attachment_Table.getProperty(name);}

  /**
   * Update and insert both report IGNORE, the same policy the OR IGNORE insert text applies.
   */
  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {return com.raizlabs.android.dbflow.a.b_2.IGNORE;}

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {return com.raizlabs.android.dbflow.a.b_2.IGNORE;}

}
