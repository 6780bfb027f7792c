/*
 * Lazily created singleton holding the male and female gender values. Both are read from
 * AccountRepository once, when get first runs, and are never read again.
 */
package com.tellador.customer.model

/**
 * The gender values the server keeps, as AccountRepository holds them.
 */
class GenderType private constructor() {
    val male = AccountRepository.getInstance().maleGender
    val female = AccountRepository.getInstance().femaleGender

    companion object {
        private val instance by lazy { GenderType() }

        @JvmStatic
        fun get() = instance
    }
}
