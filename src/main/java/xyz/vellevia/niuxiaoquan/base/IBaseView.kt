package xyz.vellevia.niuxiaoquan.base

/**
 * ==================================================
 *
 * view 基类
 * 封装 setPresenter
 *
 * ==================================================
 */
interface IBaseView<in T> {
    /**
     * 绑定 Presenter 至 view 上
     *
     * @param presenter presenter 接口
     */
    fun setPreseter(presenter: T)
}
