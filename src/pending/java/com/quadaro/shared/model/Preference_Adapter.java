/*
 * Maps Preference objects to and from rows of the SQLite `Preference` table, which has seven
 * columns keyed by remoteId. Values are written either into ContentValues or into numbered slots,
 * in the same column order as the INSERT text, and read back through loadFromCursor. The personId
 * column holds a number stored with each preference. Inserts and updates both use the IGNORE
 * conflict action, so a row with an existing remoteId is not replaced.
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

public final class Preference_Adapter extends i<Preference> {

  public Preference_Adapter(c_2 holder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Preference> getModelClass() {
    return Preference.class;
  }

  @Override
  public final String getTableName() {
    return "`Preference`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return Preference_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Preference model) {
    // remoteId, createdAt and updatedAt are put without a null check. loadFromCursor gives them 0
    // when they are absent.
    values.put(Preference_Table.remoteId.h(), model.remoteId);
    values.put(Preference_Table.createdAt.h(), model.createdAt);
    values.put(Preference_Table.updatedAt.h(), model.updatedAt);
    // Nullable fields are written as explicit NULL so that every column key is present, and an
    // update then clears old values instead of skipping those columns.
    if (model.internalID != null) {
      values.put(Preference_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(Preference_Table.internalID.h());
    }
    if (model.name != null) {
      values.put(Preference_Table.name.h(), model.name);
    } else {
      values.putNull(Preference_Table.name.h());
    }
    if (model.value != null) {
      values.put(Preference_Table.value.h(), model.value);
    } else {
      values.putNull(Preference_Table.value.h());
    }
    // personId, like the first three columns, has no null branch. It is read back as 0 when its
    // column is missing or NULL.
    values.put(Preference_Table.personId.h(), model.personId);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Preference model) {
    // Delegates to bindToInsertValues, so the content values include the remoteId key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, Preference model,
      int start) {
    // Each index is the column's place in the INSERT query plus start. With start 0, remoteId goes
    // to 1 and personId to 7, one for each of the seven placeholders.
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      // longValue is called only after the null check. A null value takes the index-only call
      // instead.
      statement.a(4 + start, model.internalID.longValue());
    } else {
      statement.a(4 + start);
    }
    if (model.name != null) {
      statement.a(5 + start, model.name);
    } else {
      statement.a(5 + start);
    }
    if (model.value != null) {
      statement.a(6 + start, model.value);
    } else {
      statement.a(6 + start);
    }
    statement.a(7 + start, model.personId);
  }

  @Override
  public final void bindToStatement(f_2 statement, Preference model) {
    // A start of 0 aligns the first slot with placeholder 1.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE drops a new row whose remoteId already exists, matching getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `Preference`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`value`,`personId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Kept identical to the insert query, so both must change together with the bind methods.
    return "INSERT OR IGNORE INTO `Preference`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`value`,`personId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // personId is a plain INTEGER column with no foreign-key clause, and no column is NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `Preference`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`value` TEXT,`personId` INTEGER, PRIMARY KEY(`remoteId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Preference model) {
    // Each column is looked up by name. A missing column or NULL value gives 0 for the numeric
    // fields and null for internalID, name and value. For example, a cursor without `personId`
    // loads personId as 0.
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
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_value = cursor.getColumnIndex("value");
    if (index_value != -1 && !cursor.isNull(index_value)) {
      model.value = cursor.getString(index_value);
    } else {
      model.value = null;
    }
    int index_personId = cursor.getColumnIndex("personId");
    if (index_personId != -1 && !cursor.isNull(index_personId)) {
      model.personId = cursor.getLong(index_personId);
    } else {
      model.personId = 0;
    }
  }

  @Override
  public final boolean exists(Preference model, g_2 databaseWrapper) {
    // Filters Preference by the primary condition clause alone, and returns true when the query
    // result is above zero.
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(Preference.class)
        .a(new o[]{getPrimaryConditionClause(model)}).a(databaseWrapper) > 0L;
  }

  @Override
  public final e_2 getPrimaryConditionClause(Preference model) {
    // The clause compares remoteId only, so two preferences with different names but the same
    // remoteId count as the same row.
    e_2 clause = e_2.i();
    clause.b(Preference_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final Preference newInstance() {
    return new Preference();
  }

  @Override
  public final a_2 getProperty(String name) {
    return Preference_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    // Updates also use IGNORE, as inserts do.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
