// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A Cursor with by-name getters that fall back to a default for a missing column or NULL. */
public class FlowCursor extends CursorWrapper {
    private final Cursor cursor;

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    public Cursor getWrappedCursor() {
        return cursor;
    }

    private boolean has(int index) {
        return index != -1 && !cursor.isNull(index);
    }

    public String getStringOrDefault(int index, String defValue) {
        return has(index) ? cursor.getString(index) : defValue;
    }

    public String getStringOrDefault(String columnName, String defValue) {
        return getStringOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public String getStringOrDefault(int index) {
        return getStringOrDefault(index, null);
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(cursor.getColumnIndex(columnName));
    }

    public int getIntOrDefault(int index, int defValue) {
        return has(index) ? cursor.getInt(index) : defValue;
    }

    public int getIntOrDefault(String columnName, int defValue) {
        return getIntOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public int getIntOrDefault(int index) {
        return getIntOrDefault(index, 0);
    }

    public int getIntOrDefault(String columnName) {
        return getIntOrDefault(cursor.getColumnIndex(columnName));
    }

    public Integer getIntOrDefault(int index, Integer defValue) {
        return has(index) ? (Integer) cursor.getInt(index) : defValue;
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        return getIntOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public long getLongOrDefault(int index, long defValue) {
        return has(index) ? cursor.getLong(index) : defValue;
    }

    public long getLongOrDefault(String columnName, long defValue) {
        return getLongOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public long getLongOrDefault(int index) {
        return getLongOrDefault(index, 0L);
    }

    public long getLongOrDefault(String columnName) {
        return getLongOrDefault(cursor.getColumnIndex(columnName));
    }

    public Long getLongOrDefault(int index, Long defValue) {
        return has(index) ? (Long) cursor.getLong(index) : defValue;
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        return getLongOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public double getDoubleOrDefault(int index, double defValue) {
        return has(index) ? cursor.getDouble(index) : defValue;
    }

    public double getDoubleOrDefault(String columnName, double defValue) {
        return getDoubleOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public double getDoubleOrDefault(int index) {
        return getDoubleOrDefault(index, 0.0);
    }

    public double getDoubleOrDefault(String columnName) {
        return getDoubleOrDefault(cursor.getColumnIndex(columnName));
    }

    public Double getDoubleOrDefault(int index, Double defValue) {
        return has(index) ? (Double) cursor.getDouble(index) : defValue;
    }

    public Double getDoubleOrDefault(String columnName, Double defValue) {
        return getDoubleOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public float getFloatOrDefault(int index, float defValue) {
        return has(index) ? cursor.getFloat(index) : defValue;
    }

    public float getFloatOrDefault(String columnName, float defValue) {
        return getFloatOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public float getFloatOrDefault(int index) {
        return getFloatOrDefault(index, 0f);
    }

    public float getFloatOrDefault(String columnName) {
        return getFloatOrDefault(cursor.getColumnIndex(columnName));
    }

    public Float getFloatOrDefault(int index, Float defValue) {
        return has(index) ? (Float) cursor.getFloat(index) : defValue;
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        return getFloatOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public short getShortOrDefault(int index, short defValue) {
        return has(index) ? cursor.getShort(index) : defValue;
    }

    public short getShortOrDefault(String columnName, short defValue) {
        return getShortOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public short getShortOrDefault(int index) {
        return getShortOrDefault(index, (short) 0);
    }

    public short getShortOrDefault(String columnName) {
        return getShortOrDefault(cursor.getColumnIndex(columnName));
    }

    public Short getShortOrDefault(int index, Short defValue) {
        return has(index) ? (Short) cursor.getShort(index) : defValue;
    }

    public Short getShortOrDefault(String columnName, Short defValue) {
        return getShortOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public byte[] getBlobOrDefault(int index, byte[] defValue) {
        return has(index) ? cursor.getBlob(index) : defValue;
    }

    public byte[] getBlobOrDefault(String columnName, byte[] defValue) {
        return getBlobOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public byte[] getBlobOrDefault(int index) {
        return getBlobOrDefault(index, null);
    }

    public byte[] getBlobOrDefault(String columnName) {
        return getBlobOrDefault(cursor.getColumnIndex(columnName));
    }

    public boolean getBoolean(int index) {
        return cursor.getInt(index) == 1;
    }

    public boolean getBooleanOrDefault(int index, boolean defValue) {
        return has(index) ? getBoolean(index) : defValue;
    }

    public boolean getBooleanOrDefault(String columnName, boolean defValue) {
        return getBooleanOrDefault(cursor.getColumnIndex(columnName), defValue);
    }

    public boolean getBooleanOrDefault(int index) {
        return getBooleanOrDefault(index, false);
    }

    public boolean getBooleanOrDefault(String columnName) {
        return getBooleanOrDefault(cursor.getColumnIndex(columnName));
    }

    public Boolean getBooleanOrDefault(String columnName, Boolean defValue) {
        int index = cursor.getColumnIndex(columnName);
        return has(index) ? (Boolean) getBoolean(index) : defValue;
    }
}
