package com.bellevik.live.model;

/** Clipboard payload of an invite link: content is AES-encrypted when isFrom is "bellevik". */
public class ClipBean {
    public String isFrom;
    public String content;
}
