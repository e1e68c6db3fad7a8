/*
 * Shows the view model's features as a swiped pager with tab indicators. onCreateView inflates the
 * binding and gives it the view model. onViewCreated then sets up the pager and attaches the tabs.
 * The adapter is built lazily on first use and filled once with the feature list.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.databinding2.SubscriptionsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.viewModel.createViewModel
import sectionlist.SectionListAdapter

class FeaturesFragment : Fragment() {
    private val viewModel: FeaturesViewModel by createViewModel()
    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SubscriptionsBinding

    private fun setupTabs() {
        // Tabs only act as page indicators, so they are not clickable
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, _ -> tab.view.isEnabled = false }
        tabLayoutMediator.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubscriptionsBinding.inflate(inflater)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    private fun setupPager() {
        binding.viewPager.apply {
            // Turning off clipping lets neighbouring pages draw outside the padded area beside the
            // current page.
            clipChildren = false
            clipToPadding = false
            // Keeps up to three pages on each side of the current one laid out ahead of time.
            offscreenPageLimit = 3
            adapter = illustrationAdapter
            setPageTransformer(MarginPageTransformer(resources.getDimension(R.dimen.features_page_margin).toInt()))
        }

        // TabLayoutMediator.attach throws if the pager has no adapter, so tabs are set up only
        // after the adapter assignment above.
        setupTabs()
    }

    /**
     * Built on first access in setupPager; the list is submitted only once, when the adapter is
     * created.
     */
    private val illustrationAdapter by lazy {
        SectionListAdapter().apply {
            submitList(viewModel.features)
        }
    }

    companion object {
        fun newInstance(highlightedFeatureKey: String?): FeaturesFragment {
            return FeaturesFragment().apply {
                arguments = bundleOf("HIGHLIGHTED_FEATURE_KEY" to highlightedFeatureKey)
            }
        }
    }
}
