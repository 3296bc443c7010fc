/*
 * Read-only pair of gift hint strings: the footer text and the button text.
 */
package com.bellevik.live.modules.main.live.audience.model;

public class GiftTextModel {
    private String textOnPageFooter;
    private String textOnButton;

    public String getTextOnButton() {
        return textOnButton;
    }

    public String getTextOnPageFooter() {
        return textOnPageFooter;
    }
}
