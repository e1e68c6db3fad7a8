/*
 * Maps ProjectImage objects to and from rows of the ProjectImage table. Seven fields flow out
 * through ContentValues or a positional statement, and back in through loadFromCursor. The insert
 * text, the creation text and bindToInsertStatement share one column order: remoteId, createdAt,
 * updatedAt, internalID, urlString, previewURLString, projectID_remoteId. A change to a column
 * must be made in all three alike. remoteId alone identifies a row for exists and for conflict
 * handling.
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

public final class ProjectImage_Adapter extends i<ProjectImage> {
  public ProjectImage_Adapter(c_2 databaseHolder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectImage> getModelClass() {
    return ProjectImage.class;
  }

  @Override
  public final String getTableName() {
    return "`ProjectImage`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return ProjectImage_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectImage model) {
    values.put(ProjectImage_Table.remoteId.h(), model.remoteId);
    values.put(ProjectImage_Table.createdAt.h(), model.createdAt);
    values.put(ProjectImage_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(ProjectImage_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(ProjectImage_Table.internalID.h());
    }
    if (model.urlString != null) {
      values.put(ProjectImage_Table.urlString.h(), model.urlString);
    } else {
      values.putNull(ProjectImage_Table.urlString.h());
    }
    if (model.previewURLString != null) {
      values.put(ProjectImage_Table.previewURLString.h(), model.previewURLString);
    } else {
      values.putNull(ProjectImage_Table.previewURLString.h());
    }
    if (model.projectID != null) {
      values.put(ProjectImage_Table.projectID_remoteId.h(), model.projectID);
    } else {
      values.putNull(ProjectImage_Table.projectID_remoteId.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ProjectImage model) {
    // Update values are the same as insert values, so remoteId is included when updating too.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, ProjectImage model,
      int start) {
    // The placeholder index is position plus start: with start 0, remoteId binds to 1 and
    // projectID to 7; with start 3, they bind to 4 and 10.
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      statement.a(4 + start, model.internalID);
    } else {
      // When a field is null, the one-argument form is called at the same position instead of
      // skipping it.
      statement.a(4 + start);
    }
    if (model.urlString != null) {
      statement.a(5 + start, model.urlString);
    } else {
      statement.a(5 + start);
    }
    if (model.previewURLString != null) {
      statement.a(6 + start, model.previewURLString);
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
  public final void bindToStatement(f_2 statement, ProjectImage model) {
    // A start of 0 lines the seven values up with the seven placeholders of the insert text.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE makes a second insert with an existing remoteId leave the stored row as it was,
    // without an error.
    return "INSERT OR IGNORE INTO `ProjectImage`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`previewURLString`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same statement as getInsertStatementQuery, so compiled inserts also skip
    // duplicates.
    return "INSERT OR IGNORE INTO `ProjectImage`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`previewURLString`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // projectID_remoteId refers to remoteId in the table for Project. ON DELETE CASCADE removes a
    // project's images when the project row is deleted, and ON UPDATE CASCADE follows a changed
    // project remoteId.
    return "CREATE TABLE IF NOT EXISTS `ProjectImage`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`urlString` TEXT,`previewURLString` TEXT,`projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES "
        + FlowManager.a(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ProjectImage model) {
    // Lookups go by column name, so a missing column (index -1) or a NULL value gives 0 for
    // remoteId, createdAt and updatedAt and null for the rest, replacing whatever the model held
    // before.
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
    int index_previewURLString = cursor.getColumnIndex("previewURLString");
    if (index_previewURLString != -1 && !cursor.isNull(index_previewURLString)) {
      model.previewURLString = cursor.getString(index_previewURLString);
    } else {
      model.previewURLString = null;
    }
    // The column name projectID_remoteId differs from the field projectID, so both must be kept in
    // step.
    int index_projectID = cursor.getColumnIndex("projectID_remoteId");
    if (index_projectID != -1 && !cursor.isNull(index_projectID)) {
      model.projectID = cursor.getLong(index_projectID);
    } else {
      model.projectID = null;
    }
  }

  @Override
  public final boolean exists(ProjectImage model, g_2 wrapper) {
    // A count above zero for rows matching this model's remoteId, run through the given wrapper,
    // means the row exists.
    return new q(l.a()).a(ProjectImage.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  @Override
  public final e_2 getPrimaryConditionClause(ProjectImage model) {
    // Only remoteId forms the clause, so equality of the other fields plays no part in matching.
    e_2 clause = e_2.i();
    clause.b(ProjectImage_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final a_2 getProperty(String columnName) {
    return ProjectImage_Table.getProperty(columnName);
  }

  @Override
  public final ProjectImage newInstance() {
    return new ProjectImage();
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction(
      ) {
    // IGNORE here agrees with the OR IGNORE insert text, so a conflicting update is also dropped
    // rather than failing.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction(
      ) {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
