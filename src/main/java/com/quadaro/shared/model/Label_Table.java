/*
 * Maps Label objects to and from a SQLite table named Label through DBFlow's ModelAdapter
 * contract. Static Property columns are used for building queries, the bind methods copy model
 * values into statement parameters or ContentValues in one fixed column order, and loadFromCursor
 * does the reverse. Unlike the Group adapter, it reads and writes name, color, sequence and
 * projectId straight through the model's fields instead of through accessors. Rows are keyed by
 * remoteId, and the fixed statements use OR IGNORE, so inserts and updates that conflict are
 * skipped.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Label_Table extends ModelAdapter<Label> {
  public static final Property<Long> remoteId = new Property<Long>(Label.class,"remoteId");

  public static final Property<String> name = new Property<String>(Label.class,"name");

  public static final Property<String> color = new Property<String>(Label.class,"color");

  /**
   * A nullable REAL column. It is bound with bindDoubleOrNull and read back with a null default,
   * so a missing sequence stays null instead of becoming a number.
   */
  public static final Property<Double> sequence = new Property<Double>(Label.class,"sequence");

  /**
   * The column name differs from the model field projectId that it maps. It references the Project
   * table's remoteId.
   */
  public static final Property<Long> projectID_remoteId = new Property<Long>(Label.class,"projectID_remoteId");

  public static final Property<Double> createdAt = new Property<Double>(Label.class,"createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Label.class,"updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Label.class,"internalID");

  /**
   * The order matches the eight columns of the insert query and the SET list of the update query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,name,color,sequence,projectID_remoteId,createdAt,updatedAt,internalID};

  public Label_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Label> getModelClass() {
    return Label.class;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Label model, int start) {
    // With start 0, remoteId fills placeholder 1 and internalID fills placeholder 8 of
    // getCompiledStatementQuery.
    sqLiteStatement.bindLong(1+start, model.getRemoteId());
    sqLiteStatement.bindStringOrNull(2+start, model.name);
    sqLiteStatement.bindStringOrNull(3+start, model.color);
    // A null sequence or projectId binds SQL NULL.
    sqLiteStatement.bindDoubleOrNull(4+start, model.sequence);
    sqLiteStatement.bindNumberOrNull(5+start, model.projectId);
    sqLiteStatement.bindDouble(6+start, model.getCreatedAt());
    sqLiteStatement.bindDouble(7+start, model.getUpdatedAt());
    sqLiteStatement.bindNumberOrNull(8+start, model.getInternalID());
  }

  @Override
  public final boolean exists(Label model, DatabaseWrapper wrapper) {
    // Counts the rows that match the remoteId clause; every call runs a query, with no shortcut
    // for any key value.
    return SQLite.selectCountOf().from(Label.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Label model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Label_Table.remoteId.eq(model.getRemoteId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The ninth placeholder is the WHERE key. bindToUpdateStatement fills it from the same
    // getRemoteId() as the first, so the key is rewritten to itself.
    return "UPDATE OR IGNORE `Label` SET `remoteId`=?,`name`=?,`color`=?,`sequence`=?,`projectID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Label` WHERE `remoteId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Label`(`remoteId`,`name`,`color`,`sequence`,`projectID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // When SQLite foreign key enforcement is on, deleting or re-keying a Project row cascades to
    // its labels.
    return "CREATE TABLE IF NOT EXISTS `Label`(`remoteId` INTEGER, `name` TEXT, `color` TEXT, `sequence` REAL, `projectID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES "
        + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE" + ");";
  }

  @Override
  public final String getTableName() {
    return "`Label`";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Label model) {
    contentValues.put("`remoteId`", model.getRemoteId() );
    contentValues.put("`name`", model.name );
    contentValues.put("`color`", model.color );
    // A null Double is stored as NULL for the column.
    contentValues.put("`sequence`", model.sequence );
    contentValues.put("`projectID_remoteId`", model.projectId );
    contentValues.put("`createdAt`", model.getCreatedAt() );
    contentValues.put("`updatedAt`", model.getUpdatedAt() );
    contentValues.put("`internalID`", model.getInternalID() );
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Label model) {
    sqLiteStatement.bindLong(1, model.getRemoteId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Label model) {
    // Positions are fixed at 1 to 9 with no start offset; the last one feeds the WHERE clause.
    sqLiteStatement.bindLong(1, model.getRemoteId());
    sqLiteStatement.bindStringOrNull(2, model.name);
    sqLiteStatement.bindStringOrNull(3, model.color);
    sqLiteStatement.bindDoubleOrNull(4, model.sequence);
    sqLiteStatement.bindNumberOrNull(5, model.projectId);
    sqLiteStatement.bindDouble(6, model.getCreatedAt());
    sqLiteStatement.bindDouble(7, model.getUpdatedAt());
    sqLiteStatement.bindNumberOrNull(8, model.getInternalID());
    // Trailing parameter feeds the WHERE clause of the update query.
    sqLiteStatement.bindLong(9, model.getRemoteId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Label model) {
    // remoteId, createdAt and updatedAt fall back to a primitive default when the column is absent
    // or NULL. name and color use the cursor's String default, and sequence, projectId and
    // internalID default to null.
    model.setRemoteId(cursor.getLongOrDefault("remoteId"));
    model.name = cursor.getStringOrDefault("name");
    model.color = cursor.getStringOrDefault("color");
    model.sequence = cursor.getDoubleOrDefault("sequence", null);
    model.projectId = cursor.getLongOrDefault("projectID_remoteId", null);
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE in the insert query.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Label newInstance() {
    return new Label();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalize to the quoted form before matching.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // quoteIfNeeded lets a bare or backtick-quoted name match; unknown names throw
    // IllegalArgumentException.
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`color`": {
        return color;
      }
      case "`sequence`": {
        return sequence;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`internalID`": {
        return internalID;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
