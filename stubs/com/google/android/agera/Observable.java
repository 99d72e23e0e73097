// Stand-in for Agera's Observable; no registry here serves Agera.
package com.google.android.agera;

public interface Observable {
    void addUpdatable(Updatable updatable);

    void removeUpdatable(Updatable updatable);
}
