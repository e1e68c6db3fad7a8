package com.quadaro.shared.util

import android.view.View

interface DebouncedClickListener : View.OnClickListener {

    // Ignores further clicks until the reset runnable has run 200 ms later.
    override fun onClick(v: View?) {
        if (isEnabled) {
            isEnabled = false
            v?.postDelayed(resetRunnable, 200)
            doClick(v)
        }
    }

    fun doClick(v: View?)

    companion object {
        // Shared by every implementation, so one click on any debounced view blocks all of them
        // until the reset.
        var isEnabled = true

        val resetRunnable: Runnable = Runnable {
            reset()
        }

        private fun reset() {
            isEnabled = true
        }
    }
}
