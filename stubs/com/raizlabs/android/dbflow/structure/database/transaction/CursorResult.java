// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.ArrayList;
import java.util.List;

/** The models a query loaded, as handed to a QueryResultCallback. */
public class CursorResult<TModel> {
    private final List<TModel> models;

    CursorResult(List<TModel> models) {
        this.models = models;
    }

    public List<TModel> toList() {
        return new ArrayList<>(models);
    }

    public TModel toModel() {
        return models.isEmpty() ? null : models.get(0);
    }

    public long getCount() {
        return models.size();
    }

    public void close() {
    }
}
