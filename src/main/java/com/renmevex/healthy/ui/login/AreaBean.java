package com.renmevex.healthy.ui.login;

/**
 * One area of the register screen's picker.
 */
public class AreaBean {

    /**
     * The text the picker shows. No other key of an area is kept.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
