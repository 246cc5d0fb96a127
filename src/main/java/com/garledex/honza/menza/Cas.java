/*
 * Plain holder for one opening-hours row: day, hours and note strings.
 */
package com.garledex.honza.menza;

public class Cas {
    public String cas;
    public String den;
    public String poznamka;

    Cas(String den, String cas, String poznamka){
        this.cas=cas;
        this.den=den;
        this.poznamka=poznamka;
    }
}
