/*
 * Creates the DashboardOrder index described by index_DashboardOrderItemIds; DBFlow's
 * IndexPropertyMigration builds the index from the property returned here.
 */
package app.db.migration

import com.quadaro.shared.model.DashboardOrder_Table
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty
import com.raizlabs.android.dbflow.sql.migration.IndexPropertyMigration

class DashboardOrderIndexMigration : IndexPropertyMigration() {

    override fun getIndexProperty(): IndexProperty<*> = DashboardOrder_Table.index_DashboardOrderItemIds

}
