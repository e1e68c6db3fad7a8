/*
 * A model whose remote id is stored in the field `id`, which Gson reads and writes under "id"
 * through BigIntTypeAdapter. Its Gson annotations decide which fields are serialized, and its
 * table adapter stores name, testString, testName and testInteger along with the base timestamps
 * and id.
 */
package com.quadaro.shared.model;

import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class BaseMeisterModelTestClass extends BaseMeisterModel {
    public static class TestClass {
        public String lastname;
        public int whatever;

        public TestClass(String lastname, int whatever) {
            this.lastname = lastname;
            this.whatever = whatever;
        }
    }

    /**
     * transient keeps this field out of Gson, but the table adapter still reads and writes it
     * directly.
     */
    public transient String testString;

    @Expose(serialize = false)
    public Integer noSer;

    @Expose
    @JsonAdapter(BigIntTypeAdapter.class)
    @SerializedName("id")
    public long id;

    @Expose
    public TestClass testClass;

    @Expose
    public Double rightFormat;

    @Expose
    @SerializedName("name2")
    public String testName;

    @Expose
    public Integer testInteger;

    @Expose
    public String name;

    /**
     * Sets the id to -1, so a new object reports -1 from getRemoteId until a real id is set.
     */
    public BaseMeisterModelTestClass() {
        super();
        id = -1;
        setRemoteId(id);
    }

    public void initTestClass(String lastname, int whatever) {
        testClass = new TestClass(lastname, whatever);
    }

    /**
     * getRemoteId and setRemoteId both work on `id`, so the base class's remote id and the JSON
     * "id" are the same value.
     */
    @Override
    public long getRemoteId() {
        return id;
    }

    @Override
    public void setRemoteId(long remoteId) {
        id = remoteId;
    }

    @Override
    public String getItemType() {
        return "BaseMeisterModelTestClass";
    }

    /*
     * Returns true if the object is valid.
     */
    @Override
    public boolean validObject() {
        return (testInteger == 0);
    }
}
