/*
 * Maps Section objects directly to and from SQLite rows, with no intermediate container. The bind
 * methods write eleven columns into ContentValues or numbered statement slots, loadFromCursor
 * reads a row back into the fields, and getCreationQuery defines the table. remoteId is the
 * primary key. projectID_remoteId is a foreign key to Project's remoteId with ON UPDATE and ON
 * DELETE CASCADE, so when SQLite enforces foreign keys, deleting or re-keying a Project carries
 * over to its Sections. Inserts use INSERT OR IGNORE, so a row whose remoteId already exists is
 * skipped without an error.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.h_2;
import com.raizlabs.android.dbflow.f.i;

public final class Section_Adapter extends i<Section>
{
	/**
	 * Casts the h_2 argument to Section and forwards to the typed overload; an argument of another
	 * type fails with ClassCastException.
	 */
	public void bindToInsertValues(ContentValues contentValues, h_2 model)
	{
		bindToInsertValues(contentValues, (Section) model);
	}

	public void bindToStatement(f_2 statement, h_2 model)
	{
		bindToStatement(statement, (Section) model);
	}

	public Section_Adapter(final c_2 databaseHolder, final b_2 databaseDefinition)
	{
		super(databaseDefinition);
	}

	@Override
	public final Class<Section> getModelClass()
	{
		return Section.class;
	}

	@Override
	public final String getTableName()
	{
		return "`Section`";
	}

	/**
	 * Delegates to Section_Table, which supplies the property for each column.
	 */
	@Override
	public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties()
	{
		return Section_Table.getAllColumnProperties();
	}

	/**
	 * Primitive fields (remoteId, createdAt, updatedAt, status_, indicator) are put directly. Each
	 * object field writes putNull when it is null, so the key is always present and an update sets
	 * that column to NULL. The Project link is stored as the Long projectID under the column
	 * projectID_remoteId.
	 */
	public final void bindToInsertValues(ContentValues contentValues, Section model)
	{
		contentValues.put(Section_Table.remoteId.h(), model.remoteId);
		contentValues.put(Section_Table.createdAt.h(), model.createdAt);
		contentValues.put(Section_Table.updatedAt.h(), model.updatedAt);
		if (model.internalID != null)
		{
			contentValues.put(Section_Table.internalID.h(), model.internalID);
		}
		else
		{
			contentValues.putNull(Section_Table.internalID.h());
		}
		if (model.name != null)
		{
			contentValues.put(Section_Table.name.h(), model.name);
		}
		else
		{
			contentValues.putNull(Section_Table.name.h());
		}
		if (model.notes != null)
		{
			contentValues.put(Section_Table.notes.h(), model.notes);
		}
		else
		{
			contentValues.putNull(Section_Table.notes.h());
		}
		contentValues.put(Section_Table.status_.h(), model.status_);
		contentValues.put(Section_Table.indicator.h(), model.indicator);
		if (model.color_ != null)
		{
			contentValues.put(Section_Table.color_.h(), model.color_);
		}
		else
		{
			contentValues.putNull(Section_Table.color_.h());
		}
		if (model.sequence != null)
		{
			contentValues.put(Section_Table.sequence.h(), model.sequence);
		}
		else
		{
			contentValues.putNull(Section_Table.sequence.h());
		}
		if (model.projectID != null)
		{
			contentValues.put(Section_Table.projectID_remoteId.h(), model.projectID);
		}
		else
		{
			contentValues.putNull(Section_Table.projectID_remoteId.h());
		}
	}

	@Override
	public final void bindToContentValues(ContentValues contentValues, Section model)
	{
		// Insert and update share one value set, so the key remoteId is rewritten on update as
		// well.
		bindToInsertValues(contentValues, model);
	}

	/**
	 * Slot order must match the column list in getInsertStatementQuery, from startIndex+1 for
	 * remoteId to startIndex+11 for projectID_remoteId. For example, with startIndex 0, sequence
	 * binds to slot 10, the tenth placeholder, as a double, since the table declares it REAL. Null
	 * object fields take the one-argument call and are never unboxed.
	 */
	@Override
	public final void bindToInsertStatement(f_2 statement, Section model, int startIndex)
	{
		statement.a(startIndex + 1, model.remoteId);
		statement.a(startIndex + 2, model.createdAt);
		statement.a(startIndex + 3, model.updatedAt);
		if (model.internalID != null)
		{
			statement.a(startIndex + 4, model.internalID.longValue());
		}
		else
		{
			statement.a(startIndex + 4);
		}
		if (model.name != null)
		{
			statement.a(startIndex + 5, model.name);
		}
		else
		{
			statement.a(startIndex + 5);
		}
		if (model.notes != null)
		{
			statement.a(startIndex + 6, model.notes);
		}
		else
		{
			statement.a(startIndex + 6);
		}
		statement.a(startIndex + 7, model.status_);
		statement.a(startIndex + 8, model.indicator);
		if (model.color_ != null)
		{
			statement.a(startIndex + 9, model.color_);
		}
		else
		{
			statement.a(startIndex + 9);
		}
		if (model.sequence != null)
		{
			statement.a(startIndex + 10, model.sequence.doubleValue());
		}
		else
		{
			statement.a(startIndex + 10);
		}
		if (model.projectID != null)
		{
			statement.a(startIndex + 11, model.projectID.longValue());
		}
		else
		{
			statement.a(startIndex + 11);
		}
	}

	public final void bindToStatement(f_2 statement, Section model)
	{
		bindToInsertStatement(statement, model, 0);
	}

	/**
	 * Has eleven placeholders, one for each slot bound above.
	 */
	@Override
	public final String getInsertStatementQuery()
	{
		return "INSERT OR IGNORE INTO `Section`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`notes`,`status_`,`indicator`,`color_`,`sequence`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * The text is identical to the insert query, so both statement paths rely on the same slot
	 * layout.
	 */
	@Override
	public final String getCompiledStatementQuery()
	{
		return "INSERT OR IGNORE INTO `Section`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`notes`,`status_`,`indicator`,`color_`,`sequence`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * The referenced table name comes from Project.class rather than being written literally. The
	 * column types here (INTEGER, REAL, TEXT) decide which cursor getter loadFromCursor uses for
	 * each field.
	 */
	@Override
	public final String getCreationQuery()
	{
		return "CREATE TABLE IF NOT EXISTS `Section`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`notes` TEXT,`status_` INTEGER,`indicator` INTEGER,`color_` TEXT,`sequence` REAL,`projectID_remoteId` INTEGER," + " PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.a(
				Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
	}

	/**
	 * When a column is absent from the cursor or NULL in the row, the field is reset: primitives
	 * to 0 and object fields to null. A reused Section therefore never keeps values from an
	 * earlier row.
	 */
	@Override
	public final void loadFromCursor(Cursor cursor, Section model)
	{
		int index_remoteId = cursor.getColumnIndex("remoteId");
		if (index_remoteId != -1 && !cursor.isNull(index_remoteId))
		{
			model.remoteId = cursor.getLong(index_remoteId);
		}
		else
		{
			model.remoteId = 0;
		}
		int index_createdAt = cursor.getColumnIndex("createdAt");
		if (index_createdAt != -1 && !cursor.isNull(index_createdAt))
		{
			model.createdAt = cursor.getDouble(index_createdAt);
		}
		else
		{
			model.createdAt = 0;
		}
		int index_updatedAt = cursor.getColumnIndex("updatedAt");
		if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt))
		{
			model.updatedAt = cursor.getDouble(index_updatedAt);
		}
		else
		{
			model.updatedAt = 0;
		}
		int index_internalID = cursor.getColumnIndex("internalID");
		if (index_internalID != -1 && !cursor.isNull(index_internalID))
		{
			model.internalID = cursor.getLong(index_internalID);
		}
		else
		{
			model.internalID = null;
		}
		int index_name = cursor.getColumnIndex("name");
		if (index_name != -1 && !cursor.isNull(index_name))
		{
			model.name = cursor.getString(index_name);
		}
		else
		{
			model.name = null;
		}
		int index_notes = cursor.getColumnIndex("notes");
		if (index_notes != -1 && !cursor.isNull(index_notes))
		{
			model.notes = cursor.getString(index_notes);
		}
		else
		{
			model.notes = null;
		}
		int index_status_ = cursor.getColumnIndex("status_");
		if (index_status_ != -1 && !cursor.isNull(index_status_))
		{
			model.status_ = cursor.getInt(index_status_);
		}
		else
		{
			model.status_ = 0;
		}
		int index_indicator = cursor.getColumnIndex("indicator");
		if (index_indicator != -1 && !cursor.isNull(index_indicator))
		{
			model.indicator = cursor.getInt(index_indicator);
		}
		else
		{
			model.indicator = 0;
		}
		int index_color_ = cursor.getColumnIndex("color_");
		if (index_color_ != -1 && !cursor.isNull(index_color_))
		{
			model.color_ = cursor.getString(index_color_);
		}
		else
		{
			model.color_ = null;
		}
		int index_sequence = cursor.getColumnIndex("sequence");
		if (index_sequence != -1 && !cursor.isNull(index_sequence))
		{
			model.sequence = cursor.getDouble(index_sequence);
		}
		else
		{
			model.sequence = null;
		}
		int index_projectID_remoteId = cursor.getColumnIndex("projectID_remoteId");
		if (index_projectID_remoteId != -1 && !cursor.isNull(index_projectID_remoteId))
		{
			model.projectID = cursor.getLong(index_projectID_remoteId);
		}
		else
		{
			model.projectID = null;
		}
	}

	/**
	 * Returns true only when the query over Section, filtered by the remoteId clause, yields a
	 * positive long for this database.
	 */
	@Override
	public final boolean exists(Section model, g_2 databaseWrapper)
	{
		return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(Section.class)
				.a(new o[]{getPrimaryConditionClause(model)}).a(databaseWrapper) > 0L;
	}

	/**
	 * Identity rests on remoteId alone, the table's declared primary key.
	 */
	@Override
	public final e_2 getPrimaryConditionClause(Section model)
	{
		e_2 clause = e_2.i();
		clause.b(Section_Table.remoteId.b(model.remoteId));
		return clause;
	}

    @Override
	public final Section newInstance()
	{
		return new Section();
	}

    /**
     * Resolves a column name through Section_Table, which holds the per-column properties.
     */
    @Override
    public final a_2 getProperty(String columnName) {
        return Section_Table.getProperty(columnName);
    }

    /**
     * Returns IGNORE for updates as well as inserts, matching the OR IGNORE in both insert
     * queries.
     */
    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
}
