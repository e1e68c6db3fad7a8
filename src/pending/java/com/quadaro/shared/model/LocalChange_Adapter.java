/*
 * Maps LocalChange objects to and from the LocalChange SQLite table, whose id is an
 * autoincrementing primary key assigned by SQLite. The insert paths leave id out so the database
 * picks it. The content-values and compiled-statement paths put id first and shift the other
 * fields by one parameter. updateAutoIncrement writes the assigned key back into the model, and
 * exists and getPrimaryConditionClause then use that id to find the row.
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

public final class LocalChange_Adapter extends i<LocalChange> {
  public LocalChange_Adapter(c_2 holder
      , b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LocalChange> getModelClass() {
    return LocalChange.class;
  }

  @Override
  public final String getTableName() {
    return "`LocalChange`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return LocalChange_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LocalChange localChange) {
    values.put(LocalChange_Table.createdAt.h(), localChange.createdAt);
    values.put(LocalChange_Table.localItemId.h(), localChange.localItemId);
    if (localChange.item != null) {
      values.put(LocalChange_Table.item.h(), localChange.item);
    } else {
      values.putNull(LocalChange_Table.item.h());
    }
    if (localChange.itemType != null) {
      values.put(LocalChange_Table.itemType.h(), localChange.itemType);
    } else {
      values.putNull(LocalChange_Table.itemType.h());
    }
    if (localChange.event != null) {
      values.put(LocalChange_Table.event.h(), localChange.event);
    } else {
      values.putNull(LocalChange_Table.event.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, LocalChange localChange) {
    values.put(LocalChange_Table.id.h(), localChange.id);
    bindToInsertValues(values, localChange);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, LocalChange localChange, int start) {
    statement.a(1 + start, localChange.createdAt);
    statement.a(2 + start, localChange.localItemId);
    if (localChange.item != null) {
      statement.a(3 + start, localChange.item);
    } else {
      statement.a(3 + start);
    }
    if (localChange.itemType != null) {
      statement.a(4 + start, localChange.itemType);
    } else {
      statement.a(4 + start);
    }
    if (localChange.event != null) {
      statement.a(5 + start, localChange.event);
    } else {
      statement.a(5 + start);
    }
  }

  @Override
  public final void bindToStatement(f_2 statement, LocalChange model) {
    // id takes parameter 1, and start 1 moves the other fields to 2 to 6, the six-column order of
    // getCompiledStatementQuery.
    statement.a(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // This query has five columns without id, so SQLite supplies the key; pair it with start 0.
    return "INSERT OR IGNORE INTO `LocalChange`(`createdAt`,`localItemId`,`item`,`itemType`,`event`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the insert query, this one lists id as its first column, for use with
    // bindToStatement.
    return "INSERT OR IGNORE INTO `LocalChange`(`id`,`createdAt`,`localItemId`,`item`,`itemType`,`event`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out ids larger than any used before in the table, so an id
    // from a deleted row is not reused.
    return "CREATE TABLE IF NOT EXISTS `LocalChange`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`createdAt` REAL,`localItemId` INTEGER,`item` TEXT,`itemType` TEXT,`event` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, LocalChange model) {
    // An absent or NULL id reads as 0, the value exists treats as never saved.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getLong(indexid);
    } else {
      model.id = 0;
    }
    int indexcreatedAt = cursor.getColumnIndex("createdAt");
    if (indexcreatedAt != -1 && !cursor.isNull(indexcreatedAt)) {
      model.createdAt = cursor.getDouble(indexcreatedAt);
    } else {
      model.createdAt = 0;
    }
    int indexlocalItemId = cursor.getColumnIndex("localItemId");
    if (indexlocalItemId != -1 && !cursor.isNull(indexlocalItemId)) {
      model.localItemId = cursor.getLong(indexlocalItemId);
    } else {
      model.localItemId = 0;
    }
    // item, itemType and event are stored as TEXT and read back as strings; NULL stays null.
    int indexitem = cursor.getColumnIndex("item");
    if (indexitem != -1 && !cursor.isNull(indexitem)) {
      model.item = cursor.getString(indexitem);
    } else {
      model.item = null;
    }
    int indexitemType = cursor.getColumnIndex("itemType");
    if (indexitemType != -1 && !cursor.isNull(indexitemType)) {
      model.itemType = cursor.getString(indexitemType);
    } else {
      model.itemType = null;
    }
    int indexevent = cursor.getColumnIndex("event");
    if (indexevent != -1 && !cursor.isNull(indexevent)) {
      model.event = cursor.getString(indexevent);
    } else {
      model.event = null;
    }
  }

  @Override
  public final boolean exists(LocalChange model, g_2 wrapper) {
    // an unsaved row (id 0) never exists; otherwise count rows matching the primary key
    return model.id > 0 && new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0]))
    .a(LocalChange.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0L;
  }

  @Override
  public final e_2 getPrimaryConditionClause(LocalChange localChange) {
    // The clause uses id only; the model's other fields do not take part.
    e_2 clause = e_2.i();
    clause.b(LocalChange_Table.id.b(localChange.id));
    return clause;
  }

  @Override
  public final void updateAutoIncrement(LocalChange model, Number id) {
    // Narrows the given Number to long and stores it as the model's key, after which exists can
    // find the row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(LocalChange model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // This must match the id column declared in getCreationQuery.
    return "id";
  }

  @Override
  public final LocalChange newInstance() {
    return new LocalChange();
  }

  @Override
  public final a_2 getProperty(String name) {
    return LocalChange_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    // IGNORE matches the OR IGNORE of both insert queries.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
