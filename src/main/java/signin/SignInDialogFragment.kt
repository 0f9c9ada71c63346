/*
 * Bottom-sheet sign-in dialog that implements SignInView. It binds its layout, obtains its
 * presenter from Koin through Moxy, wires three buttons to listeners, and renders presenter
 * commands for loading, errors, the activated-subscription dialog and dismissal. The Google
 * sign-in intent goes out through an activity result launcher registered at construction, and the
 * result comes back through SignInResultCallback. The binding and presenter properties read their
 * delegates through the shared KProperty array in the companion.
 */
package signin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.feature.subscription.databinding.DialogSignInBinding
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import org.koin.android.ext.android.getKoin
import app.signin.ViewConstants
import kotlin.reflect.KProperty
import ui.files.video.VideoActionClickListener

class SignInDialogFragment : MvpBottomSheetDialogFragment(),
    SignInView {
  /**
   * Binding is built by BindingInflater, which calls requireView. Reading binding before the view
   * exists therefore throws.
   */
  private val bindingDelegate: ViewBindingProperty<Fragment, DialogSignInBinding> =
  viewBinding(BindingInflater())

  /**
   * Moxy identifies the presenter by the tag built from the presenter class name. The Koin lambda
   * supplies an instance whenever one has to be created.
   */
  private val presenterDelegate: MoxyKtxDelegate<SignInPresenter> = MoxyKtxDelegate(
      mvpDelegate, SignInPresenter::class.java.name + ".presenter",
  { getKoin().get<SignInPresenter>() })

  /**
   * The launcher is registered in a property initializer, which happens before the fragment
   * reaches the created state, as registerForActivityResult requires.
   */
  private val signInLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInResultCallback(this))

  override fun getTheme(): Int {
    return R.style.AppBottomSheetTransparentDialogTheme
  }

  /**
   * Index 0 of delegatedProperties must remain the binding property, to match the order of the
   * companion array.
   */
  val binding: DialogSignInBinding
    get() = bindingDelegate.getValue(this, delegatedProperties[0])

  /**
   * Index 1 of delegatedProperties must remain the presenter property.
   */
  val presenter: SignInPresenter
    get() = presenterDelegate.getValue(this, delegatedProperties[1])

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val _view = inflater.inflate(R.layout.dialog_sign_in, container, false)
    // Back press and outside touches cannot dismiss the dialog, so it closes only through code
    // such as close().
    this.isCancelable = false
    return _view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The email button gets VideoActionClickListener with 1 and this fragment. Cancel gets
    // DialogActionClickListener with action 0, which closes through the presenter's view state.
    binding.btnSignIn.setOnClickListener(SignInClickListener(this))
    binding.btnSignInWithEmail.setOnClickListener(VideoActionClickListener(1, this))
    binding.btnCancel.setOnClickListener(DialogActionClickListener(this, 0))
  }

  override fun showPaywall(): Unit {
    // Shows a new ViewConstants instance on the parent fragment manager, without a tag.
    ViewConstants().show(parentFragmentManager, null)
  }

  override fun close(): Unit {
    this.dismiss()
  }

  override fun showError(msg: String): Unit {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
  }

  override fun setLoading(loading: Boolean): Unit {
    // The background and the progress bar toggle together, so the overlay is either fully shown or
    // fully gone.
    binding.vLoadingBg.visibility = if (loading) View.VISIBLE else View.GONE
    binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
  }

  override fun showSubscriptionActivated(color: Int, description: String): Unit {
    // Without a context, for example once the fragment is detached, no dialog is shown.
    context?.also { _context ->
      MaterialAlertDialogBuilder(_context).also { _dialog ->
        _dialog.setView(R.layout.dialog_subscription_activated)
        // The custom layout is inflated by show(), so the description view can only be found
        // afterwards.
        _dialog.setPositiveButton(R.string.paywall_i_got_it, null).show().also { _dialogInterface
            ->
          _dialogInterface.findViewById<TextView>(R.id.tv_description)?.text = description
          (_dialogInterface.getButton(DialogInterface.BUTTON_POSITIVE)).also { _button ->
            _button.setTextColor(color)
            // This listener is set after show(), so it replaces the button's default handler, and
            // DismissClickListener alone decides what the click does.
            _button.setOnClickListener(DismissClickListener(_dialogInterface))
          }
        }
      }
    }
  }

  override fun launchSignIn(signInIntent: Intent): Unit {
    // The activity result is delivered to the SignInResultCallback registered with this launcher.
    signInLauncher.launch(signInIntent)
  }

  /**
   * Builds DialogSignInBinding by hand. It looks up five child views in a fixed order and throws
   * NullPointerException naming the first one that is missing. The root view must also be a
   * ConstraintLayout, or the cast fails.
   */
  class BindingInflater : ( Fragment) -> DialogSignInBinding {
    override fun invoke(it: Fragment): DialogSignInBinding {
      val _requireView = it.requireView()
      // Id of the first view that could not be found, used in the error message
      var _missingId = R.id.btn_cancel
      val _findViewById: Button? = ViewBindings.findChildViewById(_requireView, R.id.btn_cancel)
      if (_findViewById != null) {
        // Before each lookup, _missingId advances to that lookup's ID. For example, if the cancel
        // and sign-in buttons exist but btn_sign_in_with_email is absent, the error names
        // btn_sign_in_with_email.
        _missingId = R.id.btn_sign_in
        val _findViewById1: Button? = ViewBindings.findChildViewById(_requireView, R.id.btn_sign_in)
        if (_findViewById1 != null) {
          _missingId = R.id.btn_sign_in_with_email
          val _findViewById2: Button? =
              ViewBindings.findChildViewById(_requireView, R.id.btn_sign_in_with_email)
          if (_findViewById2 != null) {
            _missingId = R.id.pb_loading
            val _findViewById3: ProgressBar? =
                ViewBindings.findChildViewById(_requireView, R.id.pb_loading)
            if (_findViewById3 != null) {
              _missingId = R.id.v_loading_bg
              val _findViewById4: View? =
                  ViewBindings.findChildViewById(_requireView, R.id.v_loading_bg)
              if (_findViewById4 != null) {
                // This point is reached only when all five views were found.
                val _cast = _requireView as ConstraintLayout
                return DialogSignInBinding(_cast, _findViewById, _findViewById1, _findViewById2,
                    _findViewById3, _findViewById4)
              }
            }
          }
        }
      }
      // getResourceName returns the package-qualified name, such as package:id/name, which makes
      // the missing view identifiable in the message.
      val _resourceName = _requireView.resources.getResourceName(_missingId)
      throw NullPointerException("Missing required view with ID: " + _resourceName)
    }
  }

  companion object {
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(
        SignInDialogFragment::binding, SignInDialogFragment::presenter
    )
  }
}
