/*
 * Tests the attachment preview view model with a repository whose fetch always throws. A PDF model
 * is built and its effects are collected on the main dispatcher, which Robolectric advances only
 * when the main looper is idled. Opening that file must then produce no effect and leave loading
 * off. A second model, for a link, feeds the same effect list, and its ViewLink intent must emit
 * exactly one Open effect carrying the link's own URI.
 */
package com.quadaro.meisterkit.attachment.preview

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meisterkit.attachment.Attachment
import com.quadaro.meisterkit.attachment.AttachmentRepository
import com.quadaro.meisterkit.attachment.FileType
import com.quadaro.meisterkit.attachment.icon
import com.quadaro.meisterkit.attachment.preview.AttachmentPreviewViewModel.Effect
import com.quadaro.meisterkit.attachment.preview.AttachmentPreviewViewModel.Intent
import com.quadaro.meisterkit.attachment.preview.AttachmentPreviewViewModel.State
import com.quadaro.meisterkit.utils.AndroidResourceFormatter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttachmentPreviewViewModelImplTest {

    @Test
    fun aFileThatCannotBeFetchedOpensNothingWhileALinkOpensItsOwnAddress() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Every getFile call throws an IOException, as when the device is offline.
        val failing = object : AttachmentRepository {
            override suspend fun getFile(attachment: Attachment): Uri = throw IOException("offline")
        }
        val pdf = Attachment("plan.pdf", 2048, Attachment.Type("application/pdf", FileType.PDF), Uri.parse("https://files.example/plan.pdf"))
        val fileModel = AttachmentPreviewViewModelImpl(pdf, AndroidResourceFormatter(context), failing)
        val effects = mutableListOf<Effect>()
        // Work on Dispatchers.Main runs only when the test idles the main looper, so each idle
        // call below decides how far collection has got.
        val scope = CoroutineScope(Dispatchers.Main)
        fileModel.effects.onEach { effects += it }.launchIn(scope)
        // Idling here starts the collector before any intent is sent, so no effect is lost.
        shadowOf(Looper.getMainLooper()).idle()

        val state = fileModel.state.value as State.File
        assertEquals(FileType.PDF.icon(), state.placeholderIcon)
        fileModel.onIntent(Intent.OpenFile)
        shadowOf(Looper.getMainLooper()).idle()
        // The failed fetch adds no effect at all, neither an open nor anything else.
        assertEquals(emptyList<Effect>(), effects)
        // After the failure the state's loading flag is back to false.
        assertFalse(fileModel.state.value!!.isLoading)

        val link = Attachment("Docs", null, Attachment.Type("application/url", FileType.LINK), Uri.parse("https://docs.example/page"))
        val linkModel = AttachmentPreviewViewModelImpl(link, AndroidResourceFormatter(context), failing)
        // Both models write into the same list, so the exact-list check at the end also proves
        // that the PDF model added nothing later.
        linkModel.effects.onEach { effects += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        linkModel.onIntent(Intent.ViewLink)
        shadowOf(Looper.getMainLooper()).idle()
        // The link opens its own URI even though the repository would fail for any fetch.
        assertEquals(listOf<Effect>(Effect.Open(link.uri)), effects)
    }
}
