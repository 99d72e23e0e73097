// Stand-in for Agera's BaseObservable; no registry here serves Agera.
// dispatchUpdate() posts an update to each registered Updatable on the main looper.
package com.google.android.agera;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseObservable implements Observable {
    private final List<Updatable> updatables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void addUpdatable(Updatable updatable) {
        // Accepts duplicates from any thread; Agera's BaseObservable throws when an Updatable is
        // added twice.
        updatables.add(updatable);
    }

    @Override
    public void removeUpdatable(Updatable updatable) {
        updatables.remove(updatable);
    }

    protected void dispatchUpdate() {
        for (Updatable updatable : updatables) {
            handler.post(updatable::update);
        }
    }
}
