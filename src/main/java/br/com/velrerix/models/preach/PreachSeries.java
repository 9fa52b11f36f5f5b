/*
 * Holds a preach series as mapped by Gson from JSON, with equality and hashing by id only. A
 * series marked abstract stands for one preach, and getPreach rebuilds that preach from the
 * series' own fields; a real series yields no preach. The has_audio, has_text and has_video keys
 * are read into String fields, which are later passed as the preach's audio, text and video
 * values.
 */
package br.com.velrerix.models.preach;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PreachSeries implements Serializable{

    private Long id;

    @SerializedName("first_preach_id")
    private Long firstPreachId;

    private String title;

    private String image;

    private String author;

    private String description;

    /**
     * Stored inverted relative to isARealSeries: true here means the series is not real and
     * getPreach returns a Preach.
     */
    @SerializedName("is_abstract")
    private boolean isAbstract;

    @SerializedName("has_audio")
    private String audio;

    @SerializedName("has_text")
    private String text;

    @SerializedName("has_video")
    private String video;

    @SerializedName("stream_url")
    private String streamUrl;

    /**
     * No constructor parameter sets total, so it stays null unless deserialization fills it.
     */
    @SerializedName("total_preaches")
    private Integer total;

    @SerializedName("can_share")
    private boolean canShare;

    public PreachSeries() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PreachSeries that = (PreachSeries) o;
        return Objects.equals(id, that.id);
    }

    /**
     * The built Preach takes firstPreachId as its id, so it equals any other Preach with that id,
     * not with this series' id. The argument order matches the Preach constructor: video, audio,
     * stream, then text.
     */
    public Preach getPreach() {
        return isARealSeries() ? null : new Preach(firstPreachId, video, audio, streamUrl, text, title, author, image, description, canShare);
    }

    public PreachSeries(Long id, Long firstPreachId, String title, String image, String author, String description, String audio, String text, String video, String streamUrl, boolean canShare, boolean isAbstract) {
        this.id = id;
        this.firstPreachId = firstPreachId;
        this.title = title;
        this.image = image;
        this.author = author;
        this.description = description;
        this.isAbstract = isAbstract;
        this.audio = audio;
        this.text = text;
        this.video = video;
        this.streamUrl = streamUrl;
        this.canShare = canShare;
    }

    public String getAudio() {
        return audio;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public Long getFirstPreachId() {
        return firstPreachId;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotal() {
        return total;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isARealSeries() {
        return !isAbstract;
    }
}
