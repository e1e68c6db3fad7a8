/*
 * Declares the app's SQLite database to DBFlow. The constructor first registers a table adapter
 * for each listed model and a query adapter for each query-only model with the shared holder. It
 * then registers schema migrations keyed by version number. The overrides report the database
 * name, version 22 and the options used when the database opens. The holder is filled only as a
 * side effect of construction, so these adapters and migrations exist only once the constructor
 * has run.
 */
package com.raizlabs.android.dbflow.config;

import db.config.AppDatabase;
import app.db.migration.TaskMigration;
import app.db.migration.InternalIdMigration;
import app.db.migration.PersonMigration;
import app.db.migration.UserNotificationMigration;
import app.db.migration.CommentEventIdMigration;
import app.db.migration.CommentVoteMigration;
import app.db.migration.ProjectBackgroundMigration;
import app.db.migration.ProjectSettingMigration;
import app.db.migration.ProjectSyncMigration;
import app.db.migration.ProjectSyncInProgressMigration;
import app.db.migration.ProjectUpdatedAtMigration;
import app.db.migration.ProjectRightMigration;
import app.db.migration.ProjectSequenceMigration;
import app.db.migration.ActivityVoteMigration;
import app.db.migration.PreferenceMigration;
import app.db.migration.ProjectNotesMigration;
import app.db.migration.SectionNotesMigration;
import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Activity_Table;
import com.quadaro.shared.model.Attachment_Table;
import com.quadaro.shared.model.BaseMeisterModelTestClass_Table;
import com.quadaro.shared.model.ChecklistItem_Table;
import com.quadaro.shared.model.Checklist_Table;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;
import com.quadaro.shared.model.DashboardBackground_Table;
import com.quadaro.shared.model.DashboardOrder_Table;
import com.quadaro.shared.model.Label_Table;
import com.quadaro.shared.model.LocalChange_Table;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Person_Table;
import com.quadaro.shared.model.PersonalChecklistItem_Table;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.Preference_Table;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectBackground_Table;
import com.quadaro.shared.model.ProjectGroupOrder_Table;
import com.quadaro.shared.model.ProjectGroup_Table;
import com.quadaro.shared.model.ProjectImage_Table;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectRight_Table;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.ProjectSetting_Table;
import com.quadaro.shared.model.Project_Table;
import com.quadaro.shared.model.Role_Table;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskLabel_Table;
import com.quadaro.shared.model.TaskPersonalTag_Table;
import com.quadaro.shared.model.TaskRelationship_Table;
import com.quadaro.shared.model.TaskSubscription_Table;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.UserNotification_Table;
import com.quadaro.shared.model.Vote_Table;
import com.quadaro.shared.model.WorkInterval_Table;
import com.quadaro.shared.model.CustomFieldType_Table;
import com.quadaro.shared.model.CustomField_Table;
import com.quadaro.shared.model.DropdownItem_Table;
import com.quadaro.shared.model.Group_Table;
import com.quadaro.shared.model.MyTaskTileModel_Table;
import com.quadaro.shared.model.ObjectAction_Table;
import com.quadaro.shared.model.Pin_Table;
import com.quadaro.shared.model.ProjectImageTemplate_Table;
import com.quadaro.shared.model.ProjectInvite_Table;
import com.quadaro.shared.model.ProjectMembership_Table;
import com.quadaro.shared.model.ReSync_Table;
import com.quadaro.shared.model.RecurringEvent_Table;
import com.quadaro.shared.model.TaskPin_Table;
import com.quadaro.shared.model.TeamPreference_Table;
import com.quadaro.shared.model.Team_Table;
import com.quadaro.shared.model.TimelineItem_Table;
import com.quadaro.shared.model.CustomFieldValue_QueryTable;
import com.quadaro.shared.model.GroupRoleEntity_QueryTable;
import com.quadaro.shared.model.PersonRoleEntity_QueryTable;
import com.quadaro.shared.model.SubtaskEntity_QueryTable;

/**
 * This is generated code. Please do not modify
 */
public final class MeisterTaskDbMeisterTaskDb_Database extends DatabaseDefinition {
    /**
     * Each adapter is given this definition so its table knows which database it belongs to. It is
     * then registered with the holder, which maps the model class to its adapter for later queries
     * and saves. A model left out of this list has no adapter in this database.
     */
    public MeisterTaskDbMeisterTaskDb_Database(DatabaseHolder holder) {
        addModelAdapter(new Activity_Table(this), holder);
        addModelAdapter(new Attachment_Table(this), holder);
        addModelAdapter(new BaseMeisterModelTestClass_Table(this), holder);
        addModelAdapter(new ChecklistItem_Table(this), holder);
        addModelAdapter(new Checklist_Table(this), holder);
        addModelAdapter(new Comment_Table(this), holder);
        addModelAdapter(new DashboardBackground_Table(this), holder);
        addModelAdapter(new DashboardOrder_Table(this), holder);
        addModelAdapter(new Label_Table(this), holder);
        addModelAdapter(new LocalChange_Table(this), holder);
        addModelAdapter(new Person_Table(this), holder);
        addModelAdapter(new PersonalChecklistItem_Table(this), holder);
        addModelAdapter(new Preference_Table(this), holder);
        addModelAdapter(new ProjectBackground_Table(this), holder);
        addModelAdapter(new ProjectGroupOrder_Table(this), holder);
        addModelAdapter(new ProjectGroup_Table(this), holder);
        addModelAdapter(new ProjectImage_Table(this), holder);
        addModelAdapter(new ProjectRight_Table(this), holder);
        addModelAdapter(new ProjectSetting_Table(this), holder);
        addModelAdapter(new Project_Table(this), holder);
        addModelAdapter(new Role_Table(this), holder);
        addModelAdapter(new Section_Table(this), holder);
        addModelAdapter(new TaskLabel_Table(this), holder);
        addModelAdapter(new TaskPersonalTag_Table(this), holder);
        addModelAdapter(new TaskRelationship_Table(this), holder);
        addModelAdapter(new TaskSubscription_Table(this), holder);
        addModelAdapter(new Task_Table(this), holder);
        addModelAdapter(new UserNotification_Table(this), holder);
        addModelAdapter(new Vote_Table(this), holder);
        addModelAdapter(new WorkInterval_Table(this), holder);
        addModelAdapter(new CustomFieldType_Table(this), holder);
        addModelAdapter(new CustomField_Table(this), holder);
        addModelAdapter(new DropdownItem_Table(this), holder);
        addModelAdapter(new Group_Table(this), holder);
        addModelAdapter(new MyTaskTileModel_Table(this), holder);
        addModelAdapter(new ObjectAction_Table(this), holder);
        addModelAdapter(new Pin_Table(this), holder);
        addModelAdapter(new ProjectImageTemplate_Table(this), holder);
        addModelAdapter(new ProjectInvite_Table(this), holder);
        addModelAdapter(new ProjectMembership_Table(this), holder);
        addModelAdapter(new ReSync_Table(this), holder);
        addModelAdapter(new RecurringEvent_Table(this), holder);
        addModelAdapter(new TaskPin_Table(this), holder);
        addModelAdapter(new TeamPreference_Table(this), holder);
        addModelAdapter(new Team_Table(this), holder);
        addModelAdapter(new TimelineItem_Table(this), holder);
        // Query-model adapters map the rows of a query result onto a class and, unlike table
        // adapters, back no table of their own; they go into the same holder.
        addQueryModelAdapter(new CustomFieldValue_QueryTable(this), holder);
        addQueryModelAdapter(new GroupRoleEntity_QueryTable(this), holder);
        addQueryModelAdapter(new PersonRoleEntity_QueryTable(this), holder);
        addQueryModelAdapter(new SubtaskEntity_QueryTable(this), holder);

        // Each migration is stored under the version it brings the schema to. On upgrade, DBFlow
        // runs those keyed above the stored version and up to getDatabaseVersion. For a device
        // moving from 19 to 22, the entries for 20 and 21 run and those for 19 and below are
        // skipped. Versions are looked up by number, so the descending order of these calls does
        // not decide run order.
        addMigration(21, new ProjectRightMigration(ProjectRight.class));

        // Migrations that take a model class receive the class whose table they work on;
        // ProjectUpdatedAtMigration, ProjectSyncMigration and InternalIdMigration take no
        // arguments.
        addMigration(20, new ProjectUpdatedAtMigration());

        addMigration(19, new ProjectSyncInProgressMigration(Project.class));

        addMigration(18, new ProjectSyncMigration());

        addMigration(17, new ProjectSettingMigration(ProjectSetting.class));

        addMigration(16, new ProjectBackgroundMigration(ProjectBackground.class));

        addMigration(15, new CommentVoteMigration(Comment.class));

        addMigration(14, new CommentEventIdMigration(Comment.class));

        addMigration(13, new UserNotificationMigration(UserNotification.class));

        addMigration(12, new PersonMigration(Person.class));

        addMigration(11, new InternalIdMigration());

        addMigration(10, new TaskMigration(Task.class));

        addMigration(9, new SectionNotesMigration(Section.class));

        addMigration(8, new ProjectNotesMigration(Project.class));

        addMigration(7, new PreferenceMigration(Preference.class));

        // No migration is keyed 6 or below 4, so upgrades crossing those versions run nothing for
        // them. Tables added at such a version are still created, because DBFlow issues
        // create-if-absent statements for every registered table on upgrade before migrating.
        addMigration(5, new ActivityVoteMigration(Activity.class));

        addMigration(4, new ProjectSequenceMigration(Project.class));

    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        // Ties this generated definition to the annotated AppDatabase class it was built from.
        return AppDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        // When true, DBFlow turns on SQLite foreign-key enforcement each time the connection
        // opens, so writes that break a declared reference fail or cascade as the schema declares.
        return true;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        // Returning false skips DBFlow's integrity check of the file when it is opened, so a
        // corrupted database is neither detected nor restored here.
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        // With backups off, no copy of the database file is kept for restoring, and with
        // consistency checks also off, nothing is set aside for recovery.
        return false;
    }

    @Override
    public final String getDatabaseName() {
        // Used to derive the on-device file name; changing it would open a fresh, empty database
        // and leave the old file behind.
        return "MeisterTaskDb";
    }

    @Override
    public final int getDatabaseVersion() {
        // Stored as SQLite's user version; raising it triggers an upgrade that runs every
        // migration keyed above the stored value and up to this number. No migration is keyed 22,
        // so a device moving from 21 to 22 only gets missing tables created.
        return 22;
    }
}
