/*
 * Carries one examination institution's code, name, explanation, address, login fields and images,
 * plus a local selection flag. Being Serializable, it can travel in an Intent extra, and it is
 * also nested inside HealthManagerBean, which is serialized with it. Values are stored and
 * returned unchanged.
 */
package com.renmevex.healthy.ui.examination;

import com.renmevex.healthy.ui.health.ImageResultBean;
import java.io.Serializable;
import java.util.List;

/**
 * An examination institution; state is the list row's selection.
 */
public class ExaminationBean implements Serializable {

    private String tjcode;
    private String tjname;
    private String explains;
    private String tjaddress;
    private String loginusername;
    private String loginuserpsw;
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    private List<ImageResultBean> imageReslutList;
    /**
     * A boolean field starts false, so new instances are unselected.
     */
    private boolean state;

    public String getTjcode() {
        return tjcode;
    }

    public void setTjcode(String tjcode) {
        this.tjcode = tjcode;
    }

    public String getTjname() {
        return tjname;
    }

    public void setTjname(String tjname) {
        this.tjname = tjname;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getTjaddress() {
        return tjaddress;
    }

    public void setTjaddress(String tjaddress) {
        this.tjaddress = tjaddress;
    }

    public String getLoginusername() {
        return loginusername;
    }

    public void setLoginusername(String loginusername) {
        this.loginusername = loginusername;
    }

    public String getLoginuserpsw() {
        return loginuserpsw;
    }

    public void setLoginuserpsw(String loginuserpsw) {
        this.loginuserpsw = loginuserpsw;
    }

    public List<ImageResultBean> getImageReslutList() {
        return imageReslutList;
    }

    public void setImageReslutList(List<ImageResultBean> imageReslutList) {
        this.imageReslutList = imageReslutList;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
