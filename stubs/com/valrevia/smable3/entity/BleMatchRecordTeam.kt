// Stands in for the JL watch SDK entity BleMatchRecordTeam (com.valrevia.smable3.entity): the team part of a
// match record, as BleMatchRecordTeam3 copies it.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleMatchRecordTeam(
    var mTeamNames: List<String> = emptyList(),
    var mHomeTeamColor: Int = 0,
    var mGuestTeamColor: Int = 0,
    var mRefereeRoles: List<String> = emptyList(),
    var mHomePlayers: List<BleMatchRecordPlayer> = emptyList(),
    var mGuestPlayers: List<BleMatchRecordPlayer> = emptyList(),
    var mGoalTypes: List<String> = emptyList(),
    var mYellowCardTypes: List<String> = emptyList(),
    var mRedCardTypes: List<String> = emptyList()
) : BleReadable()
