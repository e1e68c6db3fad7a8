/*
 * Turns the rows of a query whose columns mirror Person's, plus roleId, into PersonRoleEntity
 * objects. As a QueryModelAdapter it has no table, key or write statements of its own. The
 * Property constants name the result columns for building queries, newInstance supplies an empty
 * model, and loadFromCursor fills that model from one row.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class PersonRoleEntity_QueryTable extends QueryModelAdapter<PersonRoleEntity> {
  /**
   * Each name here must match a column the query returns, because loadFromCursor looks the values
   * up by these same strings.
   */
  public static final Property<Long> remoteId = new Property<>(PersonRoleEntity.class, "remoteId");

  public static final Property<Long> internalID = new Property<>(PersonRoleEntity.class, "internalID");

  public static final Property<String> name = new Property<>(PersonRoleEntity.class, "name");

  public static final Property<String> email = new Property<>(PersonRoleEntity.class, "email");

  public static final Property<String> firstname = new Property<>(PersonRoleEntity.class, "firstname");

  public static final Property<String> lastname = new Property<>(PersonRoleEntity.class, "lastname");

  public static final Property<String> displayName = new Property<>(PersonRoleEntity.class, "displayName");

  public static final Property<String> avatar = new Property<>(PersonRoleEntity.class, "avatar");

  public static final Property<String> avatar_thumb = new Property<>(PersonRoleEntity.class, "avatar_thumb");

  public static final Property<Long> teamId = new Property<>(PersonRoleEntity.class, "teamId");

  public static final Property<Integer> startOfWeek = new Property<>(PersonRoleEntity.class, "startOfWeek");

  public static final Property<Double> createdAt = new Property<>(PersonRoleEntity.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(PersonRoleEntity.class, "updatedAt");

  public static final Property<Long> roleId = new Property<>(PersonRoleEntity.class, "roleId");

  public PersonRoleEntity_QueryTable(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<PersonRoleEntity> getModelClass() {
    return PersonRoleEntity.class;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonRoleEntity model) {
    model.setRemoteId(cursor.getLongOrDefault("remoteId"));
    // Read with getLongOrDefault(name) rather than getLongOrDefault(..., null) as in Person_Table, so no
    // null is passed here.
    model.setInternalId(cursor.getLongOrDefault("internalID"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setFirstname(cursor.getStringOrDefault("firstname"));
    model.setLastname(cursor.getStringOrDefault("lastname"));
    model.setDisplayName(cursor.getStringOrDefault("displayName"));
    model.setAvatar(cursor.getStringOrDefault("avatar"));
    model.setAvatar_thumb(cursor.getStringOrDefault("avatar_thumb"));
    // teamId uses the one-argument getter, so an absent or NULL value still yields the cursor's
    // numeric default rather than null.
    model.setTeamId(cursor.getLongOrDefault("teamId"));
    // startOfWeek is read with an explicit null default, so a missing or NULL value stays null
    // instead of becoming a number.
    model.setStartOfWeek(cursor.getIntOrDefault("startOfWeek",null));
    model.setCreatedAt(cursor.getDoubleOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getDoubleOrDefault("updatedAt"));
    // roleId, like teamId, always comes back as a number, even for a row without a role value.
    model.setRoleId(cursor.getLongOrDefault("roleId"));
  }

  @Override
  public final PersonRoleEntity newInstance() {
    // Gives the library a fresh model to pass into loadFromCursor for each row read.
    return new PersonRoleEntity();
  }
}
