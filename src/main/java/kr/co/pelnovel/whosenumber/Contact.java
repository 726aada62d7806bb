/*
 * Mutable holder for one phone row: a display name and the number exactly as stored, both null
 * until their setters run.
 */
package kr.co.pelnovel.whosenumber;

/**
 * One matching phone row: the contact's name and its stored number.
 */
public class Contact {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
