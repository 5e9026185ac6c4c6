/*
 * Carries one image entry, which can hold the image inline as base64, as a URL, or both, and
 * points to an owning table by name and id. It has only getters and setters, with no checks
 * between the fields.
 */
package com.renmevex.healthy.ui.health;

import java.io.Serializable;

public class ImageResultBean implements Serializable {

    private String imagename;
    /**
     * Holds the whole image as base64 text, about four thirds of the raw byte size, and it stays
     * in memory with the object.
     */
    private String imagebase64;

    private String tablename;

    private String tag;
    private String imageurl;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    private String suffix;
    /**
     * This is a boxed Integer, so a missing table id stays null, and unboxing it into an int would
     * throw.
     */
    private Integer tableid;

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * 创建时间
     */
    private String createdate;

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getImagebase64() {
        return imagebase64;
    }

    public void setImagebase64(String imagebase64) {
        this.imagebase64 = imagebase64;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public Integer getTableid() {
        return tableid;
    }

    public void setTableid(Integer tableid) {
        this.tableid = tableid;
    }


}
