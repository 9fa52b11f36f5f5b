/*
 * Describes a live stream entry with no setters, so its name, type, URLs, flags and optional
 * description or time window are fixed at construction. Both public constructors pass into one
 * private constructor: the first leaves start and end null, and the second leaves description
 * null.
 */
package br.com.velrerix.models.event;

import java.util.Calendar;

public class LiveEvent {


    private String description;
    private Calendar end;
    private String name;
    private String shareUrl;
    private Calendar start;
    private LiveEvent.Type type;
    private String url;
    private boolean canShare;
    private boolean isLive;


    public LiveEvent(String name, String description, LiveEvent.Type type, String url, String shareUrl, boolean isLive, boolean canShare) {
        // Start and end stay null for this form.
        this(name, description, type, url, shareUrl, null, null, isLive, canShare);
    }

    public LiveEvent(String name, LiveEvent.Type type, String url, String shareUrl, Calendar start, Calendar end, boolean isLive, boolean canShare) {
        // Description stays null for this form; start and end may still be passed as null.
        this(name, null, type, url, shareUrl, start, end, isLive, canShare);
    }

    private LiveEvent(String name, String description, LiveEvent.Type type, String url, String shareUrl, Calendar start, Calendar end, boolean isLive, boolean canShare) {
        this.name = name;
        this.description = description;
        this.type = type;
        this.url = url;
        this.shareUrl = shareUrl;
        this.start = start;
        this.end = end;
        this.canShare = canShare;
        this.isLive = isLive;
    }

    public String getDescription() {
        return this.description;
    }

    public Calendar getEnd() {
        return this.end;
    }

    public String getName() {
        return this.name;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public Calendar getStart() {
        return this.start;
    }

    public LiveEvent.Type getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isCanShare() {
        return this.canShare;
    }

    public boolean isLive() {
        return this.isLive;
    }

    /**
     * Identifies the stream source; only these two kinds exist.
     */
    public enum Type {
        YOUTUBE, STREAMING
    }
}
