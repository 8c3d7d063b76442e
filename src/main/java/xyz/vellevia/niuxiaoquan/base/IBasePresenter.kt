package xyz.vellevia.niuxiaoquan.base

/**
 * ==================================================
 *
 * Presenter 为 activity 中各种生命周期方法提供
 *
 * ==================================================
 */
interface IBasePresenter {
    /**
     * 最后一次调用 presenter 的方法
     */
    fun onDestroy()

    /**
     * 在 activity 执行 onResume 时被调用
     */
    fun onResume()

    /**
     * 在 activity 执行 onStop 时被调用
     */
    fun onStop()
}
