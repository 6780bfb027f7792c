/*
 * Makes Observable.setChanged public so outside callers can flag a change before notifyObservers;
 * clearChanged keeps protected access.
 */
package com.ixsatix.bclient.stores.util;

import java.util.Observable;

public class ObservableModel extends Observable {
    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }

    @Override
    protected synchronized void clearChanged() {
        super.clearChanged();
    }
}
