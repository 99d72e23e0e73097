/*
 * Builds a pull-to-refresh screen whose refresh gesture goes to an OnRefreshObservable. The
 * activity registers as that observable's Updatable, and every update it gets turns the spinner
 * off. initView must run before any update, because update uses the layout that initView creates.
 */
package com.syvovan.material;

import android.support.v4.widget.SwipeRefreshLayout;

import com.google.android.agera.Updatable;
import com.syvovan.material.book.OnRefreshObservable;
import com.syvovan.material.common.BaseActivity;

public class MainActivity extends BaseActivity implements Updatable {
    private final OnRefreshObservable onRefreshObservable = new OnRefreshObservable();
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initView() {
        swipeRefreshLayout = new SwipeRefreshLayout(this);
        swipeRefreshLayout.setOnRefreshListener(onRefreshObservable);
        setContentView(swipeRefreshLayout);
    }

    @Override
    protected void initRepository() {
        onRefreshObservable.addUpdatable(this);
    }

    @Override
    public void update() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
