/*
 * Both aliases are ObservableModel itself, so they share its type and members.
 */
package com.ixsatix.bclient.stores.util

// Other names under which the code uses ObservableModel (an Observable whose setChanged is public).
typealias SimpleObservable = ObservableModel
typealias ConnectionObservable = ObservableModel
