/*
 * Fills CustomFieldValue objects from the rows of a query result through DBFlow's
 * QueryModelAdapter. Nothing is created, inserted or deleted here; the Property fields name the
 * result columns for building the query, and loadFromCursor copies each of those columns into the
 * model.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

/**
 * Query model adapter for {@link CustomFieldValue}.
 */
public final class CustomFieldValue_QueryTable extends QueryModelAdapter<CustomFieldValue> {
  /**
   * These names must match the column names or aliases of the query that produces the rows, since
   * loadFromCursor looks each one up by name.
   */
  public static final Property<Long> customFieldId = new Property<>(CustomFieldValue.class, "customFieldId");

  public static final Property<Long> customFieldItemId = new Property<>(CustomFieldValue.class, "customFieldItemId");

  public static final Property<String> customFieldItemType = new Property<>(CustomFieldValue.class, "customFieldItemType");

  public static final Property<Long> customFieldTypeId = new Property<>(CustomFieldValue.class, "customFieldTypeId");

  public static final Property<String> name = new Property<>(CustomFieldValue.class, "name");

  public static final Property<String> description = new Property<>(CustomFieldValue.class, "description");

  public static final Property<Integer> fieldType = new Property<>(CustomFieldValue.class, "fieldType");

  public static final Property<String> unit = new Property<>(CustomFieldValue.class, "unit");

  public static final Property<String> value = new Property<>(CustomFieldValue.class, "value");

  public CustomFieldValue_QueryTable(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<CustomFieldValue> getModelClass() {
    return CustomFieldValue.class;
  }

  @Override
  public final CustomFieldValue newInstance() {
    return new CustomFieldValue();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomFieldValue model) {
    // The id columns pass null as the default, so a NULL or absent column stays null. fieldType
    // falls back to 0 and the strings to null.
    model.setCustomFieldId(cursor.getLongOrDefault("customFieldId", null));
    model.setCustomFieldItemId(cursor.getLongOrDefault("customFieldItemId", null));
    model.setCustomFieldItemType(cursor.getStringOrDefault("customFieldItemType"));
    model.setCustomFieldTypeId(cursor.getLongOrDefault("customFieldTypeId", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setFieldType(cursor.getIntOrDefault("fieldType"));
    model.setUnit(cursor.getStringOrDefault("unit"));
    model.setValue(cursor.getStringOrDefault("value"));
  }
}
