package com.raizlabs.android.dbflow.config;

import db.config.AppDatabase;
import com.quadaro.shared.db.migration.Migration_V10;
import com.quadaro.shared.db.migration.Migration_V11;
import com.quadaro.shared.db.migration.Migration_V12;
import com.quadaro.shared.db.migration.Migration_V13;
import com.quadaro.shared.db.migration.Migration_V14;
import com.quadaro.shared.db.migration.Migration_V15;
import com.quadaro.shared.db.migration.Migration_V16;
import com.quadaro.shared.db.migration.Migration_V17;
import com.quadaro.shared.db.migration.Migration_V18;
import com.quadaro.shared.db.migration.Migration_V19;
import com.quadaro.shared.db.migration.Migration_V20;
import com.quadaro.shared.db.migration.Migration_V21;
import com.quadaro.shared.db.migration.Migration_V4;
import com.quadaro.shared.db.migration.Migration_V5;
import com.quadaro.shared.db.migration.Migration_V7;
import com.quadaro.shared.db.migration.Migration_V8;
import com.quadaro.shared.db.migration.Migration_V9;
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

/**
 * This is generated code. Please do not modify
 */
public final class MeisterTaskDbMeisterTaskDb_Database extends DatabaseDefinition {
    /**
     * Registers one model adapter per table with both this definition and the shared holder, then
     * the schema migrations keyed by version.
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

        // Keys count down from 21 to 4. The key, not the line order, decides which upgrade step a
        // migration belongs to.
        addMigration(21, new Migration_V21(ProjectRight.class));

        addMigration(20, new Migration_V20());

        addMigration(19, new Migration_V19(Project.class));

        addMigration(18, new Migration_V18());

        addMigration(17, new Migration_V17(ProjectSetting.class));

        addMigration(16, new Migration_V16(ProjectBackground.class));

        addMigration(15, new Migration_V15(Comment.class));

        // Versions 14 and 15 both migrate the Comment table, as two separate upgrade steps.
        addMigration(14, new Migration_V14(Comment.class));

        addMigration(13, new Migration_V13(UserNotification.class));

        addMigration(12, new Migration_V12(Person.class));

        addMigration(11, new Migration_V11());

        addMigration(10, new Migration_V10(Task.class));

        addMigration(9, new Migration_V9(Section.class));

        addMigration(8, new Migration_V8(Project.class));

        addMigration(7, new Migration_V7(Preference.class));

        // No migration is keyed 6, so nothing runs for that version step.
        addMigration(5, new Migration_V5(Activity.class));

        addMigration(4, new Migration_V4(Project.class));

    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        // Ties this generated definition to the annotated AppDatabase class it was built from.
        return AppDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        // With true, DBFlow turns on SQLite foreign key enforcement for the connection.
        return true;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        // With false, no integrity check is run against the database when it is opened.
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final String getDatabaseName() {
        // This is the on-device database name. Changing it opens a different, empty database
        // instead of renaming the existing one.
        return "MeisterTaskDb";
    }

    @Override
    public final int getDatabaseVersion() {
        // Compared against the stored version on open. A higher value here starts the upgrade path
        // through the migrations registered above.
        return 22;
    }
}
