/*
 * Bean pairing an int id and a name with a checked flag.
 */
package com.dalrenix.shop.http.result;

public class CheckBoxBean {
    private int id;
    private String name;
    private boolean check;

    /**
     * getCheck and isCheck both return the same field, and both change only through setCheck.
     */
    public boolean getCheck() {
        return check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
