/*
 * Fills SubtaskEntity objects from the rows of a query result through DBFlow's QueryModelAdapter.
 * It defines no table, key or write statements, only reads. The static Property fields give typed
 * references to the result's columns for building queries. loadFromCursor copies each column,
 * looked up by name, into the model through its setters.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class SubtaskEntity_QueryTable extends QueryModelAdapter<SubtaskEntity> {
    public static final Property<Long> taskRelationshipId = new Property(SubtaskEntity.class, "taskRelationshipId");

    public static final Property<String> targetName = new Property(SubtaskEntity.class, "targetName");

    public static final Property<String> targetProjectToken = new Property(SubtaskEntity.class, "targetProjectToken");

    public static final Property<Long> targetTaskId = new Property(SubtaskEntity.class, "targetTaskId");

    public static final Property<Integer> targetStatus = new Property(SubtaskEntity.class, "targetStatus");

    public static final Property<Long> assigneeId = new Property(SubtaskEntity.class, "assigneeId");

    public static final Property<String> assigneeFirstName = new Property(SubtaskEntity.class, "assigneeFirstName");

    public static final Property<String> assigneeLastName = new Property(SubtaskEntity.class, "assigneeLastName");

    public static final Property<String> assigneeEmail = new Property(SubtaskEntity.class, "assigneeEmail");

    public static final Property<String> assigneeAvatar = new Property(SubtaskEntity.class, "assigneeAvatar");

    public static final Property<Integer> taskStatus = new Property(SubtaskEntity.class, "taskStatus");

    public static final Property<Long> taskId = new Property(SubtaskEntity.class, "taskId");

    public static final Property<String> taskName = new Property(SubtaskEntity.class, "taskName");

    public static final Property<Double> dueDate = new Property(SubtaskEntity.class, "dueDate");

    public SubtaskEntity_QueryTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SubtaskEntity> getModelClass() {
        return SubtaskEntity.class;
    }

    @Override
    public final SubtaskEntity newInstance() {
        return new SubtaskEntity();
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SubtaskEntity model) {
        // Each column is looked up by name, so the query only needs to produce these column names,
        // in any order. The string columns and taskRelationshipId are read without a default
        // argument and fall back to the library's default for their type. The id, status and
        // dueDate columns are passed null, so a NULL or missing value reaches the setter as null.
        model.setTaskRelationshipId(cursor.getLongOrDefault("taskRelationshipId"));
        model.setTargetName(cursor.getStringOrDefault("targetName"));
        model.setTargetProjectToken(cursor.getStringOrDefault("targetProjectToken"));
        model.setTargetTaskId(cursor.getLongOrDefault("targetTaskId", null));
        model.setTargetStatus(cursor.getIntOrDefault("targetStatus", null));
        model.setAssigneeId(cursor.getLongOrDefault("assigneeId", null));
        model.setAssigneeFirstName(cursor.getStringOrDefault("assigneeFirstName"));
        model.setAssigneeLastName(cursor.getStringOrDefault("assigneeLastName"));
        model.setAssigneeEmail(cursor.getStringOrDefault("assigneeEmail"));
        model.setAssigneeAvatar(cursor.getStringOrDefault("assigneeAvatar"));
        model.setTaskStatus(cursor.getIntOrDefault("taskStatus", null));
        model.setTaskId(cursor.getLongOrDefault("taskId", null));
        model.setTaskName(cursor.getStringOrDefault("taskName"));
        // dueDate is read as a nullable Double, so a subtask with no due date keeps null instead
        // of a numeric default.
        model.setDueDate(cursor.getDoubleOrDefault("dueDate", null));
    }
}
