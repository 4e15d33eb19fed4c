/*
 * Two integer team codes, 0 and 1, kept as compile-time constants.
 */
package com.valrevia.smable3.component

internal object MatchTeamType {
    const val HOME_TEAM = 0
    const val GUEST_TEAM = 1
}
