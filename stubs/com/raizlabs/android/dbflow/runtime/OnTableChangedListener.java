// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** Told when rows of a table change without a single model to name (UPDATE/DELETE statements). */
public interface OnTableChangedListener {
    void onTableChanged(Class<?> tableChanged, BaseModel.Action action);
}
