/*
 * Price data for one combo: a product id, an original and a displayed price stored as integers
 * that the getReal methods divide by 100, and extra pine cones with their text.
 */
package com.bellevik.live.modules.main.live.audience.model;

public class ComboModel {
    private int additionalPineCone; //这个连招额外的松果数
    private String additionalPineConeText; //这个连招额外显示的文字
    private int originalFee; //原价
    private int productFee;  //显示价格
    private String productId; //产品id

    public int getAdditionalPineCone() {
        return additionalPineCone;
    }

    public void setAdditionalPineCone(int additionalPineCone) {
        this.additionalPineCone = additionalPineCone;
    }

    public String getAdditionalPineConeText() {
        return additionalPineConeText;
    }

    public void setAdditionalPineConeText(String additionalPineConeText) {
        this.additionalPineConeText = additionalPineConeText;
    }

    public int getOriginalFee() {
        return originalFee;
    }

    public void setOriginalFee(int originalFee) {
        this.originalFee = originalFee;
    }

    public int getProductFee() {
        return productFee;
    }

    public void setProductFee(int productFee) {
        this.productFee = productFee;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Divides in float and then widens to double, so 1990 becomes 19.9 only to float precision.
     */
    public double getRealProductFee() {
        return productFee / 100f;
    }

    /**
     * Same float division for the original price; for example, 2990 gives 29.9.
     */
    public double getRealOriginalFee() {
        return originalFee / 100f;
    }
}
