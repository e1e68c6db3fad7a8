/*
 * Reads MyTaskTileModel rows from the local database, either through DBFlow query builders or
 * through hand-built SQL run by StringQuery. Most lookups filter or order the single tile table.
 * The dashboard query instead joins each tile to its project, the project's optional group, and
 * dashboard order entries, then sorts the result. The only state is the injected PersonRepository,
 * which is read on each dashboard query to get the current user id.
 */
package com.quadaro.shared.repository

import android.database.DatabaseUtils
import app.registry.AppScope
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.MyTaskTileModel_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectGroupOrder_Table
import com.quadaro.shared.model.ProjectGroup_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.extensions.withPaging
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitList
import com.raizlabs.android.dbflow.kotlinextensions.or
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import paging.Paging

/**
 * Anvil binds this class as the MyTaskTileRepository implementation in AppScope, so injecting that
 * interface there yields this class.
 */
@ContributesBinding(scope = AppScope::class)
class MyTaskTileRepository2 @Inject constructor(
    private val personRepository: PersonRepository,
) : MyTaskTileRepository {
    /**
     * Applies no filter and sorts by the given column: ascending when asc is true, descending when
     * it is false.
     */
    suspend override fun getOrderedMyTaskTiles(
        property: Property<*>,
        asc: Boolean,
    ): List<MyTaskTileModel> {
        val old = SQLite.select()
            .from(MyTaskTileModel::class.java)
            .orderBy(property, asc)

        return old.awaitList()
    }

    /**
     * A tile is kept when it has a due date or is a guest tile, so a guest tile without a due date
     * is still returned.
     */
    suspend override fun getMyTaskTiles(): List<MyTaskTileModel> {
        val old = SQLite.select()
            .from(MyTaskTileModel::class.java)
            .where(
                MyTaskTileModel_Table.due.isNotNull(),
            )
            .or(
                MyTaskTileModel_Table.isGuest.eq(true),
            )

        return old.awaitList()
    }

    /**
     * Only tiles whose isGuest is true pass this filter.
     */
    suspend override fun getAllMyTaskTiles(): List<MyTaskTileModel> {
        val old = SQLite.select()
            .from(MyTaskTileModel::class.java)
            .where(
                MyTaskTileModel_Table.isGuest.eq(true),
            )

        return old.awaitList()
    }

    suspend override fun getMyTaskTile(taskId: Long): MyTaskTileModel? {
        // The query text targets the MyElveNexModel table. Because taskId is a Long, interpolating
        // it can only insert digits and an optional minus sign.
        val sqlQuery = """
            SELECT * FROM MyElveNexModel
            WHERE taskId = $taskId
            """.trimIndent()

        val old = StringQuery(MyTaskTileModel::class.java, sqlQuery)

        return old.await()
    }

    suspend override fun getMyTaskTileByToken(taskToken: String): MyTaskTileModel? {
        // sqlEscapeString wraps the token in single quotes and doubles any inner quote, so a'b
        // becomes 'a''b' and is matched as one literal.
        val sqlQuery = """
            SELECT * FROM MyElveNexModel
            WHERE token = ${DatabaseUtils.sqlEscapeString(taskToken)}
            """.trimIndent()

        val old = StringQuery(MyTaskTileModel::class.java, sqlQuery)

        return old.await()
    }

    /**
     * An id that no tile references yields an empty list.
     */
    suspend override fun getMyTaskTilesByPin(pinId: Long): List<MyTaskTileModel> {
        val old = SQLite.select()
            .from(MyTaskTileModel::class.java)
            .where(
                MyTaskTileModel_Table.taskPinId.eq(pinId),
            )

        return old.awaitList()
    }

    /**
     * Returns the tiles assigned to the current user or pinned that are actionable and belong to active projects.
     * isDueNull true keeps only undated tasks, false keeps only dated ones, and null skips the due
     * filter.
     */
    suspend override fun findDashboardOrderedMyTasks(paging: Paging?, isDueNull: Boolean?): List<MyTaskTileModel> {
        // These alias names must equal the as() names in the query below, because withTable
        // qualifies each column with them.
        val t = NameAlias.builder("T").build()
        val pa = NameAlias.builder("P").build()
        val doa = NameAlias.builder("DO").build()
        val pg = NameAlias.builder("PG").build()
        val pgo = NameAlias.builder("PGO").build()
        // The status filters always apply, and the optional due filter below is appended to this
        // same group.
        val taskConditions = OperatorGroup
            .clause()
            .and(MyTaskTileModel_Table.status.withTable(t).eq(Task.TaskStatus.Actionable.value))
            .and(Project_Table.status_.withTable(pa).eq(Project.ProjectStatus.Active.value))

        if (isDueNull == true) {
            taskConditions.and(MyTaskTileModel_Table.due.withTable(t).isNull())
        } else if (isDueNull == false) {
            taskConditions.and(MyTaskTileModel_Table.due.withTable(t).isNotNull())
        }

        // A dashboard order entry belongs either to the task's project or to its project group.
        val orderConditions = OperatorGroup
            .clause()
            .and(DashboardOrder_Table.itemId.withTable(doa).eq(Project_Table.remoteId.withTable(pa)))
            .or(DashboardOrder_Table.itemId.withTable(doa).eq(ProjectGroup_Table.remoteId.withTable(pg)))

        // Selecting only T.* lets each row map back to a MyTaskTileModel. The inner join drops
        // tiles that have no matching project. The left outer joins keep projects that have no
        // group, in which case PG.remoteId is null and only the project branch of orderConditions
        // can match. A tile passes when it is assigned to the current user or has a pin.
        val old = SQLite.select(Property<Any>(MyTaskTileModel::class.java, NameAlias.rawBuilder("T.*").build()))
            .from(MyTaskTileModel::class.java)
            .`as`("T")
            .innerJoin(Project::class.java)
            .`as`("P")
            .on(
                MyTaskTileModel_Table.projectId
                    .withTable(t)
                    .eq(Project_Table.remoteId.withTable(pa)),
            )
            .leftOuterJoin(ProjectGroupOrder::class.java)
            .`as`("PGO")
            .on(
                ProjectGroupOrder_Table.projectId_remoteId
                    .withTable(pgo)
                    .eq(Project_Table.remoteId.withTable(pa)),
            )
            .leftOuterJoin(ProjectGroup::class.java)
            .`as`("PG")
            .on(ProjectGroup_Table.remoteId.withTable(pg).eq(ProjectGroupOrder_Table.projectGroupId_remoteId.withTable(pgo)))
            // Joined without ON; matched through orderConditions in the WHERE clause.
            .crossJoin(DashboardOrder::class.java)
            .`as`("DO")
            .end()
            .where(
                MyTaskTileModel_Table.assigneeId.withTable(t).eq(personRepository.currentUserId()) or
                    MyTaskTileModel_Table.taskPinId.withTable(t).isNotNull(),
            )
            .and(taskConditions)
            .and(orderConditions)
            .orderBy(DashboardOrder_Table.sequence.withTable(doa), true)
            .orderBy(ProjectGroupOrder_Table.sequence.withTable(pgo), true)
            .orderBy(MyTaskTileModel_Table.sectionSequence.withTable(t), true)
            .orderBy(MyTaskTileModel_Table.sequence.withTable(t), true)
            .withPaging(paging)

        // Rows are sorted ascending by dashboard order, then group order, section sequence and
        // task sequence, and withPaging limits the page after sorting.
        return old.awaitList()
    }
}
