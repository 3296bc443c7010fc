/*
 * A command name shared by the anchor and audience command sets through inheritance.
 */
package com.bellevik.live.modules.main.live.common.model.enums;

public interface BaseMsgCmd {
    String LINKMIC = "linkmic";
}
