/*
 * Moves the eight BaseMeisterModelTestClass columns between a holder keyed by column name and
 * Android storage types. The constructor records each column's Java type in columnMap. The bind
 * methods read each column by name from the holder and write it into ContentValues or a positional
 * statement. loadFromCursor fills a holder from a Cursor row, and toModel copies holder values
 * into a new instance. Only remoteId identifies a row: it alone forms the primary condition used
 * by exists and the only value placed in toForeignKeyContainer's result.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.b.c_2;
import com.raizlabs.android.dbflow.f.b.d_2;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;

public final class BaseMeisterModelTestClass_Container extends d_2<BaseMeisterModelTestClass> {
  /**
   * remoteId, createdAt and updatedAt are registered as primitive types and the other five as
   * boxed types; the binders below null-check exactly those five boxed columns.
   */
  public BaseMeisterModelTestClass_Container(com.raizlabs.android.dbflow.config.c_2 databaseDefinition_, b_2 holderDefinition_) {
    super(holderDefinition_);
    columnMap.put("remoteId", long.class);
    columnMap.put("createdAt", double.class);
    columnMap.put("updatedAt", double.class);
    columnMap.put("internalID", Long.class);
    columnMap.put("name", String.class);
    columnMap.put("testString", String.class);
    columnMap.put("testName", String.class);
    columnMap.put("testInteger", Integer.class);
  }

  @Override
  public final Class<BaseMeisterModelTestClass> getModelClass() {
    return BaseMeisterModelTestClass.class;
  }

  @Override
  public final String getTableName() {
    return "`BaseMeisterModelTestClass`";
  }

  public final  void bindToInsertValues(ContentValues values,
      c_2<BaseMeisterModelTestClass, ?> model) {
    // The three primitive-typed columns are put with no null check, while each boxed column gets
    // putNull when absent, so the ContentValues always holds all eight keys.
    values.put(BaseMeisterModelTestClass_Table.remoteId.h(), model.f("remoteId"));
    values.put(BaseMeisterModelTestClass_Table.createdAt.h(), model.h("createdAt"));
    values.put(BaseMeisterModelTestClass_Table.updatedAt.h(), model.h("updatedAt"));
    Long v_internalID = model.e("internalID");
    if (v_internalID != null) {
      values.put(BaseMeisterModelTestClass_Table.internalID.h(), v_internalID);
    } else  {
      values.putNull(BaseMeisterModelTestClass_Table.internalID.h());
    }
    String v_name = model.g("name");
    if (v_name != null) {
      values.put(BaseMeisterModelTestClass_Table.name.h(), v_name);
    } else  {
      values.putNull(BaseMeisterModelTestClass_Table.name.h());
    }
    String v_testString = model.g("testString");
    if (v_testString != null) {
      values.put(BaseMeisterModelTestClass_Table.testString.h(), v_testString);
    } else  {
      values.putNull(BaseMeisterModelTestClass_Table.testString.h());
    }
    String v_testName = model.g("testName");
    if (v_testName != null) {
      values.put(BaseMeisterModelTestClass_Table.testName.h(), v_testName);
    } else  {
      values.putNull(BaseMeisterModelTestClass_Table.testName.h());
    }
    Integer v_testInteger = model.c("testInteger");
    if (v_testInteger != null) {
      values.put(BaseMeisterModelTestClass_Table.testInteger.h(), v_testInteger);
    } else  {
      values.putNull(BaseMeisterModelTestClass_Table.testInteger.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, c_2<BaseMeisterModelTestClass, ?> model) {
    // Both ContentValues paths produce the same eight keys, remoteId included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement,
      c_2<BaseMeisterModelTestClass, ?> model, int start_arg) {
    // Positions are 1-based and offset by start_arg: with start_arg 0, remoteId binds at 1 and
    // testInteger at 8; with start_arg 3 they bind at 4 and 11. The order follows the columnMap
    // registration order.
    statement.a(1 + start_arg, model.f("remoteId"));
    statement.a(2 + start_arg, model.h("createdAt"));
    statement.a(3 + start_arg, model.h("updatedAt"));
    Long v_internalID = model.e("internalID");
    if (v_internalID != null) {
      statement.a(4 + start_arg, v_internalID);
    } else  {
      // The index-only overload is the branch taken when the holder has no value for the column,
      // mirroring putNull above.
      statement.a(4 + start_arg);
    }
    String v_name = model.g("name");
    if (v_name != null) {
      statement.a(5 + start_arg, v_name);
    } else  {
      statement.a(5 + start_arg);
    }
    String v_testString = model.g("testString");
    if (v_testString != null) {
      statement.a(6 + start_arg, v_testString);
    } else  {
      statement.a(6 + start_arg);
    }
    String v_testName = model.g("testName");
    if (v_testName != null) {
      statement.a(7 + start_arg, v_testName);
    } else  {
      statement.a(7 + start_arg);
    }
    Integer v_testInteger = model.c("testInteger");
    if (v_testInteger != null) {
      statement.a(8 + start_arg, v_testInteger);
    } else  {
      statement.a(8 + start_arg);
    }
  }

  @Override
  public final void bindToStatement(f_2 statement,
      c_2<BaseMeisterModelTestClass, ?> model) {
    // An offset of 0 makes binding start at position 1.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(c_2<BaseMeisterModelTestClass, ?> model,
      g_2 wrapper) {
    // The query is limited only by getPrimaryConditionClause, so existence depends on remoteId
    // alone, and only a result strictly above 0L counts as present.
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(BaseMeisterModelTestClass.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0L;
  }

  @Override
  public final  e_2 getPrimaryConditionClause(
      c_2<BaseMeisterModelTestClass, ?> model) {
    // Only remoteId goes into the clause, so two models sharing a remoteId but differing elsewhere
    // match the same row.
    e_2 clause = e_2.i();
    clause.b(BaseMeisterModelTestClass_Table.remoteId.b(model.f("remoteId")));
    return clause;
  }

  @Override
  public final  BaseMeisterModelTestClass toModel(
      c_2<BaseMeisterModelTestClass, ?> creationHolder_arg) {
    // All eight fields are copied by column name from the holder onto a fresh instance; nothing is
    // read from a cursor or the database here.
    BaseMeisterModelTestClass model = new BaseMeisterModelTestClass();
    model.remoteId = creationHolder_arg.f("remoteId");
    model.createdAt = creationHolder_arg.h("createdAt");
    model.updatedAt = creationHolder_arg.h("updatedAt");
    model.internalID = creationHolder_arg.e("internalID");
    model.name = creationHolder_arg.g("name");
    model.testString = creationHolder_arg.g("testString");
    model.testName = creationHolder_arg.g("testName");
    model.testInteger = creationHolder_arg.c("testInteger");
    return model;
  }

  @Override
  public final  void loadFromCursor(Cursor cursor,
      c_2<BaseMeisterModelTestClass, ?> foreignKeyContainer_arg) {
    // getColumnIndex returns -1 when the cursor lacks the column, and that case and a SQL NULL
    // both pass the name to b instead of a value. A cursor that projects only remoteId therefore
    // sends the other seven names to b.
    int index_remoteId= cursor.getColumnIndex("remoteId");
    if(index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
      foreignKeyContainer_arg.a("remoteId", cursor.getLong(index_remoteId));
    } else {
      foreignKeyContainer_arg.b("remoteId");
    }
    int index_createdAt= cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      foreignKeyContainer_arg.a("createdAt", cursor.getDouble(index_createdAt));
    } else {
      foreignKeyContainer_arg.b("createdAt");
    }
    int index_updatedAt= cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      foreignKeyContainer_arg.a("updatedAt", cursor.getDouble(index_updatedAt));
    } else {
      foreignKeyContainer_arg.b("updatedAt");
    }
    int index_internalID= cursor.getColumnIndex("internalID");
    if(index_internalID != -1 && !cursor.isNull(index_internalID)) {
      foreignKeyContainer_arg.a("internalID", cursor.getLong(index_internalID));
    } else {
      foreignKeyContainer_arg.b("internalID");
    }
    int index_name= cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      foreignKeyContainer_arg.a("name", cursor.getString(index_name));
    } else {
      foreignKeyContainer_arg.b("name");
    }
    int index_testString= cursor.getColumnIndex("testString");
    if(index_testString != -1 && !cursor.isNull(index_testString)) {
      foreignKeyContainer_arg.a("testString", cursor.getString(index_testString));
    } else {
      foreignKeyContainer_arg.b("testString");
    }
    int index_testName= cursor.getColumnIndex("testName");
    if(index_testName != -1 && !cursor.isNull(index_testName)) {
      foreignKeyContainer_arg.a("testName", cursor.getString(index_testName));
    } else {
      foreignKeyContainer_arg.b("testName");
    }
    int index_testInteger= cursor.getColumnIndex("testInteger");
    if(index_testInteger != -1 && !cursor.isNull(index_testInteger)) {
      foreignKeyContainer_arg.a("testInteger", cursor.getInt(index_testInteger));
    } else {
      foreignKeyContainer_arg.b("testInteger");
    }
  }

  @Override
  public final  com.raizlabs.android.dbflow.f.b.b_2<BaseMeisterModelTestClass> toForeignKeyContainer(
      BaseMeisterModelTestClass model) {
    // The new container receives remoteId and nothing else, enough to identify the row but no
    // other column values.
    com.raizlabs.android.dbflow.f.b.b_2<BaseMeisterModelTestClass> foreignKeyContainer = new com.raizlabs.android.dbflow.f.b.b_2<BaseMeisterModelTestClass>(BaseMeisterModelTestClass.class);
    foreignKeyContainer.a(BaseMeisterModelTestClass_Table.remoteId, model.remoteId);
    return foreignKeyContainer;
  }
}
