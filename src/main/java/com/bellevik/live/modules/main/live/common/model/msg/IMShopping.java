/*
 * Message describing a shopping action on a good: an actionType string from the ActionType
 * constants, an integer goods source and the good itself as a GoodModel. Only the action type,
 * source and good name are exposed through getters; the other GoodModel fields are held without
 * accessors here.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMShopping extends IMBase {


    private String actionType;

    /**
     * Separate from GoodModel.goodsSource: this one is a primitive int that reads 0 when absent,
     * while the nested one is a boxed Integer that stays null.
     */
    private int goodsSource;
    private GoodModel good;

    public int getGoodsSource() {
        return goodsSource;
    }

    public String getActionType() {
        return actionType;
    }


    public GoodModel getGood() {
        return good;
    }

    /**
     * Annotation type used only as a holder of string constants, which are implicitly public
     * static final and can be compared with actionType using equals.
     */
    public @interface ActionType {
        String CLICK_GOOD_BUY = "clickGoodBuy";
        String CLICK_GOOD_WIDGET = "clickGoodWidget";
        String DO_EXPLAIN = "doExplain";
        String CANCEL_EXPLAIN = "cancelExplain";
    }


    /**
     * Most fields are boxed or String, so any value not supplied stays null rather than defaulting
     * to 0; only goodsName has a getter.
     */
    public static class GoodModel {

        /**
         * 序字段
         */
        private Integer id;

        /**
         * 商品来源
         */
        private Integer goodsSource;
        /**
         * 讲解状态
         */
        private String explaining;
        /**
         * 是否有效
         */
        private Integer active;
        /**
         * 是否移除(0否1是)
         */
        private Integer removed;
        /**
         * 是否是全局商品 0 当前 1全局
         */
        private Integer globalDisplay;

        /**
         * 图片标签
         */
        private String imageTag;
        /**
         * 标题标签
         */
        private String titleTag;
        /**
         * 商品描述
         */
        private String description;
        /**
         * 商品图片
         */
        private String goodsImg;
        /**
         * 商品链接
         */
        private String goodsLink;
        /**
         * 商品名称
         */
        private String goodsName;
        /**
         * 商品价格
         */
        private String goodsPrice;
        /**
         * 商品原价
         */
        private String originPrice;
        /**
         * 老师code
         */
        private String lecturerCode;
        /**
         * 直播房间id
         */
        private String roomId;
        /**
         * 移除时间
         */
        private Long removeTime;
        /**
         * 移除用户
         */
        private String removedBy;

        /**
         * 创建时间
         */
        private Long createTime;

        /**
         * 修改时间
         */
        private Long updateTime;

        public String getGoodsName() {
            return goodsName;
        }
    }


}
