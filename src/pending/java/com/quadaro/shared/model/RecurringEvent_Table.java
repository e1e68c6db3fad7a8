package com.quadaro.shared.model;

import P8.k_2;
import P8.n_2;

import Q8.a_2;
import Q8.c_2;

import V8.g_2;
import V8.i_2;
import V8.j_2;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter for `RecurringEvent`, keyed by `remoteId`. The model's id maps to it and there is no
 * autoincrement, so every insert has to bind it.
 */
public final class RecurringEvent_Table extends ModelAdapter<RecurringEvent> {
  public static final c_2<Long> remoteId = new c_2<Long>(RecurringEvent.class, "remoteId");

  public static final c_2<Integer> recurringType = new c_2<Integer>(RecurringEvent.class, "recurringType");

  public static final c_2<Long> sectionID_remoteId = new c_2<Long>(RecurringEvent.class, "sectionID_remoteId");

  public static final c_2<String> time = new c_2<String>(RecurringEvent.class, "time");

  public static final c_2<String> iterationDate = new c_2<String>(RecurringEvent.class, "iterationDate");

  public static final c_2<String> timezoneCreator = new c_2<String>(RecurringEvent.class, "timezoneCreator");

  public static final c_2<String> days = new c_2<String>(RecurringEvent.class, "days");

  public static final c_2<Integer> interval = new c_2<Integer>(RecurringEvent.class, "interval");

  public static final c_2<String> startOn = new c_2<String>(RecurringEvent.class, "startOn");

  public static final c_2<Integer> status = new c_2<Integer>(RecurringEvent.class, "status");

  public static final c_2<Double> createdAt = new c_2<Double>(RecurringEvent.class, "createdAt");

  public static final c_2<Double> updatedAt = new c_2<Double>(RecurringEvent.class, "updatedAt");

  public static final c_2<Long> internalID = new c_2<Long>(RecurringEvent.class, "internalID");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{remoteId,recurringType,sectionID_remoteId,time,iterationDate,timezoneCreator,days,interval,startOn,status,createdAt,updatedAt,internalID};

  public RecurringEvent_Table(b_2 holder) {
    super(holder);
  }

  @Override
  public final c_2 getProperty(String columnName) {
    // Unknown column names throw. The cases must cover every entry of ALL_COLUMN_PROPERTIES.
    columnName = com.raizlabs.android.dbflow.sql.c_2.o(columnName);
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`RecurringEvent`";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getCreationQuery() {
    // Each row depends on a Section through its `remoteId`. Deleting that Section deletes its
    // events, and changing the Section's `remoteId` rewrites `sectionID_remoteId`. SQLite applies
    // these cascades only while foreign key enforcement is on for the connection.
    return "CREATE TABLE IF NOT EXISTS `RecurringEvent`(`remoteId` INTEGER, `recurringType` INTEGER, `sectionID_remoteId` INTEGER, `time` TEXT, `iterationDate` TEXT, `timezoneCreator` TEXT, `days` TEXT, `interval` INTEGER, `startOn` TEXT, `status` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`sectionID_remoteId`) REFERENCES " + FlowManager.n(Section.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final Class<RecurringEvent> getModelClass() {
    return RecurringEvent.class;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // `remoteId` appears in both SET and WHERE. bindToUpdateStatement binds the same id to
    // parameters 1 and 14, so an update keeps the key.
    return "UPDATE OR IGNORE `RecurringEvent` SET `remoteId`=?,`recurringType`=?,`sectionID_remoteId`=?,`time`=?,`iterationDate`=?,`timezoneCreator`=?,`days`=?,`interval`=?,`startOn`=?,`status`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, RecurringEvent model) {
    contentValues.put("`remoteId`", model.getId());

    contentValues.put("`recurringType`", model.getRecurringType());

    // sectionID may be null. It is then stored as SQL NULL, which leaves the event unlinked, and
    // it loads back as null.
    contentValues.put("`sectionID_remoteId`", model.getSectionID());

    // The five text columns take "" in place of null, and loadFromCursor also defaults them to "",
    // so a saved event never reads back with a null string in these fields.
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
  public final void bindToInsertStatement(g_2 databaseStatement, RecurringEvent model,
      int start) {
    // Parameters run from 1 + start to 13 + start in the column order of
    // getCompiledStatementQuery. With start 0 they fill its 13 placeholders exactly.
    databaseStatement.m(1 + start, model.getId());

    databaseStatement.m(2 + start, model.getRecurringType());

    databaseStatement.f(3 + start, model.getSectionID());

    if (model.getTime() != null) {
      databaseStatement.d(4 + start, model.getTime());
    } else {
      databaseStatement.d(4 + start, "");
    }

    if (model.getIterationDate() != null) {
      databaseStatement.d(5 + start, model.getIterationDate());
    } else {
      databaseStatement.d(5 + start, "");
    }

    if (model.getTimezoneCreator() != null) {
      databaseStatement.d(6 + start, model.getTimezoneCreator());
    } else {
      databaseStatement.d(6 + start, "");
    }

    if (model.getDays() != null) {
      databaseStatement.d(7 + start, model.getDays());
    } else {
      databaseStatement.d(7 + start, "");
    }

    databaseStatement.m(8 + start, model.getInterval());

    if (model.getStartOn() != null) {
      databaseStatement.d(9 + start, model.getStartOn());
    } else {
      databaseStatement.d(9 + start, "");
    }

    databaseStatement.m(10 + start, model.getStatus());

    databaseStatement.k(11 + start, model.getCreatedAt());

    databaseStatement.k(12 + start, model.getUpdatedAt());

    databaseStatement.f(13 + start, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(g_2 databaseStatement, RecurringEvent model) {
    databaseStatement.m(1, model.getId());

    databaseStatement.m(2, model.getRecurringType());

    databaseStatement.f(3, model.getSectionID());

    if (model.getTime() != null) {
      databaseStatement.d(4, model.getTime());
    } else {
      databaseStatement.d(4, "");
    }

    if (model.getIterationDate() != null) {
      databaseStatement.d(5, model.getIterationDate());
    } else {
      databaseStatement.d(5, "");
    }

    if (model.getTimezoneCreator() != null) {
      databaseStatement.d(6, model.getTimezoneCreator());
    } else {
      databaseStatement.d(6, "");
    }

    if (model.getDays() != null) {
      databaseStatement.d(7, model.getDays());
    } else {
      databaseStatement.d(7, "");
    }

    databaseStatement.m(8, model.getInterval());

    if (model.getStartOn() != null) {
      databaseStatement.d(9, model.getStartOn());
    } else {
      databaseStatement.d(9, "");
    }

    databaseStatement.m(10, model.getStatus());

    databaseStatement.k(11, model.getCreatedAt());

    databaseStatement.k(12, model.getUpdatedAt());

    databaseStatement.f(13, model.getInternalID());

    // Parameter 14 is the WHERE `remoteId`.
    databaseStatement.m(14, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(g_2 databaseStatement, RecurringEvent model) {
    databaseStatement.m(1, model.getId());
  }

  @Override
  public final boolean exists(RecurringEvent model, i_2 wrapper) {
    // There is no id guard here. Every call runs a query on `remoteId`.
    return n_2.e()
        .b(RecurringEvent.class).A(getPrimaryConditionClause(model))
        .f(wrapper);
  }

  @Override
  public final k_2 getPrimaryConditionClause(RecurringEvent model) {
    k_2 clause = k_2.V();
    clause.T(remoteId.e(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the only insert form, and it includes `remoteId`. If that key already exists, OR
    // IGNORE keeps the stored row unchanged and drops the new values, so changes must go through
    // the update statement.
    return "INSERT OR IGNORE INTO `RecurringEvent`(`remoteId`,`recurringType`,`sectionID_remoteId`,`time`,`iterationDate`,`timezoneCreator`,`days`,`interval`,`startOn`,`status`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RecurringEvent` WHERE `remoteId`=?";
  }

  @Override
  public final void loadFromCursor(j_2 flowCursor, RecurringEvent model) {
    model.setId(flowCursor.l0("remoteId"));
    model.setRecurringType(flowCursor.H("recurringType"));
    // Nullable Long columns default to null when the cursor holds no value, which keeps "not set"
    // distinct from 0.
    model.setSectionID(flowCursor.C0("sectionID_remoteId", null));
    model.setTime(flowCursor.P0("time", ""));
    model.setIterationDate(flowCursor.P0("iterationDate", ""));
    model.setTimezoneCreator(flowCursor.P0("timezoneCreator", ""));
    model.setDays(flowCursor.P0("days", ""));
    model.setInterval(flowCursor.H("interval"));
    model.setStartOn(flowCursor.P0("startOn", ""));
    model.setStatus(flowCursor.H("status"));
    model.setCreatedAt(flowCursor.h("createdAt"));
    model.setUpdatedAt(flowCursor.h("updatedAt"));
    model.setInternalID(flowCursor.C0("internalID", null));
  }

  @Override
  public final RecurringEvent newInstance() {
    return new RecurringEvent();
  }
}
