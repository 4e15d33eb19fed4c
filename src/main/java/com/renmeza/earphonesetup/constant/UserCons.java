/*
 * Unit and gender codes for user profile data; gender is held as the strings "1" and "2" while
 * height and weight units are ints, so comparisons must use the matching type.
 */
package com.renmeza.earphonesetup.constant;

public class UserCons {

    /**用户性别
     * 1：男
     * 2：女
     * **/
    public static final String UNIT_GENDER_MALE="1";
    public static final String UNIT_GENDER_FEMALE= "2";

    /**身高单位
     * 1：cm
     * 2：inch
     * **/
    public static final int UNIT_STATURE_CM=1;
    public static final int UNIT_STATURE_INCH=2;


    /**体重单位
     * 1：kg
     * 2：pound
     * **/
    public static final int UNIT_WEIGHT_KG=1;
    public static final int UNIT_WEIGHT_POUND=2;
}
