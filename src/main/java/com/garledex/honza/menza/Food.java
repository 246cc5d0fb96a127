/*
 * Plain holder for one dish. It has text fields for name, weight, allergens, price, vydej and
 * photo, plus a float rating and a rating count, and its package-private constructor sets all
 * eight fields.
 */
package com.garledex.honza.menza;

public class Food {
    public String name, weight, alergens, price, vydej, photo;
    public float rating;
    public int numberOfRatings;

    Food(String name, String weight, String alergens, String price, String vydej, float rating, int numberOfRatings, String photo){
        this.name=name;
        this.weight=weight;
        this.alergens=alergens;
        this.price=price;
        this.vydej=vydej;
        this.rating=rating;
        this.numberOfRatings=numberOfRatings;
        this.photo=photo;
    }
}
