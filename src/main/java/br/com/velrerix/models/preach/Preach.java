/*
 * Holds one preach as mapped by Gson from JSON, with SerializedName binding the snake_case keys to
 * the URL and share fields, and Serializable so it can be passed whole. Identity rests on id
 * alone: equals and hashCode both ignore every other field.
 */
package br.com.velrerix.models.preach;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Preach implements Serializable {

    private Long id;

    @SerializedName("url_video")
    private String urlVideo;

    @SerializedName("url_audio")
    private String urlAudio;

    @SerializedName("stream_url")
    private String streamUrl;

    private String text;

    private String title;

    private String author;

    private String image;

    private String description;

    @SerializedName("can_share")
    private boolean canShare;

    public Preach() {
    }

    /**
     * Two preaches with the same id are equal even if their titles or URLs differ. Two with null
     * ids are also equal, since Objects.equals treats null as matching null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Preach preach = (Preach) o;
        return Objects.equals(id, preach.id);
    }

    /**
     * PreachSeries.getPreach uses this to turn a single-item series into a preach.
     */
    public Preach(Long id, String urlVideo, String urlAudio, String streamUrl, String text, String title, String author, String image, String description, boolean canShare) {
        this.id = id;
        this.urlVideo = urlVideo;
        this.urlAudio = urlAudio;
        this.streamUrl = streamUrl;
        this.text = text;
        this.title = title;
        this.author = author;
        this.image = image;
        this.description = description;
        this.canShare = canShare;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the value read from the stream_url key.
     */
    public String getStreamingUrl() {
        return streamUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlAudio() {
        return urlAudio;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isCanShare() {
        return canShare;
    }
}
