/*
 * Checks that turning an OpenMediaPreview editor event into an attachment keeps its name and URI,
 * leaves the size null and takes the file type from the content type alone: application/pdf gives
 * PDF even though the name ends in .png.
 */
package com.quadaro.notes.features.editor.viewmodel

import com.quadaro.meisterkit.attachment.FileType
import editor.bridge.EditorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttachmentMapperTest {

    @Test
    fun mediaPreviewBecomesAnAttachmentTypedByItsContentTypeOnly() {
        val attachment = EditorEvent.OpenMediaPreview("application/pdf", "plan.png", "https://files.test/plan").toAttachment()

        assertEquals("plan.png", attachment.name)
        assertNull(attachment.size)
        // the file name's extension plays no part
        assertEquals(FileType.PDF, attachment.type.fileType)
        assertEquals("https://files.test/plan", attachment.uri.toString())
    }
}
