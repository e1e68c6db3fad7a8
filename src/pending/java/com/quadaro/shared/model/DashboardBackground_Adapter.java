/*
 * Maps DashboardBackground objects to and from rows of the DashboardBackground SQLite table. It
 * supplies the table name, the CREATE TABLE text and the insert SQL. It writes a model's six
 * fields into ContentValues or into numbered statement parameters, and reads them back from a
 * Cursor. The column order in the insert SQL and the parameter indexes in bindToInsertStatement
 * must stay in step. remoteId is the primary key: getPrimaryConditionClause builds its condition
 * from it alone, and exists counts rows against that condition.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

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

public final class DashboardBackground_Adapter extends i<DashboardBackground> {
  public DashboardBackground_Adapter(c_2 holder
      , b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DashboardBackground> getModelClass() {
    return DashboardBackground.class;
  }

  @Override
  public final String getTableName() {
    // The backquotes make SQLite read the name as a quoted identifier, and the queries below quote
    // it the same way.
    return "`DashboardBackground`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return DashboardBackground_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DashboardBackground dashboardBackground) {
    values.put(DashboardBackground_Table.remoteId.h(), dashboardBackground.remoteId);
    values.put(DashboardBackground_Table.createdAt.h(), dashboardBackground.createdAt);
    values.put(DashboardBackground_Table.updatedAt.h(), dashboardBackground.updatedAt);
    if (dashboardBackground.internalID != null) {
      values.put(DashboardBackground_Table.internalID.h(), dashboardBackground.internalID);
    } else {
      values.putNull(DashboardBackground_Table.internalID.h());
    }
    if (dashboardBackground.urlString != null) {
      values.put(DashboardBackground_Table.urlString.h(), dashboardBackground.urlString);
    } else {
      values.putNull(DashboardBackground_Table.urlString.h());
    }
    if (dashboardBackground.thumbnailURLString != null) {
      values.put(DashboardBackground_Table.thumbnailURLString.h(), dashboardBackground.thumbnailURLString);
    } else {
      values.putNull(DashboardBackground_Table.thumbnailURLString.h());
    }
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, DashboardBackground dashboardBackground, int start) {
    statement.a(1 + start, dashboardBackground.remoteId);
    statement.a(2 + start, dashboardBackground.createdAt);
    statement.a(3 + start, dashboardBackground.updatedAt);
    if (dashboardBackground.internalID != null) {
      statement.a(4 + start, dashboardBackground.internalID.longValue());
    } else {
      statement.a(4 + start);
    }
    if (dashboardBackground.urlString != null) {
      statement.a(5 + start, dashboardBackground.urlString);
    } else {
      statement.a(5 + start);
    }
    if (dashboardBackground.thumbnailURLString != null) {
      statement.a(6 + start, dashboardBackground.thumbnailURLString);
    } else {
      statement.a(6 + start);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DashboardBackground model) {
    // All six columns, the key remoteId included, are already written by bindToInsertValues, so
    // nothing is added here.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(f_2 statement, DashboardBackground model) {
    // With start 0 the six parameters land on the six placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE means a row whose remoteId is already stored is skipped and the existing row is
    // left unchanged, in line with the IGNORE conflict actions at the end of the class.
    return "INSERT OR IGNORE INTO `DashboardBackground`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`thumbnailURLString`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same text as getInsertStatementQuery, and both rely on the parameter order of
    // bindToInsertStatement.
    return "INSERT OR IGNORE INTO `DashboardBackground`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`thumbnailURLString`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op. createdAt and updatedAt are REAL, matching
    // the getDouble reads in loadFromCursor.
    return "CREATE TABLE IF NOT EXISTS `DashboardBackground`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`urlString` TEXT,`thumbnailURLString` TEXT, PRIMARY KEY(`remoteId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DashboardBackground model) {
    // Each column is found by name, and getColumnIndex returns -1 when the cursor lacks it. An
    // absent column or a SQL NULL gives 0 for a primitive field and null for an object field.
    // Example: a cursor holding only remoteId leaves createdAt at 0.0 and urlString null.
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
    // The long from the cursor is autoboxed into the nullable internalID.
    if (indexinternalID != -1 && !cursor.isNull(indexinternalID)) {
      model.internalID = cursor.getLong(indexinternalID);
    } else {
      model.internalID = null;
    }
    int indexurlString = cursor.getColumnIndex("urlString");
    if (indexurlString != -1 && !cursor.isNull(indexurlString)) {
      model.urlString = cursor.getString(indexurlString);
    } else {
      model.urlString = null;
    }
    int indexthumbnailURLString = cursor.getColumnIndex("thumbnailURLString");
    if (indexthumbnailURLString != -1 && !cursor.isNull(indexthumbnailURLString)) {
      model.thumbnailURLString = cursor.getString(indexthumbnailURLString);
    } else {
      model.thumbnailURLString = null;
    }
  }

  @Override
  public final boolean exists(DashboardBackground model, g_2 wrapper) {
    // SELECT COUNT(*) FROM the table WHERE primary key matches
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
    .a(DashboardBackground.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0L;
  }

  @Override
  public final e_2 getPrimaryConditionClause(DashboardBackground dashboardBackground) {
    // Only remoteId feeds the clause, so two models with the same remoteId address the same row.
    e_2 clause = e_2.i();
    clause.b(DashboardBackground_Table.remoteId.b(dashboardBackground.remoteId));
    return clause;
  }

  @Override
  public final DashboardBackground newInstance() {
    return new DashboardBackground();
  }

  @Override
  public final a_2 getProperty(String name) {
    return DashboardBackground_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    // IGNORE here matches the OR IGNORE in the insert SQL.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
