/*
 * Maps DashboardOrder objects to the `DashboardOrder` SQLite table for DBFlow, keyed by
 * `remoteId`, which the model exposes through getRemoteId and setRemoteId. The column Property
 * constants, the SQL text, and the bind and cursor methods all share one column order: sequence,
 * remoteId, itemId, itemType_, createdAt, updatedAt, internalID. Inserts and updates that collide
 * on the key are ignored rather than raising errors. A non-unique index over `itemId` is declared
 * as a static IndexProperty at the end of the class.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DashboardOrder_Table extends ModelAdapter<DashboardOrder> {
    public static final Property<Double> sequence = new Property<Double>(DashboardOrder.class, "sequence");

    public static final Property<Long> remoteId = new Property<Long>(DashboardOrder.class, "remoteId");

    /**
     * Nullable number that points at the ordered item. It is written with bindNumberOrNull and
     * read with a null default.
     */
    public static final Property<Long> itemId = new Property<Long>(DashboardOrder.class, "itemId");

    /**
     * The column is named itemType_ while the model field is itemType. The SQL strings,
     * ContentValues keys and the cursor read all use the underscored column name.
     */
    public static final Property<String> itemType_ = new Property<String>(DashboardOrder.class, "itemType_");

    public static final Property<Double> createdAt = new Property<Double>(DashboardOrder.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(DashboardOrder.class, "updatedAt");

    public static final Property<Long> internalID = new Property<Long>(DashboardOrder.class, "internalID");

    /**
     * Seven entries, in the same order as the insert query's column list and the bind positions.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence, remoteId, itemId, itemType_, createdAt, updatedAt, internalID};

    public DashboardOrder_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, DashboardOrder dashboardOrder) {
        // Fills the one WHERE placeholder of the delete query with the order's remoteId.
        sqLiteStatement.bindLong(1, dashboardOrder.getRemoteId());
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, DashboardOrder dashboardOrder, int start) {
        // With start 0 this fills placeholders 1 to 7. A nonzero start shifts every position by
        // that amount, for statements that bind other values first.
        sqLiteStatement.bindDouble(start + 1, dashboardOrder.sequence);
        sqLiteStatement.bindLong(start + 2, dashboardOrder.getRemoteId());
        // itemId and internalID go through bindNumberOrNull, so a null in the model is stored as
        // SQL NULL. sequence, createdAt and updatedAt are bound as plain doubles.
        sqLiteStatement.bindNumberOrNull(start + 3, dashboardOrder.itemId);
        sqLiteStatement.bindStringOrNull(start + 4, dashboardOrder.itemType);
        sqLiteStatement.bindDouble(start + 5, dashboardOrder.getCreatedAt());
        sqLiteStatement.bindDouble(start + 6, dashboardOrder.getUpdatedAt());
        sqLiteStatement.bindNumberOrNull(start + 7, dashboardOrder.getInternalID());
    }

    @Override
    public final boolean exists(DashboardOrder dashboardOrder, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // Builds its WHERE from getPrimaryConditionClause, so it asks whether a row with this
        // order's remoteId is stored.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(DashboardOrder.class).where(getPrimaryConditionClause(dashboardOrder)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // When a row with this `remoteId` already exists, the existing row is kept and the new
        // values are dropped without an error.
        return "INSERT OR IGNORE INTO `DashboardOrder`(`sequence`,`remoteId`,`itemId`,`itemType_`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // `remoteId` is the only key. `itemId` has no constraint here, only the index declared at
        // the bottom of the class.
        return "CREATE TABLE IF NOT EXISTS `DashboardOrder`(`sequence` REAL, `remoteId` INTEGER, `itemId` INTEGER, `itemType_` TEXT, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DashboardOrder` WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Class<DashboardOrder> getModelClass() {
        return DashboardOrder.class;
    }

    @Override
    public final Property getProperty(String columnProperty) {
        // normalise to the backtick-quoted column name used below
        columnProperty = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnProperty);
        // After quoting, "itemType_" becomes "`itemType_`" and matches the fourth case. A name
        // such as "itemType" has no case and throws.
        switch(columnProperty) {
            case "`sequence`":{
                return sequence;
            }
            case "`remoteId`":{
                return remoteId;
            }
            case "`itemId`":{
                return itemId;
            }
            case "`itemType_`":{
                return itemType_;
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
        return "`DashboardOrder`";
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Placeholder 8 is the WHERE key. Positions 1 to 7 set every column, including `remoteId`
        // itself.
        return "UPDATE OR IGNORE `DashboardOrder` SET `sequence`=?,`remoteId`=?,`itemId`=?,`itemType_`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final void bindToInsertValues(android.content.ContentValues contentValues, DashboardOrder dashboardOrder) {
        contentValues.put("`sequence`", dashboardOrder.sequence);
        contentValues.put("`remoteId`", dashboardOrder.getRemoteId());
        contentValues.put("`itemId`", dashboardOrder.itemId);
        contentValues.put("`itemType_`", dashboardOrder.itemType);
        contentValues.put("`createdAt`", dashboardOrder.getCreatedAt());
        contentValues.put("`updatedAt`", dashboardOrder.getUpdatedAt());
        contentValues.put("`internalID`", dashboardOrder.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, DashboardOrder dashboardOrder) {
        sqLiteStatement.bindDouble(1, dashboardOrder.sequence);
        sqLiteStatement.bindLong(2, dashboardOrder.getRemoteId());
        sqLiteStatement.bindNumberOrNull(3, dashboardOrder.itemId);
        sqLiteStatement.bindStringOrNull(4, dashboardOrder.itemType);
        sqLiteStatement.bindDouble(5, dashboardOrder.getCreatedAt());
        sqLiteStatement.bindDouble(6, dashboardOrder.getUpdatedAt());
        sqLiteStatement.bindNumberOrNull(7, dashboardOrder.getInternalID());
        // Binds the same remoteId as position 2, so the key written equals the key matched and the
        // row keeps its key through this statement.
        sqLiteStatement.bindLong(8, dashboardOrder.getRemoteId());
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(DashboardOrder dashboardOrder) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        clause.and(remoteId.eq(dashboardOrder.getRemoteId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, DashboardOrder dashboardOrder) {
        // Values are looked up by column name. sequence gets the cursor default when its column is
        // missing or NULL, while itemId and internalID use a null default and stay null.
        dashboardOrder.sequence = flowCursor.getDoubleOrDefault("sequence");
        dashboardOrder.setRemoteId(flowCursor.getLongOrDefault("remoteId"));
        dashboardOrder.itemId = flowCursor.getLongOrDefault("itemId", null);
        dashboardOrder.itemType = flowCursor.getStringOrDefault("itemType_");
        dashboardOrder.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
        dashboardOrder.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
        dashboardOrder.setInternalID(flowCursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final DashboardOrder newInstance() {
        return new DashboardOrder();
    }

    /**
     * The false argument makes the index non-unique, so many orders may share one itemId while
     * lookups by itemId can use the index. The index exists in the database only once it is
     * created from this descriptor.
     */
    public static final IndexProperty<DashboardOrder> index_DashboardOrderItemIds = new IndexProperty<>("DashboardOrderItemIds", false, DashboardOrder.class, itemId);
}
