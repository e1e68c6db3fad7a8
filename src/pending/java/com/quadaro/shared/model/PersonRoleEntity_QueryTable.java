package com.quadaro.shared.model;

import property.ColumnProperty;

import database.FlowCursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

/**
 * Read-only adapter for PersonRoleEntity query rows. It only maps a cursor to a model, with no
 * insert, update or delete. The column names must match the names the query returns.
 */
public final class PersonRoleEntity_QueryTable extends QueryModelAdapter<PersonRoleEntity> {
  public static final ColumnProperty<Long> remoteId = new ColumnProperty<>(PersonRoleEntity.class, "remoteId");

  public static final ColumnProperty<Long> internalID = new ColumnProperty<>(PersonRoleEntity.class, "internalID");

  public static final ColumnProperty<String> name = new ColumnProperty<>(PersonRoleEntity.class, "name");

  public static final ColumnProperty<String> email = new ColumnProperty<>(PersonRoleEntity.class, "email");

  public static final ColumnProperty<String> firstname = new ColumnProperty<>(PersonRoleEntity.class, "firstname");

  public static final ColumnProperty<String> lastname = new ColumnProperty<>(PersonRoleEntity.class, "lastname");

  public static final ColumnProperty<String> displayName = new ColumnProperty<>(PersonRoleEntity.class, "displayName");

  public static final ColumnProperty<String> avatar = new ColumnProperty<>(PersonRoleEntity.class, "avatar");

  public static final ColumnProperty<String> avatar_thumb = new ColumnProperty<>(PersonRoleEntity.class, "avatar_thumb");

  public static final ColumnProperty<Long> teamId = new ColumnProperty<>(PersonRoleEntity.class, "teamId");

  public static final ColumnProperty<Integer> startOfWeek = new ColumnProperty<>(PersonRoleEntity.class, "startOfWeek");

  public static final ColumnProperty<Double> createdAt = new ColumnProperty<>(PersonRoleEntity.class, "createdAt");

  public static final ColumnProperty<Double> updatedAt = new ColumnProperty<>(PersonRoleEntity.class, "updatedAt");

  public static final ColumnProperty<Long> roleId = new ColumnProperty<>(PersonRoleEntity.class, "roleId");

  public PersonRoleEntity_QueryTable(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<PersonRoleEntity> getModelClass() {
    return PersonRoleEntity.class;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonRoleEntity model) {
    model.setRemoteId(cursor.getLongValue("remoteId"));
    // Read with getLongValue rather than getLongOrDefault(..., null) as in Person_Table, so no
    // null is passed here.
    model.setInternalId(cursor.getLongValue("internalID"));
    model.setName(cursor.getStringValue("name"));
    model.setEmail(cursor.getStringValue("email"));
    model.setFirstname(cursor.getStringValue("firstname"));
    model.setLastname(cursor.getStringValue("lastname"));
    model.setDisplayName(cursor.getStringValue("displayName"));
    model.setAvatar(cursor.getStringValue("avatar"));
    model.setAvatar_thumb(cursor.getStringValue("avatar_thumb"));
    model.setTeamId(cursor.getLongValue("teamId"));
    // A NULL startOfWeek stays null instead of becoming a number.
    model.setStartOfWeek(cursor.getIntOrDefault("startOfWeek",null));
    model.setCreatedAt(cursor.getDoubleValue("createdAt"));
    model.setUpdatedAt(cursor.getDoubleValue("updatedAt"));
    // roleId is not a Person column. It must be produced by the query that fills this entity.
    model.setRoleId(cursor.getLongValue("roleId"));
  }

  @Override
  public final PersonRoleEntity newInstance() {
    return new PersonRoleEntity();
  }
}
