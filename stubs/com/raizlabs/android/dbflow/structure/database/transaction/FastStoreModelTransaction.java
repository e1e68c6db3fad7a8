// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Saves, inserts, updates or deletes a batch of models of one table in one transaction. */
public class FastStoreModelTransaction<TModel> implements ITransaction {

    interface ProcessModelList<TModel> {
        void processModel(List<TModel> models, ModelAdapter<TModel> adapter, DatabaseWrapper wrapper);
    }

    public static <TModel> Builder<TModel> saveBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, (models, a, wrapper) -> a.saveAll(models, wrapper));
    }

    public static <TModel> Builder<TModel> insertBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, (models, a, wrapper) -> a.insertAll(models, wrapper));
    }

    public static <TModel> Builder<TModel> updateBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, (models, a, wrapper) -> a.updateAll(models, wrapper));
    }

    public static <TModel> Builder<TModel> deleteBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, (models, a, wrapper) -> a.deleteAll(models, wrapper));
    }

    private final List<TModel> models;
    private final ModelAdapter<TModel> adapter;
    private final ProcessModelList<TModel> processModelList;

    FastStoreModelTransaction(Builder<TModel> builder) {
        this.models = builder.models;
        this.adapter = builder.adapter;
        this.processModelList = builder.processModelList;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        if (models != null) {
            processModelList.processModel(models, adapter, databaseWrapper);
        }
    }

    public static final class Builder<TModel> {
        private final ModelAdapter<TModel> adapter;
        private final ProcessModelList<TModel> processModelList;
        private final List<TModel> models = new ArrayList<>();

        Builder(ModelAdapter<TModel> adapter, ProcessModelList<TModel> processModelList) {
            this.adapter = adapter;
            this.processModelList = processModelList;
        }

        public Builder<TModel> add(TModel model) {
            models.add(model);
            return this;
        }

        @SafeVarargs
        public final Builder<TModel> addAll(TModel... models) {
            this.models.addAll(Arrays.asList(models));
            return this;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
