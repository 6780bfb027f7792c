/*
 * Declares an empty public class with no fields or methods.
 */
package com.tellador.customer.checkupdate;

public class UpdateChecker {
}
