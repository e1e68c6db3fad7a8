package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import android.text.TextUtils;

import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Person model whose remote id lives in the field id and is stored in the `remoteId` primary key
 * column.
 */
public class Person extends BaseMeisterModel {

	/**
	 * The remote id given to the placeholder unassigned person
	 */
	public static long UNASSIGNED_PERSON_ID = 0;

	/**
	 * -1 until a server id is set or loaded. 0 is reserved for the unassigned placeholder.
	 */
	@Expose
	@SerializedName("id")
	@JsonAdapter(value = BigIntTypeAdapter.class)
	public long id = -1;
	@Expose( serialize = false )
	public String name;
	@Expose
	public String email;
	@Expose( serialize = false )
	public String firstname;
	@Expose( serialize = false )
	public String lastname;
	/**
	 * Not exposed. It is computed locally by updateDisplayNames and stored in its own column.
	 */
	public String displayName;
	@Expose( serialize = false )
	public String avatar;
	@Expose( serialize = false )
	public String avatar_thumb;
	@Expose( serialize = false )
	@SerializedName("team_id")
	public long teamId;
	@Expose( serialize = false )
	@SerializedName("start_of_week")
	public Integer startOfWeek;
	@Expose( serialize = false )
	public long userId;
	/**
	 * The person's product role (a ProductRole value). No sync fills it yet, so it reads as
	 * CONTENT_MANAGER.
	 */
	public String productRole;

	public Person() {
	}

	public Person( String lastname, String firstname, String avatar_thumb, String email ) {
		this.lastname = lastname;
		this.firstname = firstname;
		this.avatar_thumb = avatar_thumb;
		this.email = email;
	}

	/**
	 * Convenient helper method to create a dummy Person object for the <code>UNASSIGNED_PERSON_ID</code>
	 * @param name	the name that the user wants to chose
	 * @return		returns a <code>Person</code> object
	 */
	public static Person getUnassignedUser( String name ) {
		// The placeholder gets remote id 0, an empty lastname and the avatar_thumb marker
		// "UNASSIGNED". It is not saved here.
		Person person = new Person();

		person.firstname = name;
		person.lastname = "";
		person.setRemoteId( UNASSIGNED_PERSON_ID );
		person.avatar_thumb = "UNASSIGNED";
		return person;
	}

	/**
	 * The signed-in person's remote id (null when nobody is signed in).
	 */
	public static Long getCurrentUserId() {
		return PersonRepository.Companion.getInstance().currentUserId();
	}

	/**
	 * The signed-in person, read from the database (null when nobody is signed in or not yet stored).
	 */
	public static Person getCurrentUser() {
		Long id = PersonRepository.Companion.getInstance().currentUserId();
		return id == null ? null : PersonRepository.Companion.getInstance().findByIdBlocking(id, true);
	}

	/**
	 * The tasks assigned to this person that are open or completed (older API).
	 */
	public List<Task> getAssignedActionableOrCompletedTasks() {
		return SQLite.select().from(Task.class)
				.where(Task_Table.assigneeID_remoteId.eq(getRemoteId()))
				.and(Task_Table.status.in(Task.TaskStatus.Actionable.getValue(), Task.TaskStatus.Completed.getValue()))
				.queryList();
	}

	private void updateDisplayNames() {
		// Everyone sharing this firstname, including this person once saved.
		List<Person> persons = SQLite.select().from(Person.class).where(Person_Table.firstname.is(firstname)).queryList();
		// A unique firstname is enough on its own.
		if ( persons.size() == 1 ) {
			displayName = firstname;
		} else if ( lastname != null && lastname.length() > 0 ) {
			// Example: firstname F with lastnames "Xa" and "Xb" share the letter X, so each shows
			// "F Xa" / "F Xb". Without such a clash the result is "F X.".
			String lastname_letter = lastname.substring(0, 1);
			for ( int i = 0, length = persons.size(); i < length; i++ ) {
				Person person = persons.get( i );
				if ( person.getRemoteId() != getRemoteId() && person.lastname != null && person.lastname.startsWith( lastname_letter ) ) {
					displayName = firstname + " " + lastname;
					// Every branch saves without a change entry. This one returns early so the
					// save below does not run twice.
					saveWithoutChangeEntry(false);
					return;
				}
			}

			displayName = firstname + " " + lastname_letter + ".";
		} else {
			displayName = firstname;
		}
		saveWithoutChangeEntry(false);
	}

	@Override
	public String getItemType() {
		return Change.ObjectType.Person.name();
	}

	@Override
	public void onImportFinished() {
		// Recompute the display name once the import is done
		super.onImportFinished();
		updateDisplayNames();
	}

	/**
	 * @return	The name to display throughout the user interface
	 */
	public String getDisplayName() {
		// The team preference overrides the stored displayName.
		if (TeamPreferenceRepositoryImpl.isUseFullNamesEnabled()) {
			return getFullName();
		}
		// Fallback order: displayName, firstname, email, then the fixed "Unknown User".
		if ( !TextUtils.isEmpty( displayName ) ) {
			return displayName;
		} else if ( !TextUtils.isEmpty( firstname ) ) {
			return firstname;
		} else if ( !TextUtils.isEmpty( email ) ) {
			return email;
		} else {
			return "Unknown User";
		}
	}

	/**
	 * @return	The full name, combining firstname and lastname.
	 */
	public String getFullName() {
		// With no name parts the email is used, else an empty string, never null.
		if ( TextUtils.isEmpty( firstname ) && TextUtils.isEmpty( lastname ) ) {
			if ( !TextUtils.isEmpty( email ) ) {
				return email;
			} else {
				return "";
			}
		}
		if ( firstname != null && lastname != null ) {
			return firstname + " " + lastname;
		}
		return firstname != null ? firstname : lastname;
	}

	/**
	 * @return	The list of all <code>TaskSubscriptions</code> for the <code>Person</code>
	 */
	public List<TaskSubscription> getSubscriptions() {
		return SQLite.select().from(TaskSubscription.class).where(TaskSubscription_Table.personID_remoteId.eq(getRemoteId())).queryList();
	}

	@Override
	public long getRemoteId() {
		return id;
	}

	@Override
	public void setRemoteId( long id ) {
		this.id = id;
	}

	@Override
	public String toString() {
		return super.toString() + " name='" + name + '\'' +
				", email='" + email + '\'' +
				", firstname='" + firstname + '\'' +
				", lastname='" + lastname + '\'' +
				", displayName='" + displayName + '\'' +
				", avatar='" + avatar + '\'' +
				", avatar_thumb='" + avatar_thumb + '\'' +
				", teamId=" + teamId +
				", startOfWeek=" + startOfWeek +
				", userId=" + userId +
				'}';
	}

	@Override
	public boolean equals( Object o ) {
		if ( this == o ) return true;
		if ( o == null || getClass() != o.getClass() ) return false;
		Person person = (Person) o;
		// displayName, createdAt, updatedAt and internalID are left out. hashCode uses exactly the
		// same fields so the two stay consistent.
		return id == person.id &&
				teamId == person.teamId &&
				userId == person.userId &&
				Objects.equals( name, person.name ) &&
				Objects.equals( email, person.email ) &&
				Objects.equals( firstname, person.firstname ) &&
				Objects.equals( lastname, person.lastname ) &&
				Objects.equals( avatar, person.avatar ) &&
				Objects.equals( avatar_thumb, person.avatar_thumb ) &&
				Objects.equals( startOfWeek, person.startOfWeek );
	}

	@Override
	public int hashCode() {
		return Objects.hash( id, name, email, firstname, lastname, avatar, avatar_thumb, teamId, userId, startOfWeek );
	}
}
