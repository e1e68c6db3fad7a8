/*
 * Maps ProjectBackground objects to and from rows of the ProjectBackground table. It writes seven
 * fields into ContentValues or into a positional statement, supplies the matching INSERT OR IGNORE
 * and CREATE TABLE text, and reads rows back from a Cursor. The column order remoteId, createdAt,
 * updatedAt, internalID, urlString, thumbnailURLString, projectID_remoteId is repeated in the
 * insert query, the creation query and bindToInsertStatement, so a column change must be made in
 * all three alike. Row identity rests on remoteId alone, which getPrimaryConditionClause builds
 * and exists uses.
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

public final class ProjectBackground_Adapter extends i<ProjectBackground> {
  public ProjectBackground_Adapter(c_2 databaseHolder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectBackground> getModelClass() {
    return ProjectBackground.class;
  }

  @Override
  public final String getTableName() {
    return "`ProjectBackground`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return ProjectBackground_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectBackground model) {
    values.put(ProjectBackground_Table.remoteId.h(), model.remoteId);
    values.put(ProjectBackground_Table.createdAt.h(), model.createdAt);
    values.put(ProjectBackground_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(ProjectBackground_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(ProjectBackground_Table.internalID.h());
    }
    if (model.urlString != null) {
      values.put(ProjectBackground_Table.urlString.h(), model.urlString);
    } else {
      values.putNull(ProjectBackground_Table.urlString.h());
    }
    if (model.thumbnailURLString != null) {
      values.put(ProjectBackground_Table.thumbnailURLString.h(), model.thumbnailURLString);
    } else {
      values.putNull(ProjectBackground_Table.thumbnailURLString.h());
    }
    if (model.projectID != null) {
      values.put(ProjectBackground_Table.projectID_remoteId.h(), model.projectID);
    } else {
      values.putNull(ProjectBackground_Table.projectID_remoteId.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ProjectBackground model) {
    // Inserts and updates share one mapping, so remoteId is written in both cases.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, ProjectBackground model,
      int start) {
    // Positions 1 to 7 follow the column list of getInsertStatementQuery, shifted by start: with
    // start 0, remoteId goes to 1 and projectID to 7; with start 7, they go to 8 and 14.
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      statement.a(4 + start, model.internalID);
    } else {
      // When a field is null, the one-argument form is called at the same position rather than
      // skipping it.
      statement.a(4 + start);
    }
    if (model.urlString != null) {
      statement.a(5 + start, model.urlString);
    } else {
      statement.a(5 + start);
    }
    if (model.thumbnailURLString != null) {
      statement.a(6 + start, model.thumbnailURLString);
    } else {
      statement.a(6 + start);
    }
    if (model.projectID != null) {
      statement.a(7 + start, model.projectID);
    } else {
      statement.a(7 + start);
    }
  }

  @Override
  public final void bindToStatement(f_2 statement, ProjectBackground model) {
    // A start of 0 puts the first value at position 1, matching the first placeholder of the
    // insert text.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE means inserting a row whose remoteId is already stored leaves that row unchanged
    // and raises no error.
    return "INSERT OR IGNORE INTO `ProjectBackground`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`thumbnailURLString`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same text as the plain insert query, so duplicates are treated the same way on
    // either path.
    return "INSERT OR IGNORE INTO `ProjectBackground`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`thumbnailURLString`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the primary key. projectID_remoteId refers to remoteId in the table for Project,
    // and with CASCADE, deleting or changing a Project's remoteId deletes or re-keys its
    // backgrounds.
    return "CREATE TABLE IF NOT EXISTS `ProjectBackground`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`urlString` TEXT,`thumbnailURLString` TEXT,`projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES "
        + FlowManager.a(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ProjectBackground model) {
    // Each column is looked up by name, so a cursor with fewer columns still loads. A missing
    // column (index -1) or a NULL value resets the field to 0 for primitives and to null
    // otherwise, overwriting any earlier value in a reused model.
    int index_remoteId = cursor.getColumnIndex("remoteId");
    if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
      model.remoteId = cursor.getLong(index_remoteId);
    } else {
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
    int index_urlString = cursor.getColumnIndex("urlString");
    if (index_urlString != -1 && !cursor.isNull(index_urlString)) {
      model.urlString = cursor.getString(index_urlString);
    } else {
      model.urlString = null;
    }
    int index_thumbnailURLString = cursor.getColumnIndex("thumbnailURLString");
    if (index_thumbnailURLString != -1 && !cursor.isNull(index_thumbnailURLString)) {
      model.thumbnailURLString = cursor.getString(index_thumbnailURLString);
    } else {
      model.thumbnailURLString = null;
    }
    // The cursor column is projectID_remoteId while the model field is projectID, so the two names
    // must change together.
    int index_projectID = cursor.getColumnIndex("projectID_remoteId");
    if (index_projectID != -1 && !cursor.isNull(index_projectID)) {
      model.projectID = cursor.getLong(index_projectID);
    } else {
      model.projectID = null;
    }
  }

  @Override
  public final boolean exists(ProjectBackground model, g_2 wrapper) {
    // This counts the rows matching the remoteId clause through the given wrapper, and any count
    // above zero means the row exists.
    return new q(l.a()).a(ProjectBackground.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  @Override
  public final e_2 getPrimaryConditionClause(ProjectBackground model) {
    e_2 clause = e_2.i();
    clause.b(ProjectBackground_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final a_2 getProperty(String columnName) {
    return ProjectBackground_Table.getProperty(columnName);
  }

  @Override
  public final ProjectBackground newInstance() {
    return new ProjectBackground();
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction(
      ) {
    // Returning IGNORE here matches the OR IGNORE in the insert text, so updates and inserts
    // handle conflicts the same way.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction(
      ) {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
