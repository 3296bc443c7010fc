// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
package com.umeng.socialize.media;

/** Title, description and thumbnail shared by all media kinds; url is the link (or image source) they carry. */
public abstract class BaseMediaObject {
    protected String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }

    /** The text that a plain-text share carries: title, description and link, each when present. */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{title, description, toUrl()}) {
            if (part != null && !part.isEmpty()) sb.append(sb.length() > 0 ? "\n" : "").append(part);
        }
        return sb.toString();
    }
}
