/*
 * Holds one contact row, built by Informacni's parser from three table cells.
 */
package com.garledex.honza.menza;

public class Kontakt {
    public String pozice, telefon, mail;

    Kontakt(String pozice, String telefon, String mail){
        this.pozice=pozice;
        this.telefon=telefon;
        this.mail = mail;
    }
}
