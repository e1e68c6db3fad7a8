package com.quadaro.meistertask.view.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Automatically collapses/expands the [AppBarLayout] if the user scrolling made it cross the half-way point of the [totalScrollRange][AppBarLayout.getTotalScrollRange].
 * It expands if the [AppBarLayout] was scrolled above the half-way point. It collapses otherwise.
 */
class AppBarLayoutCustomSnapBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.Behavior(context, attrs),
    CoroutineScope {

    private var appBarLayout: AppBarLayout? = null

    private var offset: Int = 0

    // variable is being used to enable the snapping behavior only when the user is not touching the screen.
    var touchEventActionMove: Boolean = false
        set(value) {
            if (!value) {
                // On release, the last offset is resent so a snap can happen even if scrolling
                // stops. The filter reads the field only after the debounce, once it is already
                // false.
                launch {
                    offsetChannel.send(offset)
                }
            }
            field = value
        }

    private var snapEnabled = true
    private var job: Job = Job()

    // this is a Channel class which allows to store and send streams of values
    // e.g. in this case, we will get all the values of the AppBarLayout.OnOffsetChanged scrolling offsets
    private val offsetChannel = Channel<Int>(1)

    // this is the implementation of the AppBarLayout.OnOffsetChanged listener which will listen to all the offsets changes (as its name says)
    // we just send all the offset changes to the channel created above
    // and we handle separately the snapping behavior
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        handleOffsetChanged(appBarLayout, verticalOffset)
    }

    init {
        // We start the job.
        startJob()
    }

    // Sends the offset through the channel.
    private fun handleOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Kept so it can be resent when touchEventActionMove becomes false.
        offset = verticalOffset
        launch {
            offsetChannel.send(verticalOffset)
        }
    }

    // Debounce all the offsets after 70 ms and if the offset is different then 0 or minus total scroll, then we trigger the snap behavior
    private fun startJob() {
        // The job property is replaced by the collector itself, so coroutineContext uses it as
        // parent from here on: later sends become its children and job.cancel() stops them all.
        job = launch {
            offsetChannel.receiveAsFlow()
                .debounce(70)
                .filter {
                    snapEnabled && !touchEventActionMove
                }
                .filter { verticalOffset ->
                    appBarLayout?.let {
                        // Offsets already fully expanded (0) or fully collapsed
                        // (-totalScrollRange) need no snap. Without a layout, every value is
                        // dropped.
                        verticalOffset != (-it.totalScrollRange) && verticalOffset != 0
                    } ?: false
                }.map { verticalOffset ->
                    appBarLayout?.let {
                        // True means expand. With totalScrollRange 200, offset -80 is at or above
                        // -100 and expands, while -150 collapses. Float division keeps odd ranges
                        // exact (201 gives -100.5).
                        verticalOffset >= (-(it.totalScrollRange / 2.0f))
                    } ?: false
                }
                .collect {
                    snapEnabled = false
                    appBarLayout?.setExpanded(it)
                    // Holds the collector for 70 ms after setExpanded before the next debounced
                    // offset is handled.
                    delay(70)
                    snapEnabled = true
                }
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ) = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type).also {
        // The listener is attached once, on the first nested scroll, which is where the layout
        // becomes known.
        if (appBarLayout == null) {
            appBarLayout = child
            child.addOnOffsetChangedListener(offsetChangedListener)
        }
    }

    /**
     * Main, so setExpanded runs on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDetachedFromLayoutParams() {
        job.cancel()
        appBarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
        super.onDetachedFromLayoutParams()
    }

    companion object
}
