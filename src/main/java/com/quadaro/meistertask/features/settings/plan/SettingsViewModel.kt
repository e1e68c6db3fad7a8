/*
 * Exposes two state flows to the settings screen: whether dashboard customisation is allowed and
 * the user's current product role. Both values are loaded once, from init, in separate coroutines
 * on viewModelScope. They therefore finish independently and in no fixed order, and observers see
 * the initial values until each load completes.
 */
package com.quadaro.meistertask.features.settings.plan

import androidx.lifecycle.viewModelScope
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.role.ProductRole
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.ProductPermission
import com.quadaro.shared.usecase.GetProductRoleUseCase
import com.quadaro.shared.usecase.IsProductFeatureEnabledUseCase
import featureflags.GrowthBookValues
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val isProductFeatureEnabledUseCase: IsProductFeatureEnabledUseCase,
    private val getProductRoleUseCase: GetProductRoleUseCase,
    private val growthBookValues: GrowthBookValues,
) : BaseViewModel2<BaseMeisterModel>() {

    /**
     * Starts as true, so the UI treats customisation as allowed until the permission check
     * returns.
     */
    private val _customisationPermissionState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val customisationPermission: StateFlow<Boolean> = _customisationPermissionState
    /**
     * Starts as NO_ACCESS until the role lookup finishes.
     */
    private val _productRoleState: MutableStateFlow<ProductRole> = MutableStateFlow(ProductRole.NO_ACCESS)
    val productRole: StateFlow<ProductRole> = _productRoleState

    /**
     * Both loads start at construction, so callers never need to trigger them.
     */
    init {
        loadDashboardCustomisationPermission()
        loadProductRole()
    }

    private fun loadDashboardCustomisationPermission() {
        viewModelScope.launch {
            // update replaces the old value with the use case result and ignores the previous
            // value.
            _customisationPermissionState.update {
                isProductFeatureEnabledUseCase(ProductPermission.CustomiseDashboard)
            }
        }
    }

    private fun loadProductRole() {
        viewModelScope.launch {
            _productRoleState.update {
                getProductRoleUseCase.getCurrentProductRole()
            }
        }
    }

    interface SettingsViewModelProvider {
        fun createViewModel(): SettingsViewModel
    }
}
