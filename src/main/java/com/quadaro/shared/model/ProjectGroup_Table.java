/*
 * Maps ProjectGroup objects to rows of the `ProjectGroup` table, keyed by remoteId. The table has
 * no foreign keys; in this document it is the parent that ProjectGroupOrder rows cascade from.
 * Every SQL string, binder and cursor read follows the same column order: remoteId, name,
 * expanded, createdAt, updatedAt, internalID. The boolean expanded flag is stored as an INTEGER 1
 * or 0 and turned back into a boolean on load. Inserts and updates ignore conflicts instead of
 * throwing.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProjectGroup_Table extends ModelAdapter<ProjectGroup> {
   public static final Property<Long> remoteId = new Property<>(ProjectGroup.class, "remoteId");

   public static final Property<String> name = new Property<>(ProjectGroup.class, "name");

   /**
    * Declared as Boolean, but the column holds the integers 1 and 0.
    */
   public static final Property<Boolean> expanded = new Property<>(ProjectGroup.class, "expanded");

   public static final Property<Double> createdAt = new Property<>(ProjectGroup.class, "createdAt");

   public static final Property<Double> updatedAt = new Property<>(ProjectGroup.class, "updatedAt");

   public static final Property<Long> internalID = new Property<>(ProjectGroup.class, "internalID");

   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, name, expanded, createdAt, updatedAt, internalID};

   public ProjectGroup_Table(DatabaseDefinition definition) {
      super(definition);
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, ProjectGroup model) {
      statement.bindLong(1, model.getRemoteId());
   }

   /**
    * With start 0, remoteId binds to placeholder 1 and internalID to 6, following the column list
    * in getCompiledStatementQuery. expanded is written as 1L for true and 0L for false, and a null
    * name is bound as NULL.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, ProjectGroup model, int start) {
      statement.bindLong(start + 1, model.getRemoteId());
      statement.bindStringOrNull(start + 2, model.getName());
      statement.bindLong(start + 3, model.expanded?1L:0L);
      statement.bindDouble(start + 4, model.getCreatedAt());
      statement.bindDouble(start + 5, model.getUpdatedAt());
      statement.bindNumberOrNull(start + 6, model.getInternalID());
   }

   /**
    * Runs a count query limited to the model's remoteId, so any stored row with that key counts as
    * existing, whatever its name or flags.
    */
   public final boolean exists(ProjectGroup model, DatabaseWrapper wrapper) {
      return SQLite.selectCountOf().from(ProjectGroup.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final String getCompiledStatementQuery() {
      return "INSERT OR IGNORE INTO `ProjectGroup`(`remoteId`,`name`,`expanded`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // The table has no foreign keys, but ProjectGroupOrder rows reference its remoteId and
      // cascade on delete and update. Dropping or renumbering a group therefore affects that table
      // too.
      return "CREATE TABLE IF NOT EXISTS `ProjectGroup`(`remoteId` INTEGER, `name` TEXT, `expanded` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `ProjectGroup` WHERE `remoteId`=?";
   }

   public final ConflictAction getInsertOnConflictAction() {
      return ConflictAction.IGNORE;
   }

   public final Class<ProjectGroup> getModelClass() {
      return ProjectGroup.class;
   }

   public final Property getProperty(String columnName) {
      // Bare and backtick-quoted names match the same case after quoting; an unknown column throws
      // IllegalArgumentException.
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch(columnName) {
         case "`expanded`":
            return expanded;
         case "`name`":
            return name;
         case "`updatedAt`":
            return updatedAt;
         case "`remoteId`":
            return remoteId;
         case "`createdAt`":
            return createdAt;
         case "`internalID`":
            return internalID;
      }

      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
   }

   public final String getTableName() {
      return "`ProjectGroup`";
   }

   public final ConflictAction getUpdateOnConflictAction() {
      return ConflictAction.IGNORE;
   }

   public final String getUpdateStatementQuery() {
      // The seventh placeholder is the WHERE key and gets the same remoteId that is SET, so the
      // row keeps its key.
      return "UPDATE OR IGNORE `ProjectGroup` SET `remoteId`=?,`name`=?,`expanded`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
   }

   public final void bindToInsertValues(ContentValues values, ProjectGroup model) {
      values.put("`remoteId`", model.getRemoteId());
      values.put("`name`", model.getName());
      // Put as an Integer rather than a Boolean, so this path writes the same 1 or 0 as the
      // statement binders.
      values.put("`expanded`", Integer.valueOf(model.expanded?1:0));
      values.put("`createdAt`", model.getCreatedAt());
      values.put("`updatedAt`", model.getUpdatedAt());
      values.put("`internalID`", model.getInternalID());
   }

   public final void bindToUpdateStatement(DatabaseStatement statement, ProjectGroup model) {
      statement.bindLong(1, model.getRemoteId());
      statement.bindStringOrNull(2, model.getName());
      statement.bindLong(3, model.expanded?1L:0L);
      statement.bindDouble(4, model.getCreatedAt());
      statement.bindDouble(5, model.getUpdatedAt());
      statement.bindNumberOrNull(6, model.getInternalID());
      // Binds the WHERE key. Without it the clause would compare against NULL and update nothing.
      statement.bindLong(7, model.getRemoteId());
   }

   public final OperatorGroup getPrimaryConditionClause(ProjectGroup model) {
      OperatorGroup clause = OperatorGroup.clause();
      clause.and(remoteId.eq(model.getRemoteId()));
      return clause;
   }

   public final void loadFromCursor(FlowCursor cursor, ProjectGroup model) {
      model.setRemoteId(cursor.getLongOrDefault("remoteId"));
      model.setName(cursor.getStringOrDefault("name"));
      // getColumnIndex returns -1 when the query did not select this column. In that case, or when
      // the value is NULL, expanded becomes false instead of reading from an invalid index. For
      // example, a projection of only remoteId and name loads expanded as false.
      int columnIndex = cursor.getColumnIndex("expanded");
      if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
         model.expanded = cursor.getBoolean(columnIndex);
      } else {
         model.expanded = false;
      }

      model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
      model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
      // Passing null as the fallback keeps a missing internalID as null rather than a number.
      model.setInternalID(cursor.getLongOrDefault("internalID", null));
   }

   public final ProjectGroup newInstance() {
      return new ProjectGroup();
   }
}
