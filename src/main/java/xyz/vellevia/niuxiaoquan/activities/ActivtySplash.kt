/*
 * Shows the splash layout for one second, then opens ActivityMain and finishes itself. The timer
 * runs on the io scheduler but is observed on the main thread, so starting the next screen and
 * finishing happen on the UI thread. The Disposable captured in onSubscribe is what lets onDestroy
 * cancel the pending move.
 */
package xyz.vellevia.niuxiaoquan.activities

import android.os.Bundle

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import xyz.vellevia.niuxiaoquan.R
import xyz.vellevia.niuxiaoquan.base.BaseActivity

class ActivtySplash : BaseActivity() {
    private var startTimeDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_ac_splash)

        start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the splash before the timer fires cancels the move to the main screen.
        startTimeDisposable?.dispose()
    }

    fun start() {
        // timer emits a single 0L and then completes. onNext ignores that value, and onComplete
        // does the actual work.
        Observable.timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long>{
                override fun onComplete() {
                    ActivityMain.startActivity(this@ActivtySplash)
                    // Disposing after completion has no further effect. finish() then leads to
                    // onDestroy, which disposes again.
                    startTimeDisposable?.dispose()
                    finish()
                }

                override fun onSubscribe(d: Disposable) {
                    startTimeDisposable = d
                }

                override fun onNext(t: Long) {

                }

                override fun onError(e: Throwable) {

                }
            })
    }
}
