/*
 * Maps DropdownItem objects to the `DropdownItem` SQLite table for DBFlow, keyed by `remoteId`,
 * which the model exposes as getId and setId. Each item carries a `customFieldTypeId_remoteId`
 * column, declared as a foreign key to the `remoteId` of the CustomFieldType table; that table's
 * name is looked up when the creation query is built. The Property constants, SQL strings, bind
 * methods and cursor loading share one column order. Conflicts on the key are ignored on insert
 * and update.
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
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DropdownItem_Table extends ModelAdapter<DropdownItem> {
    public static final Property<Double> sequence = new Property<Double>(DropdownItem.class, "sequence");

    public static final Property<Long> remoteId = new Property<Long>(DropdownItem.class, "remoteId");

    public static final Property<String> name = new Property<String>(DropdownItem.class, "name");

    /**
     * Holds the model's customFieldTypeId. It is bound with bindNumberOrNull and read with a null
     * default, so an item may have no type.
     */
    public static final Property<Long> customFieldTypeId_remoteId = new Property<Long>(DropdownItem.class, "customFieldTypeId_remoteId");

    public static final Property<Double> createdAt = new Property<Double>(DropdownItem.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(DropdownItem.class, "updatedAt");

    public static final Property<Long> internalID = new Property<Long>(DropdownItem.class, "internalID");

    /**
     * Same order as the insert column list: sequence first, internalID last. The bind methods
     * depend on this position for each column.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence, remoteId, name, customFieldTypeId_remoteId, createdAt, updatedAt, internalID};

    public DropdownItem_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, DropdownItem dropdownItem) {
        // Binds the model's id to the WHERE placeholder of the delete query.
        sqLiteStatement.bindLong(1, dropdownItem.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, DropdownItem dropdownItem, int start) {
        // Each position is start plus the column's place in the insert list; for example, name is
        // at start + 3. Moving one line without the others puts values into the wrong columns.
        sqLiteStatement.bindDouble(start + 1, dropdownItem.sequence);
        sqLiteStatement.bindLong(start + 2, dropdownItem.getId());
        sqLiteStatement.bindStringOrNull(start + 3, dropdownItem.getName());
        sqLiteStatement.bindNumberOrNull(start + 4, dropdownItem.getCustomFieldTypeId());
        sqLiteStatement.bindDouble(start + 5, dropdownItem.getCreatedAt());
        sqLiteStatement.bindDouble(start + 6, dropdownItem.getUpdatedAt());
        sqLiteStatement.bindNumberOrNull(start + 7, dropdownItem.getInternalID());
    }

    @Override
    public final boolean exists(DropdownItem dropdownItem, DatabaseWrapper wrapper) {
        // Counts rows matching the primary condition, that is, `remoteId` equal to getId().
        return SQLite.selectCountOf().from(DropdownItem.class).where(getPrimaryConditionClause(dropdownItem)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR IGNORE keeps an existing row with the same `remoteId` and drops the new values
        // without an error.
        return "INSERT OR IGNORE INTO `DropdownItem`(`sequence`,`remoteId`,`name`,`customFieldTypeId_remoteId`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager at call time, so CustomFieldType must
        // already be registered with DBFlow when this runs. The CASCADE actions make SQLite delete
        // or re-key dropdown items when their CustomFieldType row is deleted or its `remoteId`
        // changes, provided foreign-key enforcement is on for the connection.
        return "CREATE TABLE IF NOT EXISTS `DropdownItem`(`sequence` REAL, `remoteId` INTEGER, `name` TEXT, `customFieldTypeId_remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`customFieldTypeId_remoteId`) REFERENCES "+com.raizlabs.android.dbflow.config.FlowManager.getTableName(com.quadaro.shared.model.CustomFieldType.class)+"(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DropdownItem` WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Class<DropdownItem> getModelClass() {
        return DropdownItem.class;
    }

    @Override
    public final Property getProperty(String columnProperty) {
        // normalise to the backtick-quoted column name used below
        columnProperty = QueryBuilder.quoteIfNeeded(columnProperty);
        // Accepts quoted or unquoted names. For example, "name" and "`name`" both return the name
        // property; anything else throws.
        switch(columnProperty) {
            case "`sequence`":{
                return sequence;
            }
            case "`remoteId`":{
                return remoteId;
            }
            case "`name`":{
                return name;
            }
            case "`customFieldTypeId_remoteId`":{
                return customFieldTypeId_remoteId;
            }
            case "`createdAt`":{
                return createdAt;
            }
            case "`updatedAt`":{
                return updatedAt;
            }
            case "`internalID`":{
                return internalID;
            }
            default:{
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`DropdownItem`";
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The final placeholder is the WHERE key. The other seven set every column in insert
        // order.
        return "UPDATE OR IGNORE `DropdownItem` SET `sequence`=?,`remoteId`=?,`name`=?,`customFieldTypeId_remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, DropdownItem dropdownItem) {
        contentValues.put("`sequence`", dropdownItem.sequence);
        contentValues.put("`remoteId`", dropdownItem.getId());
        contentValues.put("`name`", dropdownItem.getName());
        // getCustomFieldTypeId may be null; ContentValues then stores NULL for the foreign key.
        contentValues.put("`customFieldTypeId_remoteId`", dropdownItem.getCustomFieldTypeId());
        contentValues.put("`createdAt`", dropdownItem.getCreatedAt());
        contentValues.put("`updatedAt`", dropdownItem.getUpdatedAt());
        contentValues.put("`internalID`", dropdownItem.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, DropdownItem dropdownItem) {
        sqLiteStatement.bindDouble(1, dropdownItem.sequence);
        sqLiteStatement.bindLong(2, dropdownItem.getId());
        sqLiteStatement.bindStringOrNull(3, dropdownItem.getName());
        sqLiteStatement.bindNumberOrNull(4, dropdownItem.getCustomFieldTypeId());
        sqLiteStatement.bindDouble(5, dropdownItem.getCreatedAt());
        sqLiteStatement.bindDouble(6, dropdownItem.getUpdatedAt());
        sqLiteStatement.bindNumberOrNull(7, dropdownItem.getInternalID());
        // Same id as position 2, so the update writes the key it matches on. For example, id 7 is
        // bound at both 2 and 8.
        sqLiteStatement.bindLong(8, dropdownItem.getId());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DropdownItem dropdownItem) {
        OperatorGroup clause = OperatorGroup.clause();
        // Matches on `remoteId` alone. exists relies on this clause to find one stored item.
        clause.and(remoteId.eq(dropdownItem.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, DropdownItem dropdownItem) {
        dropdownItem.sequence = flowCursor.getDoubleOrDefault("sequence");
        // No default argument is passed for the key, so a missing or NULL `remoteId` yields the
        // cursor's default number rather than null.
        dropdownItem.setId(flowCursor.getLongOrDefault("remoteId"));
        dropdownItem.setName(flowCursor.getStringOrDefault("name"));
        // A null default leaves the model's type reference null when the foreign key column is
        // missing or NULL.
        dropdownItem.setCustomFieldTypeId(flowCursor.getLongOrDefault("customFieldTypeId_remoteId", null));
        dropdownItem.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
        dropdownItem.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
        dropdownItem.setInternalID(flowCursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final DropdownItem newInstance() {
        return new DropdownItem();
    }
}
