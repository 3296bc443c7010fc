/*
 * Holds only the enum that names how a custom field changes: set, increment or decrement.
 */
package com.bellevik.live.modules.main.live.common.mlvb.commondef;

/**
 * 直播组件的公共定义
 */
public class MLVBCommonDef {

    /**
     * setCustomInfo 的操作：设置、加、减
     */
    public enum CustomFieldOp {
        SET,
        INC,
        DEC
    }
}
