// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/** Where the savers report model and table changes. */
public interface ModelNotifier {
    <T> void notifyModelChanged(T model, ModelAdapter<T> adapter, BaseModel.Action action);

    <T> void notifyTableChanged(Class<T> table, BaseModel.Action action);
}
