/*
 * Carries one business's identity, address, type, comment, login fields and images as mutable
 * properties read and written through paired getters and setters. Being Serializable, it can be
 * put whole into an Intent extra or Bundle, and Java serialization then writes the ImageResultBean
 * list too, so every element of that list has to be serializable for it to succeed. Nothing here
 * checks or normalizes values: whatever is set is returned as is.
 */
package com.renmevex.healthy.ui.business;

import com.renmevex.healthy.ui.health.ImageResultBean;
import java.io.Serializable;
import java.util.List;

/**
 * A business record; checkState is the list row's selection and is not sent by the server.
 */
public class BusinessInfoBean implements Serializable {

    /**
     * An int defaults to 0 when nothing sets it, so a record whose id was never filled reads as id
     * 0.
     */
    private int id;
    private String code;
    private String qyname;
    private String lname;
    private String qyaddress;
    private String qytype;
    private String comment;
    private String qyloginusername;
    private String qyloginuserpsw;
    private String imageurl;
    /**
     * Null until set; the getter hands back this very list, so changes made through it show in the
     * record.
     */
    private List<ImageResultBean> imageReslutList;
    /**
     * Defaults to false, so every newly built record starts unselected until setCheckState(true)
     * is called.
     */
    private boolean checkState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQyname() {
        return qyname;
    }

    public void setQyname(String qyname) {
        this.qyname = qyname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getQyaddress() {
        return qyaddress;
    }

    public void setQyaddress(String qyaddress) {
        this.qyaddress = qyaddress;
    }

    public String getQytype() {
        return qytype;
    }

    public void setQytype(String qytype) {
        this.qytype = qytype;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getQyloginusername() {
        return qyloginusername;
    }

    public void setQyloginusername(String qyloginusername) {
        this.qyloginusername = qyloginusername;
    }

    public String getQyloginuserpsw() {
        return qyloginuserpsw;
    }

    public void setQyloginuserpsw(String qyloginuserpsw) {
        this.qyloginuserpsw = qyloginuserpsw;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public List<ImageResultBean> getImageReslutList() {
        return imageReslutList;
    }

    public void setImageReslutList(List<ImageResultBean> imageReslutList) {
        this.imageReslutList = imageReslutList;
    }

    /**
     * Read by whatever draws the row, so flipping it takes effect only when that row is drawn
     * again.
     */
    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }
}
