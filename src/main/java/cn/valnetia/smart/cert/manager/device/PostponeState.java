/*
 * Holds a postpone start time and a length in days in one process-wide instance, and classifies a
 * given date against that window. The instance is created lazily without synchronization and keeps
 * its values only in memory.
 */
package cn.valnetia.smart.cert.manager.device;

import android.annotation.SuppressLint;

import java.util.Date;

public class PostponeState {
    @SuppressLint("StaticFieldLeak")
    private static PostponeState instance;
    private int postponeDays;
    private Long postponeTime;

    public static PostponeState getInstance() {
        if (instance == null) {
            instance = new PostponeState();
        }
        return instance;
    }

    public void setPostponeDays(int postponeDays) {
        this.postponeDays = postponeDays;
    }

    public int getPostponeDays() {
        return postponeDays;
    }

    public Long getPostponeTime() {
        return postponeTime;
    }

    public void setPostponeTime(Long postponeTime) {
        this.postponeTime = postponeTime;
    }

    /**
     * Returns -1 when no start time is set (null or 0) or when the date is at least postponeDays
     * after the start. Otherwise it returns 0 if the date is after the start and 1 if it is at or
     * before the start. For example, with 3 days the window is 259,200,000 ms, and a date one day
     * after the start returns 0.
     */
    public int checkPostpone(Date date) {
        String postponeTimeLog = "isPostpone: " + getPostponeTime();
        String currentTimeLog = "isPostpone: " + date.getTime();
        // postponeDays*24*60*60 is evaluated as an int before the multiplication by 1000L widens
        // the product to long.
        String periodLog = "isPostpone: " + getPostponeDays() * 24 * 60 * 60 * 1000L;

        if (getPostponeTime() != null && getPostponeTime() != 0 && date.getTime() - getPostponeTime() < (getPostponeDays() * 24 * 60 * 60 * 1000L)) {
            if (date.getTime() - getPostponeTime() > 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }
}
