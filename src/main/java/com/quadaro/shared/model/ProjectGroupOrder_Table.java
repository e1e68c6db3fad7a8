/*
 * Maps ProjectGroupOrder objects to rows of the `ProjectGroupOrder` SQLite table through DBFlow,
 * keyed by remoteId. One fixed column order runs through everything: sequence, remoteId, the two
 * foreign keys, createdAt, updatedAt, internalID. The SQL strings, the bind methods, the
 * ContentValues keys and ALL_COLUMN_PROPERTIES all follow that order, so adding or moving a column
 * means changing every one of them together. Writes fill the placeholders of the SQL strings, and
 * reads copy cursor columns into a newInstance() object.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProjectGroupOrder_Table extends ModelAdapter<ProjectGroupOrder> {
   public static final Property<Double> sequence = new Property<>(ProjectGroupOrder.class, "sequence");

   public static final Property<Long> remoteId = new Property<>(ProjectGroupOrder.class, "remoteId");

   /**
    * Holds the remoteId of the referenced Project row, which the model exposes as projectId; it
    * may be NULL.
    */
   public static final Property<Long> projectId_remoteId = new Property<>(ProjectGroupOrder.class, "projectId_remoteId");

   public static final Property<Long> projectGroupId_remoteId = new Property<>(ProjectGroupOrder.class, "projectGroupId_remoteId");

   public static final Property<Double> createdAt = new Property<>(ProjectGroupOrder.class, "createdAt");

   public static final Property<Double> updatedAt = new Property<>(ProjectGroupOrder.class, "updatedAt");

   public static final Property<Long> internalID = new Property<>(ProjectGroupOrder.class, "internalID");

   /**
    * Lists the columns in the same order as the placeholders in getCompiledStatementQuery, so
    * entry i is the value bound at start + i + 1.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence, remoteId, projectId_remoteId, projectGroupId_remoteId, createdAt, updatedAt, internalID};

   public ProjectGroupOrder_Table(DatabaseDefinition definition) {
      super(definition);
   }

   /**
    * Fills the only placeholder of getDeleteStatementQuery, so the remoteId key alone picks the
    * row to delete.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, ProjectGroupOrder model) {
      statement.bindLong(1, model.getRemoteId());
   }

   /**
    * Positions are shifted by start: with start 0, sequence goes to placeholder 1 and internalID
    * to 7. The foreign keys and internalID use bindNumberOrNull, so a missing parent or id is
    * stored as NULL.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, ProjectGroupOrder model, int start) {
      statement.bindDouble(start + 1, model.sequence);
      statement.bindLong(start + 2, model.getRemoteId());
      statement.bindNumberOrNull(start + 3, model.getProjectId());
      statement.bindNumberOrNull(start + 4, model.getProjectGroupId());
      statement.bindDouble(start + 5, model.getCreatedAt());
      statement.bindDouble(start + 6, model.getUpdatedAt());
      statement.bindNumberOrNull(start + 7, model.getInternalID());
   }

   /**
    * Counts rows that match getPrimaryConditionClause, so existence is judged by remoteId alone
    * and the other columns may differ.
    */
   public final boolean exists(ProjectGroupOrder model, DatabaseWrapper wrapper) {
      return SQLite.selectCountOf().from(ProjectGroupOrder.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final String getCompiledStatementQuery() {
      // Because of OR IGNORE, a row whose remoteId is already stored stays as it was and the new
      // values are dropped without an error.
      return "INSERT OR IGNORE INTO `ProjectGroupOrder`(`sequence`,`remoteId`,`projectId_remoteId`,`projectGroupId_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // Both foreign keys cascade when SQLite enforces foreign keys. Deleting a parent Project or
      // ProjectGroup removes its order rows, and changing a parent's remoteId rewrites the
      // matching column here. The parent table names are looked up when the query is built.
      return "CREATE TABLE IF NOT EXISTS `ProjectGroupOrder`(`sequence` REAL, `remoteId` INTEGER, `projectId_remoteId` INTEGER, `projectGroupId_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectId_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectGroupId_remoteId`) REFERENCES " + FlowManager.getTableName(ProjectGroup.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `ProjectGroupOrder` WHERE `remoteId`=?";
   }

   public final ConflictAction getInsertOnConflictAction() {
      return ConflictAction.IGNORE;
   }

   public final Class<ProjectGroupOrder> getModelClass() {
      return ProjectGroupOrder.class;
   }

   public final Property getProperty(String columnName) {
      // quoteIfNeeded lets both "sequence" and "`sequence`" reach the same case. Any other name,
      // including a column of another table, falls through to the IllegalArgumentException.
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch(columnName) {
         case "`updatedAt`":
            return updatedAt;
         case "`remoteId`":
            return remoteId;
         case "`projectId_remoteId`":
            return projectId_remoteId;
         case "`projectGroupId_remoteId`":
            return projectGroupId_remoteId;
         case "`createdAt`":
            return createdAt;
         case "`sequence`":
            return sequence;
         case "`internalID`":
            return internalID;
      }

      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
   }

   public final String getTableName() {
      return "`ProjectGroupOrder`";
   }

   public final ConflictAction getUpdateOnConflictAction() {
      return ConflictAction.IGNORE;
   }

   public final String getUpdateStatementQuery() {
      // The final placeholder is the WHERE key. remoteId is also SET from the same model value, so
      // an update never moves a row to a different key.
      return "UPDATE OR IGNORE `ProjectGroupOrder` SET `sequence`=?,`remoteId`=?,`projectId_remoteId`=?,`projectGroupId_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
   }

   public final void bindToInsertValues(ContentValues values, ProjectGroupOrder model) {
      values.put("`sequence`", model.sequence);
      values.put("`remoteId`", model.getRemoteId());
      values.put("`projectId_remoteId`", model.getProjectId());
      values.put("`projectGroupId_remoteId`", model.getProjectGroupId());
      values.put("`createdAt`", model.getCreatedAt());
      values.put("`updatedAt`", model.getUpdatedAt());
      values.put("`internalID`", model.getInternalID());
   }

   public final void bindToUpdateStatement(DatabaseStatement statement, ProjectGroupOrder model) {
      statement.bindDouble(1, model.sequence);
      statement.bindLong(2, model.getRemoteId());
      statement.bindNumberOrNull(3, model.getProjectId());
      statement.bindNumberOrNull(4, model.getProjectGroupId());
      statement.bindDouble(5, model.getCreatedAt());
      statement.bindDouble(6, model.getUpdatedAt());
      statement.bindNumberOrNull(7, model.getInternalID());
      // Placeholder 8 repeats remoteId for the WHERE clause; if it were left unbound it would be
      // NULL and no row would match.
      statement.bindLong(8, model.getRemoteId());
   }

   public final OperatorGroup getPrimaryConditionClause(ProjectGroupOrder model) {
      OperatorGroup clause = OperatorGroup.clause();
      clause.and(remoteId.eq(model.getRemoteId()));
      return clause;
   }

   public final void loadFromCursor(FlowCursor cursor, ProjectGroupOrder model) {
      // sequence is written straight into the field, while the other values go through setters.
      // The null-argument reads give null for an absent or NULL foreign key or internalID, so an
      // unset parent stays null instead of becoming 0.
      model.sequence = cursor.getDoubleOrDefault("sequence");
      model.setRemoteId(cursor.getLongOrDefault("remoteId"));
      model.setProjectId(cursor.getLongOrDefault("projectId_remoteId", null));
      model.setProjectGroupId(cursor.getLongOrDefault("projectGroupId_remoteId", null));
      model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
      model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
      model.setInternalID(cursor.getLongOrDefault("internalID", null));
   }

   public final ProjectGroupOrder newInstance() {
      return new ProjectGroupOrder();
   }
}
