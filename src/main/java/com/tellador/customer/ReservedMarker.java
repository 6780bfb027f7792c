/*
 * Declares an empty final class with no members; it cannot be subclassed.
 */
package com.tellador.customer;

public final class ReservedMarker {
}
