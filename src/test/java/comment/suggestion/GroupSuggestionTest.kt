package comment.suggestion

import android.os.Parcel
import com.linkedin.android.spyglass.mentions.Mentionable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A group mention in the comment editor keeps its name when the editor's state is parceled and read back. */
@RunWith(RobolectricTestRunner::class)
class GroupSuggestionTest {

    @Test
    fun aParceledGroupMentionComesBackAsTheGroupWithItsName() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(GroupSuggestion(5L, "Designers", 0, 3), 0)
        parcel.setDataPosition(0)

        val mention = parcel.readParcelable<Suggestion>(Suggestion::class.java.classLoader) as GroupSuggestion
        parcel.recycle()

        assertEquals(listOf(5L, 3L), listOf(mention.groupId, mention.membersCount.toLong()))
        assertEquals("Designers", mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL))
    }
}
