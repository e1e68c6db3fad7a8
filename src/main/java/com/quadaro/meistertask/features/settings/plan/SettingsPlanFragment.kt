/*
 * Shows the plan settings screen and turns taps into upgrade or subscription-management actions.
 * The binding receives the view model and this fragment as its click listener, so plan buttons
 * reach doClick, which routes them to presentPro or presentBusiness. Each upgrade path checks the
 * current subscription, then launches a view-lifecycle coroutine that asks SubscriptionManagerImpl
 * to present the offer and records PlanChanged. The action button looks up the store purchase id
 * and opens either the store subscription page or a support web page, then records
 * PlanCancelSelect.
 */
package com.quadaro.meistertask.features.settings.plan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.PlanSettingsBinding
import app.resources.IconResourceProvider
import app.tracking.AnalyticsEvent.PlanCancelSelect
import app.tracking.AnalyticsEvent.PlanChanged
import com.quadaro.meisterkit.tracking.model.PlanType
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.DebouncedClickListener
import kotlinx.coroutines.launch

class SettingsPlanFragment : BaseFragment<PlanSettingsBinding, SettingsPlanViewModel>(LayoutIds.planSettings), DebouncedClickListener {
    override fun createViewModelInstance(savedInstanceState: Bundle?): SettingsPlanViewModel {
        // The theme is read through the nullable context, so a fragment that is not attached
        // passes a null theme to the icon provider.
        return SettingsPlanViewModel(IconResourceProvider(resources, context?.theme))
    }

    override fun onBindingCreated(binding: PlanSettingsBinding) {
        binding.run {
            viewModel = this@SettingsPlanFragment.viewModel
            onClickListener = this@SettingsPlanFragment
        }
    }

    override fun doClick(v: View?) {
        when (v?.id) {
            // The basic button still opens the pro offer but tags PlanChanged with BASIC; a null
            // or unmatched view id does nothing.
            ViewIds.basicPlanButton -> presentPro(PlanType.BASIC)
            ViewIds.proPlanButton -> presentPro()
            ViewIds.businessPlanButton -> presentBusiness()
            ViewIds.proPlanDefaultButton -> presentPro()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.let {
            it.supportActionBar?.title = it.getString(ResourceIds.settingsPlanTitle)
        }

        binding.actionButton.setOnClickListener {
            // Runs in the view lifecycle scope, so if the view is destroyed while the id is being
            // fetched, the coroutine is cancelled and neither a page nor the event follows.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.fetchSubscriptionId()
                    ?.let {
                        openPlayStoreSubscription(it)
                    }
                    ?: openManageSubscriptionPage()

                // Tracked after whichever page was started.
                PlanCancelSelect().track()
            }
        }
    }

    private fun openPlayStoreSubscription(googlePlaySubscriptionId: String) {
        val packageName = requireContext().packageName
        val subscriptionUrl = viewModel.getSubscriptionUrl(packageName, googlePlaySubscriptionId)
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionUrl))
        startActivity(browserIntent)
    }

    private fun openManageSubscriptionPage() {
        // If user do not have a subscription key we send the user to
        // cancel the subscription on website
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://support.example/manage-subscription")
        )
        startActivity(browserIntent)
    }

    private fun presentPro(planType: PlanType = PlanType.PRO) {
        // Skipped when a pro subscription already exists, so there is no offer and no event.
        if (!viewModel.isPro()) {
            viewLifecycleOwner.lifecycleScope.launch {
                SubscriptionManagerImpl.getInstance().presentPro(requireActivity(), conversionPoint = ConversionPoint.SETTINGS)
                PlanChanged(planType).track()
            }
        }
    }

    private fun presentBusiness() {
        if (!viewModel.isBusiness()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Uses the same presenter as the pro path, adding the SCHEDULE feature.
                SubscriptionManagerImpl.getInstance().presentPro(requireActivity(), conversionPoint = ConversionPoint.SETTINGS, feature = MeisterTaskFeature.SCHEDULE)
                PlanChanged(PlanType.BUSINESS).track()
            }
        }
    }
}
