/*
 * Holds the signed-in inspector's id, name, sex, id card, organization, work unit, law code and
 * login fields as mutable properties. Being Serializable, it can be passed in an Intent extra as
 * well as stored. Every setter stores its value unchanged.
 */
package com.renmevex.healthy.ui.login;

import java.io.Serializable;

/**
 * The signed-in inspector, cached as JSON by AccountUtils.
 */
public class LoginInfoBean implements Serializable {

    /**
     * An int defaults to 0, so a bean whose id was never set reads as 0.
     */
    private int id;
    /**
     * String fields stay null until set, so callers reading any of them must allow for null.
     */
    private String name;
    private String sex;
    private String idcard;
    private String jgname;
    private String workunits;
    private String lawcode;
    private String loginuser;
    private String password;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getJgname() {
        return jgname;
    }

    public void setJgname(String jgname) {
        this.jgname = jgname;
    }

    public String getWorkunits() {
        return workunits;
    }

    public void setWorkunits(String workunits) {
        this.workunits = workunits;
    }

    public String getLawcode() {
        return lawcode;
    }

    public void setLawcode(String lawcode) {
        this.lawcode = lawcode;
    }

    public String getLoginuser() {
        return loginuser;
    }

    public void setLoginuser(String loginuser) {
        this.loginuser = loginuser;
    }

    /**
     * Returns exactly the value last passed to setPassword, or null if none was.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
