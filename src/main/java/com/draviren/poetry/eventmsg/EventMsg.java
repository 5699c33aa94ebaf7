package com.draviren.poetry.eventmsg;

/**
 * Event posted on EventBus between screens. type is one of the constants below; code carries the
 * WeChat auth code for GET_WX_CODE.
 */
public class EventMsg {
    public static final int LOGIN_OUT = 101;
    public static final int LOGIN_IN = 102;
    public static final int RELOAD_USER_INFO = 103;
    public static final int LOGIN_OVERDUE = 104;
    public static final int HOME_SELECT_CAI = 105;
    public static final int HOME_SELECT_ZHUAN = 106;
    public static final int GET_WX_CODE = 107;
    public static final int DRINK_WATER = 108;

    int type;
    String code;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
