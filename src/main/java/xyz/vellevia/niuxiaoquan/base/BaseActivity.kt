/*
 * An open AppCompatActivity base: onCreate only defers to the superclass, and initViews is an
 * empty hook that subclasses may override.
 */
package xyz.vellevia.niuxiaoquan.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * ==================================================
 *
 * BaseActivity
 *
 * ==================================================
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected open fun initViews() {

    }
}
