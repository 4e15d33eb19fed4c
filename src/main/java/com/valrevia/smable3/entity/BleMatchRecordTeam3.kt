/*
 * Decodes one fixed-size BLE record about both teams of a match: team names, colors, referee
 * roles, two 25-slot player rosters and four lists of goal and card type labels. decode reads
 * these fields in strict byte order through the BleReadable read helpers and hands each 26-byte
 * player slot to its own BleMatchRecordPlayer. It then trims the fixed-size slot lists to the six
 * counts stored at the end of the record. The secondary constructor builds an instance from a
 * BleMatchRecordTeam without reading any bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.io.Serializable

data class BleMatchRecordTeam3(
    var mTeamNames: List<String> = mutableListOf(), // 2 * NAME_LENGTH
    var mHomeTeamColor: Int = 0x0,
    var mGuestTeamColor: Int = 0x0,
    var mRefereeRoles: List<String> = mutableListOf(), // 4 * NAME_LENGTH
    var mHomePlayers: List<BleMatchRecordPlayer> = mutableListOf(), // 25 * 26
    var mGuestPlayers: List<BleMatchRecordPlayer> = mutableListOf(), // 25 * 26
    var mGoalTypes: List<String> = mutableListOf(), // 8 * NAME_LENGTH
    var mYellowCardTypes: List<String> = mutableListOf(), // 6 * NAME_LENGTH
    var mRedCardTypes: List<String> = mutableListOf(), // 6 * NAME_LENGTH
    var mYellowCardTypes2: List<String> = mutableListOf(), // 6 * NAME_LENGTH
    var mHomeTeamNumber: Int = 0,
    var mGuestTeamNumber: Int = 0,
    var mGoalTypeNumber: Int = 0,
    var mYellowTypeNumber: Int = 0,
    var mRedTypeNumber: Int = 0,
    var mYellowTypeNumber2: Int = 0
) : BleReadable(), Serializable {

    /**
     * Takes nine properties from the given record; mYellowCardTypes2 and all six count fields keep
     * their defaults of an empty list and 0.
     */
    constructor(bleMatchRecordTeam: BleMatchRecordTeam) : this(
        bleMatchRecordTeam.mTeamNames,
        bleMatchRecordTeam.mHomeTeamColor,
        bleMatchRecordTeam.mGuestTeamColor,
        bleMatchRecordTeam.mRefereeRoles,
        bleMatchRecordTeam.mHomePlayers,
        bleMatchRecordTeam.mGuestPlayers,
        bleMatchRecordTeam.mGoalTypes,
        bleMatchRecordTeam.mYellowCardTypes,
        bleMatchRecordTeam.mRedCardTypes
    )

    companion object {
        const val NAME_LENGTH = 25
        // Matches the byte total decode reads: 2×25 names + 2 colors + 4×25 roles + 2×25×26
        // players + (8+6+6+6)×25 type labels + 6 counts = 50+2+100+1300+650+6 = 2108.
        const val ITEM_LENGTH = 2108
    }

    /**
     * Each read consumes the next bytes in sequence, so reordering or resizing any step shifts
     * every later field.
     */
    override fun decode() {
        super.decode()
        val teamNames = mutableListOf<String>()
        for (i in 0 until 2) {
            // Empty names are dropped rather than kept as placeholders, so if only the second name
            // is set it ends up at index 0; referee roles below are filtered the same way.
            readString(NAME_LENGTH).let {
                if (it.isNotEmpty()) teamNames.add(it)
            }
        }
        mTeamNames = teamNames
        mHomeTeamColor = readInt8()
        mGuestTeamColor = readInt8()
        val refereeRoles = mutableListOf<String>()
        for (i in 0 until 4) {
            readString(NAME_LENGTH).apply {
                if (isNotEmpty()) refereeRoles.add(this)
            }
        }
        mRefereeRoles = refereeRoles
        val homePlayers = mutableListOf<BleMatchRecordPlayer>()
        for (i in 0 until 25) {
            // Each slot gets a fresh player built through reflection, which needs a no-argument
            // constructor, and that player decodes only its own 26-byte slice.
            val matchRecordPlayer: BleMatchRecordPlayer = BleMatchRecordPlayer::class.java.newInstance()
            matchRecordPlayer.mBytes = readBytes(26)
            matchRecordPlayer.decode()
            homePlayers.add(matchRecordPlayer)
        }

        val guestPlayers = mutableListOf<BleMatchRecordPlayer>()
        for (i in 0 until 25) {
            val matchRecordPlayer: BleMatchRecordPlayer = BleMatchRecordPlayer::class.java.newInstance()
            matchRecordPlayer.mBytes = readBytes(26)
            matchRecordPlayer.decode()
            guestPlayers.add(matchRecordPlayer)
        }
        // Type labels keep empty slots because these lists are cut by their counts later rather
        // than filtered.
        val goalTypes = mutableListOf<String>()
        for (i in 0 until 8) {
            goalTypes.add(readString(NAME_LENGTH))
        }
        val yellowCardTypes = mutableListOf<String>()
        for (i in 0 until 6) {
            yellowCardTypes.add(readString(NAME_LENGTH))
        }
        val redCardTypes = mutableListOf<String>()
        for (i in 0 until 6) {
            redCardTypes.add(readString(NAME_LENGTH))
        }
        val yellowCardTypes2 = mutableListOf<String>()
        for (i in 0 until 6) {
            yellowCardTypes2.add(readString(NAME_LENGTH))
        }
        // The six counts follow all the slots, so the trimming below must wait until they are
        // read.
        mHomeTeamNumber = readInt8()
        mGuestTeamNumber = readInt8()
        mGoalTypeNumber = readInt8()
        mYellowTypeNumber = readInt8()
        mRedTypeNumber = readInt8()
        mYellowTypeNumber2 = readInt8()
        // take keeps the first n entries: a count of 0 gives an empty list, and a count above the
        // slot number keeps every slot, so a mHomeTeamNumber of 30 still yields 25 players.
        mHomePlayers = homePlayers.take(mHomeTeamNumber)
        mGuestPlayers = guestPlayers.take(mGuestTeamNumber)
        mGoalTypes = goalTypes.take(mGoalTypeNumber)
        mYellowCardTypes = yellowCardTypes.take(mYellowTypeNumber)
        mRedCardTypes = redCardTypes.take(mRedTypeNumber)
        mYellowCardTypes2 = yellowCardTypes2.take(mYellowTypeNumber2)
    }

}
