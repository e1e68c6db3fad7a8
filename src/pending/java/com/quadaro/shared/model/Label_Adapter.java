/*
 * Maps Label objects to and from rows of the Label SQLite table, which holds eight columns and
 * links each row to a Project row through projectID_remoteId. The insert SQL, the parameter
 * indexes in bindToInsertStatement and the CREATE TABLE text all list the columns in one order,
 * which must be kept when a column is added. Writes go through ContentValues or numbered statement
 * parameters, and reads come back from a Cursor by column name. remoteId alone identifies a row
 * for exists and getPrimaryConditionClause.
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

public final class Label_Adapter extends i<Label> {
  public Label_Adapter(c_2 holder
      , b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Label> getModelClass() {
    return Label.class;
  }

  @Override
  public final String getTableName() {
    return "`Label`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return Label_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Label label) {
    values.put(Label_Table.remoteId.h(), label.remoteId);
    values.put(Label_Table.createdAt.h(), label.createdAt);
    values.put(Label_Table.updatedAt.h(), label.updatedAt);
    if (label.internalID != null) {
      values.put(Label_Table.internalID.h(), label.internalID);
    } else {
      values.putNull(Label_Table.internalID.h());
    }
    if (label.name != null) {
      values.put(Label_Table.name.h(), label.name);
    } else {
      values.putNull(Label_Table.name.h());
    }
    values.put(Label_Table.sequence.h(), label.sequence);
    if (label.color != null) {
      values.put(Label_Table.color.h(), label.color);
    } else {
      values.putNull(Label_Table.color.h());
    }
    if (label.projectID != null) {
      // The projectID field is stored under the column name projectID_remoteId, the foreign key
      // column declared in getCreationQuery.
      values.put(Label_Table.projectID_remoteId.h(), label.projectID);
    } else {
      values.putNull(Label_Table.projectID_remoteId.h());
    }
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, Label label, int start) {
    statement.a(1 + start, label.remoteId);
    statement.a(2 + start, label.createdAt);
    statement.a(3 + start, label.updatedAt);
    if (label.internalID != null) {
      statement.a(4 + start, label.internalID.longValue());
    } else {
      statement.a(4 + start);
    }
    if (label.name != null) {
      statement.a(5 + start, label.name);
    } else {
      statement.a(5 + start);
    }
    statement.a(6 + start, label.sequence);
    if (label.color != null) {
      statement.a(7 + start, label.color);
    } else {
      statement.a(7 + start);
    }
    if (label.projectID != null) {
      statement.a(8 + start, label.projectID.longValue());
    } else {
      statement.a(8 + start);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Label model) {
    // No column lies outside the insert set, so update values equal insert values.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(f_2 statement, Label model) {
    // Start 0 maps the eight fields onto the eight placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // A Label whose remoteId is already stored is skipped without error, and the stored row is not
    // changed.
    return "INSERT OR IGNORE INTO `Label`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`sequence`,`color`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Label`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`sequence`,`color`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is spliced in from FlowManager.a(Project.class) at call time. ON
    // UPDATE and ON DELETE CASCADE make a change to or removal of a Project's remoteId carry over
    // to its labels. SQLite applies these only while foreign key enforcement is on for the
    // connection.
    return "CREATE TABLE IF NOT EXISTS `Label`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`sequence` REAL,`color` TEXT,`projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.a(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Label model) {
    // Columns are looked up by name. A column absent from the cursor (index -1) or holding NULL
    // sets primitives to 0 and object fields to null. Example: a row with projectID_remoteId NULL
    // gives projectID null, while a NULL sequence gives 0.0.
    int indexremoteId = cursor.getColumnIndex("remoteId");
    if (indexremoteId != -1 && !cursor.isNull(indexremoteId)) {
      model.remoteId = cursor.getLong(indexremoteId);
    } else {
      model.remoteId = 0;
    }
    int indexcreatedAt = cursor.getColumnIndex("createdAt");
    if (indexcreatedAt != -1 && !cursor.isNull(indexcreatedAt)) {
      model.createdAt = cursor.getDouble(indexcreatedAt);
    } else {
      model.createdAt = 0;
    }
    int indexupdatedAt = cursor.getColumnIndex("updatedAt");
    if (indexupdatedAt != -1 && !cursor.isNull(indexupdatedAt)) {
      model.updatedAt = cursor.getDouble(indexupdatedAt);
    } else {
      model.updatedAt = 0;
    }
    int indexinternalID = cursor.getColumnIndex("internalID");
    if (indexinternalID != -1 && !cursor.isNull(indexinternalID)) {
      model.internalID = cursor.getLong(indexinternalID);
    } else {
      model.internalID = null;
    }
    int indexname = cursor.getColumnIndex("name");
    if (indexname != -1 && !cursor.isNull(indexname)) {
      model.name = cursor.getString(indexname);
    } else {
      model.name = null;
    }
    int indexsequence = cursor.getColumnIndex("sequence");
    if (indexsequence != -1 && !cursor.isNull(indexsequence)) {
      model.sequence = cursor.getDouble(indexsequence);
    } else {
      model.sequence = 0;
    }
    int indexcolor = cursor.getColumnIndex("color");
    if (indexcolor != -1 && !cursor.isNull(indexcolor)) {
      model.color = cursor.getString(indexcolor);
    } else {
      model.color = null;
    }
    // The cursor column is projectID_remoteId while the model field is projectID, matching the
    // write side.
    int indexprojectID = cursor.getColumnIndex("projectID_remoteId");
    if (indexprojectID != -1 && !cursor.isNull(indexprojectID)) {
      model.projectID = cursor.getLong(indexprojectID);
    } else {
      model.projectID = null;
    }
  }

  @Override
  public final boolean exists(Label model, g_2 wrapper) {
    // SELECT COUNT(*) FROM the table WHERE primary key matches
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
    .a(Label.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0L;
  }

  @Override
  public final e_2 getPrimaryConditionClause(Label label) {
    e_2 clause = e_2.i();
    // The condition uses remoteId only, so projectID and the other fields play no part in
    // identifying a row.
    clause.b(Label_Table.remoteId.b(label.remoteId));
    return clause;
  }

  @Override
  public final Label newInstance() {
    return new Label();
  }

  @Override
  public final a_2 getProperty(String name) {
    return Label_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    // IGNORE matches the OR IGNORE of the insert SQL.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
