/*
 * Tests the yes/no dialog built through its builder inside a Robolectric activity. The first
 * dialog has a numeric input prefilled with "12". It is shown under a tag, found again through the
 * fragment manager, edited and confirmed, and the input listener must receive the edited text. The
 * second dialog has a message only and is cancelled with its negative button, which must show a
 * label and call the negative listener once without calling the input listener again. findEditText
 * finds the field by its type rather than by an id.
 */
package com.quadaro.meisterkit.dialog

import android.content.DialogInterface
import android.os.Looper
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YesNoDialogTest {
    @Test
    fun confirmingHandsTheEnteredTextToTheListenerAndCancellingCallsTheNegativeListener() {
        // setup() takes the activity through create, start and resume, so dialog fragments can be
        // shown on its fragment manager.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val edited = mutableListOf<String>()
        var declined = 0

        YesNoDialog.builder()
            .setTitle("Code")
            .setInputType(InputType.TYPE_CLASS_NUMBER)
            .setInputText("12")
            .setInputEditedListener { input, _ -> edited += input }
            .show(activity.supportFragmentManager, "code")
        // show() commits the fragment asynchronously; idling the main looper runs the commit, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = (activity.supportFragmentManager.findFragmentByTag("code") as YesNoDialog).dialog as AlertDialog
        val input = findEditText(dialog)
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.inputType)
        // Replaces the prefilled "12", so the listener must report the new value, not the initial
        // one.
        input.setText("123456")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("123456"), edited)

        YesNoDialog.builder()
            .setMessage("Delete?")
            .setNegativeClickListener { _, _ -> declined++ }
            .show(activity.supportFragmentManager, "delete")
        shadowOf(Looper.getMainLooper()).idle()
        val second = (activity.supportFragmentManager.findFragmentByTag("delete") as YesNoDialog).dialog as AlertDialog
        // The builder set no negative label here, yet the button must still show text.
        assertTrue(second.getButton(DialogInterface.BUTTON_NEGATIVE).text.isNotEmpty())
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, declined)
        // Cancelling the second dialog leaves the first dialog's record unchanged at one entry.
        assertEquals(listOf("123456"), edited)
    }

    /**
     * Breadth-first search from the decor view that returns the first EditText it meets and fails
     * the test when none is found.
     */
    private fun findEditText(dialog: AlertDialog): EditText {
        val root = dialog.window!!.decorView as android.view.ViewGroup
        val queue = ArrayDeque<android.view.View>(listOf(root))
        while (queue.isNotEmpty()) {
            val view = queue.removeFirst()
            if (view is EditText) return view
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { queue += view.getChildAt(it) }
        }
        error("no input field")
    }
}
