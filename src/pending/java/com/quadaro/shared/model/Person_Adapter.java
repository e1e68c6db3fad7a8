/*
 * Maps Person objects to and from rows of the SQLite `Person` table. Writes go through
 * bindToInsertValues, which fills ContentValues, or through bindToInsertStatement, which fills
 * numbered slots. Both follow the same eleven-column order as the INSERT text, and reads go back
 * through loadFromCursor. The remoteId column is the primary key in the table definition and the
 * only column used by the existence check. Both inserts and updates use the IGNORE conflict
 * action, so writing an existing remoteId again leaves the stored row as it was.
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

public final class Person_Adapter extends i<Person> {

  public Person_Adapter(c_2 holder, b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Person> getModelClass() {
    return Person.class;
  }

  @Override
  public final String getTableName() {
    return "`Person`";
  }

  @Override
  public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
    return Person_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Person model) {
    // remoteId, createdAt and updatedAt are put with no null branch, while the remaining eight
    // fields each get one. loadFromCursor gives these three 0, not null, when their column is
    // absent or NULL.
    values.put(Person_Table.remoteId.h(), model.remoteId);
    values.put(Person_Table.createdAt.h(), model.createdAt);
    values.put(Person_Table.updatedAt.h(), model.updatedAt);
    // A null field is stored as an explicit putNull rather than left out, so every column key is
    // present in the values. An update built from them therefore sets a column to NULL instead of
    // keeping its old value.
    if (model.internalID != null) {
      values.put(Person_Table.internalID.h(), model.internalID);
    } else {
      values.putNull(Person_Table.internalID.h());
    }
    if (model.name != null) {
      values.put(Person_Table.name.h(), model.name);
    } else {
      values.putNull(Person_Table.name.h());
    }
    if (model.email != null) {
      values.put(Person_Table.email.h(), model.email);
    } else {
      values.putNull(Person_Table.email.h());
    }
    if (model.firstname != null) {
      values.put(Person_Table.firstname.h(), model.firstname);
    } else {
      values.putNull(Person_Table.firstname.h());
    }
    if (model.lastname != null) {
      values.put(Person_Table.lastname.h(), model.lastname);
    } else {
      values.putNull(Person_Table.lastname.h());
    }
    if (model.displayName != null) {
      values.put(Person_Table.displayName.h(), model.displayName);
    } else {
      values.putNull(Person_Table.displayName.h());
    }
    if (model.avatar != null) {
      values.put(Person_Table.avatar.h(), model.avatar);
    } else {
      values.putNull(Person_Table.avatar.h());
    }
    if (model.avatar_thumb != null) {
      values.put(Person_Table.avatar_thumb.h(), model.avatar_thumb);
    } else {
      values.putNull(Person_Table.avatar_thumb.h());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Person model) {
    // Content values are the same set as insert values, so they include remoteId, the primary key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(f_2 statement, Person model,
      int start) {
    // Each slot index is the column's position in the INSERT query plus start. With start 0 the
    // index runs from 1 for remoteId to 11 for avatar_thumb, matching the eleven placeholders, so
    // any reordering must be made here and in the SQL together.
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    if (model.internalID != null) {
      // internalID is unboxed with longValue only after the null check. A null value takes the
      // call that passes the index alone.
      statement.a(4 + start, model.internalID.longValue());
    } else {
      statement.a(4 + start);
    }
    if (model.name != null) {
      statement.a(5 + start, model.name);
    } else {
      statement.a(5 + start);
    }
    if (model.email != null) {
      statement.a(6 + start, model.email);
    } else {
      statement.a(6 + start);
    }
    if (model.firstname != null) {
      statement.a(7 + start, model.firstname);
    } else {
      statement.a(7 + start);
    }
    if (model.lastname != null) {
      statement.a(8 + start, model.lastname);
    } else {
      statement.a(8 + start);
    }
    if (model.displayName != null) {
      statement.a(9 + start, model.displayName);
    } else {
      statement.a(9 + start);
    }
    if (model.avatar != null) {
      statement.a(10 + start, model.avatar);
    } else {
      statement.a(10 + start);
    }
    if (model.avatar_thumb != null) {
      statement.a(11 + start, model.avatar_thumb);
    } else {
      statement.a(11 + start);
    }
  }

  @Override
  public final void bindToStatement(f_2 statement, Person model) {
    // A start of 0 makes the first index 1, since SQL placeholders count from 1.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // If a row with the same remoteId already exists, OR IGNORE skips the new row without an
    // error. This matches the IGNORE returned by getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `Person`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`email`,`firstname`,`lastname`,`displayName`,`avatar`,`avatar_thumb`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is identical to getInsertStatementQuery, so a column change has to be made in both
    // strings and in both bind methods.
    return "INSERT OR IGNORE INTO `Person`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`email`,`firstname`,`lastname`,`displayName`,`avatar`,`avatar_thumb`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The timestamps are REAL columns and are read back with getDouble. No column carries NOT
    // NULL, so only the remoteId key constrains a row.
    return "CREATE TABLE IF NOT EXISTS `Person`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`email` TEXT,`firstname` TEXT,`lastname` TEXT,`displayName` TEXT,`avatar` TEXT,`avatar_thumb` TEXT, PRIMARY KEY(`remoteId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Person model) {
    // Columns are found by name, not by position, so a cursor with fewer columns or another column
    // order still loads. A missing column (index -1) or a NULL value falls to the else branch. For
    // example, a cursor holding only `name` gives remoteId 0, createdAt 0 and internalID null.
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
      // Every field is assigned on both branches, so a reused model keeps nothing from its
      // previous row. internalID becomes null, not 0, which keeps an absent value apart from a
      // stored 0.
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
    int index_email = cursor.getColumnIndex("email");
    if (index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
    int index_firstname = cursor.getColumnIndex("firstname");
    if (index_firstname != -1 && !cursor.isNull(index_firstname)) {
      model.firstname = cursor.getString(index_firstname);
    } else {
      model.firstname = null;
    }
    int index_lastname = cursor.getColumnIndex("lastname");
    if (index_lastname != -1 && !cursor.isNull(index_lastname)) {
      model.lastname = cursor.getString(index_lastname);
    } else {
      model.lastname = null;
    }
    int index_displayName = cursor.getColumnIndex("displayName");
    if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
      model.displayName = cursor.getString(index_displayName);
    } else {
      model.displayName = null;
    }
    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.avatar = cursor.getString(index_avatar);
    } else {
      model.avatar = null;
    }
    int index_avatar_thumb = cursor.getColumnIndex("avatar_thumb");
    if (index_avatar_thumb != -1 && !cursor.isNull(index_avatar_thumb)) {
      model.avatar_thumb = cursor.getString(index_avatar_thumb);
    } else {
      model.avatar_thumb = null;
    }
  }

  @Override
  public final boolean exists(Person model, g_2 databaseWrapper) {
    // Builds a query over Person filtered only by the primary condition clause, and returns true
    // when its result is above zero.
    return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(Person.class)
        .a(new o[]{getPrimaryConditionClause(model)}).a(databaseWrapper) > 0L;
  }

  @Override
  public final e_2 getPrimaryConditionClause(Person model) {
    // Only remoteId goes into the clause. A model whose remoteId fell back to 0 therefore matches
    // a stored row whose key is 0.
    e_2 clause = e_2.i();
    clause.b(Person_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final Person newInstance() {
    return new Person();
  }

  @Override
  public final a_2 getProperty(String name) {
    return Person_Table.getProperty(name);
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
    // Updates also use IGNORE, the same action as inserts.
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.a.b_2.IGNORE;
  }
}
