/*
 * Holds one health card record as plain string fields with getters and setters and no logic or
 * checks. Because it is Serializable, an instance can be put whole into a Bundle or Intent extra,
 * and every field type must stay serializable for that to keep working.
 */
package com.renmevex.healthy.ui.health;

import java.io.Serializable;

/**
 * Dates and the validity period are all kept as strings, so no format or range is checked here,
 * and the expiry date is stored on its own rather than worked out from the release date and years.
 */
public class HealthCardBean implements Serializable {
    private String id;
    /**
     * code
     */
    private String code;
    /**
     * 体检表ID
     */
    private String medicalid;
    /**
     * 发证日期
     */
    private String releasedate;
    /**
     * 有效期年
     */
    private String periodyears;
    /**
     *到期日期
     */
    private String perioddate;
    /**
     *签约医院ID
     */
    private String qyygid;
    /**
     *签约区域
     */
    private String qyid;
    /**
     *体检机构
     */
    private String tjjgid;
    /**
     *创建时间
     */
    private String createdate;

    /**
     * Unset fields stay null until their setter runs, and getters return them unchanged, null
     * included.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMedicalid() {
        return medicalid;
    }

    public void setMedicalid(String medicalid) {
        this.medicalid = medicalid;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getPeriodyears() {
        return periodyears;
    }

    public void setPeriodyears(String periodyears) {
        this.periodyears = periodyears;
    }

    public String getPerioddate() {
        return perioddate;
    }

    public void setPerioddate(String perioddate) {
        this.perioddate = perioddate;
    }

    public String getQyygid() {
        return qyygid;
    }

    public void setQyygid(String qyygid) {
        this.qyygid = qyygid;
    }

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public String getTjjgid() {
        return tjjgid;
    }

    public void setTjjgid(String tjjgid) {
        this.tjjgid = tjjgid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }


}
