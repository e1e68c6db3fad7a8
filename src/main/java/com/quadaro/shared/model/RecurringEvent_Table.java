/*
 * Maps RecurringEvent rows between SQLite and model objects for DBFlow. It supplies column
 * properties, the SQL for create, insert, update and delete, and binders that fill placeholders
 * from a model. The remoteId column is the primary key and is read and written through the model's
 * id accessors; it is bound explicitly, not generated. The sectionID_remoteId column is a foreign
 * key to the Section table, and updates and deletes on a section cascade to its recurring events.
 * Nullable text is stored as empty strings, while the section reference and internalID keep SQL
 * NULL. Writes use OR IGNORE, so a row with an existing remoteId is left as is.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class RecurringEvent_Table extends ModelAdapter<RecurringEvent> {
  /**
   * Primary key column; the model exposes it as getId and setId, not through a remoteId accessor.
   */
  public static final Property<Long> remoteId = new Property<Long>(RecurringEvent.class, "remoteId");

  public static final Property<Integer> recurringType = new Property<Integer>(RecurringEvent.class, "recurringType");

  /**
   * Holds the remoteId of the owning Section; see the foreign key in the creation query.
   */
  public static final Property<Long> sectionID_remoteId = new Property<Long>(RecurringEvent.class, "sectionID_remoteId");

  public static final Property<String> time = new Property<String>(RecurringEvent.class, "time");

  public static final Property<String> iterationDate = new Property<String>(RecurringEvent.class, "iterationDate");

  public static final Property<String> timezoneCreator = new Property<String>(RecurringEvent.class, "timezoneCreator");

  public static final Property<String> days = new Property<String>(RecurringEvent.class, "days");

  public static final Property<Integer> interval = new Property<Integer>(RecurringEvent.class, "interval");

  public static final Property<String> startOn = new Property<String>(RecurringEvent.class, "startOn");

  public static final Property<Integer> status = new Property<Integer>(RecurringEvent.class, "status");

  public static final Property<Double> createdAt = new Property<Double>(RecurringEvent.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(RecurringEvent.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(RecurringEvent.class, "internalID");

  /**
   * Same order as the columns in the creation and insert queries, thirteen in all.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,recurringType,sectionID_remoteId,time,iterationDate,timezoneCreator,days,interval,startOn,status,createdAt,updatedAt,internalID};

  public RecurringEvent_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to its backtick-quoted form, so both "days" and "`days`" match. The
    // switch is case-sensitive, so "Days" throws.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`recurringType`": {
        return recurringType;
      }
      case "`sectionID_remoteId`": {
        return sectionID_remoteId;
      }
      case "`time`": {
        return time;
      }
      case "`iterationDate`": {
        return iterationDate;
      }
      case "`timezoneCreator`": {
        return timezoneCreator;
      }
      case "`days`": {
        return days;
      }
      case "`interval`": {
        return interval;
      }
      case "`startOn`": {
        return startOn;
      }
      case "`status`": {
        return status;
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`RecurringEvent`";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // IGNORE means an insert whose remoteId already exists is dropped without error, so
    // re-inserting a fetched record does not replace the stored one; only an update does that.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is looked up through FlowManager at call time, so the Section
    // model must be registered with DBFlow before this table is created. ON DELETE CASCADE removes
    // every recurring event of a deleted section, and ON UPDATE CASCADE rewrites
    // sectionID_remoteId when a section's remoteId changes. Both take effect only when SQLite
    // foreign key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `RecurringEvent`(`remoteId` INTEGER, `recurringType` INTEGER, `sectionID_remoteId` INTEGER, `time` TEXT, `iterationDate` TEXT, `timezoneCreator` TEXT, `days` TEXT, `interval` INTEGER, `startOn` TEXT, `status` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`sectionID_remoteId`) REFERENCES " + FlowManager.getTableName(Section.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final Class<RecurringEvent> getModelClass() {
    return RecurringEvent.class;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fourteen placeholders: the first thirteen set every column, including remoteId, and the last
    // selects the row by its current remoteId.
    return "UPDATE OR IGNORE `RecurringEvent` SET `remoteId`=?,`recurringType`=?,`sectionID_remoteId`=?,`time`=?,`iterationDate`=?,`timezoneCreator`=?,`days`=?,`interval`=?,`startOn`=?,`status`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, RecurringEvent model) {
    contentValues.put("`remoteId`", model.getId());

    contentValues.put("`recurringType`", model.getRecurringType());

    // The section id is put as is, so a null keeps the column NULL, unlike the text fields below,
    // which turn null into an empty string.
    contentValues.put("`sectionID_remoteId`", model.getSectionID());

    contentValues.put("`time`", model.getTime() != null ? model.getTime() : "");

    contentValues.put("`iterationDate`", model.getIterationDate() != null ? model.getIterationDate() : "");

    contentValues.put("`timezoneCreator`", model.getTimezoneCreator() != null ? model.getTimezoneCreator() : "");

    contentValues.put("`days`", model.getDays() != null ? model.getDays() : "");

    contentValues.put("`interval`", model.getInterval());

    contentValues.put("`startOn`", model.getStartOn() != null ? model.getStartOn() : "");

    contentValues.put("`status`", model.getStatus());

    contentValues.put("`createdAt`", model.getCreatedAt());

    contentValues.put("`updatedAt`", model.getUpdatedAt());

    contentValues.put("`internalID`", model.getInternalID());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, RecurringEvent model,
      int start) {
    // Placeholders run from 1 + start through 13 + start; with start 0 they line up with the
    // thirteen columns of the compiled insert query.
    databaseStatement.bindLong(1 + start, model.getId());

    databaseStatement.bindLong(2 + start, model.getRecurringType());

    // bindNumberOrNull binds SQL NULL when the model has no section, and SQLite does not check a
    // foreign key whose value is NULL.
    databaseStatement.bindNumberOrNull(3 + start, model.getSectionID());

    // A null time is written as "", so text columns hold empty strings rather than NULL; the same
    // applies to iterationDate, timezoneCreator, days and startOn.
    if (model.getTime() != null) {
      databaseStatement.bindString(4 + start, model.getTime());
    } else {
      databaseStatement.bindString(4 + start, "");
    }

    if (model.getIterationDate() != null) {
      databaseStatement.bindString(5 + start, model.getIterationDate());
    } else {
      databaseStatement.bindString(5 + start, "");
    }

    if (model.getTimezoneCreator() != null) {
      databaseStatement.bindString(6 + start, model.getTimezoneCreator());
    } else {
      databaseStatement.bindString(6 + start, "");
    }

    if (model.getDays() != null) {
      databaseStatement.bindString(7 + start, model.getDays());
    } else {
      databaseStatement.bindString(7 + start, "");
    }

    databaseStatement.bindLong(8 + start, model.getInterval());

    if (model.getStartOn() != null) {
      databaseStatement.bindString(9 + start, model.getStartOn());
    } else {
      databaseStatement.bindString(9 + start, "");
    }

    databaseStatement.bindLong(10 + start, model.getStatus());

    databaseStatement.bindDouble(11 + start, model.getCreatedAt());

    databaseStatement.bindDouble(12 + start, model.getUpdatedAt());

    // internalID, like the section id, becomes NULL when absent instead of a default number.
    databaseStatement.bindNumberOrNull(13 + start, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, RecurringEvent model) {
    // Binds the same values as bindToInsertStatement at fixed positions 1 to 13. A change to one
    // method's column order must also be made in the other and in the query strings.
    databaseStatement.bindLong(1, model.getId());

    databaseStatement.bindLong(2, model.getRecurringType());

    databaseStatement.bindNumberOrNull(3, model.getSectionID());

    if (model.getTime() != null) {
      databaseStatement.bindString(4, model.getTime());
    } else {
      databaseStatement.bindString(4, "");
    }

    if (model.getIterationDate() != null) {
      databaseStatement.bindString(5, model.getIterationDate());
    } else {
      databaseStatement.bindString(5, "");
    }

    if (model.getTimezoneCreator() != null) {
      databaseStatement.bindString(6, model.getTimezoneCreator());
    } else {
      databaseStatement.bindString(6, "");
    }

    if (model.getDays() != null) {
      databaseStatement.bindString(7, model.getDays());
    } else {
      databaseStatement.bindString(7, "");
    }

    databaseStatement.bindLong(8, model.getInterval());

    if (model.getStartOn() != null) {
      databaseStatement.bindString(9, model.getStartOn());
    } else {
      databaseStatement.bindString(9, "");
    }

    databaseStatement.bindLong(10, model.getStatus());

    databaseStatement.bindDouble(11, model.getCreatedAt());

    databaseStatement.bindDouble(12, model.getUpdatedAt());

    databaseStatement.bindNumberOrNull(13, model.getInternalID());

    // Placeholder 14 is the WHERE remoteId, so the row is found by the id the model holds now.
    databaseStatement.bindLong(14, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, RecurringEvent model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(RecurringEvent model, DatabaseWrapper wrapper) {
    // Unlike an auto-increment table, there is no id > 0 guard, so a count query is always run,
    // even for id 0.
    return SQLite.selectCountOf()
        .from(RecurringEvent.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RecurringEvent model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `RecurringEvent`(`remoteId`,`recurringType`,`sectionID_remoteId`,`time`,`iterationDate`,`timezoneCreator`,`days`,`interval`,`startOn`,`status`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RecurringEvent` WHERE `remoteId`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, RecurringEvent model) {
    // No explicit default is given for remoteId, recurringType, interval, status, createdAt or
    // updatedAt, so DBFlow's built-in default applies when the column is NULL.
    model.setId(flowCursor.getLongOrDefault("remoteId"));
    model.setRecurringType(flowCursor.getIntOrDefault("recurringType"));
    // A null default keeps a missing section reference as null in the model, matching
    // bindNumberOrNull on the write side; text columns instead default to an empty string.
    model.setSectionID(flowCursor.getLongOrDefault("sectionID_remoteId", null));
    model.setTime(flowCursor.getStringOrDefault("time", ""));
    model.setIterationDate(flowCursor.getStringOrDefault("iterationDate", ""));
    model.setTimezoneCreator(flowCursor.getStringOrDefault("timezoneCreator", ""));
    model.setDays(flowCursor.getStringOrDefault("days", ""));
    model.setInterval(flowCursor.getIntOrDefault("interval"));
    model.setStartOn(flowCursor.getStringOrDefault("startOn", ""));
    model.setStatus(flowCursor.getIntOrDefault("status"));
    model.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(flowCursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final RecurringEvent newInstance() {
    return new RecurringEvent();
  }
}
