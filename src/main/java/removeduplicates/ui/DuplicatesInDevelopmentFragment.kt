/*
 * Shows a duplicates placeholder screen that a back press removes by popping it off the parent
 * fragment manager's back stack; clicks on its close icon go to a DuplicatesClickListener.
 */
package removeduplicates.ui

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.removeduplicates.DuplicatesInDevelopmentPresenter
import net.galvivik.helper.feature.removeduplicates.databinding.FragmentDuplicatesInDevelopmentBinding
import org.koin.android.ext.android.get
import ui.fragments.BackAwareFragment
import ui.listeners.DuplicatesClickListener

class DuplicatesInDevelopmentFragment :
    BackAwareFragment(R.layout.fragment_duplicates_in_development),
    DuplicatesInDevelopmentView {

    /**
     * Resolved from Koin on first access; Moxy keeps this presenter across configuration changes.
     */
    val presenter: DuplicatesInDevelopmentPresenter by moxyPresenter {
        get<DuplicatesInDevelopmentPresenter>()
    }

    private val binding: FragmentDuplicatesInDevelopmentBinding by viewBinding(
        FragmentDuplicatesInDevelopmentBinding::bind
    )

    /**
     * Returning true marks the back press as handled once the pop is requested, so it goes no
     * further.
     */
    override fun consumesBackPress(): Boolean {
        close()

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener(DuplicatesClickListener(this, 1))
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }
}
