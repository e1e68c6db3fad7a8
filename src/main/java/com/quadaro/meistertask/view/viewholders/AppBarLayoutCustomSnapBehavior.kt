/*
 * Snaps a collapsing app bar fully open or fully closed once scrolling settles. The first nested
 * scroll registers an offset listener on the app bar. The listener pushes each vertical offset
 * into a one-slot channel. A collector started in init waits for a 70 ms pause, skips offsets
 * already at either end, and expands or collapses toward the nearer end. Detaching cancels the
 * collector and removes the listener.
 */
package com.quadaro.meistertask.view.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Snap to Open or Closed
 */
class AppBarLayoutCustomSnapBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.Behavior(context, attrs),
    CoroutineScope {


    /**
     * Replaced in init by the collector's job; since coroutineContext reads this field on each
     * access, later launches become its children and are cancelled with it.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** Enabled when we do not force snap anywhere **/
    private var snapEnabled = true

    /** App bar we need to open or close **/
    private var appBarLayout: AppBarLayout? = null

    /** Channel get value updates with debounce **/
    private val offsetChannel = Channel<Int>(1)

    /** Updates [offsetChannel] **/
    private val onOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // send suspends while the single slot is full, so each change gets its own coroutine
            // rather than blocking the listener callback.
            launch {
                offsetChannel.send(verticalOffset)
            }
        }
    }

    /** Get initial AppBar and register the offset listener on it **/
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {

        val result = super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
        // Keeps only the first app bar seen, so the listener is added once.
        if (appBarLayout == null) {
            appBarLayout = child
            appBarLayout?.addOnOffsetChangedListener(onOffsetChangedListener)
        }

        return result
    }

    override fun onDetachedFromLayoutParams() {
        // Stops the collector and any sends still waiting on the channel.
        job.cancel()
        appBarLayout?.removeOnOffsetChangedListener(onOffsetChangedListener)
        super.onDetachedFromLayoutParams()
    }

    /** Start a coroutine that debounces snaps; its job becomes the scope's job **/
    init {
        // With totalScrollRange 200, offset -90 passes -90 >= -100 and expands, while -150
        // collapses; offsets that arrive during the 70 ms pause after setExpanded are dropped.
        job = launch {
            offsetChannel.consumeAsFlow()
                .debounce(70L)
                .filter { snapEnabled }
                .filter { offset -> (appBarLayout?.totalScrollRange?.let { offset != -it && offset != 0 } ?: false) }
                .map { offset -> (appBarLayout?.totalScrollRange?.let { offset >= -(it / 2f) }) ?: false }
                .collect { restoreAppBar ->
                    snapEnabled = false
                    appBarLayout?.setExpanded(restoreAppBar)
                    delay(70L)
                    snapEnabled = true
                }
        }
    }
}
