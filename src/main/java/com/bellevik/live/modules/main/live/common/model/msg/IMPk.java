/*
 * Empty class with no fields or methods.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMPk {
}
