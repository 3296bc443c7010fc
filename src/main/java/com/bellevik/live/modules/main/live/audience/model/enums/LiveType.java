/*
 * Two int type codes, 1 and 2. No retention or target is declared, so the defaults apply.
 */
package com.bellevik.live.modules.main.live.audience.model.enums;

public @interface LiveType {
    int TYPE_LIVE = 1;
    int TYPE_VOD = 2;
}
