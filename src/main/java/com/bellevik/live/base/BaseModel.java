package com.bellevik.live.base;

/**
 * Server envelope: {"state":{"code":"0","msg":"success"},"data":...}. Beans extend it, and
 * BaseDataModel adds the data field.
 */
public class BaseModel {
    /**
     * The only success code; every other code is a business error with a readable msg.
     */
    public static final String SUCCESS_CODE = "0";

    public State state;

    public State getState() {
        return state;
    }

    public static class State {
        public String code;
        public String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
