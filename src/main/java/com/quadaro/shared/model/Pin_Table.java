/*
 * Maps Pin objects to and from the `Pin` SQLite table for DBFlow. Static Property handles serve
 * queries, the bind methods write fields into positional SQL parameters, and loadFromCursor reads
 * a row back into a model. Rows are keyed by remoteId (getId). A pin can point to a Person through
 * personId_remoteId, a foreign key whose rows follow their Person on update and delete. The three
 * writing methods replace a null name or color with an empty string and store the immutable flag
 * as 0 or 1, and the reader mirrors both rules.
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
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Pin_Table extends ModelAdapter<Pin> {
    public static final Property<Double> sequence = new Property<>(Pin.class, "sequence");
    public static final Property<Long> remoteId = new Property<>(Pin.class, "remoteId");
    /**
     * Holds the owning Person's remoteId. The model exposes it as getPersonId, and it may be null,
     * because it is bound with bindNumberOrNull and read with a null default.
     */
    public static final Property<Long> personId_remoteId = new Property<>(Pin.class, "personId_remoteId");
    public static final Property<String> name = new Property<>(Pin.class, "name");
    public static final Property<String> color = new Property<>(Pin.class, "color");
    public static final Property<Boolean> isImmutable = new Property<>(Pin.class, "isImmutable");
    public static final Property<Double> createdAt = new Property<>(Pin.class, "createdAt");
    public static final Property<Double> updatedAt = new Property<>(Pin.class, "updatedAt");
    public static final Property<Long> internalID = new Property<>(Pin.class, "internalID");
    /**
     * The column order here, from sequence through internalID, is the order of the INSERT and
     * UPDATE placeholders.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sequence, remoteId, personId_remoteId, name, color, isImmutable, createdAt, updatedAt, internalID};

    @Override
    public final Class<Pin> getModelClass() {
        return Pin.class;
    }

    @Override
    public final String getTableName() {
        return "`Pin`";
    }

    public Pin_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Pin model, int start) {
        statement.bindDouble(start + 1, model.sequence);
        statement.bindLong(start + 2, model.getId());
        statement.bindNumberOrNull(start + 3, model.getPersonId());
        // A null name is stored as "" rather than NULL, so a pin saved with no name reads back
        // with an empty name, not null.
        if (model.getName() != null) {
            statement.bindString(start + 4, model.getName());
        } else {
            statement.bindString(start + 4, "");
        }
        // Color gets the same empty-string substitution as name.
        if (model.getColor() != null) {
            statement.bindString(start + 5, model.getColor());
        } else {
            statement.bindString(start + 5, "");
        }
        // SQLite has no boolean type, so the flag is stored as INTEGER 1 for true and 0 for false.
        statement.bindLong(start + 6, model.isImmutable() ? 1 : 0);
        statement.bindDouble(start + 7, model.getCreatedAt());
        statement.bindDouble(start + 8, model.getUpdatedAt());
        statement.bindNumberOrNull(start + 9, model.getInternalID());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Pin model) {
        values.put("`sequence`", Double.valueOf(model.sequence));
        values.put("`remoteId`", Long.valueOf(model.getId()));
        // A null personId is put as null, which leaves the column NULL and the pin without a
        // Person.
        values.put("`personId_remoteId`", model.getPersonId());
        values.put("`name`", model.getName() != null ? model.getName() : "");
        values.put("`color`", model.getColor() != null ? model.getColor() : "");
        values.put("`isImmutable`", Integer.valueOf(model.isImmutable() ? 1 : 0));
        values.put("`createdAt`", Double.valueOf(model.getCreatedAt()));
        values.put("`updatedAt`", Double.valueOf(model.getUpdatedAt()));
        values.put("`internalID`", model.getInternalID());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Pin model) {
        statement.bindDouble(1, model.sequence);
        statement.bindLong(2, model.getId());
        statement.bindNumberOrNull(3, model.getPersonId());
        if (model.getName() != null) {
            statement.bindString(4, model.getName());
        } else {
            statement.bindString(4, "");
        }
        if (model.getColor() != null) {
            statement.bindString(5, model.getColor());
        } else {
            statement.bindString(5, "");
        }
        statement.bindLong(6, model.isImmutable() ? 1 : 0);
        statement.bindDouble(7, model.getCreatedAt());
        statement.bindDouble(8, model.getUpdatedAt());
        statement.bindNumberOrNull(9, model.getInternalID());
        // Fills the WHERE remoteId. Slot 2 writes remoteId with this same value, so the key never
        // changes through this update.
        statement.bindLong(10, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Pin model) {
        // Binds remoteId to the only placeholder of getDeleteStatementQuery.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final boolean exists(Pin model, DatabaseWrapper database) {
        return SQLite.selectCountOf().from(Pin.class).where(getPrimaryConditionClause(model)).hasData(database);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String quoted) {
        String quoted2 = QueryBuilder.quoteIfNeeded(quoted);
        switch (quoted2) {
            case "`color`":
                return color;
            case "`name`":
                return name;
            case "`updatedAt`":
                return updatedAt;
            case "`remoteId`":
                return remoteId;
            case "`createdAt`":
                return createdAt;
            case "`sequence`":
                return sequence;
            case "`internalID`":
                return internalID;
            case "`isImmutable`":
                return isImmutable;
            case "`personId_remoteId`":
                return personId_remoteId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getCreationQuery() {
        // The Person table name is looked up through FlowManager when the string is built. ON
        // UPDATE CASCADE rewrites personId_remoteId when a Person's remoteId changes, and ON
        // DELETE CASCADE removes a deleted Person's pins. SQLite applies these actions only when
        // foreign key enforcement is on for the connection.
        return "CREATE TABLE IF NOT EXISTS `Pin`(`sequence` REAL, `remoteId` INTEGER, `personId_remoteId` INTEGER, `name` TEXT, `color` TEXT, `isImmutable` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personId_remoteId`) REFERENCES " + FlowManager.getTableName(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR IGNORE skips an update that clashes with a uniqueness constraint, such as another
        // row's remoteId, without raising an error.
        return "UPDATE OR IGNORE `Pin` SET `sequence`=?,`remoteId`=?,`personId_remoteId`=?,`name`=?,`color`=?,`isImmutable`=?,`createdAt`=?,`updatedAt`=?,`internalID`=? WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Inserting a pin whose remoteId already exists keeps the stored row and drops the new
        // values.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has nine placeholders in ALL_COLUMN_PROPERTIES order.
        return "INSERT OR IGNORE INTO `Pin`(`sequence`,`remoteId`,`personId_remoteId`,`name`,`color`,`isImmutable`,`createdAt`,`updatedAt`,`internalID`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Pin` WHERE `remoteId`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Pin model) {
        model.sequence = cursor.getDoubleOrDefault("sequence");
        model.setId(cursor.getLongOrDefault("remoteId"));
        model.setPersonId(cursor.getLongOrDefault("personId_remoteId", null));
        model.setName(cursor.getStringOrDefault("name", ""));
        model.setColor(cursor.getStringOrDefault("color", ""));
        // getColumnIndex returns -1 when the cursor lacks the column, for example in a projection
        // that omits it. That case and a NULL value both yield false, so setImmutable is always
        // called.
        int index_isImmutable = cursor.getColumnIndex("isImmutable");
        if (index_isImmutable == -1 || cursor.isNull(index_isImmutable)) {
            model.setImmutable(false);
        } else {
            // Turns the stored 1 into true and 0 into false.
            model.setImmutable(cursor.getBoolean(index_isImmutable));
        }
        model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
        model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
        model.setInternalID(cursor.getLongOrDefault("internalID", null));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Pin model) {
        // Builds the single condition remoteId = getId() that exists counts on.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.getId()));
        return clause;
    }

    @Override
    public final Pin newInstance() {
        return new Pin();
    }
}
