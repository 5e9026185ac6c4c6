@file:JvmName("HealthFragmentKt")

package com.renmevex.healthy.ui.health

/**
 * This is the same argument key that newInstance writes and initAll reads, where it is written out
 * as a literal.
 */
private const val HEALTH_TYPE = "health_type"
