/*
 * Builds one shared ViewModel factory that maps each listed view model class to an initializer.
 * The initializers take their dependencies from the MKEnvironment.current and
 * AccountEnvironment.instance singletons and from OnboardingRepository.instance, and read
 * per-screen options from the default-args Bundle in the CreationExtras. Activities and fragments
 * reach the factory through the createViewModel extensions, which pass it to the androidx
 * viewModels delegates. A view model is therefore built only on first access, and the singletons
 * it uses must be ready by then.
 */
package com.quadaro.meisterkit.viewModel

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.subscriptions.productIdentifierFor
import com.quadaro.meisterkit.onboarding.OnboardingRepository
import com.quadaro.meisterkit.onboarding.OnboardingViewModel
import com.quadaro.meisterkit.onboarding.datacompletion.DataCompletionViewModel
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel
import com.quadaro.meisterkit.security.deleteaccount.survey.DeleteAccountViewModelImpl
import com.quadaro.meisterkit.subscriptions.SubscribeViewModel
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.subscriptions.churnSurvey.viewModel.ChurnSurveyViewModel
import com.quadaro.meisterkit.subscriptions.fragments.FeaturesViewModel
import com.quadaro.meisterkit.subscriptions.fragments.TrialViewModel
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel.PackageType
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.MKEnvironment

/**
 * A class with no initializer registered here cannot be created by this factory.
 */
val viewModelsFactory = InitializerViewModelFactoryBuilder().apply {
    addInitializer(OnboardingViewModel::class) { OnboardingViewModel(OnboardingRepository.instance) }
    addInitializer(DataCompletionViewModel::class) { DataCompletionViewModel(OnboardingRepository.instance) }
    addInitializer(PrivacyAgreementViewModel::class) { PrivacyAgreementViewModel(OnboardingRepository.instance) }
    addInitializer(StoreViewModel::class) {
        // If there is no args bundle or no ARG_TYPE string, the type falls back to
        // SubscriptionType.SUBSCRIBE; otherwise the string goes through
        // SubscriptionType.fromValue.
        val typeString = getViewModelArgument(ARG_TYPE)
        val mkEnvironment = MKEnvironment.current
        StoreViewModel(
            subscription = mkEnvironment.purchaseState,
            storeCoordinator = mkEnvironment.storeCoordinator,
            type = typeString?.let { time -> SubscriptionType.fromValue(time) } ?: SubscriptionType.SUBSCRIBE,
            resourceHelper = AccountEnvironment.instance.fileSizeFormatter,
        )
    }
    addInitializer(FeaturesViewModel::class) {
        // With no such key in the arguments, the view model receives null as the highlighted key.
        val highlightedFeatureKey = getViewModelArgument("HIGHLIGHTED_FEATURE_KEY")
        FeaturesViewModel(MKEnvironment.current.purchaseState, highlightedFeatureKey)
    }
    addInitializer(TrialViewModel::class) {
        val args = this[DEFAULT_ARGS_KEY]
        // The typed getSerializable overload exists only from API 33; older releases use the
        // untyped call with a safe cast. In both branches a missing bundle, a missing key or a
        // value that is not a PackageType gives MONTHLY.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getSerializable(
                "arg_package_type",
                PackageType::class.java,
            )
                ?: PackageType.MONTHLY
        } else {
            (args?.getSerializable("arg_package_type") as? PackageType) ?: PackageType.MONTHLY
        }
        val mkEnv = MKEnvironment.current
        // The package type is mapped to a product identifier, and the store coordinator looks up
        // that product's trial day count.
        val fromPlan = mkEnv.purchaseState.productIdentifierFor(state)
        val trialDays = mkEnv.storeCoordinator.getTrialDays(fromPlan)
        TrialViewModel(trialDays, state, mkEnv.purchaseState.plan)
    }
    addInitializer(ChurnSurveyViewModel::class) { ChurnSurveyViewModel(MKEnvironment.current.historyPurchaseRepository) }
    addInitializer(SubscribeViewModel::class) {
        val instance = MKEnvironment.current
        SubscribeViewModel(instance.purchaseState, instance.historyPurchaseRepository)
    }
    // createSavedStateHandle reads the saved-state and store owners from the extras, which the
    // viewModels delegates supply.
    addInitializer(DeleteAccountViewModelImpl::class) {
        DeleteAccountViewModelImpl(
            createSavedStateHandle(),
            AccountEnvironment.instance.deleteAccountManager,
            AccountEnvironment.instance.fileSizeFormatter,
        )
    }
}.build()

/**
 * Key under which the StoreViewModel subscription type string is read.
 */
private const val ARG_TYPE = "ARG_TYPE"

/**
 * Gives null when the extras carry no default args bundle, or when the key is absent or does not
 * hold a string.
 */
fun CreationExtras.getViewModelArgument(key: String) =
    getBundleString(key)

private fun CreationExtras.getBundleString(key: String) =
    (this[DEFAULT_ARGS_KEY])?.getString(key)

/**
 * The view model of type [VM] for this activity, made by [viewModelsFactory] from the activity's
 * extras.
 */
inline fun <reified VM : ViewModel> ComponentActivity.createViewModel(): Lazy<VM> = viewModels { viewModelsFactory }

/**
 * The view model of type [VM] for this fragment, made by [viewModelsFactory] from its arguments.
 */
inline fun <reified VM : ViewModel> Fragment.createViewModel(): Lazy<VM> = viewModels { viewModelsFactory }
