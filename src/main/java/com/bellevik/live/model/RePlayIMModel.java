/*
 * Mirrors one IM entry inside a replay's msgData: a message type string and a content object
 * holding either Text or Data. The capitalized field names match the JSON keys, because Gson maps
 * fields by name by default.
 */
package com.bellevik.live.model;

public class RePlayIMModel {


    /**
     * MsgType : TIMCustomElem
     * MsgContent : {"Text":"","Data":""}
     */

    private String MsgType;
    /**
     * Renaming these capitalized fields would break Gson's default name matching.
     */
    private MsgContentModel MsgContent;

    public MsgContentModel getMsgContent() {
        return MsgContent;
    }

    public String getMsgType() {
        return MsgType;
    }

    public static class MsgContentModel {


        /**
         * Data : {"hsMsgType":2001,"data":{"joinCount":0}}
         */

        private String Data;

        /**
         * Plain text read for TIMTextElem entries.
         */
        private String Text;

        public String getText() {
            return Text;
        }

        public String getData() {
            return Data;
        }
    }
}
