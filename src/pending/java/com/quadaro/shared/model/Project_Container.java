/*
 * Maps Project rows between a container of column values keyed by column name and SQLite storage.
 * The constructor records each column's Java type, and the bind methods copy container values into
 * ContentValues or numbered statement slots. loadFromCursor copies a cursor row back into a
 * container, and toModel builds a Project from one. Rows are identified by remoteId alone, which
 * both getPrimaryConditionClause and exists rely on. The ContentValues path and the statement path
 * share one column set and one null policy, so a column added to one must be added to the other.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.b.c_2;
import com.raizlabs.android.dbflow.f.b.d_2;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.h_2;

public final class Project_Container extends d_2<Project>
{
	/**
	 * Casts the h_2 argument to c_2 and forwards to the typed overload; an argument of another
	 * type fails with ClassCastException.
	 */
	public void bindToInsertValues(ContentValues contentValues, h_2 model)
	{
		bindToInsertValues(contentValues, (c_2) model);
	}

	public void bindToStatement(f_2 statement, h_2 model)
	{
		bindToStatement(statement, (c_2) model);
	}

	/**
	 * columnMap gets a primitive type (long, double, int) for the columns bound without a null
	 * check, and a boxed type (Long, String, Integer) for the columns that may hold null, matching
	 * the branches in the bind methods below.
	 */
	public Project_Container(final com.raizlabs.android.dbflow.config.c_2 databaseHolder, final b_2 databaseDefinition)
	{
		super(databaseDefinition);
		columnMap.put("remoteId", long.class);
		columnMap.put("createdAt", double.class);
		columnMap.put("updatedAt", double.class);
		columnMap.put("internalID", Long.class);
		columnMap.put("name", String.class);
		columnMap.put("notes", String.class);
		columnMap.put("sequence", Integer.class);
		columnMap.put("status_", int.class);
	}

	@Override
	public final Class<Project> getModelClass()
	{
		return Project.class;
	}

	@Override
	public final String getTableName()
	{
		// Backticks quote the table name so SQL reads it as an identifier.
		return "`Project`";
	}

	/**
	 * Non-nullable columns are always put as boxed values. A null in a nullable column is written
	 * with putNull rather than skipped, so the key stays in ContentValues and an update sets the
	 * column to NULL instead of leaving it unchanged.
	 */
	public final void bindToInsertValues(ContentValues contentValues, c_2<Project, ?> container)
	{
		contentValues.put(Project_Table.remoteId.h(), Long.valueOf(container.f("remoteId")));
		contentValues.put(Project_Table.createdAt.h(), Double.valueOf(container.h("createdAt")));
		contentValues.put(Project_Table.updatedAt.h(), Double.valueOf(container.h("updatedAt")));
		Long internalID = container.e("internalID");
		if (internalID != null)
		{
			contentValues.put(Project_Table.internalID.h(), internalID);
		}
		else
		{
			contentValues.putNull(Project_Table.internalID.h());
		}
		String name = container.g("name");
		if (name != null)
		{
			contentValues.put(Project_Table.name.h(), name);
		}
		else
		{
			contentValues.putNull(Project_Table.name.h());
		}
		String notes = container.g("notes");
		if (notes != null)
		{
			contentValues.put(Project_Table.notes.h(), notes);
		}
		else
		{
			contentValues.putNull(Project_Table.notes.h());
		}
		Integer sequence = container.c("sequence");
		if (sequence != null)
		{
			contentValues.put(Project_Table.sequence.h(), sequence);
		}
		else
		{
			contentValues.putNull(Project_Table.sequence.h());
		}
		contentValues.put(Project_Table.status_.h(), Integer.valueOf(container.d("status_")));
	}

	/**
	 * Insert and update use the same values, so every column, including the key remoteId, is
	 * written.
	 */
	@Override
	public final void bindToContentValues(ContentValues contentValues, c_2<Project, ?> container)
	{
		bindToInsertValues(contentValues, container);
	}

	/**
	 * Slots are 1-based and offset by startIndex, so columns take startIndex+1 through
	 * startIndex+8 in the order remoteId, createdAt, updatedAt, internalID, name, notes, sequence,
	 * status_. With startIndex 0, status_ lands in slot 8. A null boxed value goes to the
	 * one-argument call instead of being unboxed, which would throw NullPointerException.
	 */
	@Override
	public final void bindToInsertStatement(f_2 statement, c_2<Project, ?> container, int startIndex)
	{
		statement.a(startIndex + 1, container.f("remoteId"));
		statement.a(startIndex + 2, container.h("createdAt"));
		statement.a(startIndex + 3, container.h("updatedAt"));
		Long internalID = container.e("internalID");
		if (internalID != null)
		{
			statement.a(startIndex + 4, internalID.longValue());
		}
		else
		{
			statement.a(startIndex + 4);
		}
		String name = container.g("name");
		if (name != null)
		{
			statement.a(startIndex + 5, name);
		}
		else
		{
			statement.a(startIndex + 5);
		}
		String notes = container.g("notes");
		if (notes != null)
		{
			statement.a(startIndex + 6, notes);
		}
		else
		{
			statement.a(startIndex + 6);
		}
		Integer sequence = container.c("sequence");
		if (sequence != null)
		{
			statement.a(startIndex + 7, sequence.intValue());
		}
		else
		{
			statement.a(startIndex + 7);
		}
		statement.a(startIndex + 8, container.d("status_"));
	}

	public final void bindToStatement(f_2 statement, c_2<Project, ?> container)
	{
		bindToInsertStatement(statement, container, 0);
	}

	/**
	 * Builds a query over Project filtered by the remoteId clause below, and returns true only
	 * when the long it yields for this database is positive.
	 */
	@Override
	public final boolean exists(c_2<Project, ?> container, g_2 databaseWrapper)
	{
		return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(Project.class)
				.a(new o[]{getPrimaryConditionClause(container)}).a(databaseWrapper) > 0L;
	}

	/**
	 * Matching uses remoteId only, so two containers with equal remoteId count as the same row
	 * whatever their other values.
	 */
	@Override
	public final e_2 getPrimaryConditionClause(c_2<Project, ?> container)
	{
		e_2 clause = e_2.i();
		clause.b(Project_Table.remoteId.b(container.f("remoteId")));
		return clause;
	}

	/**
	 * Copies each column straight onto a new Project and fills in no defaults of its own.
	 */
	@Override
	public final Project toModel(c_2<Project, ?> container)
	{
		Project model = new Project();
		model.remoteId = container.f("remoteId");
		model.createdAt = container.h("createdAt");
		model.updatedAt = container.h("updatedAt");
		model.internalID = container.e("internalID");
		model.name = container.g("name");
		model.notes = container.g("notes");
		model.sequence = container.c("sequence");
		model.status_ = container.d("status_");
		return model;
	}

	/**
	 * A column missing from the cursor (getColumnIndex returns -1) is treated like a SQL NULL: the
	 * key goes to b instead of a. This lets a row from a partial projection load without error.
	 */
	@Override
	public final void loadFromCursor(Cursor cursor, c_2<Project, ?> container)
	{
		int index_remoteId = cursor.getColumnIndex("remoteId");
		if (index_remoteId != -1 && !cursor.isNull(index_remoteId))
		{
			container.a("remoteId", cursor.getLong(index_remoteId));
		}
		else
		{
			container.b("remoteId");
		}
		int index_createdAt = cursor.getColumnIndex("createdAt");
		if (index_createdAt != -1 && !cursor.isNull(index_createdAt))
		{
			container.a("createdAt", cursor.getDouble(index_createdAt));
		}
		else
		{
			container.b("createdAt");
		}
		int index_updatedAt = cursor.getColumnIndex("updatedAt");
		if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt))
		{
			container.a("updatedAt", cursor.getDouble(index_updatedAt));
		}
		else
		{
			container.b("updatedAt");
		}
		int index_internalID = cursor.getColumnIndex("internalID");
		if (index_internalID != -1 && !cursor.isNull(index_internalID))
		{
			container.a("internalID", cursor.getLong(index_internalID));
		}
		else
		{
			container.b("internalID");
		}
		int index_name = cursor.getColumnIndex("name");
		if (index_name != -1 && !cursor.isNull(index_name))
		{
			container.a("name", cursor.getString(index_name));
		}
		else
		{
			container.b("name");
		}
		int index_notes = cursor.getColumnIndex("notes");
		if (index_notes != -1 && !cursor.isNull(index_notes))
		{
			container.a("notes", cursor.getString(index_notes));
		}
		else
		{
			container.b("notes");
		}
		int index_sequence = cursor.getColumnIndex("sequence");
		if (index_sequence != -1 && !cursor.isNull(index_sequence))
		{
			container.a("sequence", cursor.getInt(index_sequence));
		}
		else
		{
			container.b("sequence");
		}
		int index_status_ = cursor.getColumnIndex("status_");
		if (index_status_ != -1 && !cursor.isNull(index_status_))
		{
			container.a("status_", cursor.getInt(index_status_));
		}
		else
		{
			container.b("status_");
		}
	}

	/**
	 * The result carries only remoteId, the value Section rows store in projectID_remoteId to
	 * refer to a Project.
	 */
	@Override
	public final com.raizlabs.android.dbflow.f.b.b_2<Project> toForeignKeyContainer(Project model)
	{
		com.raizlabs.android.dbflow.f.b.b_2<Project> foreignKeyContainer = new com.raizlabs.android.dbflow.f.b.b_2<Project>(Project.class);
		foreignKeyContainer.a(Project_Table.remoteId, Long.valueOf(model.remoteId));
		return foreignKeyContainer;
	}
}
