package com.daltedex.smartdialer.lottery;

import com.daltedex.smartdialer.lottery.viewmanager.AbsViewManager;

/**
 * 该接口主要为Presenter服务, view 自己管理 presenter 对象的生命周期
 */
public interface IView {
    /**
     * Returns the manager registered under tag, or null when no manager matches.
     */
    AbsViewManager getPresenter(String tag);
}
