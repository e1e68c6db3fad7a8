/*
 * Maps MyTaskTileModel rows to and from the `MyElveNexModel` SQLite table for the DBFlow
 * ModelAdapter machinery. Writes go through three paths: the bindTo*Statement methods fill
 * positional placeholders in the compiled INSERT, UPDATE and DELETE strings, and
 * bindToInsertValues fills a ContentValues map keyed by quoted column name. loadFromCursor reads a
 * row back into a model. The taskType column is the only one passed through a TaskTypeConverter,
 * which is held by the adapter instance and reached from the static taskType property through
 * FlowManager. Each query string, bind method and ALL_COLUMN_PROPERTIES must keep the same 26
 * columns in the same order.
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
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps MyTaskTileModel to the `MyElveNexModel` table, keyed by taskId alone. The column order
 * here is shared by the creation query, the insert and update queries, the bind methods and
 * ALL_COLUMN_PROPERTIES.
 */
public final class MyTaskTileModel_Table extends ModelAdapter<MyTaskTileModel> {

	/**
	 * Sole primary key column; getPrimaryConditionClause, the DELETE query and the UPDATE's WHERE
	 * clause all match on it alone.
	 */
	public static final Property<Long> taskId = new Property<>(MyTaskTileModel.class, "taskId");

	public static final Property<Integer> status = new Property<>(MyTaskTileModel.class, "status");

	public static final Property<String> name = new Property<>(MyTaskTileModel.class, "name");

	public static final Property<String> token = new Property<>(MyTaskTileModel.class, "token");

	public static final Property<Long> projectId = new Property<>(MyTaskTileModel.class, "projectId");

	public static final Property<String> notes = new Property<>(MyTaskTileModel.class, "notes");

	public static final Property<Long> sectionId = new Property<>(MyTaskTileModel.class, "sectionId");

	public static final Property<Long> assigneeId = new Property<>(MyTaskTileModel.class, "assigneeId");

	public static final Property<String> coverAttachmentThumb = new Property<>(MyTaskTileModel.class, "coverAttachmentThumb");

	public static final Property<Double> due = new Property<>(MyTaskTileModel.class, "due");

	public static final Property<Integer> checklistItemsTotalCount = new Property<>(MyTaskTileModel.class, "checklistItemsTotalCount");

	public static final Property<Integer> checklistItemsCompletedCount = new Property<>(MyTaskTileModel.class, "checklistItemsCompletedCount");

	public static final Property<Integer> commentsCount = new Property<>(MyTaskTileModel.class, "commentsCount");

	public static final Property<Integer> attachmentsCount = new Property<>(MyTaskTileModel.class, "attachmentsCount");

	public static final Property<Boolean> isBlocked = new Property<>(MyTaskTileModel.class, "isBlocked");

	/**
	 * The stored type is Integer and the model type is TaskType. The getter below is a callback,
	 * so the converter is fetched only when a query needs it, after FlowManager has registered
	 * this adapter. The cast assumes the adapter registered for MyTaskTileModel is this class.
	 */
	public static final TypeConvertedProperty<Integer, TaskType> taskType = new TypeConvertedProperty<>(MyTaskTileModel.class, "taskType", true,
			new TypeConvertedProperty.TypeConverterGetter() {
				@Override
				public TypeConverter getTypeConverter(Class<?> modelClass) {
					// The converter instance lives on the registered adapter
					final MyTaskTileModel_Table adapter = (MyTaskTileModel_Table) FlowManager.getModelAdapter(modelClass);
					return adapter.typeConverterTaskTypeConverter;
				}
			});

	public static final Property<Boolean> isGuest = new Property<>(MyTaskTileModel.class, "isGuest");

	public static final Property<Double> activeWorkIntervalStartedAt = new Property<>(MyTaskTileModel.class, "activeWorkIntervalStartedAt");

	public static final Property<Long> taskPinId = new Property<>(MyTaskTileModel.class, "taskPinId");

	public static final Property<String> listOfLabelsJson = new Property<>(MyTaskTileModel.class, "listOfLabelsJson");

	public static final Property<Double> createdAt = new Property<>(MyTaskTileModel.class, "createdAt");

	public static final Property<Double> updatedAt = new Property<>(MyTaskTileModel.class, "updatedAt");

	public static final Property<Double> sequence = new Property<>(MyTaskTileModel.class, "sequence");

	public static final Property<Double> sectionSequence = new Property<>(MyTaskTileModel.class, "sectionSequence");

	public static final Property<Integer> childTasksCount = new Property<>(MyTaskTileModel.class, "childTasksCount");

	public static final Property<String> parentTaskTitle = new Property<>(MyTaskTileModel.class, "parentTaskTitle");

	/**
	 * Returned by getAllColumnProperties. Its order is the same column order used by the creation
	 * query, the INSERT column list and the bind positions, so adding a column means updating each
	 * of these together.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{taskId, status, name, token, projectId, notes,
			sectionId, assigneeId, coverAttachmentThumb, due, checklistItemsTotalCount, checklistItemsCompletedCount,
			commentsCount, attachmentsCount, isBlocked, taskType, isGuest, activeWorkIntervalStartedAt, taskPinId,
			listOfLabelsJson, createdAt, updatedAt, sequence, sectionSequence, childTasksCount, parentTaskTitle};

  /**
   * Instance field rather than static, so the static taskType property has to look it up through
   * the registered adapter; the bind and load methods below use it directly.
   */
  private final TaskTypeConverter typeConverterTaskTypeConverter = new TaskTypeConverter();

	public MyTaskTileModel_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	/**
	 * Fills placeholders start+1 through start+26 in the order of the INSERT column list; with
	 * start at 0 these are SQLite's 1-based indexes 1 to 26. Each value goes through a bind call
	 * picked by the getter's nullability.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement statement,
			MyTaskTileModel model, int start) {
		statement.bindLong(start + 1, model.getTaskId());
		statement.bindLong(start + 2, model.getStatus());
		statement.bindStringOrNull(start + 3, model.getName());
		statement.bindStringOrNull(start + 4, model.getToken());
		statement.bindLong(start + 5, model.getProjectId());
		statement.bindStringOrNull(start + 6, model.getNotes());
		statement.bindLong(start + 7, model.getSectionId());
		// assigneeId, taskPinId and taskType use bindNumberOrNull, so a missing value becomes SQL
		// NULL instead of a number.
		statement.bindNumberOrNull(start + 8, model.getAssigneeId());
		statement.bindStringOrNull(start + 9, model.getCoverAttachmentThumb());
		statement.bindDoubleOrNull(start + 10, model.getDue());
		statement.bindLong(start + 11, model.getChecklistItemsTotalCount());
		statement.bindLong(start + 12, model.getChecklistItemsCompletedCount());
		statement.bindLong(start + 13, model.getCommentsCount());
		statement.bindLong(start + 14, model.getAttachmentsCount());
		// Booleans are stored as INTEGER 1 or 0: isBlocked true binds 1L, false binds 0L.
		// loadFromCursor turns them back with getBoolean.
		statement.bindLong(start + 15, model.isBlocked() ? 1L : 0L);
		// A null taskType is bound as NULL without calling the converter; otherwise the
		// converter's Integer value is bound.
		statement.bindNumberOrNull(start + 16,
				model.getTaskType() != null ? typeConverterTaskTypeConverter.getDBValue(model.getTaskType()):null);
		statement.bindLong(start + 17, model.isGuest() ? 1L : 0L);
		statement.bindDoubleOrNull(start + 18, model.getActiveWorkIntervalStartedAt());
		statement.bindNumberOrNull(start + 19, model.getTaskPinId());
		statement.bindStringOrNull(start + 20, model.getListOfLabelsJson());
		statement.bindDouble(start + 21, model.getCreatedAt());
		statement.bindDouble(start + 22, model.getUpdatedAt());
		statement.bindDouble(start + 23, model.getSequence());
		statement.bindDouble(start + 24, model.getSectionSequence());
		statement.bindLong(start + 25, model.getChildTasksCount());
		statement.bindStringOrNull(start + 26, model.getParentTaskTitle());
	}

	/**
	 * Binds the 26 SET values in the same order as the insert, then the WHERE key at 27. taskId
	 * appears twice, once as a SET value and once in the WHERE clause.
	 */
	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement,
			MyTaskTileModel model) {
		statement.bindLong(1, model.getTaskId());
		statement.bindLong(2, model.getStatus());
		statement.bindStringOrNull(3, model.getName());
		statement.bindStringOrNull(4, model.getToken());
		statement.bindLong(5, model.getProjectId());
		statement.bindStringOrNull(6, model.getNotes());
		statement.bindLong(7, model.getSectionId());
		statement.bindNumberOrNull(8, model.getAssigneeId());
		statement.bindStringOrNull(9, model.getCoverAttachmentThumb());
		statement.bindDoubleOrNull(10, model.getDue());
		statement.bindLong(11, model.getChecklistItemsTotalCount());
		statement.bindLong(12, model.getChecklistItemsCompletedCount());
		statement.bindLong(13, model.getCommentsCount());
		statement.bindLong(14, model.getAttachmentsCount());
		statement.bindLong(15, model.isBlocked() ? 1L : 0L);
		statement.bindNumberOrNull(16,
				model.getTaskType() != null ? typeConverterTaskTypeConverter.getDBValue(model.getTaskType()):null);
		statement.bindLong(17, model.isGuest() ? 1L : 0L);
		statement.bindDoubleOrNull(18, model.getActiveWorkIntervalStartedAt());
		statement.bindNumberOrNull(19, model.getTaskPinId());
		statement.bindStringOrNull(20, model.getListOfLabelsJson());
		statement.bindDouble(21, model.getCreatedAt());
		statement.bindDouble(22, model.getUpdatedAt());
		statement.bindDouble(23, model.getSequence());
		statement.bindDouble(24, model.getSectionSequence());
		statement.bindLong(25, model.getChildTasksCount());
		statement.bindStringOrNull(26, model.getParentTaskTitle());
		// Fills the `taskId`=? in the WHERE clause, so the update targets the row with the model's
		// current taskId.
		statement.bindLong(27, model.getTaskId());
	}

	/**
	 * The delete query has a single placeholder, so the model's taskId is the only value bound.
	 */
	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement,
			MyTaskTileModel model) {
		statement.bindLong(1, model.getTaskId());
	}

	/**
	 * The table is created only if absent, so column changes here do not alter a table that
	 * already exists. The columns have no NOT NULL constraints; taskId is the primary key.
	 */
	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `MyElveNexModel`(`taskId` INTEGER, `status` INTEGER, `name` TEXT, `token` TEXT, `projectId` INTEGER, `notes` TEXT, `sectionId` INTEGER, `assigneeId` INTEGER, `coverAttachmentThumb` TEXT, `due` REAL, `checklistItemsTotalCount` INTEGER, `checklistItemsCompletedCount` INTEGER, `commentsCount` INTEGER, `attachmentsCount` INTEGER, `isBlocked` INTEGER, `taskType` INTEGER, `isGuest` INTEGER, `activeWorkIntervalStartedAt` REAL, `taskPinId` INTEGER, `listOfLabelsJson` TEXT, `createdAt` REAL, `updatedAt` REAL, `sequence` REAL, `sectionSequence` REAL, `childTasksCount` INTEGER, `parentTaskTitle` TEXT, PRIMARY KEY(`taskId`))";
	}

	@Override
	public final MyTaskTileModel newInstance() {
		return new MyTaskTileModel();
	}

	/**
	 * Counts rows matching getPrimaryConditionClause, so existence depends on taskId alone, not on
	 * any other field's value.
	 */
	@Override
	public final boolean exists(MyTaskTileModel model,
			DatabaseWrapper wrapper) {
		return SQLite.selectCountOf().from(MyTaskTileModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final Class<MyTaskTileModel> getModelClass() {
		return MyTaskTileModel.class;
	}

	/**
	 * Resolves a column name to its static Property. quoteIfNeeded puts backticks around an
	 * unquoted name, so both due and `due` reach the same case.
	 */
	@Override
	public final Property getProperty(String columnName) {
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`taskId`" : {
				return taskId; }
			case "`status`" : {
				return status; }
			case "`name`" : {
				return name; }
			case "`token`" : {
				return token; }
			case "`projectId`" : {
				return projectId; }
			case "`notes`" : {
				return notes; }
			case "`sectionId`" : {
				return sectionId; }
			case "`assigneeId`" : {
				return assigneeId; }
			case "`coverAttachmentThumb`" : {
				return coverAttachmentThumb; }
			case "`due`" : {
				return due; }
			case "`checklistItemsTotalCount`" : {
				return checklistItemsTotalCount; }
			case "`checklistItemsCompletedCount`" : {
				return checklistItemsCompletedCount; }
			case "`commentsCount`" : {
				return commentsCount; }
			case "`attachmentsCount`" : {
				return attachmentsCount; }
			case "`isBlocked`" : {
				return isBlocked; }
			case "`taskType`" : {
				return taskType; }
			case "`isGuest`" : {
				return isGuest; }
			case "`activeWorkIntervalStartedAt`" : {
				return activeWorkIntervalStartedAt; }
			case "`taskPinId`" : {
				return taskPinId; }
			case "`listOfLabelsJson`" : {
				return listOfLabelsJson; }
			case "`createdAt`" : {
				return createdAt; }
			case "`updatedAt`" : {
				return updatedAt; }
			case "`sequence`" : {
				return sequence; }
			case "`sectionSequence`" : {
				return sectionSequence; }
			case "`childTasksCount`" : {
				return childTasksCount; }
			case "`parentTaskTitle`" : {
				return parentTaskTitle; }
			default : {
				// Any name outside the 26 columns, including a case mismatch such as TaskId, ends
				// here and throws.
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			} }
	}

	/**
	 * Builds a clause of the form `taskId` = model's taskId; exists and other DBFlow key lookups
	 * use this clause.
	 */
	@Override
	public final OperatorGroup getPrimaryConditionClause(
			MyTaskTileModel model) {
		final OperatorGroup clause = OperatorGroup.clause();
		clause.and(taskId.eq(model.getTaskId()));
		return clause;
	}

	/**
	 * The compiled INSERT pairs with bindToInsertStatement. Its 26 placeholders match the 26 bind
	 * calls there. OR IGNORE means inserting a taskId already in the table leaves the existing row
	 * unchanged rather than failing.
	 */
	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT OR IGNORE INTO `MyElveNexModel`(`taskId`,`status`,`name`,`token`,`projectId`,`notes`,`sectionId`,`assigneeId`,`coverAttachmentThumb`,`due`,`checklistItemsTotalCount`,`checklistItemsCompletedCount`,`commentsCount`,`attachmentsCount`,`isBlocked`,`taskType`,`isGuest`,`activeWorkIntervalStartedAt`,`taskPinId`,`listOfLabelsJson`,`createdAt`,`updatedAt`,`sequence`,`sectionSequence`,`childTasksCount`,`parentTaskTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Matches the OR IGNORE in the compiled insert: a constraint conflict on insert is skipped,
	 * not reported as an error.
	 */
	@Override
	public final ConflictAction getInsertOnConflictAction() {
		return ConflictAction.IGNORE;
	}

	/**
	 * Matches UPDATE OR IGNORE: an update that would break a constraint, such as moving to a
	 * taskId another row holds, leaves the row as it was.
	 */
	@Override
	public final ConflictAction getUpdateOnConflictAction() {
		return ConflictAction.IGNORE;
	}

	@Override
	public final String getTableName() {
		return "`MyElveNexModel`";
	}

	/**
	 * Paired with bindToDeleteStatement, which binds the one placeholder with taskId.
	 */
	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `MyElveNexModel` WHERE `taskId`=?";
	}

	/**
	 * Has 27 placeholders: 26 SET values in the shared column order, then the WHERE key.
	 * bindToUpdateStatement fills them by position.
	 */
	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE OR IGNORE `MyElveNexModel` SET `taskId`=?,`status`=?,`name`=?,`token`=?,`projectId`=?,`notes`=?,`sectionId`=?,`assigneeId`=?,`coverAttachmentThumb`=?,`due`=?,`checklistItemsTotalCount`=?,`checklistItemsCompletedCount`=?,`commentsCount`=?,`attachmentsCount`=?,`isBlocked`=?,`taskType`=?,`isGuest`=?,`activeWorkIntervalStartedAt`=?,`taskPinId`=?,`listOfLabelsJson`=?,`createdAt`=?,`updatedAt`=?,`sequence`=?,`sectionSequence`=?,`childTasksCount`=?,`parentTaskTitle`=? WHERE `taskId`=?";
	}

	/**
	 * Same columns and conversions as bindToInsertStatement, but keyed by quoted column name in
	 * ContentValues instead of by position. Nullable getters such as getAssigneeId or getDue put
	 * their value as is, so a null becomes a NULL column.
	 */
	@Override
	public final void bindToInsertValues(ContentValues values,
			MyTaskTileModel model) {
		values.put("`taskId`", model.getTaskId());
		values.put("`status`", model.getStatus());
		values.put("`name`", model.getName());
		values.put("`token`", model.getToken());
		values.put("`projectId`", model.getProjectId());
		values.put("`notes`", model.getNotes());
		values.put("`sectionId`", model.getSectionId());
		values.put("`assigneeId`", model.getAssigneeId());
		values.put("`coverAttachmentThumb`", model.getCoverAttachmentThumb());
		values.put("`due`", model.getDue());
		values.put("`checklistItemsTotalCount`", model.getChecklistItemsTotalCount());
		values.put("`checklistItemsCompletedCount`", model.getChecklistItemsCompletedCount());
		values.put("`commentsCount`", model.getCommentsCount());
		values.put("`attachmentsCount`", model.getAttachmentsCount());
		// Booleans go in as Integer 1 or 0 to match the INTEGER column.
		values.put("`isBlocked`", model.isBlocked() ? 1 : 0);
		// The converter runs only for a non-null taskType; a null is put as null.
		values.put("`taskType`", model.getTaskType() != null ? typeConverterTaskTypeConverter.getDBValue(model.getTaskType()):null);
		values.put("`isGuest`", model.isGuest() ? 1 : 0);
		values.put("`activeWorkIntervalStartedAt`", model.getActiveWorkIntervalStartedAt());
		values.put("`taskPinId`", model.getTaskPinId());
		values.put("`listOfLabelsJson`", model.getListOfLabelsJson());
		values.put("`createdAt`", model.getCreatedAt());
		values.put("`updatedAt`", model.getUpdatedAt());
		values.put("`sequence`", model.getSequence());
		values.put("`sectionSequence`", model.getSectionSequence());
		values.put("`childTasksCount`", model.getChildTasksCount());
		values.put("`parentTaskTitle`", model.getParentTaskTitle());
	}

	/**
	 * Reads by column name, not by position, so the cursor may carry columns in any order or leave
	 * some out. The OrDefault readers fall back when a column is missing or NULL.
	 */
	@Override
	public final void loadFromCursor(FlowCursor cursor,
			MyTaskTileModel model) {
		// One-argument getters fall back to the primitive default (0, 0.0 or null for strings). A
		// row with NULL taskId therefore loads as taskId 0.
		model.setTaskId(cursor.getLongOrDefault("taskId"));
		model.setStatus(cursor.getIntOrDefault("status"));
		model.setName(cursor.getStringOrDefault("name"));
		model.setToken(cursor.getStringOrDefault("token"));
		model.setProjectId(cursor.getLongOrDefault("projectId"));
		model.setNotes(cursor.getStringOrDefault("notes"));
		model.setSectionId(cursor.getLongOrDefault("sectionId"));
		// Nullable columns pass an explicit null default, so a NULL assigneeId stays null on the
		// model instead of turning into 0.
		model.setAssigneeId(cursor.getLongOrDefault("assigneeId", null));
		model.setCoverAttachmentThumb(cursor.getStringOrDefault("coverAttachmentThumb"));
		model.setDue(cursor.getDoubleOrDefault("due", null));
		model.setChecklistItemsTotalCount(cursor.getIntOrDefault("checklistItemsTotalCount"));
		model.setChecklistItemsCompletedCount(cursor.getIntOrDefault("checklistItemsCompletedCount"));
		model.setCommentsCount(cursor.getIntOrDefault("commentsCount"));
		model.setAttachmentsCount(cursor.getIntOrDefault("attachmentsCount"));
		// getColumnIndex gives -1 when the cursor lacks the column. Both that case and a NULL
		// value set blocked to false, so a reused model never keeps a stale true.
		int index_isBlocked = cursor.getColumnIndex("isBlocked");
		if (index_isBlocked != -1 && !cursor.isNull(index_isBlocked)) {
			model.setBlocked(cursor.getBoolean(index_isBlocked));
		} else {
			model.setBlocked(false);
		}
		// Unlike the booleans, a missing or NULL taskType leaves the model's current taskType
		// untouched, because no else branch resets it.
		int index_taskType= cursor.getColumnIndex("taskType");
		if (index_taskType != -1 && !cursor.isNull(index_taskType)) {
			model.setTaskType(typeConverterTaskTypeConverter.getModelValue(cursor.getInt(index_taskType)));
		}
		int index_isGuest = cursor.getColumnIndex("isGuest");
		if (index_isGuest != -1 && !cursor.isNull(index_isGuest)) {
			model.setGuest(cursor.getBoolean(index_isGuest));
		} else {
			model.setGuest(false);
		}
		// activeWorkIntervalStartedAt and taskPinId default to null like assigneeId and due, so an
		// absent value stays distinguishable from 0.
		model.setActiveWorkIntervalStartedAt(cursor.getDoubleOrDefault("activeWorkIntervalStartedAt", null));
		model.setTaskPinId(cursor.getLongOrDefault("taskPinId", null));
		model.setListOfLabelsJson(cursor.getStringOrDefault("listOfLabelsJson"));
		// The timestamp and sequence columns use the one-argument double reader, so a NULL value
		// loads as 0.0.
		model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
		model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
		model.setSequence(cursor.getDoubleOrDefault("sequence"));
		model.setSectionSequence(cursor.getDoubleOrDefault("sectionSequence"));
		model.setChildTasksCount(cursor.getIntOrDefault("childTasksCount"));
		model.setParentTaskTitle(cursor.getStringOrDefault("parentTaskTitle"));
	}
}
