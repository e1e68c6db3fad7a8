/*
 * Holds one project's synced fields, which Gson reads from JSON, and derives its related rows
 * through DBFlow queries keyed by the project's remote id: sections, labels, image, backgrounds,
 * settings, rights and members. Member lists join people who hold a direct ProjectRight with the
 * active persons of every team or group that ProjectMembershipRepository links to the project,
 * adding each person only once. Static helpers answer whether a person belongs to a project,
 * directly or through a team or group, and can run on a caller's DatabaseWrapper. Flags are stored
 * as ints, and the nested enums translate the stored status and share-mode numbers.
 */
package com.quadaro.shared.model;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.quadaro.meisterkit.utils.LongArrayExtensionsKt;
import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;
import com.quadaro.shared.repository.ProjectMembershipRepository;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.language.BaseQueriable;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.Objects;

public class Project extends BaseMeisterModel {

    /**
     * Gson reads this from either "lastChangeId" or "last_change_id" through BigIntTypeAdapter,
     * and never writes it back out because serialize is false.
     */
    @SerializedName(value = "lastChangeId", alternate = {"last_change_id"})
    @Expose(serialize = false)
    @JsonAdapter(BigIntTypeAdapter.class)
    public long lastChangeId;

    @SerializedName("status")
    @Expose
    public int status_;
    /**
     * The value -1 means no remote id has been assigned yet, and addTeamGroupMembers returns at
     * once for that value.
     */
    @SerializedName(value = "id")
    @Expose
    @JsonAdapter(BigIntTypeAdapter.class)
    public long id = -1;
    @Expose
    public String name;
    @Expose
    public String notes;
    @Expose(serialize = false)
    public String token;
    @SerializedName("mail_token")
    @Expose(serialize = false)
    public String mailToken;
    @SerializedName("internalSequence")
    public Integer sequence;
    /**
     * Any nonzero value reads as true in isSyncInProgress, while isFullySynced_ counts only the
     * value 1, so a stored 2 means in progress here but not fully synced there.
     */
    public int syncInProgress_;
    int isFullySynced_;
    @SerializedName("share_mode")
    @Expose
    public int shareMode_;
    @SerializedName("team_id")
    @Expose(serialize = false)
    public long teamId;
    @SerializedName("creator_name")
    @Expose(serialize = false)
    public String creatorName;
    @SerializedName("creator_id")
    @JsonAdapter(BigIntTypeAdapter.class)
    @Expose(serialize = false)
    public long creatorId;
    @Expose(serialize = false)
    public boolean isRestricted;

    /**
     * Loads the active Sections of the Project ordered by sequence and passes them to the listener.
     */
    public static void getActiveSections(long projectID, QueryTransaction.QueryResultListCallback<Section> listener) {
        // Both conditions must hold, so a section of this project with another status, or an
        // active section of another project, is left out.
        OperatorGroup conditionBuilder = OperatorGroup
                .clause()
                .and(Section_Table.projectID_remoteId.is(projectID))
                .and(Section_Table.status_.is(Section.SectionStatus.Active.getValue()));

        // Query Filter
        Where<Section> query = SQLite.select().from(Section.class).where(conditionBuilder);

        // The second argument asks for ascending order, so the section with the lowest sequence
        // comes first, and the listener receives the list only when the asynchronous query
        // finishes.
        query.orderBy(Section_Table.sequence, true);
        query.async().queryListResultCallback(listener).execute();
    }

    /*
     * Operators
     */

    public static Operator getOperatorForOpenProjects() {
        // Only status value 1 (Active) matches, so projects that are not started, completed,
        // cancelled, trashed or archived are all excluded.
        return Project_Table.status_.is(ProjectStatus.Active.getValue());
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Project.name();
    }

    @Override
    public long getRemoteId() {
        return id;
    }

    @Override
    public void setRemoteId(long remoteId) {
        this.id = remoteId;
    }

    public ProjectStatus getStatus() {
        // The lookup goes through the enum's SparseArray, so a stored number outside 0 to 5
        // returns null instead of throwing.
        return ProjectStatus.valueOf(status_);
    }

    public void setStatus(ProjectStatus status) {
        this.status_ = status.getValue();
    }

    public boolean isSyncInProgress() {
        return this.syncInProgress_ != 0;
    }

    public void setSyncInProgress(boolean isInProgress) {
        this.syncInProgress_ = isInProgress ? 1 : 0;
    }

    public boolean isFullySynced() {
        return isFullySynced_ == 1;
    }

    public void setFullySynced(boolean isSynced) {
        this.isFullySynced_ = isSynced ? 1 : 0;
    }

    public ShareMode getShareMode() {
        // An unknown stored value, such as 1, falls back to Private in byValue.
        return ShareMode.byValue(shareMode_);
    }

    public List<Label> getLabels() {
        // This runs synchronously on the calling thread and returns every label whose project
        // column equals this project's remote id.
        return SQLite.select().from(Label.class).where(Label_Table.projectID_remoteId.eq(getRemoteId())).queryList();
    }

    public ProjectImage getProjectImage() {
        // querySingle yields one matching image, or null when no row exists.
        return SQLite.select().from(ProjectImage.class).where(ProjectImage_Table.projectID_remoteId.eq(getRemoteId())).querySingle();
    }

    /** The person's own right on this project; null without one. */
    public ProjectRight getProjectRight(long personId) {
        return SQLite.select().from(ProjectRight.class)
                .where(ProjectRight_Table.projectID_remoteId.eq(getRemoteId()))
                .and(ProjectRight_Table.personID_remoteId.eq(personId)).querySingle();
    }

    public ProjectRight getProjectRight() {
        Long currentUserId = Person.getCurrentUserId();
        // When no user is logged in, this returns null without querying the database.
        return currentUserId == null ? null : getProjectRight(currentUserId);
    }

    /** The current user's role through their own right on this project; null without one. */
    public Role getCurrentUserRole() {
        ProjectRight right = getProjectRight();
        return right == null ? null : right.getRole();
    }

    public Role.Type getCurrentUserRoleType() {
        Role role = getCurrentUserRole();
        // UNDEFINED stands in for both a missing right and a right without a role, so callers
        // never receive null here.
        return role == null ? Role.Type.UNDEFINED.INSTANCE : role.getType();
    }

    public boolean isCurrenUserRole(Role.Type... types) {
        // The check runs against the UNDEFINED type when the user has no role on the project.
        return getCurrentUserRoleType().isType(types);
    }

    public List<ProjectBackground> getProjectBackgrounds() {
        return SQLite.select().from(ProjectBackground.class).where(ProjectBackground_Table.projectID_remoteId.eq(getRemoteId())).queryList();
    }

    public List<Person> getMembers() {
        // The WHERE test on PR's project column drops people with no right row, because their
        // joined columns are null, so the left join acts as an inner join. Selecting P.* keeps
        // only Person columns so each row loads as a Person.
        List<Person> peopleCollection = new Select(new Property<Person>(Person.class, NameAlias.rawBuilder("P.*").build())).from(Person.class).as("P").join(ProjectRight.class, Join.JoinType.LEFT_OUTER).as("PR")
                .on(Person_Table.remoteId.withTable(NameAlias.builder("P").build()).eq(ProjectRight_Table.personID_remoteId.withTable(NameAlias.builder("PR").build())))
                .where(ProjectRight_Table.projectID_remoteId.is(getRemoteId())).queryList();
        // The same list is extended in place with team and group members before it is returned.
        addTeamGroupMembers(peopleCollection, getRemoteId());
        return peopleCollection;
    }

    public static void getMembers(long projectID, QueryTransaction.QueryResultListCallback<Person> listener) {
        // This is the same join as the instance method, but it runs asynchronously for a given
        // project id.
        AsyncQuery<Person> query = new Select(new Property<Person>(Person.class, NameAlias.rawBuilder("P.*").build())).from(Person.class).as("P").join(ProjectRight.class, Join.JoinType.LEFT_OUTER).as("PR")
                .on(Person_Table.remoteId.withTable(NameAlias.builder("P").build()).eq(ProjectRight_Table.personID_remoteId.withTable(NameAlias.builder("PR").build())))
                .where(ProjectRight_Table.projectID_remoteId.is(projectID)).async();

        // Team and group members are appended inside the callback, so the listener only ever sees
        // the merged list.
        query.queryListResultCallback((modelEvent, persons) -> {
            addTeamGroupMembers(persons, projectID);
            listener.onListQueryResult(modelEvent, persons);
        }).execute();
    }

    /**
     * Adds the active persons of all teams and groups that are members of the Project.
     */
    private static void addTeamGroupMembers(List<Person> peopleCollection, long projectID) {
        // A null list or the unassigned id -1 leaves the collection unchanged.
        if (peopleCollection == null || projectID == -1) {
            return;
        }

        // Add all members which were added directly
        LongSparseArray<Boolean> collectedMembers = new LongSparseArray<>(peopleCollection.size());
        // Each direct member's remote id is recorded so later team and group members can be
        // checked for duplicates with a key lookup instead of a list scan.
        for (int i = 0, len = peopleCollection.size(); i < len; i++) {
            collectedMembers.put(peopleCollection.get(i).getRemoteId(), true);
        }

        // Get all Membership Objects for this Project
        List<ProjectMembership> memberships = ProjectMembershipRepository.Companion.getInstance().findByProjectId(projectID);

        if (!memberships.isEmpty()) {
            for (int i = 0, numMembers = memberships.size(); i < numMembers; i++) {
                ProjectMembership projectMembership = memberships.get(i);

                List<Long> activePersons = null;
                // Only group and team memberships contribute people, and any other kind of
                // membership is skipped by the continue.
                if (projectMembership.isGroupMembership()) {
                    Group group = SQLite.select().from(Group.class).where(Group_Table.remoteId.eq(projectMembership.getMemberId())).querySingle();
                    // A group missing from the local database yields null, so its membership adds
                    // nobody.
                    activePersons = group != null ? LongArrayExtensionsKt.toLongList(group.getActivePersons()) : null;
                } else if (projectMembership.isTeamMembership()) {
                    Team team = SQLite.select().from(Team.class).where(Team_Table.remoteId.eq(projectMembership.getMemberId())).querySingle();
                    activePersons = team != null ? LongArrayExtensionsKt.toLongList(team.getActivePersons()) : null;
                } else {
                    continue;
                }

                // An empty list is skipped, which also avoids running an IN query with no values.
                if (activePersons != null && !activePersons.isEmpty()) {
                    List<Person> persons = new Select()
                            .from(Person.class)
                            .where(Person_Table.remoteId.in(activePersons))
                            .queryList();

                    // Add all team and group members into collection which were not yet in there
                    for (int memberCount = 0, len = persons.size(); memberCount < len; memberCount++) {
                        Person person = persons.get(memberCount);
                        // Recording each added id right away prevents the same person being added
                        // twice when they appear in several teams or groups. For example, with
                        // direct members {5}, a team {5,7} and a group {7,9}, only 7 and then 9
                        // are appended.
                        if (collectedMembers.indexOfKey(person.getRemoteId()) < 0) {
                            peopleCollection.add(person);
                            collectedMembers.put(person.getRemoteId(), true);
                        }
                    }
                }
            }
        }
    }

    public boolean isProjectSettingEnabled(ProjectSetting.Name name) {
        ProjectSetting projectSetting = getProjectSetting(name);
        // A setting with no row counts as disabled.
        return projectSetting != null && projectSetting.isEnabled();
    }

    public ProjectSetting getProjectSetting(ProjectSetting.Name name) {
        // The setting is matched by project and by the name's toString text.
        return SQLite.select().from(ProjectSetting.class).where(ProjectSetting_Table.projectID_remoteId.eq(getRemoteId())).and(ProjectSetting_Table.name.eq(name.toString())).querySingle();
    }

    public static boolean isMember(long personID, long projectID, DatabaseWrapper wrapper) {
        // This counts only direct ProjectRight rows and does not consult team or group
        // memberships.
        BaseQueriable<ProjectRight> query = SQLite.selectCountOf().from(ProjectRight.class)
                .where(ProjectRight_Table.projectID_remoteId.eq(projectID))
                .and(ProjectRight_Table.personID_remoteId.eq(personID));
        // A null wrapper runs the count on the default database, while a given wrapper lets the
        // check run inside the caller's open database session.
        long count = wrapper != null ? query.count(wrapper) : query.count();
        return (count > 0);
    }

    public static boolean isTeamOrGroupMember(long personID, long projectID, DatabaseWrapper wrapper) {
        return hasProjectMembership(true, true, personID, projectID, wrapper);
    }

    public static boolean isGroupMember(long personID, long projectID, DatabaseWrapper wrapper) {
        return hasProjectMembership(true, false, personID, projectID, wrapper);
    }

    public static boolean isTeamMember(long personID, long projectID, DatabaseWrapper wrapper) {
        return hasProjectMembership(false, true, personID, projectID, wrapper);
    }

    /**
     * The two flags choose which membership kinds are examined, and the method returns true at the
     * first team or group that contains the person. It returns false when no examined membership
     * matches, including when the project has no memberships at all.
     */
    private static boolean hasProjectMembership(boolean withGroups, boolean withTeams, long personID, long projectID, DatabaseWrapper wrapper) {
        // Get all memberships for this Project
        for (ProjectMembership projectMembership : ProjectMembershipRepository.Companion.getInstance().findByProjectId(projectID)) {
            if (withGroups && projectMembership.isGroupMembership()) {
                // We have a Project membership of a group
                Where<Group> groupQuery = SQLite.select().from(Group.class).where(Group_Table.remoteId.eq(projectMembership.getMemberId()));
                // Every group row with the membership's id is checked, and a null wrapper uses the
                // default database as in isMember.
                for (Group group : wrapper != null ? groupQuery.queryList(wrapper) : groupQuery.queryList()) {
                    if (group.contains(personID)) {
                        return true;
                    }
                }
            } else if (withTeams && projectMembership.isTeamMembership()) {
                // We have a Project membership of a team
                Where<Team> teamQuery = SQLite.select().from(Team.class).where(Team_Table.remoteId.eq(projectMembership.getMemberId()));
                for (Team team : wrapper != null ? teamQuery.queryList(wrapper) : teamQuery.queryList()) {
                    if (team.contains(personID)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // The project fields are appended to the superclass text, which is closed with a "}".
        return super.toString() + ", name=" + name + ", notes=" + notes + ", status_=" + status_ + ", token=" + token + ", mail_token=" + mailToken + ", sequence=" + sequence + ", isSyncInProgress=" + syncInProgress_ + ", isFullySynced=" + isFullySynced_ + ", shareMode=" + shareMode_ + ", creatorId=" + creatorId + ", creatorName=" + creatorName + ", teamId=" + teamId + ", lastChangeId=" + lastChangeId + "}";
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields as equals, including updatedAt, so isRestricted affects
        // neither the hash nor equality.
        return Objects.hash(id, name, notes, token, mailToken, sequence, status_, syncInProgress_, isFullySynced_, shareMode_, teamId, creatorName, creatorId, lastChangeId, getUpdatedAt());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        Project project = (Project) other;
        // updatedAt is compared through Double.equals, which matches the boxed hashing in
        // hashCode; under it NaN equals NaN, and 0.0 differs from -0.0.
        return id == project.id &&
                status_ == project.status_ &&
                syncInProgress_ == project.syncInProgress_ &&
                isFullySynced_ == project.isFullySynced_ &&
                shareMode_ == project.shareMode_ &&
                teamId == project.teamId &&
                creatorId == project.creatorId &&
                lastChangeId == project.lastChangeId &&
                Objects.equals(name, project.name) &&
                Objects.equals(notes, project.notes) &&
                Objects.equals(token, project.token) &&
                Objects.equals(mailToken, project.mailToken) &&
                Objects.equals(sequence, project.sequence) &&
                Objects.equals(creatorName, project.creatorName) &&
                Double.valueOf(getUpdatedAt()).equals(Double.valueOf(project.getUpdatedAt()));
    }

    /**
     * Only the stored values 0 and 2 have constants here, and byValue maps every other number to
     * Private.
     */
    public enum ShareMode {
        Private(0),
        Team(2);

        private final int _val;

        ShareMode(int value) {
            _val = value;
        }

        public static ShareMode byValue(int shareMode) {
            for (ShareMode mode : ShareMode.values()) {
                if (mode.getValue() == shareMode) {
                    return mode;
                }
            }
            return ShareMode.Private;
        }

        public int getValue() {
            return _val;
        }
    }

    public enum ProjectStatus {
        NotStarted(0), Active(1), Completed(2), Cancelled(3), Trashed(4), Archived(5);

        /**
         * The static block fills this map after all six constants exist, keyed by each constant's
         * number at that moment.
         */
        private static final SparseArray<ProjectStatus> map = new SparseArray<>(6);

        static {
            for (ProjectStatus statusProject : ProjectStatus.values()) {
                map.put(statusProject._val, statusProject);
            }
        }

        /**
         * setValue changes the number that getValue reports, but the map keeps the key it was
         * built with, so valueOf still resolves the original number.
         */
        private int _val;

        ProjectStatus(int value) {
            _val = value;
        }

        public static ProjectStatus valueOf(int statusProject) {
            // SparseArray.get returns null for a number that has no constant.
            return map.get(statusProject);
        }

        public int getValue() {
            return _val;
        }

        public void setValue(int value) {
            _val = value;
        }
    }
}
