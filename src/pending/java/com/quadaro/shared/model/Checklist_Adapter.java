/*
 * Maps Checklist objects to and from rows of a SQLite table named Checklist for the DBFlow ORM.
 * Writes go through bindToInsertStatement or bindToInsertValues. Both push the same six fields in
 * the column order of the insert SQL. Reads go through loadFromCursor, which reverses that
 * mapping. Rows are keyed by remoteId alone, which getPrimaryConditionClause and exists both rely
 * on, and conflicts on insert or update are ignored.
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

public final class Checklist_Adapter extends i<Checklist> {

  /**
   * The databaseHolder argument is not used; only configAdapter is passed to the superclass.
   */
  public Checklist_Adapter(c_2 databaseHolder, b_2 configAdapter) {
    super(configAdapter);
  }

  @Override
  public final void bindToStatement(f_2 statement, Checklist model) {
    // A starting offset of 0 puts the six values at positions 1 to 6, one for each placeholder in
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, Checklist model, int start) {
    // Positions run from start plus 1 to start plus 6 and must follow the column order in
    // getInsertStatementQuery. With start 2, remoteId lands at position 3 and projectID at
    // position 8. Reordering these calls without changing the SQL would put values into the wrong
    // columns.
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    // For each nullable Long, a null field passes only its position and no value. This avoids
    // unboxing null, which would throw a NullPointerException.
    if (model.internalID != null) {
      statement.a(start + 4, model.internalID.longValue());
    } else {
      statement.a(start + 4);
    }
    if (model.taskID != null) {
      statement.a(start + 5, model.taskID.longValue());
    } else {
      statement.a(start + 5);
    }
    if (model.projectID != null) {
      statement.a(start + 6, model.projectID.longValue());
    } else {
      statement.a(start + 6);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Checklist model) {
    // Updates reuse the insert mapping, so every column, remoteId included, is written on both
    // paths.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Checklist model) {
    // Keys come from Checklist_Table's column properties. The taskID and projectID fields are
    // stored under the taskID_remoteId and projectID_remoteId entries.
    values.put(Checklist_Table.remoteId.h(), model.remoteId);
    values.put(Checklist_Table.createdAt.h(), model.createdAt);
    values.put(Checklist_Table.updatedAt.h(), model.updatedAt);
    // A null Long still goes through putNull, so the key is present in the values and explicitly
    // empty rather than left out.
    if (model.internalID != null) {
      values.put(Checklist_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(Checklist_Table.internalID.h());
    }
    if (model.taskID != null) {
      values.put(Checklist_Table.taskID_remoteId.h(), model.taskID);
    } else {
      values.putNull(Checklist_Table.taskID_remoteId.h());
    }
    if (model.projectID != null) {
      values.put(Checklist_Table.projectID_remoteId.h(), model.projectID);
    } else {
      values.putNull(Checklist_Table.projectID_remoteId.h());
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE makes SQLite skip, without an error, a row whose remoteId already exists.
    // Inserting a checklist that is already stored leaves the stored row unchanged.
    return "INSERT OR IGNORE INTO `Checklist`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`taskID_remoteId`,`projectID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Checklist`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`taskID_remoteId`,`projectID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the primary key. When SQLite foreign key enforcement is on, deleting or
    // renumbering a referenced Task or Project cascades to its checklists. The referenced table
    // names are spliced in from FlowManager each time this string is built.
    return "CREATE TABLE IF NOT EXISTS `Checklist`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`taskID_remoteId` INTEGER,`projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES "
        + FlowManager.a(Task.class)
        + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectID_remoteId`) REFERENCES "
        + FlowManager.a(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Checklist model) {
    // getColumnIndex returns -1 for a column absent from the cursor, so partial projections still
    // load. A missing or NULL column gives 0 for primitive fields and null for boxed ones, so a
    // NULL remoteId reads back as 0.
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
    int index_taskID = cursor.getColumnIndex("taskID_remoteId");
    if (index_taskID != -1 && !cursor.isNull(index_taskID)) {
      model.taskID = cursor.getLong(index_taskID);
    } else {
      model.taskID = null;
    }
    int index_projectID = cursor.getColumnIndex("projectID_remoteId");
    if (index_projectID != -1 && !cursor.isNull(index_projectID)) {
      model.projectID = cursor.getLong(index_projectID);
    } else {
      model.projectID = null;
    }
  }

  @Override
  public final boolean exists(Checklist model, g_2 wrapper) {
    // Runs a query over Checklist filtered by the primary condition below and treats any result
    // above zero as existing. Because the check uses only remoteId, two objects with the same
    // remoteId count as the same row.
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(Checklist.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0L;
  }

  @Override
  public final e_2 getPrimaryConditionClause(Checklist model) {
    // Only remoteId goes into the condition, matching the table's single-column primary key.
    e_2 clause = e_2.i();
    clause.b(Checklist_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final Checklist newInstance() {
    return new Checklist();
  }

  @Override
  public final Class<Checklist> getModelClass() {
    return Checklist.class;
  }

  @Override
  public final String getTableName() {
    return "`Checklist`";
  }

  @Override
  public final a_2 getProperty(String name) {
    return Checklist_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return Checklist_Table.getAllColumnProperties();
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
