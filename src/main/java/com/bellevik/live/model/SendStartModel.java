/*
 * Result of sending stars: the count sent, the remaining balance and a success flag.
 */
package com.bellevik.live.model;

public class SendStartModel {


    /**
     * sendStarsCount : 2
     * sourceLeft : {"dailyBalanceStars":4,"oldBalanceStars":0}
     * sendSuccess : true
     */

    private int sendStarsCount;
    /**
     * Typed as Object with no getter; for a JSON object like the sample, Gson fills it with a map,
     * not a typed class.
     */
    private Object sourceLeft;
    private boolean sendSuccess;

    public int getSendStarsCount() {
        return sendStarsCount;
    }

    /**
     * Callers should check this before relying on sendStarsCount.
     */
    public boolean isSendSuccess() {
        return sendSuccess;
    }
}
