/*
 * Payload for level-up messages; it adds the text to show for the upgrade to the common message
 * fields.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMLevelUpgrade extends IMBase {

    private String levelUpdateText;

    public String getLevelUpdateText() {
        return levelUpdateText;
    }

    public void setLevelUpdateText(String levelUpdateText) {
        this.levelUpdateText = levelUpdateText;
    }
}
