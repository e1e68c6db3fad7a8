/*
 * Maps ProjectImage objects to rows of the `ProjectImage` table, keyed by remoteId, with an
 * optional link to a Project row. Several model members have names that differ from their columns:
 * colorHex is stored in `color` and projectId in `projectID_remoteId`. The ten columns appear in
 * the same order in the SQL strings, the bind methods, ContentValues and ALL_COLUMN_PROPERTIES.
 * Writes fill those placeholders, reads copy cursor columns into a newInstance() object, and
 * conflicts on insert or update are ignored.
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

public final class ProjectImage_Table extends ModelAdapter<ProjectImage> {
   public static final Property<Long> remoteId = new Property<>(ProjectImage.class, "remoteId");

   public static final Property<String> urlString = new Property<>(ProjectImage.class, "urlString");

   public static final Property<String> previewURLString = new Property<>(ProjectImage.class, "previewURLString");

   public static final Property<Long> templateId = new Property<>(ProjectImage.class, "templateId");

   public static final Property<Long> icon = new Property<>(ProjectImage.class, "icon");

   /**
    * Column `color`, filled from and loaded into the model's colorHex field.
    */
   public static final Property<String> color = new Property<>(ProjectImage.class, "color");

   /**
    * Column that holds the remoteId of the owning Project; it is copied to and from the model's
    * projectId field and may be NULL.
    */
   public static final Property<Long> projectID_remoteId = new Property<>(ProjectImage.class, "projectID_remoteId");

   public static final Property<Double> createdAt = new Property<>(ProjectImage.class, "createdAt");

   public static final Property<Double> updatedAt = new Property<>(ProjectImage.class, "updatedAt");

   public static final Property<Long> internalID = new Property<>(ProjectImage.class, "internalID");

   /**
    * Order matches the placeholders of getCompiledStatementQuery, so entry i is bound at start + i
    * + 1.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, urlString, previewURLString, templateId, icon, color, projectID_remoteId, createdAt, updatedAt, internalID};

   public ProjectImage_Table(DatabaseDefinition definition) {
      super(definition);
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, ProjectImage model) {
      statement.bindLong(1, model.getRemoteId());
   }

   /**
    * With start 0, remoteId binds to placeholder 1 and internalID to 10. templateId and icon are
    * bound with bindLong and never as NULL. The two URL strings and colorHex may be null, and
    * projectId and internalID use bindNumberOrNull, so an image without a project stores NULL.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, ProjectImage model, int start) {
      statement.bindLong(start + 1, model.getRemoteId());
      statement.bindStringOrNull(start + 2, model.urlString);
      statement.bindStringOrNull(start + 3, model.previewURLString);
      statement.bindLong(start + 4, model.templateId);
      statement.bindLong(start + 5, model.icon);
      statement.bindStringOrNull(start + 6, model.colorHex);
      statement.bindNumberOrNull(start + 7, model.projectId);
      statement.bindDouble(start + 8, model.getCreatedAt());
      statement.bindDouble(start + 9, model.getUpdatedAt());
      statement.bindNumberOrNull(start + 10, model.getInternalID());
   }

   /**
    * Counts rows whose remoteId equals the model's, so a stored image with a different URL or
    * colour still counts as existing.
    */
   public final boolean exists(ProjectImage model, DatabaseWrapper wrapper) {
      return SQLite.selectCountOf().from(ProjectImage.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final String getCompiledStatementQuery() {
      return "INSERT OR IGNORE INTO `ProjectImage`(`remoteId`,`urlString`,`previewURLString`,`templateId`,`icon`,`color`,`projectID_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // Only projectID_remoteId is a foreign key. When SQLite enforces foreign keys, deleting a
      // Project removes its images and changing its remoteId rewrites this column. Rows with a
      // NULL project are not constrained.
      return "CREATE TABLE IF NOT EXISTS `ProjectImage`(`remoteId` INTEGER, `urlString` TEXT, `previewURLString` TEXT, `templateId` INTEGER, `icon` INTEGER, `color` TEXT, `projectID_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `ProjectImage` WHERE `remoteId`=?";
   }

   public final ConflictAction getInsertOnConflictAction() {
      return ConflictAction.IGNORE;
   }

   public final Class<ProjectImage> getModelClass() {
      return ProjectImage.class;
   }

   public final Property getProperty(String columnName) {
      // After quoteIfNeeded, "color" and "`color`" both map to the color property. Model member
      // names such as colorHex or projectId are not column names and throw
      // IllegalArgumentException.
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch(columnName) {
         case "`color`":
            return color;
         case "`icon`":
            return icon;
         case "`updatedAt`":
            return updatedAt;
         case "`remoteId`":
            return remoteId;
         case "`createdAt`":
            return createdAt;
         case "`urlString`":
            return urlString;
         case "`templateId`":
            return templateId;
         case "`projectID_remoteId`":
            return projectID_remoteId;
         case "`internalID`":
            return internalID;
         case "`previewURLString`":
            return previewURLString;
      }

      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
   }

   public final String getTableName() {
      return "`ProjectImage`";
   }

   public final ConflictAction getUpdateOnConflictAction() {
      return ConflictAction.IGNORE;
   }

   public final String getUpdateStatementQuery() {
      // Eleven placeholders: the first ten SET every column and the eleventh selects the row by
      // remoteId. Because remoteId is SET to the same value, the key never changes.
      return "UPDATE OR IGNORE `ProjectImage` SET `remoteId`=?,`urlString`=?,`previewURLString`=?,`templateId`=?,`icon`=?,`color`=?,`projectID_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
   }

   public final void bindToInsertValues(ContentValues values, ProjectImage model) {
      values.put("`remoteId`", model.getRemoteId());
      values.put("`urlString`", model.urlString);
      values.put("`previewURLString`", model.previewURLString);
      values.put("`templateId`", model.templateId);
      values.put("`icon`", model.icon);
      // The ContentValues key is the column name `color`, even though the value comes from
      // colorHex.
      values.put("`color`", model.colorHex);
      values.put("`projectID_remoteId`", model.projectId);
      values.put("`createdAt`", model.getCreatedAt());
      values.put("`updatedAt`", model.getUpdatedAt());
      values.put("`internalID`", model.getInternalID());
   }

   public final void bindToUpdateStatement(DatabaseStatement statement, ProjectImage model) {
      statement.bindLong(1, model.getRemoteId());
      statement.bindStringOrNull(2, model.urlString);
      statement.bindStringOrNull(3, model.previewURLString);
      statement.bindLong(4, model.templateId);
      statement.bindLong(5, model.icon);
      statement.bindStringOrNull(6, model.colorHex);
      statement.bindNumberOrNull(7, model.projectId);
      statement.bindDouble(8, model.getCreatedAt());
      statement.bindDouble(9, model.getUpdatedAt());
      statement.bindNumberOrNull(10, model.getInternalID());
      // Placeholder 11 is the WHERE key; leaving it unbound would make the update match no rows.
      statement.bindLong(11, model.getRemoteId());
   }

   /**
    * remoteId is the only key column, so this single equality is enough for exists to identify one
    * row.
    */
   public final OperatorGroup getPrimaryConditionClause(ProjectImage model) {
      OperatorGroup clause = OperatorGroup.clause();
      clause.and(remoteId.eq(model.getRemoteId()));
      return clause;
   }

   public final void loadFromCursor(FlowCursor cursor, ProjectImage model) {
      model.setRemoteId(cursor.getLongOrDefault("remoteId"));
      model.urlString = cursor.getStringOrDefault("urlString");
      model.previewURLString = cursor.getStringOrDefault("previewURLString");
      // The one-argument reads fall back to the cursor's default when the column is absent or
      // NULL, so templateId and icon are never left unset.
      model.templateId = cursor.getLongOrDefault("templateId");
      model.icon = cursor.getLongOrDefault("icon");
      model.colorHex = cursor.getStringOrDefault("color");
      // Passing null as the fallback keeps an image without a project as null rather than 0, which
      // matches how bindNumberOrNull writes it.
      model.projectId = cursor.getLongOrDefault("projectID_remoteId", null);
      model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
      model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
      model.setInternalID(cursor.getLongOrDefault("internalID", null));
   }

   /**
    * Returns an empty object for loadFromCursor to fill; every column is read, so nothing else
    * needs initialising.
    */
   public final ProjectImage newInstance() {
      return new ProjectImage();
   }
}
