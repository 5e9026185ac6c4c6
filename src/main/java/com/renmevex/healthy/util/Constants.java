/*
 * Gathers app-wide constants: storage keys, timing values, length limits, and integer codes for
 * activity results and event-bus messages. Only IMAGE_PATH is computed, once, from the external
 * storage directory when the class is first loaded. CODE_TIME works out to 120,000 ms, two
 * minutes.
 */
package com.renmevex.healthy.util;

import android.os.Environment;

/**
 * @ClassName: Constants
 * @Description: 常量
 */
public class Constants {

    /*********************************系统常量分割线*********************************/
    /**
     * 需要缓存的用户数据
     */
    public static final String USERINFO = "userInfo";
    /**
     * USERINFO above is the MMKV key that AccountUtils reads and writes, so renaming its text
     * leaves users saved under the old key unreadable.
     */
    public static final String USERACCOUNT = "userAccount";


    /*********************************定位常量分割线*********************************/
    /**
     * 定位信息变量
     */
    public static final String LOCATION_INFO = "location_info";


/*********************************附件常量分割线*********************************/

    /**
     * 图片保存的路径
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory()
            .toString() + "/LNKJ/images/";


    /**
     * 延迟时间
     */
    public static final int BUFFER_TIME = 30;

    /**
     * 倒计时时间
     */
    public static final long CODE_TIME = 60000 * 2;


    /**
     * 分页加载每页数量
     */
    public static final int COUNT_PAGE_SIZE = 20;

    /**
     * A smaller page size next to COUNT_PAGE_SIZE: 10 items against 20.
     */
    public static final int COUNT_SIZE = 10;

    /************************* event bus *******************************/
    public static final int EVENTBUS_MAIN_TASK = 0xa;


/*********************************扫一扫的常量分割线*********************************/

    public static final int SCANNER_REQUEST_CODE = 0x01;
    /**
     * These run in hex from 0x0b to 0x17, so 0x0c is 12 and 0x17 is 23. A new code should avoid
     * values already taken by codes that share the same handler.
     */
    public static final int QRCODE_SCNNER_REQUEST_CODE = 0x0b;
    public static final int QRCODE_SCNNER_RESULT_CODE = 0x0c;
    public static final int EVENTBUS_LOCATION_SUCCESS = 0x0d;
    public static final int EVENTBUS_REAL_NAME = 0x0e;
    public static final int EVENT_WECHAT_LOGIN_CODE = 0x0f;
    public static final int EVENT_SEARCH_ADD_NORMAL_GOODS = 0x10;
    public static final int EVENT_SEARCH_ADD_SPEC_GOODS = 0x11;
    public static final int EVENT_SEARCH_REDUCE_GOODS = 0x12;
    public static final int EVENT_SEARCH_CART_REDUCE = 0x13;
    public static final int EVENT_SEARCH_CART_ADD = 0x14;
    public static final int EVENT_SEARCH_CART_CLEAR = 0x15;
    public static final int ADD_COMMENT_REQUEST_CODE = 0x16;
    public static final int ADD_COMMENT_RESULT_CODE = 0x17;

    /**
     * 注册返回参数
     */
    public static final int LOGIN_REGITER_RESULT_CODE = 0x02;

/*********************************添加备注信息常量分割线*********************************/
    public static final String SP_DEVICES_IME = "SP_DEVICES_IME";

    /**
     * 输入文字的最大长度
     */
    public static final int INPUT_MAX_LENGTH = 200;


    /*********************************获取地理位置的分割线**************************/
    public static final int ADD_ORDER_MARK_REQUEST_CODE = 0x03;
    /**
     * Counting EVENTBUS_MAIN_TASK at 0x0a and the codes up to EVENTBUS_MSGINFO at 0x1a, the
     * request, result and event codes fill 1 to 26 with no value repeated.
     */
    public static final int ADD_ORDER_MARK_RESULT_CODE = 0x04;
    public static final int CHECK_CITY_REQUEST_CODE = 0x05;
    public static final int CHECK_CITY_RESULT_CODE = 0x06;
    public static final int PAYSUCESS = 0x07;
    public static final int CHECK_ADDRESS_REQUEST_CODE = 0x08;
    public static final int CHECK_ADDRESS_RESULT_CODE = 0x09;
    /**
     * 存储即时通讯中使用的键值对儿
     */
    public static final String TO_CHAT_USERS = "TO_CHAT_USERS";

    /*********************************文件的分割线*********************************/
    public static final int COMPRESS_INGNORE = 60;

    public static final String FOOD_SEARCH_HISTORY = "FOOD_SEARCH_HISTORY";
    public static final String NORMAL_SEARCH_HISTORY = "NORMAL_SEARCH_HISTORY";


    /*********************************本地广播的分割线*********************************/
    public static final int REQUEST_REFRESH = 0x7e2;
    /**
     * The refresh codes sit far above the 1 to 26 block, so they cannot clash with it.
     */
    public static final int RESULT_REFRESH = 0x7e3;

    public static final int EVENTBUS_SHOW_ORDER = 0x18;

    public static final int EVENTBUS_PERFECT_LOGIN_INFO = 0x19;

    /**
     * These length limits are written in hex: 0x0a is 10 characters for a group name and 0x64 is
     * 100 for a notice.
     */
    public static final int GROUP_NAME_MAX_LENGTH = 0x0a;
    public static final int GROUP_NOTICE_MAX_LENGTH = 0x64;


    /**
     * 戳一下间隔时间
     */
    public static final long POKE_MESSAGE_INTERVAL = 1000 * 60;
    /**
     * 0x14 is 20, and POKE_MESSAGE_INTERVAL above is 60,000 ms, one minute, between pokes.
     */
    public static final int POKE_MESSAGE_MEX_LENGTH = 0x14;
    /**
     * 0x04 is 4, twice the plain GROUP_NAME_MIN_LENGTH of 2 below.
     */
    public static final int GROUP_NAME_EMOJI_MIN_LENGTH = 0x04;

    /**
     * 输入群名的最短长度
     */
    public static final int GROUP_NAME_MIN_LENGTH = 0x02;


    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 其他页面的通知的事件参数
     */
    public static final int EVENTBUS_MSGINFO = 0x1a;
}
