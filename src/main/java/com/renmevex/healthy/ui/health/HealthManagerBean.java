/*
 * Carries one person's health-certificate data: personal fields as strings, a selection flag, a
 * list of HealthCardBean cards, the examination institution as an ExaminationBean, the business as
 * a BusinessInfoBean, and two ImageResultBean images. Serializing it writes every nested object as
 * well, so each nested type must be serializable for the whole record to pass through an Intent or
 * Bundle. The nested objects are held by reference: a getter returns the stored object, so edits
 * made through it change this record.
 */
package com.renmevex.healthy.ui.health;

import com.renmevex.healthy.ui.business.BusinessInfoBean;
import com.renmevex.healthy.ui.examination.ExaminationBean;
import java.io.Serializable;
import java.util.List;

/**
 * A person's health-certificate record with their cards, institution, business and images.
 */
public class HealthManagerBean implements Serializable {

    /**
     * Each string field stays null until set; no setter trims or checks its value.
     */
    private String name;
    private String userName;
    private String sex;
    private String idcard;
    private String workType;
    private String qyname;
    private String healthCardType;
    /**
     * Starts false; setState stores the flag and nothing else.
     */
    private boolean state;
    /**
     * Null until set, and returned as the same list that was stored.
     */
    private List<HealthCardBean> healthCardResultList;
    /**
     * The institution nested in this record; a separate object from any ExaminationBean shown in a
     * list, unless the same instance is set here.
     */
    private ExaminationBean tjjgBasicInfoResult;
    /**
     * The business nested in this record; null when the record names none.
     */
    private BusinessInfoBean qyBasicInfoReault;
    /**
     * Holds the QR-code image apart from the general image below; either may be null
     * independently.
     */
    private ImageResultBean imageReslutQrCode;
    private ImageResultBean imageReslut;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getQyname() {
        return qyname;
    }

    public void setQyname(String qyname) {
        this.qyname = qyname;
    }

    public String getHealthCardType() {
        return healthCardType;
    }

    public void setHealthCardType(String healthCardType) {
        this.healthCardType = healthCardType;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public List<HealthCardBean> getHealthCardResultList() {
        return healthCardResultList;
    }

    public void setHealthCardResultList(List<HealthCardBean> healthCardResultList) {
        this.healthCardResultList = healthCardResultList;
    }

    public ExaminationBean getTjjgBasicInfoResult() {
        return tjjgBasicInfoResult;
    }

    public void setTjjgBasicInfoResult(ExaminationBean tjjgBasicInfoResult) {
        this.tjjgBasicInfoResult = tjjgBasicInfoResult;
    }

    public BusinessInfoBean getQyBasicInfoReault() {
        return qyBasicInfoReault;
    }

    public void setQyBasicInfoReault(BusinessInfoBean qyBasicInfoReault) {
        this.qyBasicInfoReault = qyBasicInfoReault;
    }

    public ImageResultBean getImageReslutQrCode() {
        return imageReslutQrCode;
    }

    public void setImageReslutQrCode(ImageResultBean imageReslutQrCode) {
        this.imageReslutQrCode = imageReslutQrCode;
    }

    public ImageResultBean getImageReslut() {
        return imageReslut;
    }

    public void setImageReslut(ImageResultBean imageReslut) {
        this.imageReslut = imageReslut;
    }
}
