/*
 * Maps the current clock time to small integer slot codes for meals, drinks and sleep, with
 * companion methods that code the gaps between those slots. Every method is static and keeps no
 * state: each builds its own Date and reads the hour (0–23, from the "HH" pattern), plus the
 * minute for drink and sleep, in the JVM default time zone. Each call reads the clock separately,
 * so two calls made around a boundary such as 10:00 can see different hours.
 */
package com.draviren.poetry.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HealthConfig {

    // Meal slot for the current hour, 0 when outside any meal time
    public static int getNowEatInfo() {
        Date now = new Date();
        SimpleDateFormat dateFormatHour = new SimpleDateFormat("HH");
        // The hour is 0–23; for example, 10:05 gives 10, which lies between slots 1 and 2, so the
        // method returns 0.
        int time = Integer.parseInt(dateFormatHour.format(now));
        if (time >= 7 && time < 10){
            return 1;
        }else if(time >= 11 && time < 13){
            return 2;
        }else if(time >= 15 && time < 17){
            return 3;
        }else if(time >= 18 && time < 20){
            return 4;
        }else if(time >= 21 && time < 23){
            return 5;
        }
        return 0;
    }

    // Slot for the gaps between meal times; otherwise the current hour is returned
    public static int getNowEatElseInfo() {
        Date now = new Date();
        SimpleDateFormat dateFormatHour = new SimpleDateFormat("HH");
        int time = Integer.parseInt(dateFormatHour.format(now));
        if (time >= 0 && time < 7){
            return 1;
        }else if(time >= 10 && time < 11){
            return 2;
        }else if(time >= 13 && time < 15){
            return 3;
        }else if(time >= 17 && time < 18){
            return 4;
        }else if(time >= 20 && time < 21){
            return 5;
        }
        // Hours not matched above come back unchanged, so at 08:xx the result is 8 rather than a
        // slot code; only hour 23 maps to 6.
        return time >= 23 ? 6 : time;
    }

    // Drink slot for the current hour and minute, 0 when outside any drink time
    public static int getDrinkInfo(){
        Date now = new Date();
        SimpleDateFormat dateFormatHour = new SimpleDateFormat("HH");
        SimpleDateFormat dateFormatMinute = new SimpleDateFormat("mm");
        int time = Integer.parseInt(dateFormatHour.format(now));
        // Hour and minute come from the same Date, so they agree even if the clock rolls over
        // between the two format calls.
        int minute = Integer.parseInt(dateFormatMinute.format(now));
        if (time == 8 && minute < 45){
            return 1;
        }else if(time == 9 || time == 10){
            return 2;
        }else if(time == 11 && minute <= 15){
            return 2;
        }else if(time == 11 && minute > 30){
            return 3;
        }else if(time == 12){
            return 3;
        }else if(time == 13 && minute <= 15){
            return 3;
        }else if(time == 13 && minute > 30){
            return 4;
        }else if(time == 14 && minute <= 45){
            return 4;
        }else if(time == 15 || time == 16){
            return 5;
        }else if(time == 17 && minute <= 15){
            return 5;
        }else if(time == 17 && minute >= 30){
            return 6;
        }else if(time == 18 && minute <= 45){
            return 6;
        }else if(time == 19){
            return 7;
        }else if(time == 20 && minute <= 15){
            return 7;
        }else if(time == 20 && minute > 30){
            return 8;
        }else if(time == 21 && minute <= 15){
            return 8;
        }
        return 0;
    }

    // Slot for the gaps between drink times, 0 otherwise
    public static int getDrinkElseInfo(){
        Date now = new Date();
        SimpleDateFormat dateFormatHour = new SimpleDateFormat("HH");
        SimpleDateFormat dateFormatMinute = new SimpleDateFormat("mm");
        int time = Integer.parseInt(dateFormatHour.format(now));
        int minute = Integer.parseInt(dateFormatMinute.format(now));
        // Every hour before 8 maps to 1; from 21:16 onward, and for hours 22 and 23, the code is
        // 8, which the 20:00–20:29 window also returns.
        if (time < 8){
            return 1;
        }else if(time == 8 && minute > 45){
            return 2;
        }else if(time == 11 && minute < 30){
            return 3;
        }else if(time == 13 && minute < 30){
            return 4;
        }else if(time == 14 && minute > 45){
            return 5;
        }else if(time == 17 && minute < 30){
            return 6;
        }else if(time == 18 && minute > 45){
            return 7;
        }else if(time == 20 && minute < 30){
            return 8;
        }else if(time == 21 && minute > 15){
            return 8;
        }else if(time > 21){
            return 8;
        }
        return 0;
    }

    // Sleep slot for the current time, 0 when outside any sleep time
    public static int getSleepInfo(){
        Date now = new Date();
        SimpleDateFormat dateFormatHour = new SimpleDateFormat("HH");
        SimpleDateFormat dateFormatMinute = new SimpleDateFormat("mm");
        int time = Integer.parseInt(dateFormatHour.format(now));
        int minute = Integer.parseInt(dateFormatMinute.format(now));
        // Hours 5 through 9 give 1 at any minute, so 09:59 still returns 1 while 10:00 returns 0.
        if(time >= 5 && time <= 9){
            return 1;
        }else if(time == 12 && minute > 30){
            return 2;
        }else if(time < 14 && time > 12){
            return 2;
        }else if(time >= 21){
            return 3;
        }
        return 0;
    }

    /**
     * Codes the sleep gaps: before 05:00 gives 1, 12:00–12:29 gives 2, 12:30–20:59 gives 3 and
     * hour 21 gives 0. Hours 5–11, 22 and 23 reach the final branch and give 2.
     */
    public static int getSleepInfoElse(){
        Date now = new Date();
        SimpleDateFormat dateFormatHour = new SimpleDateFormat("HH");
        SimpleDateFormat dateFormatMinute = new SimpleDateFormat("mm");
        int time = Integer.parseInt(dateFormatHour.format(now));
        int minute = Integer.parseInt(dateFormatMinute.format(now));
        if(time < 5){
            return 1;
        }else if(time >= 12 && time <= 21){
            if(time == 12 && minute < 30){
                return 2;
            }else if(time < 21){
                return 3;
            }
            return 0;
        }else{
            return 2;
        }
    }

}
