/*
 * Defines named integer codes for workout types as constants in one object, so callers pass and
 * compare plain Int values rather than an enum. Basic and outdoor activities use small codes
 * between 1 and 21. Sport and fitness activities use codes 128 to 231, and Free uses 255, so every
 * value fits in one unsigned byte. Each entry is a const val, which Kotlin inlines at every use
 * site, so a changed code only reaches callers once they are recompiled.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear

object QcWorkoutType {
    const val Treadmill: Int = 5
    const val OutsideRunning: Int = 1
    const val IndoorSwimming: Int = 6
    const val OutsideSwimming: Int = 8
    const val Triathlons: Int = 12
    const val OutsideCycling: Int = 3
    const val IndoorCycling: Int = 7
    const val Walking: Int = 2
    const val IndoorRunning: Int = 13
    const val CrossCountry: Int = 11
    /**
     * SkippingRope at 21 is the highest code in the low group, and 9, 10 and 18 to 20 are not
     * assigned anywhere in this object.
     */
    const val SkippingRope: Int = 21
    const val Snowboarding: Int = 16
    const val CrosscountrySking: Int = 17
    const val Climbing: Int = 4

    const val Football: Int = 131
    const val Badminton: Int = 129
    const val Basketball: Int = 132
    /**
     * Cross_Fit (145) and Crossfit (217) are separate constants with different codes, so choosing
     * by spelling alone can pick the wrong one.
     */
    const val Cross_Fit: Int = 145
    const val TableTennis: Int = 128
    const val Cricket: Int = 185
    const val Rugby: Int = 186
    const val Volleyball: Int = 133
    const val Baseball: Int = 183
    const val Gateball: Int = 189
    const val Yoga: Int = 137
    const val General: Int = 167
    /**
     * Free holds 255, the largest value an unsigned byte can store, well apart from the other
     * codes, which stop at 231.
     */
    const val Free: Int = 255

    const val HIIT: Int = 143
    const val Pilates: Int = 138
    const val Archery: Int = 171

    const val Boxing: Int = 149

    const val SUP: Int = 202 //SUP -  Stand Up Paddle

    const val RollerSports: Int = 163
    const val Squash: Int = 191

    const val FunctionalTraining: Int = 146
    const val Parkour: Int = 212


    const val KettlebellTraining: Int = 218
    const val HorizontalBar: Int = 160
    const val Racing: Int = 216


    const val BattleGame: Int = 173
    const val Kite: Int = 174
    const val Parachute: Int = 215
    const val Hockey: Int = 190
    const val DodgeBall: Int = 193

    const val BMX: Int = 213
    const val RockClimbing: Int = 210
    const val SnowMobiling: Int = 206
    const val Orienteering: Int = 214

    const val Weightlifting: Int = 220
    const val BeachVolleyball: Int = 188


    const val Polo: Int = 228
    const val SocialDance: Int = 224



    const val Stairsteppers: Int = 136

    const val HorseRiding: Int = 172
    const val TrackField: Int = 221

    /**
     * From here the constants are listed alphabetically rather than by code. Every code from 128
     * to 231 is already taken, so a new activity needs a code outside that range.
     */
    const val Ballet: Int = 156
    const val BeachSoccer: Int = 187
    const val Belly: Int = 153
    const val Biathlon: Int = 208
    const val Billiards: Int = 179
    const val BodyCombat: Int = 158
    const val Bowling: Int = 180
    const val BungeeJumping: Int = 211
    const val Calisthenice: Int = 139
    const val Canoeing: Int = 198
    const val CoreTraining: Int = 157
    const val Crossfit: Int = 217
    const val Curling: Int = 205
    const val Darts: Int = 170
    const val DiscSport: Int = 169
    const val Drifting: Int = 197
    const val EllipticalMachine: Int = 134
    const val EquestrianSports: Int = 226
    const val Fencing: Int = 152
    const val FreeFight: Int = 150
    const val GoFishing: Int = 196
    const val GroupCalisthenics: Int = 144
    const val Gymnastics: Int = 223
    const val Handball: Int = 182
    const val HulaHoop: Int = 168
    const val IceHockey: Int = 204
    const val Jazz: Int = 154
    const val Karate: Int = 151
    const val Kayaking: Int = 199
    const val Kendo: Int = 159
    const val Lacrosse: Int = 229
    const val Latin: Int = 155
    const val MartialArts: Int = 164
    const val MixedMartialArts: Int = 219
    const val Motorboat: Int = 201
    const val ObstacleRace: Int = 178
    /**
     * OnFoot (14) and Skiing (15) sit in the alphabetical run but belong numerically to the low
     * group, between IndoorRunning (13) and Snowboarding (16).
     */
    const val OnFoot: Int = 14
    const val Paragliding: Int = 231
    const val ParallelBars: Int = 161
    const val PhysicalTraining: Int = 147
    const val PublicSquare: Int = 165
    const val ResistanceTraining: Int = 140
    const val Rowing: Int = 200
    const val RowingMachine: Int = 135
    const val Sailing: Int = 194
    const val ScooterRiding: Int = 230
    const val SepakTakraw: Int = 192
    const val Shuttlecock: Int = 181
    const val Skateboarding: Int = 209
    const val Skating: Int = 203
    const val Skiing: Int = 15
    const val Sled: Int = 207
    const val Softball: Int = 184
    const val SpinningBike: Int = 141
    const val StairClimbing: Int = 177
    const val Street: Int = 162
    const val StrollMachine: Int = 142
    const val Surfing: Int = 195
    const val Swing: Int = 176
    const val Taekwondo: Int = 148
    const val TaiChi: Int = 166
    const val TapDance: Int = 225
    const val Tennis: Int = 130
    const val TugOfWar: Int = 175
    const val WaterPolo: Int = 227
    const val Wrestling: Int = 222
}
