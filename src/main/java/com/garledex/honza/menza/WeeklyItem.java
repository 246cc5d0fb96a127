/*
 * Holds one weekly menu entry in four public strings, passed to the constructor in the order
 * jidlo, hmotnost, nazev, den.
 */
package com.garledex.honza.menza;

/**
 * Weekly food item
 */
public class WeeklyItem {
    public String nazev;
    public String hmotnost;
    public String den;
    public String jidlo;

    WeeklyItem(String jidlo, String hmotnost, String nazev, String den) {
        this.nazev = nazev;
        this.hmotnost = hmotnost;
        this.den = den;
        this.jidlo = jidlo;
    }
}
