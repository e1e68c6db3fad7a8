/*
 * Maps Task objects to rows of a SQLite table keyed by remoteId, a column that the model holds in
 * its id field. Static Property constants name the 21 columns for queries. The type column is the
 * one that passes through a TaskTypeConverter: the adapter owns one converter instance, the bind
 * methods and the ContentValues export use it to turn a TaskType into an integer, and
 * loadFromCursor uses it to turn the stored integer back. Insert and update use IGNORE, and the
 * bind methods fill their ? placeholders in the same column order as the SQL column lists.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.quadaro.shared.model.task.TaskType;
import com.quadaro.shared.model.task.TaskTypeConverter;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Task_Table extends ModelAdapter<Task> {
  public static final Property<Double> sequence = new Property<>(Task.class, "sequence");

  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<>(Task.class, "remoteId");

  public static final Property<String> name = new Property<>(Task.class, "name");

  public static final Property<String> token = new Property<>(Task.class, "token");

  public static final Property<String> notes = new Property<>(Task.class, "notes");

  public static final Property<Double> dueDate = new Property<>(Task.class, "dueDate");

  public static final Property<Integer> commentCount = new Property<>(Task.class, "commentCount");

  public static final Property<Integer> attachmentsCount = new Property<>(Task.class, "attachmentsCount");

  public static final Property<Integer> numberOfCompletedChecklistItems = new Property<>(Task.class, "numberOfCompletedChecklistItems");

  public static final Property<Integer> numberOfTotalItems = new Property<>(Task.class, "numberOfTotalItems");

  public static final Property<Long> statusChangeById = new Property<>(Task.class, "statusChangeById");

  public static final Property<Double> statusUpdatedAt = new Property<>(Task.class, "statusUpdatedAt");

  public static final Property<Long> sectionID_remoteId = new Property<>(Task.class, "sectionID_remoteId");

  public static final Property<Long> assigneeID_remoteId = new Property<>(Task.class, "assigneeID_remoteId");

  /**
   * The property does not hold a converter itself. Its getter asks FlowManager for the adapter
   * registered for the model class and casts it to Task_Table, so queries on this column use the
   * same converter instance as the bind and load methods. This only works once the Task adapter is
   * registered.
   */
  public static final TypeConvertedProperty<Integer, TaskType> type = new TypeConvertedProperty<>(Task.class, "type", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Task_Table adapter = (Task_Table) FlowManager.getModelAdapter(modelClass);
      return adapter.typeConverterTaskTypeConverter;
    }
  });

  public static final Property<Double> hotness = new Property<>(Task.class, "hotness");

  public static final Property<Double> trend = new Property<>(Task.class, "trend");

  public static final Property<Integer> status = new Property<>(Task.class, "status");

  public static final Property<Double> createdAt = new Property<>(Task.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(Task.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(Task.class, "internalID");

  /**
   * Holds all 21 columns in the same order as the creation, insert and update SQL and the bind
   * positions, so a new column has to be added to each of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence,remoteId,name,token,notes,dueDate,commentCount,attachmentsCount,numberOfCompletedChecklistItems,numberOfTotalItems,statusChangeById,statusUpdatedAt,sectionID_remoteId,assigneeID_remoteId,type,hotness,trend,status,createdAt,updatedAt,internalID};

  /**
   * This one converter serves every bind, load and query path for the type column; the static type
   * property reaches it through the registered adapter.
   */
  private final TaskTypeConverter typeConverterTaskTypeConverter = new TaskTypeConverter();

  public Task_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Task> getModelClass() {
    return Task.class;
  }

  @Override
  public final String getTableName() {
    return "`Task`";
  }

  /**
   * With IGNORE, inserting a remoteId that is already stored leaves the existing row unchanged
   * instead of failing.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  /**
   * A constraint conflict during an update skips that row instead of raising an error.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Task model, int start) {
    // Binds the 21 columns at start+1 through start+21 in the order of getCompiledStatementQuery;
    // with start 0, sequence is 1, the id is 2 and the converted type is 15. Sequence,
    // statusUpdatedAt, status and the four counts are bound without a null check, while dueDate,
    // hotness, trend, statusChangeById, the section and assignee ids and internalID may be bound
    // as NULL.
    statement.bindDouble(start + 1, model.sequence);
    statement.bindLong(start + 2, model.id);
    statement.bindStringOrNull(start + 3, model.name);
    statement.bindStringOrNull(start + 4, model.token);
    statement.bindStringOrNull(start + 5, model.notes);
    statement.bindDoubleOrNull(start + 6, model.dueDate);
    statement.bindLong(start + 7, model.commentCount);
    statement.bindLong(start + 8, model.attachmentsCount);
    statement.bindLong(start + 9, model.numberOfCompletedChecklistItems);
    statement.bindLong(start + 10, model.numberOfTotalItems);
    statement.bindNumberOrNull(start + 11, model.statusChangeById);
    statement.bindDouble(start + 12, model.statusUpdatedAt);
    statement.bindNumberOrNull(start + 13, model.sectionID);
    statement.bindNumberOrNull(start + 14, model.assigneeID);
    // A null type is bound as NULL without calling the converter; otherwise the converter's
    // integer is stored.
    TaskType typeRef = model.type;
    statement.bindNumberOrNull(start + 15, typeRef != null ? typeConverterTaskTypeConverter.getDBValue(typeRef) : null);
    statement.bindDoubleOrNull(start + 16, model.hotness);
    statement.bindDoubleOrNull(start + 17, model.trend);
    statement.bindLong(start + 18, model.status);
    statement.bindDouble(start + 19, model.getCreatedAt());
    statement.bindDouble(start + 20, model.getUpdatedAt());
    statement.bindNumberOrNull(start + 21, model.getInternalID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Task model) {
    // Binds the same 21 columns in SET order, and position 22 repeats the id for the WHERE clause,
    // so the update targets the row keyed by the model's current id.
    statement.bindDouble(1, model.sequence);
    statement.bindLong(2, model.id);
    statement.bindStringOrNull(3, model.name);
    statement.bindStringOrNull(4, model.token);
    statement.bindStringOrNull(5, model.notes);
    statement.bindDoubleOrNull(6, model.dueDate);
    statement.bindLong(7, model.commentCount);
    statement.bindLong(8, model.attachmentsCount);
    statement.bindLong(9, model.numberOfCompletedChecklistItems);
    statement.bindLong(10, model.numberOfTotalItems);
    statement.bindNumberOrNull(11, model.statusChangeById);
    statement.bindDouble(12, model.statusUpdatedAt);
    statement.bindNumberOrNull(13, model.sectionID);
    statement.bindNumberOrNull(14, model.assigneeID);
    TaskType typeRef = model.type;
    statement.bindNumberOrNull(15, typeRef != null ? typeConverterTaskTypeConverter.getDBValue(typeRef) : null);
    statement.bindDoubleOrNull(16, model.hotness);
    statement.bindDoubleOrNull(17, model.trend);
    statement.bindLong(18, model.status);
    statement.bindDouble(19, model.getCreatedAt());
    statement.bindDouble(20, model.getUpdatedAt());
    statement.bindNumberOrNull(21, model.getInternalID());
    statement.bindLong(22, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Task model) {
    // The delete matches on the remoteId column, which holds the model's id field.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Task model) {
    // The keys are the backtick-quoted column names from the creation query, and the type goes
    // through the converter exactly as in the statement binding.
    values.put("`sequence`", model.sequence);
    values.put("`remoteId`", model.id);
    values.put("`name`", model.name);
    values.put("`token`", model.token);
    values.put("`notes`", model.notes);
    values.put("`dueDate`", model.dueDate);
    values.put("`commentCount`", model.commentCount);
    values.put("`attachmentsCount`", model.attachmentsCount);
    values.put("`numberOfCompletedChecklistItems`", model.numberOfCompletedChecklistItems);
    values.put("`numberOfTotalItems`", model.numberOfTotalItems);
    values.put("`statusChangeById`", model.statusChangeById);
    values.put("`statusUpdatedAt`", model.statusUpdatedAt);
    values.put("`sectionID_remoteId`", model.sectionID);
    values.put("`assigneeID_remoteId`", model.assigneeID);
    TaskType typeRef = model.type;
    values.put("`type`", typeRef != null ? typeConverterTaskTypeConverter.getDBValue(typeRef) : null);
    values.put("`hotness`", model.hotness);
    values.put("`trend`", model.trend);
    values.put("`status`", model.status);
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`internalID`", model.getInternalID());
  }

  @Override
  public final boolean exists(Task model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Task.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Task model) {
    // The primary condition compares the remoteId column with model.id; exists uses it to count
    // matching rows.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Task model) {
    // Columns that may be NULL (dueDate, statusChangeById, the section and assignee ids, hotness,
    // trend, internalID) fall back to null, while the others use the cursor's own default.
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.id = cursor.getLongOrDefault("remoteId");
    model.name = cursor.getStringOrDefault("name");
    model.token = cursor.getStringOrDefault("token");
    model.notes = cursor.getStringOrDefault("notes");
    model.dueDate = cursor.getDoubleOrDefault("dueDate", null);
    model.commentCount = cursor.getIntOrDefault("commentCount");
    model.attachmentsCount = cursor.getIntOrDefault("attachmentsCount");
    model.numberOfCompletedChecklistItems = cursor.getIntOrDefault("numberOfCompletedChecklistItems");
    model.numberOfTotalItems = cursor.getIntOrDefault("numberOfTotalItems");
    model.statusChangeById = cursor.getLongOrDefault("statusChangeById", null);
    model.statusUpdatedAt = cursor.getDoubleOrDefault("statusUpdatedAt");
    model.sectionID = cursor.getLongOrDefault("sectionID_remoteId", null);
    model.assigneeID = cursor.getLongOrDefault("assigneeID_remoteId", null);
    // The type is read by index. When the column is absent (-1) or NULL, the converter receives
    // null and decides the model value itself; otherwise the stored integer is converted.
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      model.type = typeConverterTaskTypeConverter.getModelValue(cursor.getInt(index_type));
    } else {
      model.type = typeConverterTaskTypeConverter.getModelValue(null);
    }
    model.hotness = cursor.getDoubleOrDefault("hotness", null);
    model.trend = cursor.getDoubleOrDefault("trend", null);
    model.status = cursor.getIntOrDefault("status");
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    model.setInternalID(cursor.getLongOrDefault("internalID", null));
  }

  @Override
  public final Task newInstance() {
    return new Task();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass "type" or "`type`" and get the same type-converted property;
    // an unknown name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`sequence`": {
        return sequence;
      }
      case "`remoteId`": {
        return remoteId;
      }
      case "`name`": {
        return name;
      }
      case "`token`": {
        return token;
      }
      case "`notes`": {
        return notes;
      }
      case "`dueDate`": {
        return dueDate;
      }
      case "`commentCount`": {
        return commentCount;
      }
      case "`attachmentsCount`": {
        return attachmentsCount;
      }
      case "`numberOfCompletedChecklistItems`": {
        return numberOfCompletedChecklistItems;
      }
      case "`numberOfTotalItems`": {
        return numberOfTotalItems;
      }
      case "`statusChangeById`": {
        return statusChangeById;
      }
      case "`statusUpdatedAt`": {
        return statusUpdatedAt;
      }
      case "`sectionID_remoteId`": {
        return sectionID_remoteId;
      }
      case "`assigneeID_remoteId`": {
        return assigneeID_remoteId;
      }
      case "`type`": {
        return type;
      }
      case "`hotness`": {
        return hotness;
      }
      case "`trend`": {
        return trend;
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
  public final String getCreationQuery() {
    // Only the section column carries a foreign key. When SQLite enforces foreign keys, deleting
    // or re-keying a section deletes or updates its tasks. The assignee column has no constraint,
    // and the section table name is fetched from FlowManager each time this runs.
    return "CREATE TABLE IF NOT EXISTS `Task`(`sequence` REAL, `remoteId` INTEGER, `name` TEXT, `token` TEXT, `notes` TEXT, `dueDate` REAL, `commentCount` INTEGER, `attachmentsCount` INTEGER, `numberOfCompletedChecklistItems` INTEGER, `numberOfTotalItems` INTEGER, `statusChangeById` INTEGER, `statusUpdatedAt` REAL, `sectionID_remoteId` INTEGER, `assigneeID_remoteId` INTEGER, `type` INTEGER, `hotness` REAL, `trend` REAL, `status` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`sectionID_remoteId`) REFERENCES " + FlowManager.getTableName(Section.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 21 placeholders follow the same column order that bindToInsertStatement uses for start+1
    // onward.
    return "INSERT OR IGNORE INTO `Task`(`sequence`,`remoteId`,`name`,`token`,`notes`,`dueDate`,`commentCount`,`attachmentsCount`,`numberOfCompletedChecklistItems`,`numberOfTotalItems`,`statusChangeById`,`statusUpdatedAt`,`sectionID_remoteId`,`assigneeID_remoteId`,`type`,`hotness`,`trend`,`status`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE placeholder is the 22nd and is bound to the model's id.
    return "UPDATE OR IGNORE `Task` SET `sequence`=?,`remoteId`=?,`name`=?,`token`=?,`notes`=?,`dueDate`=?,`commentCount`=?,`attachmentsCount`=?,`numberOfCompletedChecklistItems`=?,`numberOfTotalItems`=?,`statusChangeById`=?,`statusUpdatedAt`=?,`sectionID_remoteId`=?,`assigneeID_remoteId`=?,`type`=?,`hotness`=?,`trend`=?,`status`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // When SQLite enforces foreign keys, deleting a task here also lets the TaskSubscription
    // table's cascading key remove that task's subscriptions.
    return "DELETE FROM `Task` WHERE `remoteId`=?";
  }
}
