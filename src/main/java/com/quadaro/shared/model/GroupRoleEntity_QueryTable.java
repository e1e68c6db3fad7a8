/*
 * Reads rows of a query result into GroupRoleEntity objects for DBFlow. Unlike a table adapter, it
 * only loads from a cursor and defines no insert, update or delete statements. The Property
 * constants let queries name the result columns. `activePersons` is stored as text and turned into
 * a long array by a LongArrayConverter owned by the adapter instance registered with FlowManager.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import db.config.LongArrayConverter;

public final class GroupRoleEntity_QueryTable extends QueryModelAdapter<GroupRoleEntity> {
    public static final Property<Long> remoteId = new Property<Long>(GroupRoleEntity.class, "remoteId");

    public static final Property<Long> internalID = new Property<Long>(GroupRoleEntity.class, "internalID");

    public static final Property<Double> createdAt = new Property<Double>(GroupRoleEntity.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<Double>(GroupRoleEntity.class, "updatedAt");

    public static final Property<String> name = new Property<String>(GroupRoleEntity.class, "name");

    /**
     * The getter fetches the adapter registered for the model class from FlowManager and returns
     * its converter. Queries on this property therefore use the same converter instance as
     * loadFromCursor.
     */
    public static final TypeConvertedProperty<String, long[]> activePersons = new TypeConvertedProperty<String, long[]>(GroupRoleEntity.class, "activePersons",
        true,
        new TypeConvertedProperty.TypeConverterGetter() {

            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                return GroupRoleEntity_QueryTable.getLongArrayConverter((GroupRoleEntity_QueryTable) FlowManager.getQueryModelAdapter(modelClass));
            }
        });

    public static final Property<Long> teamId_remoteId = new Property<Long>(GroupRoleEntity.class, "teamId_remoteId");

    public static final Property<Long> roleId = new Property<Long>(GroupRoleEntity.class, "roleId");

    /**
     * One converter per adapter instance, shared with the activePersons property through
     * getLongArrayConverter.
     */
    private final LongArrayConverter typeConverterLongArrayConverter = new LongArrayConverter();

    public GroupRoleEntity_QueryTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<GroupRoleEntity> getModelClass() {
        return GroupRoleEntity.class;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, GroupRoleEntity groupRoleEntity) {
        groupRoleEntity.setRemoteId(flowCursor.getLongOrDefault("remoteId"));
        groupRoleEntity.setInternalId(flowCursor.getLongOrDefault("internalID"));
        groupRoleEntity.setCreatedAt(flowCursor.getDoubleOrDefault("createdAt"));
        groupRoleEntity.setUpdatedAt(flowCursor.getDoubleOrDefault("updatedAt"));
        groupRoleEntity.setName(flowCursor.getStringOrDefault("name"));
        // The column may be absent from a given query, or NULL. In both cases the setter is
        // skipped and the entity keeps the value it had after newInstance.
        int index_activePersons = flowCursor.getColumnIndex("activePersons");
        if (index_activePersons != -1 && !flowCursor.isNull(index_activePersons)) {
            groupRoleEntity.setActivePersons(typeConverterLongArrayConverter.getModelValue(flowCursor.getString(index_activePersons)));
        }
        // teamId, remoteId and internalID use the overload without a default, so missing or NULL
        // columns become the cursor's default number, not null.
        groupRoleEntity.setTeamId(flowCursor.getLongOrDefault("teamId_remoteId"));
        groupRoleEntity.setRoleId(flowCursor.getLongOrDefault("roleId"));
    }

    @Override
    public final GroupRoleEntity newInstance() {
        return new GroupRoleEntity();
    }

    /**
     * Lets the activePersons property's converter getter reach the converter of the adapter
     * instance it looked up.
     */
    static LongArrayConverter getLongArrayConverter(GroupRoleEntity_QueryTable adapter) {
        return adapter.typeConverterLongArrayConverter;
    }
}
