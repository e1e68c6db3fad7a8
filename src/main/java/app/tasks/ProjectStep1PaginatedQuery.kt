/*
 * Describes one GraphQL query for Apollo Kotlin. It fetches projects by id and, for each project,
 * one page of active sections. Each section carries one page of tasks, together with their cover
 * attachment, labels, pin, work interval and relationships. The outer class holds the five
 * variables and gives Apollo the document text, an identifier, the compiled root field, a
 * variables writer and a response adapter; the writer and the adapter are delegated to separate
 * adapter objects. The nested data classes mirror the response tree level by level and implement
 * the fragment interfaces, so they can be handled as those types. To page further, a caller builds
 * a new query, passing the endCursor from a PageInfo back as sectionCursor or tasksCursor.
 */
package app.tasks

import app.graphql.queries.ProjectsWithSectionsQuery
import app.graphql.schema.MeisterTaskQueries as RootQueryType
import app.tasks.adapter.ProjectsForIdsAdapter
import app.tasks.adapter.SectionsVariablesAdapter
import app.tasks.fragment.Account2
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Indexed
import app.tasks.fragment.Label2
import app.tasks.fragment.Label3
import app.tasks.fragment.Ranking
import app.tasks.fragment.Section2
import app.tasks.fragment.Stat
import app.tasks.fragment.Task3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * The five constructor values are the query variables, and equals and hashCode below use exactly
 * these, so two instances with the same variables compare equal. ids has no default and maps to
 * the non-null [Int!]! variable. The others default to Optional.Absent, which is distinct from
 * Optional.Present(null) under equals.
 */
public class ProjectStep1PaginatedQuery(
	public val ids: List<Int>,
	public val sectionsCount: Optional<Int?> = Optional.Absent,
	public val sectionCursor: Optional<String?> = Optional.Absent,
	public val tasksCount: Optional<Int?> = Optional.Absent,
	public val tasksCursor: Optional<String?> = Optional.Absent,
) : Query<ProjectStep1PaginatedQuery.Data> {
	/**
	 * Starts false; being private, it can only be changed from inside this class, and ignoreErrors
	 * just returns it.
	 */
	private var cacheable: Boolean = false

	/**
	 * Constant identifier for the operation; it is not computed from queryDocument at runtime, so
	 * editing the document text leaves it unchanged.
	 */
	override fun id(): String = "3b1780acf9080f85ba869da7951bc57a48bb3b51083aafdcbebfe8455d4181c4"

	/**
	 * Returns the full query text, with all fragment definitions appended, from the companion's
	 * queryDocument.
	 */
	override fun document(): String = queryDocument

	/**
	 * Operation name; it matches the name after the query keyword in queryDocument.
	 */
	override fun name(): String = "ProjectStep1PaginatedQuery"

	/**
	 * Gives Apollo the compiled selection tree for the root "data" field, typed with the schema's
	 * query root and filled from ProjectsWithSectionsQuery.selections. That selection set has to
	 * agree with queryDocument, so that cache reads and writes line up with the parsed Data.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder("data",
			RootQueryType.type).selections(ProjectsWithSectionsQuery.selections).build()

	/**
	 * Writes the variables as JSON by handing this instance to SectionsVariablesAdapter.
	 * withDefaultValues is passed through unchanged, so how Absent values and defaults are written
	 * is decided there.
	 */
	public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
		SectionsVariablesAdapter.writeValue(writer, this, customScalarAdapters, withDefaultValues)
	}

	/**
	 * Response adapter for Data; obj() wraps ProjectsForIdsAdapter so that it reads and writes a
	 * JSON object at the root.
	 */
	public override fun adapter(): Adapter<Data> = ProjectsForIdsAdapter.obj()

	fun ignoreErrors(): Boolean = cacheable

	/**
	 * Lists all five variables; the Optional wrappers print through their own toString, so Absent
	 * and Present(null) show differently.
	 */
	override fun toString(): String {
		return "ProjectStep1PaginatedQuery(ids=$ids, sectionsCount=$sectionsCount, sectionCursor=$sectionCursor, tasksCount=$tasksCount, tasksCursor=$tasksCursor)"
	}

	/**
	 * Checks identity first, then compares the five variables in declaration order. ids is
	 * compared by list contents, so [1, 2] and [2, 1] make different queries.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProjectStep1PaginatedQuery) return false
		if(ids!=other.ids) return false
		if(sectionsCount!=other.sectionsCount) return false
		if(sectionCursor!=other.sectionCursor) return false
		if(tasksCount!=other.tasksCount) return false
		if(tasksCursor!=other.tasksCursor) return false
		return true
	}

	/**
	 * Standard 31-multiplier fold over the same five fields that equals compares, so equal queries
	 * share a hash; ids adds its content hash, so list order matters here too.
	 */
	override fun hashCode(): Int {
		var result = ids.hashCode()
		result = 31*result+sectionsCount.hashCode()
		result = 31*result+sectionCursor.hashCode()
		result = 31*result+tasksCount.hashCode()
		result = 31*result+tasksCursor.hashCode()
		return result
	}

	/**
	 * Root of the parsed response; projectsForIds is nullable, so a Data can exist without that
	 * object.
	 */
	public data class Data(
		public val projectsForIds: ProjectsForIds?,
	) : Query.Data {
		/**
		 * The hash is projectsForIds' hash, or 0 when it is null.
		 */
		override fun hashCode(): Int {
			var result = projectsForIds?.hashCode() ?:0
			return result
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Data) return false
			if(projectsForIds!=other.projectsForIds) return false
			return true
		}

		/**
		 * Wraps the list returned for the ids; both the list and each element are nullable, so
		 * callers must handle null entries as well as a null list. Node here resolves to
		 * ProjectsForIds.Node, the project level.
		 */
		public data class ProjectsForIds(
			public val nodes: List<Node?>?,
		) {
			override fun hashCode(): Int {
				var result = nodes?.hashCode() ?:0
				return result
			}

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is ProjectsForIds) return false
				if(nodes!=other.nodes) return false
				return true
			}

			/**
			 * One item of projectsForIds. active_sections_paginated is selected only inside the
			 * "... on Project" inline fragment, so for a node of another __typename the response
			 * has no such field, which the nullable type allows.
			 */
			public data class Node(
				public val __typename: String,
				public val active_sections_paginated: Active_sections_paginated?,
			) {
				/**
				 * Worked example of the fold: with a __typename hash of h and a null section page,
				 * the result is 31*h + 0.
				 */
				override fun hashCode(): Int {
					var result = __typename.hashCode()
					result = 31*result+(active_sections_paginated?.hashCode() ?:0)
					return result
				}

				override fun equals(other: Any?): Boolean {
					if (this === other) return true
					if (other !is Node) return false
					if(__typename!=other.__typename) return false
					if(active_sections_paginated!=other.active_sections_paginated) return false
					return true
				}

				/**
				 * One page of sections for a project, limited by first: $sectionsCount after
				 * $sectionCursor; the document gives $sectionsCount a default of 5, which GraphQL
				 * applies when the variable is not supplied. Inside this class, Node names the
				 * nested section class rather than the project Node above, because the nearer
				 * declaration shadows it.
				 */
				public data class Active_sections_paginated(
					public val nodes: List<Node?>?,
					public val pageInfo: PageInfo,
				) {
					/**
					 * A null nodes list adds 0, while an empty list adds its list hash of 1, so
					 * the two cases hash differently and also compare unequal.
					 */
					override fun hashCode(): Int {
						var result = nodes?.hashCode() ?:0
						result = 31*result+pageInfo.hashCode()
						return result
					}

					override fun equals(other: Any?): Boolean {
						if (this === other) return true
						if (other !is Active_sections_paginated) return false
						if(nodes!=other.nodes) return false
						if(pageInfo!=other.pageInfo) return false
						return true
					}

					/**
					 * A section on the page. Every field except __typename overrides a member of
					 * Section2. tasks_paginated comes from the SectionStep1Item fragment, which
					 * uses one $tasksCount/$tasksCursor pair shared by every section on the page.
					 */
					public data class Node(
						public val __typename: String,
						public override val id: Int,
						public override val color: String,
						public override val indicator: Int,
						public override val name: String,
						public override val project_id: Int,
						public override val sequence: Double,
						public override val status: Int,
						public override val updated_at: Double,
						public override val tasks_paginated: Tasks_paginated?,
					) : Section2 {
						/**
						 * Doubles go into the hash through Double.hashCode, which works on the bit
						 * pattern, so 0.0 and -0.0 give different hashes, consistent with the
						 * compareTo checks in equals.
						 */
						override fun hashCode(): Int {
							var result = __typename.hashCode()
							result = 31*result+id.hashCode()
							result = 31*result+color.hashCode()
							result = 31*result+indicator.hashCode()
							result = 31*result+name.hashCode()
							result = 31*result+project_id.hashCode()
							result = 31*result+sequence.hashCode()
							result = 31*result+status.hashCode()
							result = 31*result+updated_at.hashCode()
							result = 31*result+(tasks_paginated?.hashCode() ?:0)
							return result
						}

						/**
						 * Fields are compared in declaration order, stopping at the first
						 * mismatch; tasks_paginated is compared deeply through
						 * Tasks_paginated.equals.
						 */
						override fun equals(other: Any?): Boolean {
							if (this === other) return true
							if (other !is Node) return false
							if(__typename!=other.__typename) return false
							if(id!=other.id) return false
							if(color!=other.color) return false
							if(indicator!=other.indicator) return false
							if(name!=other.name) return false
							if(project_id!=other.project_id) return false
							// sequence and updated_at are compared with compareTo rather than ==,
							// so NaN matches NaN and 0.0 does not match -0.0. With ==, a NaN would
							// make a node unequal to a copy of itself.
							if(sequence.compareTo(other.sequence)!=0) return false
							if(status!=other.status) return false
							if(updated_at.compareTo(other.updated_at)!=0) return false
							if(tasks_paginated!=other.tasks_paginated) return false
							return true
						}

						/**
						 * One page of a section's tasks, fetched with first: $tasksCount (document
						 * default 5) after $tasksCursor and status: [COMPLETE, OPEN]. Every
						 * section uses the same cursor, so passing one section's endCursor as
						 * tasksCursor applies it to the task page of every section the query
						 * returns. pageInfo is non-null, while nodes may be null.
						 */
						public data class Tasks_paginated(
							public override val nodes: List<Node?>?,
							public val pageInfo: PageInfo,
						) : Section2.Tasks {
							override fun hashCode(): Int {
								var result = nodes?.hashCode() ?:0
								result = 31*result+pageInfo.hashCode()
								return result
							}

							override fun equals(other: Any?): Boolean {
								if (this === other) return true
								if (other !is Tasks_paginated) return false
								if(nodes!=other.nodes) return false
								if(pageInfo!=other.pageInfo) return false
								return true
							}

							/**
							 * A task from the TaskStep1Item fragment. is_blocked and __typename
							 * are the only fields not marked override, so neither Task3 nor
							 * Section2.Tasks.Node declares them, and they can be read only through
							 * this concrete type.
							 */
							public data class Node(
								public val __typename: String,
								public override val id: Int,
								public override val name: String,
								public override val token: String?,
								public override val notes: String?,
								public override val due: Double?,
								public override val assigned_to_id: Int?,
								public override val section_id: Int,
								public override val sequence: Double,
								public override val status: Int,
								public override val attachments_count: Int?,
								public override val closed_cl_items_count: Int?,
								public override val total_cl_items_count: Int?,
								public override val comments_count: Int?,
								public val is_blocked: Boolean?,
								public override val created_at: Double?,
								public override val updated_at: Double?,
								public override val status_changed_by_id: Int?,
								public override val status_updated_at: Double?,
								public override val cover_attachment: Cover_attachment?,
								public override val task_labels_paginated: Task_labels_paginated?,
								public override val task_pin: Task_pin?,
								public override val active_work_interval: Active_work_interval?,
								public override val target_relationships_paginated: Target_relationships_paginated?,
							) : Task3, Section2.Tasks.Node {
								/**
								 * Nullable scalars such as token or due hash through Kotlin's
								 * Any?.hashCode(), which gives 0 for null, so no explicit null
								 * check is needed. Nested objects use the explicit ?: 0 form to
								 * the same effect.
								 */
								override fun hashCode(): Int {
									var result = __typename.hashCode()
									result = 31*result+id.hashCode()
									result = 31*result+name.hashCode()
									result = 31*result+token.hashCode()
									result = 31*result+notes.hashCode()
									result = 31*result+due.hashCode()
									result = 31*result+assigned_to_id.hashCode()
									result = 31*result+section_id.hashCode()
									result = 31*result+sequence.hashCode()
									result = 31*result+status.hashCode()
									result = 31*result+attachments_count.hashCode()
									result = 31*result+closed_cl_items_count.hashCode()
									result = 31*result+total_cl_items_count.hashCode()
									result = 31*result+comments_count.hashCode()
									result = 31*result+is_blocked.hashCode()
									result = 31*result+created_at.hashCode()
									result = 31*result+updated_at.hashCode()
									result = 31*result+status_changed_by_id.hashCode()
									result = 31*result+status_updated_at.hashCode()
									result = 31*result+(cover_attachment?.hashCode() ?:0)
									result = 31*result+(task_labels_paginated?.hashCode() ?:0)
									result = 31*result+(task_pin?.hashCode() ?:0)
									result = 31*result+(active_work_interval?.hashCode() ?:0)
									result = 31*result+(target_relationships_paginated?.hashCode() ?:0)
									return result
								}

								/**
								 * For every nullable field, null on both sides counts as a match,
								 * and nested objects are compared through their own equals.
								 */
								override fun equals(other: Any?): Boolean {
									if (this === other) return true
									if (other !is Node) return false
									if(__typename!=other.__typename) return false
									if(id!=other.id) return false
									if(name!=other.name) return false
									if(token!=other.token) return false
									if(notes!=other.notes) return false
									if(due!=other.due) return false
									if(assigned_to_id!=other.assigned_to_id) return false
									if(section_id!=other.section_id) return false
									if(sequence.compareTo(other.sequence)!=0) return false
									if(status!=other.status) return false
									if(attachments_count!=other.attachments_count) return false
									if(closed_cl_items_count!=other.closed_cl_items_count) return false
									if(total_cl_items_count!=other.total_cl_items_count) return false
									if(comments_count!=other.comments_count) return false
									if(is_blocked!=other.is_blocked) return false
									if(created_at!=other.created_at) return false
									if(updated_at!=other.updated_at) return false
									if(status_changed_by_id!=other.status_changed_by_id) return false
									if(status_updated_at!=other.status_updated_at) return false
									if(cover_attachment!=other.cover_attachment) return false
									if(task_labels_paginated!=other.task_labels_paginated) return false
									if(task_pin!=other.task_pin) return false
									if(active_work_interval!=other.active_work_interval) return false
									if(target_relationships_paginated!=other.target_relationships_paginated) return false
									return true
								}

								/**
								 * The task's cover attachment as selected by AttachmentItem. Here
								 * __typename is an override, so Account2 or Task3.CoverAttachment
								 * declares it, and it takes part in equality like every other
								 * field.
								 */
								public data class Cover_attachment(
									public override val __typename: String,
									public override val id: Int,
									public override val task_id: Int,
									public override val name: String?,
									public override val thumb_url: String?,
									public override val starred: Boolean?,
									public override val url: String?,
									public override val medium_url: String?,
									public override val large_url: String?,
									public override val created_at: Double?,
									public override val updated_at: Double?,
									public override val source: Int?,
									public override val size: Int?,
									public override val content_type: String?,
								) : Account2, Task3.CoverAttachment {
									/**
									 * Worked example: two attachments that differ only in size,
									 * null versus 10, differ only in the last term added after the
									 * final multiply by 31, 0 versus 10.
									 */
									override fun hashCode(): Int {
										var result = __typename.hashCode()
										result = 31*result+id.hashCode()
										result = 31*result+task_id.hashCode()
										result = 31*result+name.hashCode()
										result = 31*result+thumb_url.hashCode()
										result = 31*result+starred.hashCode()
										result = 31*result+url.hashCode()
										result = 31*result+medium_url.hashCode()
										result = 31*result+large_url.hashCode()
										result = 31*result+created_at.hashCode()
										result = 31*result+updated_at.hashCode()
										result = 31*result+source.hashCode()
										result = 31*result+size.hashCode()
										result = 31*result+content_type.hashCode()
										return result
									}

									override fun equals(other: Any?): Boolean {
										if (this === other) return true
										if (other !is Cover_attachment) return false
										if(__typename!=other.__typename) return false
										if(id!=other.id) return false
										if(task_id!=other.task_id) return false
										if(name!=other.name) return false
										if(thumb_url!=other.thumb_url) return false
										if(starred!=other.starred) return false
										if(url!=other.url) return false
										if(medium_url!=other.medium_url) return false
										if(large_url!=other.large_url) return false
										if(created_at!=other.created_at) return false
										if(updated_at!=other.updated_at) return false
										if(source!=other.source) return false
										if(size!=other.size) return false
										if(content_type!=other.content_type) return false
										return true
									}

									public companion object
								}

								/**
								 * Labels on the task. Only nodes is selected, with no page info,
								 * so this query gives no cursor for paging the labels further.
								 */
								public data class Task_labels_paginated(
									public override val nodes: List<Node?>?,
								) : Task3.TaskLabels {
									override fun hashCode(): Int {
										var result = nodes?.hashCode() ?:0
										return result
									}

									override fun equals(other: Any?): Boolean {
										if (this === other) return true
										if (other !is Task_labels_paginated) return false
										if(nodes!=other.nodes) return false
										return true
									}

									/**
									 * Link between the task and a label, from TaskLabelStep1Item;
									 * label is non-null, while task_id may be null.
									 */
									public data class Node(
										public val __typename: String,
										public override val id: Int,
										public override val label_id: Int,
										public override val task_id: Int?,
										public override val label: Label,
									) : Label2, Task3.TaskLabels.Node {
										override fun hashCode(): Int {
											var result = __typename.hashCode()
											result = 31*result+id.hashCode()
											result = 31*result+label_id.hashCode()
											result = 31*result+task_id.hashCode()
											result = 31*result+label.hashCode()
											return result
										}

										override fun equals(other: Any?): Boolean {
											if (this === other) return true
											if (other !is Node) return false
											if(__typename!=other.__typename) return false
											if(id!=other.id) return false
											if(label_id!=other.label_id) return false
											if(task_id!=other.task_id) return false
											if(label!=other.label) return false
											return true
										}

										/**
										 * The label itself; it has no __typename field because the
										 * document selects label without it.
										 */
										public data class Label(
											public override val id: Int,
											public override val project_id: Int?,
											public override val name: String?,
											public override val color: String?,
										) : Label2.Label {
											/**
											 * Worked example: id 1 with project_id, name and color
											 * all null folds as 1, then 31, 961 and 29791, since
											 * each null adds 0 after the multiply by 31.
											 */
											override fun hashCode(): Int {
												var result = id.hashCode()
												result = 31*result+project_id.hashCode()
												result = 31*result+name.hashCode()
												result = 31*result+color.hashCode()
												return result
											}

											override fun equals(other: Any?): Boolean {
												if (this === other) return true
												if (other !is Label) return false
												if(id!=other.id) return false
												if(project_id!=other.project_id) return false
												if(name!=other.name) return false
												if(color!=other.color) return false
												return true
											}
										}

										public companion object
									}
								}

								/**
								 * The task's pin link from TaskPinStep1Item. sequence is not an
								 * override, so it can be read only through this class even though
								 * the fragment selects it.
								 */
								public data class Task_pin(
									public val __typename: String,
									public override val id: Int,
									public override val pin_id: Int,
									public override val task_id: Int?,
									public val sequence: Double,
									public override val pin: Pin,
								) : Indexed, Task3.TaskPin {
									override fun hashCode(): Int {
										var result = __typename.hashCode()
										result = 31*result+id.hashCode()
										result = 31*result+pin_id.hashCode()
										result = 31*result+task_id.hashCode()
										result = 31*result+sequence.hashCode()
										result = 31*result+pin.hashCode()
										return result
									}

									override fun equals(other: Any?): Boolean {
										if (this === other) return true
										if (other !is Task_pin) return false
										if(__typename!=other.__typename) return false
										if(id!=other.id) return false
										if(pin_id!=other.pin_id) return false
										if(task_id!=other.task_id) return false
										// Same compareTo rule as the section's sequence: NaN
										// equals NaN, and 0.0 differs from -0.0.
										if(sequence.compareTo(other.sequence)!=0) return false
										if(pin!=other.pin) return false
										return true
									}

									/**
									 * The pin from PinItem, reached through Task_pin.pin;
									 * person_id and name are non-null, while color may be null.
									 */
									public data class Pin(
										public val __typename: String,
										public override val id: Int,
										public override val person_id: Int,
										public override val name: String,
										public override val color: String?,
									) : Stat, Task3.TaskPin.Pin {
										override fun hashCode(): Int {
											var result = __typename.hashCode()
											result = 31*result+id.hashCode()
											result = 31*result+person_id.hashCode()
											result = 31*result+name.hashCode()
											result = 31*result+color.hashCode()
											return result
										}

										override fun equals(other: Any?): Boolean {
											if (this === other) return true
											if (other !is Pin) return false
											if(__typename!=other.__typename) return false
											if(id!=other.id) return false
											if(person_id!=other.person_id) return false
											if(name!=other.name) return false
											if(color!=other.color) return false
											return true
										}

										public companion object
									}

									public companion object
								}

								/**
								 * The task's active work interval from WorkIntervalItem; both iso
								 * timestamps are nullable doubles, so either may be missing.
								 */
								public data class Active_work_interval(
									public override val __typename: String,
									public override val id: Int,
									public override val task_id: Int,
									public override val person_id: Int,
									public override val iso_started_at: Double?,
									public override val iso_finished_at: Double?,
								) : Ranking, Task3.ActiveWorkInterval {
									override fun hashCode(): Int {
										var result = __typename.hashCode()
										result = 31*result+id.hashCode()
										result = 31*result+task_id.hashCode()
										result = 31*result+person_id.hashCode()
										result = 31*result+iso_started_at.hashCode()
										result = 31*result+iso_finished_at.hashCode()
										return result
									}

									override fun equals(other: Any?): Boolean {
										if (this === other) return true
										if (other !is Active_work_interval) return false
										if(__typename!=other.__typename) return false
										if(id!=other.id) return false
										if(task_id!=other.task_id) return false
										if(person_id!=other.person_id) return false
										if(iso_started_at!=other.iso_started_at) return false
										if(iso_finished_at!=other.iso_finished_at) return false
										return true
									}

									public companion object
								}

								/**
								 * Relationships selected through TaskRelationshipItem. As with the
								 * labels, only nodes is selected, so no cursor is available to
								 * page them.
								 */
								public data class Target_relationships_paginated(
									public override val nodes: List<Node?>?,
								) : Task3.TargetRelationships {
									override fun hashCode(): Int {
										var result = nodes?.hashCode() ?:0
										return result
									}

									override fun equals(other: Any?): Boolean {
										if (this === other) return true
										if (other !is Target_relationships_paginated) return false
										if(nodes!=other.nodes) return false
										return true
									}

									/**
									 * One relationship row; id, is_primary, relationship_type,
									 * owner_id and target_id are non-null, while the names,
									 * timestamps, target status, project token and position may be
									 * null.
									 */
									public data class Node(
										public val __typename: String,
										public override val id: Int,
										public override val is_primary: Boolean,
										public override val relationship_type: Int,
										public override val owner_name: String?,
										public override val owner_id: Int,
										public override val target_name: String?,
										public override val target_id: Int,
										public override val updated_at: Double?,
										public override val created_at: Double?,
										public override val target_status: Int?,
										public override val target_project_token: String?,
										public override val position: Int?,
									) : Attachment2, Task3.TargetRelationships.Node {
										override fun hashCode(): Int {
											var result = __typename.hashCode()
											result = 31*result+id.hashCode()
											result = 31*result+is_primary.hashCode()
											result = 31*result+relationship_type.hashCode()
											result = 31*result+owner_name.hashCode()
											result = 31*result+owner_id.hashCode()
											result = 31*result+target_name.hashCode()
											result = 31*result+target_id.hashCode()
											result = 31*result+updated_at.hashCode()
											result = 31*result+created_at.hashCode()
											result = 31*result+target_status.hashCode()
											result = 31*result+target_project_token.hashCode()
											result = 31*result+position.hashCode()
											return result
										}

										override fun equals(other: Any?): Boolean {
											if (this === other) return true
											if (other !is Node) return false
											if(__typename!=other.__typename) return false
											if(id!=other.id) return false
											if(is_primary!=other.is_primary) return false
											if(relationship_type!=other.relationship_type) return false
											if(owner_name!=other.owner_name) return false
											if(owner_id!=other.owner_id) return false
											if(target_name!=other.target_name) return false
											if(target_id!=other.target_id) return false
											if(updated_at!=other.updated_at) return false
											if(created_at!=other.created_at) return false
											if(target_status!=other.target_status) return false
											if(target_project_token!=other.target_project_token) return false
											if(position!=other.position) return false
											return true
										}

										public companion object
									}
								}

								public companion object
							}

							/**
							 * Paging state for the task page, from the Pager fragment; while
							 * hasNextPage is true, endCursor is the value to pass back as
							 * tasksCursor. This class is separate from the section-level PageInfo
							 * even though the fields are the same, so instances of the two never
							 * compare equal.
							 */
							public data class PageInfo(
								public val __typename: String,
								public override val hasNextPage: Boolean,
								public override val endCursor: String?,
							) : Label3 {
								override fun hashCode(): Int {
									var result = __typename.hashCode()
									result = 31*result+hasNextPage.hashCode()
									result = 31*result+endCursor.hashCode()
									return result
								}

								override fun equals(other: Any?): Boolean {
									if (this === other) return true
									if (other !is PageInfo) return false
									if(__typename!=other.__typename) return false
									if(hasNextPage!=other.hasNextPage) return false
									if(endCursor!=other.endCursor) return false
									return true
								}

								public companion object
							}
						}

						/**
						 * asSection2 casts with as?. Node already implements Section2, so the cast
						 * succeeds and returns the same node for every receiver.
						 */
						public companion object {
							public fun Node.asSection2(): Section2? = this as? Section2
						}
					}

					/**
					 * Paging state for the section page; while hasNextPage is true, pass endCursor
					 * back as sectionCursor to request the next sections.
					 */
					public data class PageInfo(
						public val __typename: String,
						public override val hasNextPage: Boolean,
						public override val endCursor: String?,
					) : Label3 {
						override fun hashCode(): Int {
							var result = __typename.hashCode()
							result = 31*result+hasNextPage.hashCode()
							result = 31*result+endCursor.hashCode()
							return result
						}

						override fun equals(other: Any?): Boolean {
							if (this === other) return true
							if (other !is PageInfo) return false
							if(__typename!=other.__typename) return false
							if(hasNextPage!=other.hasNextPage) return false
							if(endCursor!=other.endCursor) return false
							return true
						}

						/**
						 * asLabel3 likewise returns the receiver itself, because PageInfo already
						 * implements Label3.
						 */
						public companion object {
							public fun PageInfo.asLabel3(): Label3? = this as? Label3
						}
					}
				}
			}
		}
	}
	/**
	 * Holds the document text that every instance returns through document().
	 */
	public companion object {
		/**
		 * ${'$'} puts a literal dollar sign before each variable name, where a plain $ would start
		 * a Kotlin string template. The operation is followed by each fragment it spreads, each
		 * defined once, even Pager, which is spread at both the section and task levels.
		 */
		public val queryDocument: String
			get() = "query ProjectStep1PaginatedQuery(${'$'}ids: [Int!]!, ${'$'}sectionsCount: Int = 5 , ${'$'}sectionCursor: String, ${'$'}tasksCount: Int = 5 , ${'$'}tasksCursor: String) { projectsForIds(ids: ${'$'}ids) { nodes { __typename ... on Project { active_sections_paginated(first: ${'$'}sectionsCount, after: ${'$'}sectionCursor) { nodes { __typename ...SectionStep1Item } pageInfo { __typename ...Pager } } } } } }  fragment AttachmentItem on Attachment { id task_id name thumb_url starred url medium_url large_url created_at updated_at source size content_type }  fragment TaskLabelStep1Item on TaskLabel { id label_id task_id label { id project_id name color } }  fragment PinItem on Pin { id person_id name color }  fragment TaskPinStep1Item on TaskPin { id pin_id task_id sequence pin { __typename ...PinItem } }  fragment WorkIntervalItem on WorkInterval { id task_id person_id iso_started_at iso_finished_at }  fragment TaskRelationshipItem on TaskRelationship { id is_primary relationship_type owner_name owner_id target_name target_id updated_at created_at target_status target_project_token position }  fragment TaskStep1Item on Task { id name token notes due assigned_to_id section_id sequence status attachments_count closed_cl_items_count total_cl_items_count comments_count is_blocked created_at updated_at status_changed_by_id status_updated_at cover_attachment { __typename ...AttachmentItem } task_labels_paginated { nodes { __typename ...TaskLabelStep1Item } } task_pin { __typename ...TaskPinStep1Item } active_work_interval { __typename ...WorkIntervalItem } target_relationships_paginated { nodes { __typename ...TaskRelationshipItem } } }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment SectionStep1Item on Section { id color indicator name project_id sequence status updated_at tasks_paginated(first: ${'$'}tasksCount, after: ${'$'}tasksCursor, status: [COMPLETE,OPEN]) { nodes { __typename ...TaskStep1Item } pageInfo { __typename ...Pager } } }"
	}
}
