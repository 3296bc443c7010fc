/*
 * Builds outgoing HSMessage objects for audience actions such as text, likes, gifts, level-up
 * notices and shares. Each builder creates a new HSMessage, sets a fixed command string, and
 * attaches a payload object filled from its arguments. Boolean barrage flags are stored in the
 * payload as 1 or 0. The object keeps no state of its own; only buildLevelUpgrade reads outside
 * data, which is the current user's nickname.
 */
package com.bellevik.live.modules.main.live.audience.utils

import com.bellevik.live.modules.main.live.audience.model.LiveProductModel
import com.bellevik.live.modules.main.live.audience.model.RoomGiftModel
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMLevelUpgrade
import com.bellevik.live.modules.main.live.common.model.msg.IMLike
import com.bellevik.live.modules.main.live.common.model.msg.IMTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMUserShare
import com.bellevik.live.utils.UserManager

object MessageUtil {
    /**
     * The payload is an empty IMBase, so the command alone carries the meaning; the annotation
     * limits cmd to the declared MsgType values.
     */
    fun buildCmd(@HSMessage.MsgType cmd: String): HSMessage {
        return HSMessage().apply {
            this.cmd = cmd
            data = IMBase()
        }
    }

    fun buildText(text: String, barrageFlag: Boolean): HSMessage {
        return HSMessage().apply {
            cmd = "CustomTextMsg"
            data = IMTxt().apply {
                this.text = text
                // The Boolean is encoded as an integer: true becomes 1 and false becomes 0.
                this.barrageFlag = if (barrageFlag) {
                    1
                } else {
                    0
                }
            }
        }
    }

    fun buildLike(number: Int, barrageFlag: Boolean): HSMessage {
        return HSMessage().apply {
            cmd = "AudienceCallLike"
            data = IMLike().apply {
                this.number = number
                this.barrageFlag = if (barrageFlag) {
                    1
                } else {
                    0
                }
            }
        }
    }

    /**
     * giftType always comes from pid, but the display fields are copied only when ext is non-null;
     * otherwise they keep whatever defaults IMGift has.
     */
    fun buildReward(reward: LiveProductModel.RewardPrice, barrageFlag: Boolean): HSMessage {
        return HSMessage().apply {
            cmd = "AudienceRewardThumb"
            data = IMGift().apply {
                this.giftType = reward.pid
                this.setBarrageFlag(if (barrageFlag) {
                    1
                } else {
                    0
                })
                reward.ext?.let {
                    this.imageUrl = it.imageUrl
                    this.smallImageUrl = it.smallImageUrl
                    this.textColor = it.textColor
                    this.desc = it.desc
                    // descCopy is filled from ext.name, not from a description field.
                    this.descCopy = it.name
                    this.svgUrl = it.svgUrl
                    this.tagUrl = it.tagUrl
                }
            }
        }
    }

    /**
     * This uses the same command as buildReward, so a receiver cannot tell the two apart by cmd.
     * One img value fills both image fields. giftNum is set here but not in buildReward, while
     * textColor, svgUrl and tagUrl are left unset.
     */
    fun buildRewardV2(giftModel: RoomGiftModel, barrageFlag: Boolean): HSMessage {
        return HSMessage().apply {
            cmd = "AudienceRewardThumb"
            data = IMGift().apply {
                this.giftType = giftModel.pid
                this.setBarrageFlag(if (barrageFlag) {
                    1
                } else {
                    0
                })
                this.imageUrl = giftModel.img
                this.smallImageUrl = giftModel.img
                this.desc = giftModel.desc
                this.descCopy = giftModel.descCopy
                this.giftNum = giftModel.number
            }
        }
    }

    fun buildLevelUpgrade(): HSMessage {
        return HSMessage().apply {
            cmd = "UserLevelUpdateV2"
            data = IMLevelUpgrade().apply {
                // The nickname is read from UserManager when this is called; the level itself is
                // not added to the text here.
                this.levelUpdateText = "恭喜${UserManager.manager.userInfo.nickname}升级为"
            }
        }
    }
    fun buildUserShare(shareType:String):HSMessage{
        return HSMessage().apply {
            cmd = "UserShare"
            data = IMUserShare().apply {
               this.share = shareType
            }
        }
    }
    /**
     * This reuses the "UserShare" command with the fixed share type "shareTimeLine", and the added
     * sendStarsCount is what sets it apart from buildUserShare.
     */
    fun buildSendStar(sendStarsCount:Int):HSMessage{
        return HSMessage().apply {
            cmd = "UserShare"
            data = IMUserShare().apply {
                this.share = "shareTimeLine"
                this.sendStarsCount = sendStarsCount
            }
        }
    }


}
