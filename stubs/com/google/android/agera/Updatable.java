// Stand-in for Agera's Updatable; no registry here serves Agera.
package com.google.android.agera;

public interface Updatable {
    void update();
}
