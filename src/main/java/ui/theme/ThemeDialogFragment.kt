/*
 * A dialog of three radio buttons that talks to its presenter both ways. Each button's tap sends
 * the presenter an index. The presenter answers through ThemeView: it checks the button of the
 * stored theme, and it calls exit, which dismisses the dialog. Koin builds the presenter inside
 * moxyPresenter, so Moxy holds it when the dialog is recreated.
 */
package ui.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter
import org.koin.android.ext.android.get

/**
 * The settings' theme choice: light, dark or as in the system; a tap stores the choice through
 * the presenter, which closes the dialog once it is written.
 */
class ThemeDialogFragment : MvpAppCompatDialogFragment(), ThemeView {

    val presenter by moxyPresenter { get<ChoiceThemePresenter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_choice_theme, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The index is all the presenter receives: 0 for rb_light, 1 for rb_dark and 2 for
        // rb_system. Changing these numbers changes what each button asks the presenter for.
        radio(R.id.rb_light).setOnClickListener { presenter.onThemeSelected(0) }
        radio(R.id.rb_dark).setOnClickListener { presenter.onThemeSelected(1) }
        radio(R.id.rb_system).setOnClickListener { presenter.onThemeSelected(2) }
    }

    /**
     * requireView throws if called before onCreateView has returned or after the view is
     * destroyed. The !! fails if the layout lacks the id.
     */
    private fun radio(id: Int): RadioButton = requireView().findViewById(id)!!

    override fun checkDarkTheme() {
        radio(R.id.rb_dark).isChecked = true
    }

    override fun checkLightTheme() {
        radio(R.id.rb_light).isChecked = true
    }

    override fun checkSystemTheme() {
        radio(R.id.rb_system).isChecked = true
    }

    override fun exit() {
        dismiss()
    }
}
