/*
 * Persists BaseMeisterModelTestClass in its own table with eight columns: the same first five as
 * Attachment (remoteId, createdAt, updatedAt, internalID, name) followed by three test fields.
 * Values go out through ContentValues or numbered statement slots and come back from a Cursor by
 * column name, and all three paths follow the column order fixed in the insert query. The table
 * has remoteId as its primary key and no foreign keys of its own, so rows are matched only by
 * remoteId.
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

/**
 * Declares no fields; each call works only on the model passed in.
 */
public final class BaseMeisterModelTestClass_Adapter extends i<BaseMeisterModelTestClass> {
  public BaseMeisterModelTestClass_Adapter(c_2 holder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }


  @Override
  public final Class<BaseMeisterModelTestClass> getModelClass() {
    return BaseMeisterModelTestClass.class;
  }

  @Override
  public final String getTableName() {
    return "`BaseMeisterModelTestClass`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return BaseMeisterModelTestClass_Table.getAllColumnProperties();
  }

  /**
   * Puts all eight columns; a null boxed field is written as SQL NULL via putNull, so a map from
   * this method always carries every key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, BaseMeisterModelTestClass model) {
    // The first three are written unconditionally; loadFromCursor gives them a plain 0 rather than
    // null, so they are primitives and cannot be absent.
    values.put(BaseMeisterModelTestClass_Table.remoteId.h(), model.remoteId);
    values.put(BaseMeisterModelTestClass_Table.createdAt.h(), model.createdAt);
    values.put(BaseMeisterModelTestClass_Table.updatedAt.h(), model.updatedAt);
    if (model.internalID != null) {
      values.put(BaseMeisterModelTestClass_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(BaseMeisterModelTestClass_Table.internalID.h());
    }
    if (model.name != null) {
      values.put(BaseMeisterModelTestClass_Table.name.h(), model.name);
    } else {
      values.putNull(BaseMeisterModelTestClass_Table.name.h());
    }
    if (model.testString != null) {
      values.put(BaseMeisterModelTestClass_Table.testString.h(), model.testString);
    } else {
      values.putNull(BaseMeisterModelTestClass_Table.testString.h());
    }
    if (model.testName != null) {
      values.put(BaseMeisterModelTestClass_Table.testName.h(), model.testName);
    } else {
      values.putNull(BaseMeisterModelTestClass_Table.testName.h());
    }
    // testInteger goes to an INTEGER column and is read back with getInt.
    if (model.testInteger != null) {
      values.put(BaseMeisterModelTestClass_Table.testInteger.h(), model.testInteger);
    } else {
      values.putNull(BaseMeisterModelTestClass_Table.testInteger.h());
    }

  }

  /**
   * Delegates so that insert and update maps hold the same eight keys, remoteId among them.
   */
  @Override
  public final void bindToContentValues(ContentValues values, BaseMeisterModelTestClass model) {
    bindToInsertValues(values, model);
  }

  /**
   * Slots run from 1+start to 8+start in the insert query's column order; e.g. with start 0,
   * testName goes to slot 7, the seventh listed column.
   */
  @Override
  public final void bindToInsertStatement(f_2 statement, BaseMeisterModelTestClass model, int start) {
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      statement.a(4 + start, model.internalID);
    } else {
      // A null field takes the one-argument call at its slot, parallel to putNull in
      // bindToInsertValues.
      statement.a(4 + start);
    }
    if (model.name != null) {
      statement.a(5 + start, model.name);
    } else {
      statement.a(5 + start);
    }
    if (model.testString != null) {
      statement.a(6 + start, model.testString);
    } else {
      statement.a(6 + start);
    }
    if (model.testName != null) {
      statement.a(7 + start, model.testName);
    } else {
      statement.a(7 + start);
    }
    if (model.testInteger != null) {
      statement.a(8 + start, model.testInteger);
    } else {
      statement.a(8 + start);
    }
    
  }

  /**
   * Passes start 0, filling slots 1 to 8.
   */
  @Override
  public final void bindToStatement(f_2 statement, BaseMeisterModelTestClass model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Eight placeholders, one per slot bound above; OR IGNORE drops, without error, a row whose
   * remoteId is already stored.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `BaseMeisterModelTestClass`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`testString`,`testName`,`testInteger`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * Identical text to the insert query, so one binding layout serves both.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `BaseMeisterModelTestClass`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`testString`,`testName`,`testInteger`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * Only remoteId is constrained; unlike Attachment, no column references another table.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BaseMeisterModelTestClass`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`testString` TEXT,`testName` TEXT,`testInteger` INTEGER, PRIMARY KEY(`remoteId`));";
  }

  /**
   * A column missing from the cursor (index -1) or holding NULL resets its field: remoteId,
   * createdAt and updatedAt to 0, the rest to null. For example, a cursor over only testString and
   * testName leaves remoteId at 0 and name null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, BaseMeisterModelTestClass model) {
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
    int index_testString = cursor.getColumnIndex("testString");
    if (index_testString != -1 && !cursor.isNull(index_testString)) {
      model.testString = cursor.getString(index_testString);
    } else {
      model.testString = null;
    }
    int index_testName = cursor.getColumnIndex("testName");
    if (index_testName != -1 && !cursor.isNull(index_testName)) {
      model.testName = cursor.getString(index_testName);
    } else {
      model.testName = null;
    }
    int index_testInteger = cursor.getColumnIndex("testInteger");
    if (index_testInteger != -1 && !cursor.isNull(index_testInteger)) {
      model.testInteger = cursor.getInt(index_testInteger);
    } else {
      model.testInteger = null;
    }
  }

  /**
   * Answers through the query chain on this class filtered by getPrimaryConditionClause, so two
   * objects with the same remoteId give the same result whatever their test fields hold.
   */
  @Override
  public final boolean exists(BaseMeisterModelTestClass model, g_2 wrapper) {
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
    .a(BaseMeisterModelTestClass.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  /**
   * Matches on remoteId only, the table's primary key.
   */
  @Override
   public final e_2 getPrimaryConditionClause(BaseMeisterModelTestClass model) {
    e_2 clause = e_2.i();
    clause.b(BaseMeisterModelTestClass_Table.remoteId.b(model.remoteId));
    return clause;
  }

  /**
   * Blank object for loadFromCursor to fill.
   */
  @Override
  public final BaseMeisterModelTestClass newInstance() {return new BaseMeisterModelTestClass();}

  @Override
  public final a_2 getProperty(String name) {return BaseMeisterModelTestClass_Table.getProperty(name);}

  /**
   * Updates and inserts share the IGNORE policy that the insert text spells out as OR IGNORE.
   */
  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {return com.raizlabs.android.dbflow.a.b_2.IGNORE;}

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {return com.raizlabs.android.dbflow.a.b_2.IGNORE;}

}
