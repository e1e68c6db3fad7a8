/*
 * Reads Label rows from the local DBFlow database. Each suspend method builds a query and hands it
 * to the awaitList or await extension, which runs it and returns Label objects. Labels can be
 * selected by project, by a name substring with paging, by task, by a set of ids, or by a
 * task-label link. No state is kept between calls.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Label_Table
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskLabel_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.withPaging
import com.quadaro.shared.util.extensions.coroutine
import com.raizlabs.android.dbflow.annotation.Collate
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import paging.Paging

/**
 * Anvil binds this class as the LabelRepository implementation in AppScope.
 */
@ContributesBinding(AppScope::class)
class LabelRepository2 @Inject constructor() : LabelRepository {

    override fun createLabel(): Label {
        // The !! turns a null from createEntity into a NullPointerException, so callers get a
        // non-null Label or an exception.
        return BaseMeisterModel.createEntity(Label::class.java)!!
    }

    override suspend fun loadLabelsForProject(projectId: Long): List<Label> {
        // NOCASE collation puts "apple" before "Banana", which plain binary ordering would
        // reverse.
        val query = SQLite.select().from(Label::class.java)
            .where(Label_Table.projectID_remoteId.`is`(projectId))
            .orderBy(OrderBy.fromProperty(Label_Table.name).collate(Collate.NOCASE).ascending())

        return query.awaitList()
    }

    override suspend fun loadLabelsByTag(tag: String, paging: Paging): List<Label> {
        val query = SQLite.select()
            .from(Label::class.java)
            .where(Label_Table.name.like("%$tag%"))
            .withPaging(paging)

        return query.awaitList()
    }

    override suspend fun loadLabelsForTask(taskId: Long): List<Label> {
        // The inner join keeps only labels linked to the task. Here name ordering has no NOCASE,
        // unlike loadLabelsForProject.
        val queryString = """
                SELECT L.* FROM Label AS L
                JOIN TaskLabel AS TL
                ON TL.labelID_remoteId = L.remoteId
                WHERE TL.taskID_remoteId = $taskId
                ORDER BY name
            """.trimIndent()
        val query = StringQuery(Label::class.java, queryString)

        return query.awaitList()
    }

    override suspend fun loadLabelsByIds(labelIds: Collection<Long>): List<Label> {
        // The early return avoids building "IN ()" from an empty collection.
        if (labelIds.isEmpty()) {
            return emptyList()
        }
        // toSet drops duplicates, so [3, 3, 7] becomes "3,7".
        val idsString = labelIds.toSet().joinToString(",")

        val queryString = """
                SELECT * FROM Label
                WHERE remoteId IN ($idsString)
            """.trimIndent()
        val query = StringQuery(Label::class.java, queryString)

        return query.awaitList()
    }

    override suspend fun loadLabel(taskLabelId: Long): Label? {
        // The alias names must match the `as` names below so that the withTable columns resolve.
        val labelAlias = NameAlias.of("L")
        val taskLabelAlias = NameAlias.of("TL")
        // Resolves the label that a task-label link points to
        val query = SQLite.select(Property<Any>(Label::class.java, NameAlias.rawBuilder("L.*").build()))
            .from(Label::class.java).`as`("L")
            .join(TaskLabel::class.java, Join.JoinType.LEFT_OUTER).`as`("TL")
            .on(TaskLabel_Table.labelID_remoteId.withTable(taskLabelAlias).eq(Label_Table.remoteId.withTable(labelAlias)))
            .where(TaskLabel_Table.remoteId.withTable(taskLabelAlias).eq(taskLabelId))

        return query.await()
    }
}
