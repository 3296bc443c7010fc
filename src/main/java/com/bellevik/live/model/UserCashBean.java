/*
 * Holds a user's red-packet status: an amount, a status and an open flag, all as Strings.
 */
package com.bellevik.live.model;

public class UserCashBean {


    /**
     * randomRedPacketAmount : null
     * status : 3
     * needOpenRedPacket : true
     */

    private String randomRedPacketAmount;
    /**
     * The sample sends a number, which Gson stores as text, so compare with strings such as "3".
     */
    private String status;
    /**
     * The sample sends a boolean, which Gson stores as the text "true" or "false", so check it as
     * a string and not as a boolean.
     */
    private String needOpenRedPacket;

    public String getRandomRedPacketAmount() {
        return randomRedPacketAmount;
    }

    public void setRandomRedPacketAmount(String randomRedPacketAmount) {
        this.randomRedPacketAmount = randomRedPacketAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNeedOpenRedPacket() {
        return needOpenRedPacket;
    }

    public void setNeedOpenRedPacket(String needOpenRedPacket) {
        this.needOpenRedPacket = needOpenRedPacket;
    }
}
