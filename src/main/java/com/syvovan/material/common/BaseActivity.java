/*
 * Base activity whose onCreate runs the standard setup, then always calls initView before
 * initRepository, so subclasses build views before their data sources.
 */
package com.syvovan.material.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 界面基本设置
 * 界面视图，数据初始化
 */
abstract public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRepository();
    }

    protected abstract void initView();

    protected abstract void initRepository ();

}
