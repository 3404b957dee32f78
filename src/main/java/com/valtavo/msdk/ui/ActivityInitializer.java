package com.valtavo.msdk.ui;

import android.os.Bundle;

/**
 * 子类初始化的方法
 *
 */
interface ActivityInitializer {

    /**
     * 初始化视图信息
     */
    void initViews();

    /**
     * 初始化用户数据
     *
     * @param savedInstanceState 实例
     */
    void initData(Bundle savedInstanceState);

    /**
     * 绑定View的一些事件（如单击）
     */
    void bindEvents();

    /**
     * 加载界面内容
     */
    void loadContent();

    /**
     * 释放资源
     */
    void release();
}
