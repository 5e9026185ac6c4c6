/*
 * Turns a number of seconds, given as a string, into "MM:SS" with zero-padded minutes and seconds.
 */
package com.renmevex.healthy.util;

public class TimeTransUtil {

    public static String transTimeToMinutes(String time){
        // Throws NumberFormatException when the string is not a plain integer.
        int timeInt = Integer.parseInt(time);
        StringBuffer string = new StringBuffer();
        // Under a minute the minutes part is fixed at "00", so "45" gives "00:45" and "7" gives
        // "00:07".
        if (timeInt < 60) {
            string.append("00");
            string.append(":");
            if(timeInt < 10) {
                string.append("0");
                string.append(timeInt);
            }else {
                string.append(timeInt);
            }
        } else {
            // Whole minutes and leftover seconds, for example "125" gives 2 and 5, producing
            // "02:05". There is no hours field, so "6000" gives "100:00".
            int i = timeInt / 60;
            int j = timeInt % 60;
            if (i < 10) {
                string.append("0");
                string.append(i);
                string.append(":");
            } else {
                string.append(i);
                string.append(":");
            }
            if (j < 10) {
                string.append("0");
                string.append(j);
            } else {
                string.append(j);
            }
        }
        return string.toString();
    }
}
