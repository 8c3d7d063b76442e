/*
 * An open Fragment base: onCreate only defers to the framework, and initViews(view) is an empty
 * hook that subclasses may override to set up a given view.
 */
package xyz.vellevia.niuxiaoquan.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 *
 * ==================================================
 *
 * base fragment
 *
 * ==================================================
 */
open class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    open protected fun initViews(view : View) {

    }
}
