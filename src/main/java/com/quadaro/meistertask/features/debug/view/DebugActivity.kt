/*
 * Shows a debug screen that lists entries from a view model reading a logs folder under the app's
 * files directory, and offers developer actions on tappable views of the bound layout. onCreate
 * binds the layout, registers the activity as the layout's click listener, sets up the toolbar and
 * a reversed list, then observes the view model's logs and pushes each result into the adapter.
 * onClick routes each tapped view either to an action or to a popup built by showMenu. The popup's
 * item ids start at 1, and the popup handlers match on those ids. The options menu toggles a
 * filter in the view model.
 */
package com.quadaro.meistertask.features.debug.view

import adapter.DebugAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.debug.viewmodel.DebugViewModel
import com.quadaro.meistertask.service.SupportLogWorker
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import app.databinding.AppBarBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger

class DebugActivity : AppCompatActivity(), View.OnClickListener {

    //region Properties
    private val viewModel: DebugViewModel by viewModels { BaseViewModelFactory { DebugViewModel("${filesDir}/logs") } }
    private lateinit var binding: AppBarBinding
    /**
     * Nullable so onDestroy can drop it; the log observer uses a safe call.
     */
    private var adapter: DebugAdapter? = null
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(StringIds.menuDebug, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> { finish(); return true }
            ViewIds.actionToggleFilter -> {
                viewModel.toggleFilter()
                // Only the item's check mark is flipped here; the filter state itself lives in the
                // view model.
                item.isChecked = !item.isChecked
                return true
            }
            else -> return false
        }
    }

    override fun onDestroy() {
        // Clears the adapter reference before the activity is torn down.
        adapter = null
        super.onDestroy()
    }
    //endregion

    //region View Setup
    private fun setUpViews() {
        // The binding must be assigned first, because every later setup step reads it.
        binding = DataBindingUtil.setContentView(this@DebugActivity, LayoutIds.activityDebug)
        // The layout's click listener variable is set to this activity, so taps on the bound views
        // arrive in onClick.
        binding.setOnClickListener(this)
        binding.toolbar.setupToolbar(this, true, "Debug")
        setUpRecyclerView()
        observeData()
    }

    private fun setUpRecyclerView() {
        adapter = DebugAdapter()

        // Reverse layout: the last item is shown at the top.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        // The observer follows this activity's lifecycle and only delivers results while it is
        // started.
        viewModel.logs.observe(this) { result ->
            adapter?.updateItems(result)
        }
    }
    //endregion

    //region Click Handling
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch and is ignored.
        when(v?.id) {
            binding.subtitleText.id -> showRatingMenu(v)
            binding.titleText.id -> sendSupportLogs()
            binding.startText.id -> forceInitialSync()
            binding.endText.id -> viewModel.resetLogs()
            binding.emptyText.id -> showTrialPurchaseDateMenu(v)
        }
    }

    private fun showRatingMenu(v: View?) {
        showMenu(v, listOf("Force Rating", "Reset Rating")) {
            when(it.itemId) {
                // Ids follow showMenu's index + 1 numbering, so "Force Rating" is 1 and "Reset
                // Rating" is 2.
                1 -> forceRatingNextAction()
                2 -> resetRating()
            }
            return@showMenu true
        }
    }

    private fun showTrialPurchaseDateMenu(v: View?) {
        showMenu(v, listOf("7 days ago", "14 days ago", "30 days ago", "50 days ago")) {
            // For example, "14 days ago" sits at index 1, gets id 2 and maps to 14. Any other id
            // returns false, so the click is left unhandled.
            val days = when(it.itemId) {
                1 -> 7
                2 -> 14
                3 -> 30
                4 -> 50
                else -> return@showMenu false
            }
            viewModel.clearCacheOlderThan(days.toDuration(DurationUnit.DAYS))
            return@showMenu true
        }
    }
    //endregion

    //region Action
    private fun sendSupportLogs() {
        val logger = Logger
        logger.d("Send logs Debug")
        SupportLogWorker.enqueue()
    }

    private fun forceInitialSync() {
        Logger.d("Force initial sync debug")
        // If there is no current sync engine, nothing starts, but the toast is still shown.
        currentSyncEngine()?.startSyncAfterLogin()
        Toast.makeText(this, "Initial sync started", Toast.LENGTH_SHORT).show()
    }

    private fun forceRatingNextAction() {
        Meistertask.ratingManager.markAwaitingRating()
        Toast.makeText(this, "Force rating on the next action", Toast.LENGTH_SHORT).show()
    }

    private fun resetRating() {
        Meistertask.ratingManager.resetRatingState()
        Toast.makeText(this, "Rating has been reset", Toast.LENGTH_SHORT).show()
    }

    private fun showMenu(v: View?, items: List<String>, onMenuItemClick: (MenuItem) -> Boolean) {
        // v!! throws if no anchor view is given; the callers pass the view that was clicked.
        val popup = PopupMenu(this, v!!)
        popup.setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        // Every item goes in group 0 with order 0, and its id is index + 1, so the first label
        // gets id 1.
        items.forEachIndexed { index, s -> popup.menu.add(0, index + 1, 0, s) }
        popup.show()
    }
    //endregion

    companion object {
        /**
         * Opens this screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            context.startActivity(intent)
        }
    }
}
