/*
 * Holds one nullable contest score value.
 */
package com.tellador.customer.model.entity.res

/**
 * The user's contest score; null until the entry is scored.
 */
class ActUserScoreResult {
    var score: Float? = null
}
