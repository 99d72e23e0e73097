/*
 * Bridges swipe-to-refresh gestures into Agera: each onRefresh call dispatches an update to every
 * updatable registered on this observable.
 */
package com.syvovan.material.book;

import android.support.v4.widget.SwipeRefreshLayout;

import com.google.android.agera.BaseObservable;

public class OnRefreshObservable extends BaseObservable implements SwipeRefreshLayout.OnRefreshListener{
    @Override
    public void onRefresh() {
        dispatchUpdate();
    }
}
