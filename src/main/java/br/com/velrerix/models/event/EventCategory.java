/*
 * Holds an event category read from JSON, with a color getter that adds a missing "#" to the
 * stored value.
 */
package br.com.velrerix.models.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventCategory implements Serializable {

    private Long id;
    private String title;
    private String image;

    @SerializedName("main_color")
    private String mainColor;

    public String getMainColor() {

        // Writes the prefixed color back, so "00aa00" becomes "#00aa00"; null stays null.
        if (this.mainColor != null && !this.mainColor.startsWith("#")) {
            this.mainColor = "#" + this.mainColor;
        }

        return this.mainColor;
    }

    public Long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

}
