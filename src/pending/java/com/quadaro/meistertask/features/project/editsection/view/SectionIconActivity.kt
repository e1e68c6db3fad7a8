/*
 * Lets the user pick a section icon from a six-column grid and returns the choice to the caller.
 * newIntent passes the current icon and a color as extras, which seed both the adapter and the
 * view model. Taps on adapter items update the view model's icon. Leaving by back or by the
 * toolbar home button puts the view model's selectedIcon into the result, which parseIndicator
 * reads back.
 */
package com.quadaro.meistertask.features.project.editsection.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.quadaro.meistertask.features.project.editsection.viewmodel.SectionIconListViewModel
import com.quadaro.meistertask.util.extension.setup
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.mvvm.viewmodel.AdapterViewModel
import adapters.SectionIconAdapter
import databinding.SectionIconBinding

class SectionIconActivity : BaseActivity<SectionIconListViewModel>() {

	private lateinit var viewBinding: SectionIconBinding

	private val adapter: SectionIconAdapter by lazy {
		// A missing intent or missing extras fall back to icon 1 and color -1.
		val indicator = intent?.extras?.getInt("icon", 1) ?: 1
		val color = intent?.extras?.getInt("color", -1) ?: -1

		SectionIconAdapter(indicator, color)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		viewBinding = SectionIconBinding.inflate(layoutInflater)
		setContentView(viewBinding.root)

		setupToolbar()
		setupRecyclerView()
		observeEntities()

		// Icons load after the observer is attached, and their list reaches the grid through
		// onEntitiesChanged.
		viewModel.loadIcons(resources)
	}

	/**
	 * setIcon receives null when the intent has no extras, and 1 when extras exist without an icon
	 * key.
	 */
	override fun createViewModel(savedInstanceState: Bundle?) = SectionIconListViewModel().apply {
		setIcon(
			intent?.extras?.getInt(
				"icon",
				1
			)
		)
	}

	override fun onBackPressed() {
		// Sending back the selected indicator
		val data = Intent().apply {
			putExtra("indicator", viewModel.selectedIcon)
		}

		// RESULT_OK is set on every back press, whether or not the user tapped an icon.
		setResult(Activity.RESULT_OK, data)
		super.onBackPressed()
	}

	override fun onDestroy() {
		adapter.clear()
		super.onDestroy()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	private fun setupToolbar() {
		viewBinding.toolbar.setup(this, true)
	}

	private fun setupRecyclerView() {
		val layoutManager = GridLayoutManager(this, 6)
		layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				// Icon items (view type 2) take one cell, everything else spans the full row
				return if (adapter.getItemViewType(position) != 2) 6 else 1
			}
		}

		viewBinding.recyclerView.layoutManager = layoutManager
		viewBinding.recyclerView.adapter = adapter
		adapter.onItemClick = { icon -> viewModel.setIcon(icon) }
	}

	private fun observeEntities() {
		viewModel.entities.observe(this, Observer { onEntitiesChanged(it) })
	}

	private fun onEntitiesChanged(data: List<AdapterViewModel>) {
		adapter.submitList(data)
	}

	companion object {

		fun newIntent(context: Activity, indicator: Int, color: Int): Intent {
			return Intent(context, SectionIconActivity::class.java).apply {
				putExtra("icon", indicator)
				putExtra("color", color)
			}
		}

		/**
		 * Returns null for a null intent or one without the indicator key, so callers can tell a
		 * missing result apart from a chosen icon.
		 */
		fun parseIndicator(data: Intent?): Int? {
			data ?: return null
			if (!data.hasExtra("indicator")) return null
			return data.getIntExtra(
				"indicator",
				1
			)
		}
	}
}
