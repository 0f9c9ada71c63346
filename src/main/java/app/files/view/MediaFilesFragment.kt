package app.files.view

import com.example.savefromNew.R
import ui.fragments.BackAwareFragment

open class MediaFilesFragment : BackAwareFragment(R.layout.fragment_media_files) {

    /**
     * Runs after super.onDestroy(), so the delegate is torn down only once the fragment itself has
     * finished destroying.
     */
    final override fun onDestroy() {
        super.onDestroy()

        /**
         *  MvpDelegate очищается вручную: только при закрытии Activity
         *  или при окончательном удалении фрагмента либо одного из его родителей.
         */
        when {
            activity?.isFinishing == true -> {
                /** Закрытие Activity */

                mvpDelegate.onDestroy()
                // Returning here skips the parent walk, since finishing the Activity already
                // covers every nested fragment.
                return
            }
            activity?.isChangingConfigurations == true -> {
                /** Смена конфигурации, сохранение MvpDelegate */

            }
            else -> {
                var isRemovingParent = false

                var parent = parentFragment
                // Stops at the first ancestor being removed, or at the top of the fragment tree.
                while (!isRemovingParent && parent != null) {
                    isRemovingParent = parent.isRemoving
                    parent = parent.parentFragment
                }

                // Only a real removal releases the delegate; a plain destroy outside these cases
                // keeps its state.
                if (isRemoving || isRemovingParent) {
                    mvpDelegate.onDestroy()
                }
            }
        }
    }

}
