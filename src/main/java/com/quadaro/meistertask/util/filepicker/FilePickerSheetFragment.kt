/*
 * A bottom-sheet picker fragment that inflates a four-panel layout and hands its panels to the
 * base class through the overridden camera, device, gallery, link and title views. After the view
 * exists, it expands the sheet in landscape and may hide the link panel based on a team preference
 * lookup. The binding is set in onCreateView, and every later access goes through safe calls.
 */
package com.quadaro.meistertask.util.filepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.databinding.ContentPanelsBinding
import com.quadaro.meisterkit.filepicker.FilePickerSheetMenuFragment
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.quadaro.shared.util.extensions.setExpandedOnLandscape

class FilePickerSheetFragment : FilePickerSheetMenuFragment() {
    override fun getTheme(): Int = ResourceIdsExtra.resIdC

    /**
     * Holds the inflated layout; the view getters below return null until onCreateView has run.
     */
    private var binding: ContentPanelsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentPanelsBinding.inflate(inflater,container,false)
        // The non-null assertion cannot fail here because binding was assigned on the previous
        // line.
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpandedOnLandscape()

        hideLinkWhenTeamPreferenceIsDisabled()
    }

    // The link option is hidden when the team does not allow external attachments
    private fun hideLinkWhenTeamPreferenceIsDisabled() {
        // The lookup only runs for a panel that is currently visible, so a panel already hidden is
        // never made visible again by this method.
        if (binding?.fourthPanel?.visibility == View.VISIBLE) {
            // The coroutine runs in the fragment's lifecycle scope, so the preference lookup is
            // cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                // A disabled preference sets GONE; otherwise the panel stays VISIBLE.
                binding?.fourthPanel?.visibility = if (TeamPreferenceRepositoryImpl().isTeamPreferenceDisabled("allow_external_attachments")) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    override val cameraView: View? get() = binding?.firstPanel

    override val deviceView: View? get() = binding?.secondPanel

    override val galleryView: View? get() = binding?.thirdPanel

    override val linkView: View? get() = binding?.fourthPanel

    override val titleView: TextView? get() = binding?.titleView
}
