/*
 * Subclasses the igexin PushService with no overrides, keeping its behaviour unchanged.
 */
package com.bellevik.live.services

import com.igexin.sdk.PushService

class HSPushService : PushService() {

}
