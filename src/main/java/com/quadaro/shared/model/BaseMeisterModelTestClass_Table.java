/*
 * Maps BaseMeisterModelTestClass objects to and from the SQLite table of the same name for DBFlow,
 * using eight columns with `remoteId` as the primary key. The `remoteId` column is read and
 * written through the model's public field `id`, not through a getter. testClass and noSer are not
 * columns, so they are neither stored nor restored. The column order is shared by
 * ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods, and conflicting inserts and updates
 * are skipped rather than raising errors.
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

public final class BaseMeisterModelTestClass_Table extends ModelAdapter<BaseMeisterModelTestClass> {
    /**
     * Typed column handles for building queries against this table. testName is the stored column
     * for the field Gson names "name2".
     */
    public static final Property<Long> remoteId;
    public static final Property<String> name;
    public static final Property<String> testString;
    public static final Property<String> testName;
    public static final Property<Integer> testInteger;
    public static final Property<Double> createdAt;
    public static final Property<Double> updatedAt;
    public static final Property<Long> internalID;

    static {
        remoteId = new Property<>(BaseMeisterModelTestClass.class, "remoteId");
        name = new Property<>(BaseMeisterModelTestClass.class, "name");
        testString = new Property<>(BaseMeisterModelTestClass.class, "testString");
        testName = new Property<>(BaseMeisterModelTestClass.class, "testName");
        testInteger = new Property<>(BaseMeisterModelTestClass.class, "testInteger");
        createdAt = new Property<>(BaseMeisterModelTestClass.class, "createdAt");
        updatedAt = new Property<>(BaseMeisterModelTestClass.class, "updatedAt");
        internalID = new Property<>(BaseMeisterModelTestClass.class, "internalID");
    }

    /**
     * Same order as the columns in getCreationQuery and the placeholders in
     * getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, name, testString, testName, testInteger, createdAt, updatedAt, internalID};

    public BaseMeisterModelTestClass_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BaseMeisterModelTestClass model, int n) {
        // The offset n shifts every placeholder, so with n = 0 `id` fills placeholder 1 and
        // internalID fills 8.
        statement.bindLong(1 + n, model.id);
        statement.bindStringOrNull(2 + n, model.name);
        // testString is bound even though the field is transient; transient only affects
        // serialization, not this adapter, which reads the field directly.
        statement.bindStringOrNull(3 + n, model.testString);
        statement.bindStringOrNull(4 + n, model.testName);
        // A null testInteger is stored as SQL NULL.
        statement.bindNumberOrNull(5 + n, model.testInteger);
        statement.bindDouble(6 + n, model.getCreatedAt());
        statement.bindDouble(7 + n, model.getUpdatedAt());
        statement.bindNumberOrNull(8 + n, model.getInternalID());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BaseMeisterModelTestClass entity) {
        // Binds `id` to the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, entity.id);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BaseMeisterModelTestClass model) {
        // Placeholders 1 to 8 are the SET values in column order.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.name);
        statement.bindStringOrNull(3, model.testString);
        statement.bindStringOrNull(4, model.testName);
        statement.bindNumberOrNull(5, model.testInteger);
        statement.bindDouble(6, model.getCreatedAt());
        statement.bindDouble(7, model.getUpdatedAt());
        statement.bindNumberOrNull(8, model.getInternalID());
        // Placeholder 9 is the WHERE key. It is the same `id` written at placeholder 1, so the key
        // does not change during an update.
        statement.bindLong(9, model.id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BaseMeisterModelTestClass model) {
        // Keys are backtick-quoted column names, matching the form getProperty switches on.
        values.put("`remoteId`", model.id);
        values.put("`name`", model.name);
        values.put("`testString`", model.testString);
        values.put("`testName`", model.testName);
        values.put("`testInteger`", model.testInteger);
        values.put("`createdAt`", model.getCreatedAt());
        values.put("`updatedAt`", model.getUpdatedAt());
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final boolean exists(BaseMeisterModelTestClass model, DatabaseWrapper wrapper) {
        // Looks for a row matching this model's primary key.
        return SQLite.selectCountOf().from(BaseMeisterModelTestClass.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final Property getProperty(String columnName) {
        // Bare names get backticks, so "name" and "`name`" both reach the same case. Any other
        // name, including a field that is not a column such as "testClass", throws
        // IllegalArgumentException.
        final String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
            case "`remoteId`": {
                return BaseMeisterModelTestClass_Table.remoteId;
            }
            case "`name`": {
                return BaseMeisterModelTestClass_Table.name;
            }
            case "`testString`": {
                return BaseMeisterModelTestClass_Table.testString;
            }
            case "`testName`": {
                return BaseMeisterModelTestClass_Table.testName;
            }
            case "`testInteger`": {
                return BaseMeisterModelTestClass_Table.testInteger;
            }
            case "`createdAt`": {
                return BaseMeisterModelTestClass_Table.createdAt;
            }
            case "`updatedAt`": {
                return BaseMeisterModelTestClass_Table.updatedAt;
            }
            case "`internalID`": {
                return BaseMeisterModelTestClass_Table.internalID;
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // Unlike the Attachment table, this table declares no foreign keys.
        return "CREATE TABLE IF NOT EXISTS `BaseMeisterModelTestClass`(`remoteId` INTEGER, `name` TEXT, `testString` TEXT, `testName` TEXT, `testInteger` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final Class<BaseMeisterModelTestClass> getModelClass() {
        return BaseMeisterModelTestClass.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BaseMeisterModelTestClass model) {
        // Condition on this model's remoteId.
        final OperatorGroup clause = OperatorGroup.clause();
        // Matches on the `id` field alone. exists builds its count query from this clause.
        clause.and(BaseMeisterModelTestClass_Table.remoteId.eq(model.id));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`BaseMeisterModelTestClass`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR IGNORE skips an update that would break a constraint instead of failing, matching
        // getUpdateOnConflictAction.
        return "UPDATE OR IGNORE `BaseMeisterModelTestClass` SET `remoteId`=?,`name`=?,`testString`=?,`testName`=?,`testInteger`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BaseMeisterModelTestClass` WHERE `remoteId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // A second insert with an existing remoteId leaves the stored row as it is, matching
        // getInsertOnConflictAction.
        return "INSERT OR IGNORE INTO `BaseMeisterModelTestClass`(`remoteId`,`name`,`testString`,`testName`,`testInteger`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BaseMeisterModelTestClass model) {
        // Writes the field directly rather than calling setRemoteId. A NULL or missing key reads
        // back as the primitive default, while testInteger and internalID stay null through their
        // null defaults.
        model.id = cursor.getLongOrDefault("remoteId");
        model.name = cursor.getStringOrDefault("name");
        model.testString = cursor.getStringOrDefault("testString");
        model.testName = cursor.getStringOrDefault("testName");
        model.testInteger = cursor.getIntOrDefault("testInteger", null);
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final BaseMeisterModelTestClass newInstance() {
        // The constructor sets id to -1, which loadFromCursor then overwrites.
        return new BaseMeisterModelTestClass();
    }
}
