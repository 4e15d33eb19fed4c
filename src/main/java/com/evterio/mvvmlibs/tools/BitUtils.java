package com.evterio.mvvmlibs.tools;

public class BitUtils {
    /**
     * Returns bit pos (0–31) of iVal as 1 or 0. For example, GetBit(6, 1) is 1 and GetBit(6, 0) is
     * 0.
     */
    public static int GetBit(int iVal, int pos){
        if(iVal <0){
            // the sign bit is set; clearing it leaves a non-negative value
            if(pos  == 31)
                return ((iVal ^ (1 << pos)) >= 0 )? 1 : 0;
            else
                return ((iVal & (1 << pos) )> 0 ) ? 1 : 0;
        }
        else{
            return ((iVal & (1 << pos) )> 0 ) ? 1 : 0;
        }
    }
}
