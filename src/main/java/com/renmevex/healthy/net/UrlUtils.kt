/*
 * Builds the server endpoint URLs from a base address, which the JVM system property
 * healthy.apihttp can override and which otherwise falls back to a fixed default.
 */
package com.renmevex.healthy.net

class UrlUtils {
    /**
     * The property is read once per instance, and each URL below concatenates it at construction,
     * so changing the property later doesn't affect an existing instance.
     */
    val APIHTTP: String = System.getProperty("healthy.apihttp", "http://203.0.113.10:8818")

    /**
     * @Description: 获取体检卡种类列表
     */
    var getHealthList = APIHTTP + "/Mobile/getHealthCardTypeList"

    /**
     * @Description:登录系统
     */
    val toLogin = APIHTTP + "/Mobile/jgMobileLogin"

    /**
     * @Description:注册系统
     */
    val toRegister = APIHTTP + "/Mobile/addJgMobileInfo"

    /**
     * @Description:编辑信息
     */
    val editInfo = APIHTTP + "/Mobile/updateJgMobileInfo"

    /**
     * @Description:注册获取地区列表
     */
    val getRegisterArea = APIHTTP + "/Mobile/getJgAreaList"

    /**
     * @Description:检查版本
     */
    val checkVersion = APIHTTP + "/Mobile/getLastVersion"

    /**
     * @Description:获取视频列表
     */
    val getVideoList = APIHTTP + "/Api/Video/videoList"

    /**
     * @Description:获取企业列表
     */
    val getBusinessList = APIHTTP + "/QY_BasicInfo/getQyBasicInfoList"

    /**
     * @Description:删除企业
     */
    val delBusiness = APIHTTP + "/QY_BasicInfo/deleteQyBasicInfo"

    /**
     * @Description:获取列表
     */
    val getExaminationList = APIHTTP + "/TJJG_BasicInfo/getTJJGBasicInfoList"
}
