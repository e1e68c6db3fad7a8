package com.quadaro.meistertask.util;

import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.DashboardOrder_Table;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.model.ProjectGroupOrder;
import com.quadaro.shared.model.ProjectGroupOrder_Table;
import com.quadaro.shared.model.ProjectGroup_Table;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectRight_Table;
import com.quadaro.shared.model.Project_Table;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Role_Table;
import com.quadaro.shared.util.TransactionHandler;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Builds the data for an expandable folder list: one group per folder in dashboard order, then one
 * unnamed group holding the root-level projects. That root group is always added last, and
 * moveGroupItem and dashboardProjectSequence rely on it being last.
 */
@SuppressWarnings({"CanBeFinal", "TryWithIdenticalCatches"})
public class ProjectFolderListDataProvider {
    // region Properties

    private final static String TYPE_FOLDER = "FOLDER";
    private final String TYPE_PROJECT = "PROJECT";

    // When true, root-level projects are filtered by the current user's ProjectRight and Role, and
    // the same flag is passed to each folder's getProjects.
    boolean mConsiderPermission = false;

    // Flat list row of each group header, where a collapsed group takes one row. It is derived
    // from groupList and mapStructure, so call updateFolderPositions after changing either of them
    // or any expanded flag.
    List<Integer> groupPositions = new ArrayList<>();
    List<ProjectGroup> groupList = new ArrayList<>();
    // Every group in groupList has an entry here. Lookups below use the result without a null
    // check.
    Map<ProjectGroup, List<Project>> mapStructure = new HashMap<>();

    // endregion

    // region Initializer

    public ProjectFolderListDataProvider(boolean considerPermission) {
        mConsiderPermission = considerPermission;

        // The constructor queries the database right away, so building this object does database
        // work.
        reloadData();
    }

    // endregion

    // region Data Handling

    public void reloadData() {
        // All three structures are cleared first so that a reload replaces the data instead of
        // appending duplicates.
        groupPositions.clear();
        groupList.clear();
        mapStructure.clear();

        NameAlias project = NameAlias.builder("P").build();
        NameAlias dashboardOrder = NameAlias.builder("D").build();

        // Add project groups in dashboard order
        addGroups(
                SQLite.select(new Property<>(Project.class, NameAlias.rawBuilder("P.*").build()))
                        .from(ProjectGroup.class).as("P")
                        .innerJoin(DashboardOrder.class).as("D")
                        .on(ProjectGroup_Table.remoteId.withTable(project).eq(DashboardOrder_Table.itemId.withTable(dashboardOrder)))
                        .where(DashboardOrder_Table.itemType_.withTable(dashboardOrder).eq(DashboardOrder.DashboardOrderType.ProjectGroup.getValue()))
                        .orderBy(DashboardOrder_Table.sequence.withTable(dashboardOrder), true)
                .queryList()
        );

        // Left Join Projects with cross-table ProjectRight and Role.
        if (mConsiderPermission) {
            NameAlias projectRight = NameAlias.builder("PR").build();
            NameAlias role = NameAlias.builder("R").build();
            // The where clause requires the right row's person to be this user, so projects with
            // no ProjectRight row for the user are left out despite the left join. A null role,
            // "admin" or "member" lets a project through.
            Long userId = Person.getCurrentUserId();
            addProjects(
                    SQLite.select(new Property<>(Project.class, NameAlias.rawBuilder("P.*").build()))
                            .from(Project.class).as("P")
                            .innerJoin(DashboardOrder.class).as("D")
                            .on(Project_Table.remoteId.withTable(project).eq(DashboardOrder_Table.itemId.withTable(dashboardOrder)))
                            .join(ProjectRight.class, Join.JoinType.LEFT_OUTER).as("PR")
                            .on(ProjectRight_Table.projectID_remoteId.withTable(projectRight).eq(Project_Table.remoteId.withTable(project)))
                            .join(Role.class, Join.JoinType.LEFT_OUTER).as("R")
                            .on(Role_Table.remoteId.withTable(role).eq(ProjectRight_Table.roleID_remoteId.withTable(projectRight)))
                            .where(DashboardOrder_Table.itemType_.withTable(dashboardOrder).eq(DashboardOrder.DashboardOrderType.Project.getValue()))
                            .and(Project_Table.status_.withTable(project).eq(Project.ProjectStatus.Active.getValue()))
                            .and(ProjectRight_Table.personID_remoteId.withTable(projectRight).eq(userId))
                            .and(
                                    OperatorGroup
                                            .clause()
                                                .or(ProjectRight_Table.roleID_remoteId.withTable(projectRight).isNull())
                                            .or(Role_Table.name.withTable(role).eq("admin"))
                                            .or(Role_Table.name.withTable(role).eq("member"))
                            )
                            .orderBy(DashboardOrder_Table.sequence.withTable(dashboardOrder), true)
                    .queryList()
            );
        } else {

            // Without the permission check, every active project with a dashboard entry is listed
            // at root level.
            addProjects(
                    SQLite.select(new Property<>(Project.class, NameAlias.rawBuilder("P.*").build()))
                            .from(Project.class).as("P")
                            .innerJoin(DashboardOrder.class).as("D")
                            .on(Project_Table.remoteId.withTable(project).eq(DashboardOrder_Table.itemId.withTable(dashboardOrder)))
                            .where(DashboardOrder_Table.itemType_.withTable(dashboardOrder).eq(DashboardOrder.DashboardOrderType.Project.getValue()))
                            .and(Project_Table.status_.withTable(project).eq(Project.ProjectStatus.Active.getValue()))
                            .orderBy(DashboardOrder_Table.sequence.withTable(dashboardOrder), true)
                    .queryList()
            );
        }

        // Header positions can only be computed once both queries have filled the lists.
        updateFolderPositions();
    }

    public int getGroupCount() {
        return groupList.size();
    }

    // Root-level projects are wrapped in a new unnamed group that is always expanded. It is added
    // after the folders, which makes it the last group.
    private void addProjects(List<Project> projects) {
        ProjectGroup group = new ProjectGroup();
        group.expanded = true;

        addGroup(group, projects);
    }

    private void addGroups(List<ProjectGroup> groups) {
        for (ProjectGroup group : groups) {
            addGroup(group, group.getProjects(mConsiderPermission));
        }
    }

    // groupList and mapStructure are always updated together so that they keep the same groups.
    private void addGroup(ProjectGroup group, List<Project> projects) {
        groupList.add(group);
        mapStructure.put(group, projects);
    }

    public int getChildCount(int groupPosition) {
        ProjectGroup group = groupList.get(groupPosition);
        return mapStructure.get(group).size();
    }

    public ProjectGroup getGroupItem(int position) {
        return groupList.get(position);
    }

    public Project getChildItem(int groupPosition, int childPosition) {
        ProjectGroup group = groupList.get(groupPosition);

        List<Project> groupData = mapStructure.get(group);

        // A child index past the end gives null instead of an exception, but a negative index
        // still throws.
        if (groupData.size() <= childPosition) return null;

        return groupData.get(childPosition);
    }

    // Maps a flat row to a group or project, skipping the children of collapsed groups. For
    // example, take A expanded with 2 projects and B collapsed: row 0 is A, rows 1 and 2 are A's
    // projects, row 3 is B, and row 4 gives null.
    public Object getItem(int position) {
        int indexBase = 0;

        for (ProjectGroup group : groupList) {
            if (indexBase == position)
                return group;

            indexBase++;

            if (!group.expanded) continue;

            List<Project> groupData = mapStructure.get(group);
            for (Project project : groupData) {
                if (indexBase == position)
                    return project;

                indexBase++;
            }
        }

        return null;
    }

    /**
     * Summary:
     * Implementation of Drag&Drop of groups. Meaning, a group is moved to another position in the group list.
     * Parameters passed show the position that got removed and the position that the item is to be inserted.
     *
     * Also the data has to be re-arranged. Postion of both affected parts need to be re-arranged and the new one
     * needs to be saved in the database in order for the order to preserve upon startup.
     *
     * @param oldPosition is the position we take the item out from
     * @param newPosition is the new position that we need to insert the item in
     **/
    public void moveGroupItem(int oldPosition, int newPosition) {
        // The last group is the root-level group, so it can neither be dragged nor be a drop
        // target.
        if (oldPosition == groupList.size() - 1 || newPosition == groupList.size() - 1) {     // Fake group at the end can not be moved
            return;
        }

        // Move data representation
        ProjectGroup group = groupList.remove(oldPosition);
        // The list is reordered before the neighbours are read, so that the neighbours come from
        // the new order.
        groupList.add(newPosition, group);
        updateFolderPositions();

        // Save new Position in database
        // Get closest sequence-numbers (one above and one below) in order to calculate a sequence number in between them
        // if no value is returned, then 0 needs to be the new sequence number
        int afterIndex = newPosition + 1;
        // Despite their names, these hold the remoteIds of the following and preceding groups, not
        // sequences. A missing neighbour gives 0.
        long lowerSequence = afterIndex >= groupList.size() ? 0 : groupList.get(afterIndex).getRemoteId();
        int beforeIndex = newPosition - 1;
        long higherSequence = beforeIndex < 0 ? 0 : groupList.get(beforeIndex).getRemoteId();

        List<DashboardOrder> neighbourProjectGroupOrders = SQLite.select().from(DashboardOrder.class)
                .where(DashboardOrder_Table.itemId.eq(lowerSequence))
                .or(DashboardOrder_Table.itemId.eq(higherSequence))
                .orderBy(DashboardOrder_Table.sequence, true)
                .queryList();

        // If no neighbour order is found, the sequence is 0. With one neighbour, the group goes
        // 15000 before the following neighbour or 15000 after the preceding one: a following
        // neighbour at 30000 gives 15000. Orders are sorted ascending, so only the first two rows
        // count.
        double newSequence = 0;
        if (neighbourProjectGroupOrders.size() == 1) {
            newSequence = (neighbourProjectGroupOrders.get(0).itemId == lowerSequence) ? (neighbourProjectGroupOrders.get(0).sequence - 15000) : (neighbourProjectGroupOrders.get(0).sequence + 15000);
        } else if (neighbourProjectGroupOrders.size() > 1) {
            // In order to determine the actual place between the two sort-orders,
            // just calculate the average distance between both.
            // E.g. seq_up=3 and seq_down=52.5, the average distance between them is 49.5, from which 24.75 is to be added to the first (upper) sequence-Number
            double betweenDistance = Math.abs(neighbourProjectGroupOrders.get(0).sequence - neighbourProjectGroupOrders.get(1).sequence);
            newSequence = (neighbourProjectGroupOrders.get(0).sequence + (betweenDistance / 2.0));
        }

        DashboardOrder nextDashboardOrder;
        nextDashboardOrder = SQLite.select().from(DashboardOrder.class)
                        .where(DashboardOrder_Table.itemId.eq(group.getRemoteId()))
                    .querySingle();

        // The moved group's existing DashboardOrder row is updated in place rather than replaced.
        nextDashboardOrder.sequence = newSequence;
        TransactionHandler transactionHandler = new TransactionHandler();
        transactionHandler.addItem(nextDashboardOrder);
        transactionHandler.commit();
    }

    /**
     * Summary:
     * Implementation of Drag&Drop of projects, either inside one group or from one group to another.
     * Parameters passed show the position that got removed and the position that the item is to be inserted.
     *
     * Also the data has to be re-arranged. Postion of both affected parts need to be re-arranged and the new one
     * needs to be saved in the database in order for the order to preserve upon startup.
     *
     * @param oldGroupPosition is the group-position that where we take the item out from
     * @param oldProjectPosition is the project-position that we take the item out from
     * @param newGroupPosition is the new groups position that we need to insert the project in
     * @param newProjectPosition is the new project-position that we need to insert the project in
     **/
    public void moveChildItem(int oldGroupPosition, int oldProjectPosition, int newGroupPosition, int newProjectPosition) {
        // The add index applies to the list after the removal, which matches the list a
        // drag-and-drop adapter shows.
        if (oldGroupPosition == newGroupPosition) {
            // Dropped a project inside the same group where it was dragged from
            ProjectGroup projectGroupInRow = groupList.get(oldGroupPosition);
            List<Project> projects = mapStructure.get(projectGroupInRow);
            Project project = projects.remove(oldProjectPosition);
            projects.add(newProjectPosition, project);
            mapStructure.put(projectGroupInRow, projects);

            // Move the data in the database representation
            moveProjectToGroupAtPosition(project, projectGroupInRow, newProjectPosition);
        } else {
            // Dropped a project inside from one group to another
            ProjectGroup oldGroup = groupList.get(oldGroupPosition);
            List<Project> oldGroupProjectList = mapStructure.get(oldGroup);
            // Only the in-memory list of the old group changes here. The database move is handled
            // by moveProjectToGroupAtPosition, which reuses or replaces the project's order row.
            Project project = oldGroupProjectList.remove(oldProjectPosition);

            // Assign project and group to each other
            ProjectGroup newGroup = groupList.get(newGroupPosition);
            List<Project> newGroupProjectList = mapStructure.get(newGroup);
            newGroupProjectList.add(newProjectPosition, project);
            mapStructure.put(newGroup, newGroupProjectList);

            // Move the data in the database representation
            moveProjectToGroupAtPosition(project, newGroup, newProjectPosition);
        }

        // Header rows shift because the child counts of the groups changed.
        updateFolderPositions();
    }

    /**
     * Move project with remoteId to specific group at given position
     * @param project is the project that is moved
     * @param group is the target group
     * @param position is current position of the project
     */
    private void moveProjectToGroupAtPosition(Project project, ProjectGroup group, int position) {
        // The fake group stands for the root level
        if (group.isFakeGroup()) {
            // The root group has no folder row, so root positions are stored as DashboardOrder
            // entries instead of ProjectGroupOrder entries.
            moveProjectToRootAtPosition(project, position);
            return;
        }

        TransactionHandler transactionHandler = new TransactionHandler();
        List<Project> projects = mapStructure.get(group);

        // Save new Position in database
        // Get closest sequence-numbers (one above and one below) in order to calculate a sequence number in between them
        // if no value is returned, then 0 needs to be the new sequence number
        int afterIndex = position + 1;
        // The project already sits at the given position in the group's list, so its neighbours
        // are at position-1 and position+1. These values are project remoteIds, and 0 when there
        // is no neighbour.
        long lowerSequence = afterIndex >= projects.size() ? 0 : projects.get(afterIndex).getRemoteId();
        int beforeIndex = position - 1;
        long higherSequence = beforeIndex < 0 ? 0 : projects.get(beforeIndex).getRemoteId();

        // Get closest elements that are in the same group around the new value
        List<ProjectGroupOrder> neighbourProjectGroupOrders = SQLite.select().from(ProjectGroupOrder.class)
                .where(ProjectGroupOrder_Table.projectId_remoteId.eq(lowerSequence))
                .or(ProjectGroupOrder_Table.projectId_remoteId.eq(higherSequence))
                .orderBy(ProjectGroupOrder_Table.sequence, true)
                .queryList();

        double newSequence = 0;
        if (neighbourProjectGroupOrders.size() == 1) {
            // Same placement rule as for groups: 15000 before the following project, 15000 after
            // the preceding one, or the midpoint when both are found.
            newSequence = (neighbourProjectGroupOrders.get(0).getProjectId() == lowerSequence) ? neighbourProjectGroupOrders.get(0).sequence - 15000 : neighbourProjectGroupOrders.get(0).sequence + 15000;
        } else if (neighbourProjectGroupOrders.size() > 1) {
            // In order to determine the actual place between the two sort-orders,
            // just calculate the average distance between both.
            // E.g. seq_up=3 and seq_down=52.5, the average distance between them is 49.5, from which 24.75 is to be added to the first (upper) sequence-Number
            double betweenDistance = Math.abs(neighbourProjectGroupOrders.get(0).sequence - neighbourProjectGroupOrders.get(1).sequence);
            newSequence = (neighbourProjectGroupOrders.get(0).sequence + (betweenDistance / 2));
        }

        // Persist new Order
        ProjectGroupOrder nextProjectGroupOrder = SQLite.select().from(ProjectGroupOrder.class)
                .where(ProjectGroupOrder_Table.projectId_remoteId.eq(project.getRemoteId()))
                .querySingle();

        // A project coming from root level has no ProjectGroupOrder yet.
        if (nextProjectGroupOrder == null) {
            // Create new object if needed
            nextProjectGroupOrder = BaseMeisterModel.createEntity(ProjectGroupOrder.class);
        }

        // Assign project and group to the order
        nextProjectGroupOrder.setProjectId(project.getRemoteId());
        nextProjectGroupOrder.setProjectGroupId(group.getRemoteId());
        nextProjectGroupOrder.sequence = newSequence;

        Timber.d("New sequence: " + newSequence);

        // Remove previous location of project in DashboardOrders
        DashboardOrder projectInDashboardOrder = SQLite.select().from(DashboardOrder.class)
                .where(DashboardOrder_Table.itemId.eq(project.getRemoteId()))
                .querySingle();
        // A project placed in a folder must not keep its dashboard entry. The delete and the save
        // are committed in the same transaction.
        if (projectInDashboardOrder != null) {
            transactionHandler.addDeleteItem(projectInDashboardOrder);
        }

        transactionHandler.addItem(nextProjectGroupOrder);
        transactionHandler.commit();
    }

    /**
     * Move project to the root / in to the fake/hidden group
     */
    private void moveProjectToRootAtPosition(Project project, int position) {
        // TO-ROOT:
        // delete entry from ProjectGroupOrders
        // add entry to dashboard orders
        TransactionHandler transactionHandler = new TransactionHandler();
        ProjectGroupOrder projectInFolder = SQLite.select().from(ProjectGroupOrder.class)
                .where(ProjectGroupOrder_Table.projectId_remoteId.eq(project.getRemoteId()))
                .querySingle();

        // The project came from a folder, so its folder order is deleted and a new dashboard entry
        // is created in the same transaction.
        if (projectInFolder != null) {
            transactionHandler.addDeleteItem(projectInFolder);

            // Add next to the last element in the last group as it should only contain this rootLevel group
            DashboardOrder nextDashboardOrder = BaseMeisterModel.createEntity(DashboardOrder.class);
            nextDashboardOrder.setProject(project);
            // This reads the root group's list, which already holds the project at its new
            // position.
            nextDashboardOrder.sequence = dashboardProjectSequence(position);
            transactionHandler.addItem(nextDashboardOrder);

            Timber.d("Sequence: " + nextDashboardOrder.sequence);
        } else {
            // Project is already on root level, only its sequence changes
            DashboardOrder projectInDashboardOrder = SQLite.select().from(DashboardOrder.class)
                    .where(DashboardOrder_Table.itemId.eq(project.getRemoteId()))
                    .querySingle();

            // If a root-level project has no dashboard row, nothing is saved.
            if (projectInDashboardOrder != null) {
                projectInDashboardOrder.sequence = dashboardProjectSequence(position);
                transactionHandler.addItem(projectInDashboardOrder);

                Timber.d("Sequence: " + projectInDashboardOrder.sequence);
            }
        }
        transactionHandler.commit();
    }

    // Computes a DashboardOrder sequence for a root-level position, using the same neighbour rule.
    // If the last group has a name, it is not the root group, so 0 is returned.
    private double dashboardProjectSequence(int position) {
        ProjectGroup lastGroup = groupList.get(groupList.size() - 1);
        if (lastGroup.getName() != null && !lastGroup.getName().isEmpty()) {
            Timber.e("Last Project Group was not the Fake Group for Dashboard Items (#" + lastGroup.getRemoteId() + ")");
            return 0;
        } else {
            List<Project> projects = mapStructure.get(lastGroup);

            // Save new Position in database
            // Get closest sequence-numbers (one above and one below) in order to calculate a sequence number in between them
            // if no value is returned, then 0 needs to be the new sequence number
            int afterIndex = position + 1;
            long lowerSequence = afterIndex >= projects.size() ? 0 : projects.get(afterIndex).getRemoteId();
            int beforeIndex = position - 1;
            long higherSequence = beforeIndex < 0 ? 0 : projects.get(beforeIndex).getRemoteId();

            // Get closest elements that are in the same group around the new value
            List<DashboardOrder> neighbourDashboardOrders = SQLite.select().from(DashboardOrder.class)
                    .where(DashboardOrder_Table.itemId.eq(lowerSequence))
                    .or(DashboardOrder_Table.itemId.eq(higherSequence))
                    .orderBy(DashboardOrder_Table.sequence, true)
                    .queryList();

            double newSequence = 0;
            if (neighbourDashboardOrders.size() == 1) {
                newSequence = (neighbourDashboardOrders.get(0).itemId == lowerSequence) ? neighbourDashboardOrders.get(0).sequence - 15000 : neighbourDashboardOrders.get(0).sequence + 15000;
            } else if (neighbourDashboardOrders.size() > 1) {
                // In order to determine the actual place between the two sort-orders,
                // just calculate the average distance between both.
                // E.g. seq_up=3 and seq_down=52.5, the average distance between them is 49.5, from which 24.75 is to be added to the first (upper) sequence-Number
                double betweenDistance = Math.abs(neighbourDashboardOrders.get(0).sequence - neighbourDashboardOrders.get(1).sequence);
                newSequence = (neighbourDashboardOrders.get(0).sequence + (betweenDistance / 2));
            }

            return newSequence;
        }
    }

    /**
     * Returns true if there is at least 1 group containing a project
     */
    public boolean hasItemsToShow() {
        if (groupList == null) {
            Timber.d("hasItemsToShow :: false");
            return false;
        }

        for (ProjectGroup group : groupList) {
            List<Project> projects = mapStructure.get(group);

            // Only projects count: folders that exist but are empty do not make this true.
            if (projects.size() > 0) {
                Timber.d("hasItemsToShow :: true");
                return true;
            }
        }

        Timber.d("hasItemsToShow :: false");
        return false;
    }

    /**
     * Returns true if the given position reflects that of a group (folders)
     */
    public boolean isPositionGroup(int position) {
        // Integer comparison uses equals, so a freshly boxed value matches a stored one.
        return groupPositions.contains(new Integer(position));
    }

    public int groupPositionOfPosition(int listPosition) {
        // Returns -1 when the row is not a group header.
        return groupPositions.indexOf(new Integer(listPosition));
    }

    public long getChildItemId(int groupPosition, int childPosition) {
        Project l = getChildItem(groupPosition, childPosition);

        // A missing child maps to id 0.
        if (l == null) return 0;

        return l.getInternalOrRemoteId();
    }

    public long getGroupItemId(int position) {
        return getGroupItem(position).getInternalOrRemoteId();
    }


    /**
     * Folder positions and groupCount need to be updated manually here. Sensitve to changes
     * of the dataStructure if that ever changes.
     *
     * Updates the positions of the folders in the list
     * <p/>
     * A 'groupPosition' in an ExpandableListView is a position between 0 and the groupCount.
     * At this period these need to be mapped to positions of the 'absolute' overall list view that is the
     * amount of fileditems + folderitems. E.g. 5 files + 2 folders -> list goes from 0 - 6, GroupPositions
     * at that point could be 0 and 4 (the others are not important if every folder is closed and therefore all projects are filtered out of the list)
     */
    public void updateFolderPositions() {
        groupPositions.clear();

        int newPosition = 0;
        for (ProjectGroup group : groupList) {
            groupPositions.add(new Integer(newPosition));
            // For example, A expanded with 5 projects followed by B collapsed puts the headers at
            // rows 0 and 6.
            newPosition += (group.expanded) ? mapStructure.get(group).size() + 1 : 1;
        }
    }

    /**
     * If projects from this collection are not found in the list the return value will be null
     */
    public Collection<Integer> positionsOfProjects(Set<Long> projectIds) {
        HashMap<Long, Integer> positions = new HashMap<>();

        // Starts at -1 so that the first header lands on row 0. Each header and each project takes
        // one row, whether or not its group is expanded.
        Integer index = -1;
        // Positions are counted as if every group was expanded
        for (ProjectGroup group : groupList) {
            ++index;
            for (Project project : mapStructure.get(group)) {
                // If two projects share a remoteId, the later row overwrites the earlier one.
                positions.put(project.getRemoteId(), ++index);
            }
        }

        // An empty set returns an empty collection. retainAll on the keySet view also removes map
        // entries, so only the requested positions remain. The order follows the HashMap, not the
        // list.
        if (positions.keySet().containsAll(projectIds)) {
            positions.keySet().retainAll(projectIds);
            return positions.values();
        } else {
            return null;
        }
    }

    // Gives the header row under the current expanded states, the same value updateFolderPositions
    // stores for this group. For example, A expanded with 2 projects puts B at row 3.
    public int getGroupPositionWithExpandedChilds(int folderPosition) {
        int offsetForChildren = 0;
        // add children of expanded folders to the offset to get the row
        for (int i = 0; i < folderPosition; i++) {
            ProjectGroup group = groupList.get(i);
            if (group.expanded) {
                offsetForChildren += mapStructure.get(group).size();
            }
        }
        return folderPosition + offsetForChildren;
    }

    // endregion
}
