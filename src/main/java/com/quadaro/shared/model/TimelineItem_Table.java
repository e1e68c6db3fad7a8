/*
 * Maps TimelineItem objects to rows of the TimelineItem SQLite table for the DBFlow ORM. Each row
 * holds a start and end as REAL values and an optional link to a Task row through taskId_remoteId,
 * which the model exposes as getTaskId/setTaskId. The creation SQL makes that column a foreign key
 * on the Task table's remoteId, with the Task table name looked up through FlowManager at the time
 * the SQL is built. As in the other adapters, the SQL strings, ALL_COLUMN_PROPERTIES and every
 * bind method must list the seven columns in the same order.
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
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class TimelineItem_Table extends ModelAdapter<TimelineItem> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<Long>(TimelineItem.class, "remoteId");

  public static final Property<Double> startDate = new Property<Double>(TimelineItem.class, "startDate");

  public static final Property<Double> endDate = new Property<Double>(TimelineItem.class, "endDate");

  /**
   * Holds the remoteId of the linked Task; the model reads and writes it through getTaskId and
   * setTaskId.
   */
  public static final Property<Long> taskId_remoteId = new Property<Long>(TimelineItem.class, "taskId_remoteId");

  public static final Property<Double> createdAt = new Property<Double>(TimelineItem.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(TimelineItem.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(TimelineItem.class, "internalID");

  /**
   * Same order as the INSERT and UPDATE column lists.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,startDate,endDate,taskId_remoteId,createdAt,updatedAt,internalID};

  public TimelineItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TimelineItem model) {
    // Single placeholder: the remoteId in the delete's WHERE clause.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, TimelineItem model,
      int start) {
    databaseStatement.bindLong(start + 1, model.getId());
    databaseStatement.bindDouble(start + 2, model.getStartDate());
    databaseStatement.bindDouble(start + 3, model.getEndDate());
    // taskId is bound with bindNumberOrNull, so an item without a task stores SQL NULL in the
    // foreign key column.
    databaseStatement.bindNumberOrNull(start + 4, model.getTaskId());
    databaseStatement.bindDouble(start + 5, model.getCreatedAt());
    databaseStatement.bindDouble(start + 6, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(start + 7, model.getInternalID());
  }

  @Override
  public final boolean exists(TimelineItem model, DatabaseWrapper databaseWrapper) {
    // True when some row has this model's remoteId; dates and task link are not compared.
    return SQLite.selectCountOf().from(TimelineItem.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE skips an insert whose remoteId is already present, leaving the stored row as it
    // was.
    return "INSERT OR IGNORE INTO `TimelineItem`(`remoteId`,`startDate`,`endDate`,`taskId_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The Task table name comes from FlowManager, so Task must be registered when this runs. With
    // SQLite foreign keys enforced, deleting a Task removes its timeline items, and changing a
    // Task's remoteId rewrites taskId_remoteId here.
    return "CREATE TABLE IF NOT EXISTS `TimelineItem`(`remoteId` INTEGER, `startDate` REAL, `endDate` REAL, `taskId_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskId_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TimelineItem` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<TimelineItem> getModelClass() {
    return TimelineItem.class;
  }

  @Override
  public final Property getProperty(String columnProperty) {
    // quoteIfNeeded adds backticks to a bare name, so startDate and `startDate` both match below.
    columnProperty = QueryBuilder.quoteIfNeeded(columnProperty);
    switch (columnProperty) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`taskId_remoteId`": {
        return taskId_remoteId;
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
      default:
      // Names outside these seven columns end in an IllegalArgumentException.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  @Override
  public final String getTableName() {
    return "`TimelineItem`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: seven SET values in column order, then the remoteId used by the WHERE
    // clause.
    return "UPDATE OR IGNORE `TimelineItem` SET `remoteId`=?,`startDate`=?,`endDate`=?,`taskId_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TimelineItem model) {
    values.put("`remoteId`", model.getId());
    values.put("`startDate`", model.getStartDate());
    values.put("`endDate`", model.getEndDate());
    // taskId goes in under the column name taskId_remoteId; a null task id is put as a null entry.
    values.put("`taskId_remoteId`", model.getTaskId());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TimelineItem model) {
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindDouble(2, model.getStartDate());
    databaseStatement.bindDouble(3, model.getEndDate());
    databaseStatement.bindNumberOrNull(4, model.getTaskId());
    databaseStatement.bindDouble(5, model.getCreatedAt());
    databaseStatement.bindDouble(6, model.getUpdatedAt());
    databaseStatement.bindNumberOrNull(7, model.getInternalID());
    // The id is bound again as parameter 8, the WHERE key.
    databaseStatement.bindLong(8, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TimelineItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on remoteId only; exists builds its query from this clause.
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TimelineItem model) {
    model.setId(cursor.getLongOrDefault("remoteId"));
    model.setStartDate(cursor.getDoubleOrDefault("startDate"));
    model.setEndDate(cursor.getDoubleOrDefault("endDate"));
    // A null default leaves taskId null when the column is absent or NULL, so an item with no task
    // is not given a numeric id.
    model.setTaskId(cursor.getLongOrDefault("taskId_remoteId",null));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID",null));
  }

  @Override
  public final TimelineItem newInstance() {
    // Gives a blank model for loadFromCursor to fill.
    return new TimelineItem();
  }
}
