/*
 * Holds one alarm row as plain strings: the time, a label, one flag per weekday, vibrate and
 * active, each compared against "true" by the list adapter, plus a numeric id. It is Serializable
 * so the edit screen can receive a whole alarm as an Intent extra. id and active have no getters
 * and are read and written directly as fields.
 */
package app.alarm;

import java.io.Serializable;

public final class Alarm implements Serializable {
    public Integer id;
    public String label;
    public String time;
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;
    public String vibrate;
    public String active;

    public final String getSunday() {
        return this.sunday;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getWednesday() {
        return this.wednesday;
    }

    public final String getThursday() {
        return this.thursday;
    }

    public final String getSaturday() {
        return this.saturday;
    }

    public final String getMonday() {
        return this.monday;
    }

    public final String getFriday() {
        return this.friday;
    }

    public final String getTuesday() {
        return this.tuesday;
    }

    public final String getVibrate() {
        return this.vibrate;
    }
}
