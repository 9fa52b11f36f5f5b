/*
 * A news item that NewsRepository parses from JSON with Gson. SerializedName maps snake_case keys
 * such as content_url onto the fields, and id and title are read through getters.
 */
package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class News implements Serializable {

    private Long id;
    private String title;
    private String subtitle;

    @SerializedName("content_url")
    private String contentUrl;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("small_groups")
    private List<String> smallGroups;

    @SerializedName("exclusive_content")
    private boolean exclusiveContent;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
