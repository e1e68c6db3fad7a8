package com.quadaro.shared.model;

import property.ColumnProperty;

import database.FlowCursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

/**
 * Read-only mapping for query results. There is no table, insert or delete here, only loading from
 * a cursor.
 */
public final class SubtaskEntity_QueryTable extends QueryModelAdapter<SubtaskEntity> {
    /**
     * These properties name result columns. The query that fills SubtaskEntity must give its
     * columns these exact names.
     */
    public static final ColumnProperty<Long> taskRelationshipId = new ColumnProperty(SubtaskEntity.class, "taskRelationshipId");

    public static final ColumnProperty<String> targetName = new ColumnProperty(SubtaskEntity.class, "targetName");

    public static final ColumnProperty<String> targetProjectToken = new ColumnProperty(SubtaskEntity.class, "targetProjectToken");

    public static final ColumnProperty<Long> targetTaskId = new ColumnProperty(SubtaskEntity.class, "targetTaskId");

    public static final ColumnProperty<Integer> targetStatus = new ColumnProperty(SubtaskEntity.class, "targetStatus");

    public static final ColumnProperty<Long> assigneeId = new ColumnProperty(SubtaskEntity.class, "assigneeId");

    public static final ColumnProperty<String> assigneeFirstName = new ColumnProperty(SubtaskEntity.class, "assigneeFirstName");

    public static final ColumnProperty<String> assigneeLastName = new ColumnProperty(SubtaskEntity.class, "assigneeLastName");

    public static final ColumnProperty<String> assigneeEmail = new ColumnProperty(SubtaskEntity.class, "assigneeEmail");

    public static final ColumnProperty<String> assigneeAvatar = new ColumnProperty(SubtaskEntity.class, "assigneeAvatar");

    public static final ColumnProperty<Integer> taskStatus = new ColumnProperty(SubtaskEntity.class, "taskStatus");

    public static final ColumnProperty<Long> taskId = new ColumnProperty(SubtaskEntity.class, "taskId");

    public static final ColumnProperty<String> taskName = new ColumnProperty(SubtaskEntity.class, "taskName");

    public static final ColumnProperty<Double> dueDate = new ColumnProperty(SubtaskEntity.class, "dueDate");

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

    /**
     * Each value is read by column name. A name missing from the query's result columns or spelled
     * differently will not line up with these reads. Renaming a setter's column means updating
     * both the property above and the read here.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, SubtaskEntity model) {
        model.setTaskRelationshipId(cursor.l0("taskRelationshipId"));
        model.setTargetName(cursor.O0("targetName"));
        model.setTargetProjectToken(cursor.O0("targetProjectToken"));
        model.setTargetTaskId(cursor.C0("targetTaskId", null));
        model.setTargetStatus(cursor.Q("targetStatus", null));
        model.setAssigneeId(cursor.C0("assigneeId", null));
        model.setAssigneeFirstName(cursor.O0("assigneeFirstName"));
        model.setAssigneeLastName(cursor.O0("assigneeLastName"));
        model.setAssigneeEmail(cursor.O0("assigneeEmail"));
        model.setAssigneeAvatar(cursor.O0("assigneeAvatar"));
        model.setTaskStatus(cursor.Q("taskStatus", null));
        model.setTaskId(cursor.C0("taskId", null));
        model.setTaskName(cursor.O0("taskName"));
        model.setDueDate(cursor.z("dueDate", null));
    }
}
