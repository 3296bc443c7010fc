/*
 * String keys for media kinds. Text is "txt" here, but MediaTypeEnum uses "text", so the two sets
 * differ for text.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface MediaType {
    String TEXT = "txt";
    String IMAGE = "image";
    String VIDEO = "video";
    String AUDIO = "audio";
}
