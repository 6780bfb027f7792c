/*
 * Single-method contract for anything that reports an integer count.
 */
package com.tellador.customer.helper

interface CountProvider {
    fun getCount(): Int
}
