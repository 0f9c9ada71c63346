package app.grid

import ui.fragments.BackAwareFragment

open class MvpDelegateFragment(layoutId: Int) : BackAwareFragment(layoutId) {

    /**
     * Final so that subclasses cannot skip deciding when the delegate is destroyed.
     */
    final override fun onDestroy() {
        super.onDestroy()
        when  {
            // A finishing activity never comes back, so the delegate is destroyed right away.
            activity?.isFinishing == true -> {
                mvpDelegate.onDestroy()
                return
            }
            // A configuration change recreates the fragment, so the delegate is kept for the new
            // instance.
            activity?.isChangingConfigurations == true -> return
        }

        // Destroy the delegate only when this fragment or one of its parents is really being removed
        var anyParentIsRemoving = false
        var parent = parentFragment
        // Stops at the first parent that is removing.
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        if (isRemoving || anyParentIsRemoving) mvpDelegate.onDestroy()
    }
}
