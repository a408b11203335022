/*
 * Decides, for each id, whether a feature stays enabled. It uses a table of rates picked by the
 * black level that initBlack reads from NativeLoader with KaiGuan_Id. Call initBlack first; until
 * then black is 0 and OpenClose[0] is the table used.
 */
package com.belbelia.h5game;

import android.util.Log;

import com.evvanex.cjlqds.mi.NativeLoader;

import java.util.Random;

public class ADManager {

    /**
     * Index into the outer level of OpenClose; it stays 0 unless initBlack gets a value from the
     * native library.
     */
    public static int black = 0;
    public static String KaiGuan_Id = "";

    /**
     * Outer index is the black level; each row is {rate, id, id, ..., 0}. With this default every
     * id returns true: 100 matches the rate but the scan stops at the 0, and 0 hits the
     * terminator.
     */
    public static int[][][] OpenClose= {{{100, 0}}};

    public static final int getBlack(){
        return black;
    }

    public static final int initBlack(){
        if(NativeLoader.loadLibrary()){
            black = NativeLoader.loadBlack(KaiGuan_Id);
        }
        Log.i("opps","[getBlack]===>"+black);
        return black;
    }



    /**
     * Returns true when id is not in any row after the rate. When it is, the result is true with a
     * chance of rate percent. For example, with rate 30, a draw of 45 is above 30, so the result
     * flips to false.
     */
    public static boolean kidStrategy(int id){
        boolean result = true;
        Log.i("opps","" + id +", black:"+getBlack());

        if (OpenClose == null) {
            return false;
        }

        // A black level at or past OpenClose.length selects no table, and the method answers
        // false.
        int[][] one = getBlack() < OpenClose.length ? OpenClose[getBlack()] : null;
        if (one == null) {
            Log.i("opps", "[ERR] ===> kdStrategy.black error:" + getBlack());
            return false;
        }

        // Each row starts with a percentage, followed by ids terminated by 0
        for (int i = 0; i < one.length; i++) {
            int[] temp = one[i];
            if (temp == null) break;
            for (int j = 0; j < temp.length; j++) {
                if (id == temp[j]) {
                    int rate = temp[0];
                    for (int k = 1; k < 100; k++) {
                        if (temp[k] == 0) break;
                        if (temp[k] == id) {
                            double ran = (new Random()).nextDouble() * 100;
                            if (ran > rate)
                                result = !result;
                            return result;
                        }
                    }
                }
            }
        }

        return result;
    }
}
