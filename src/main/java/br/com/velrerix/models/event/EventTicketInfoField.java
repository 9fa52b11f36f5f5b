/*
 * Read from JSON by Gson, which maps is_required to isRequired. The nested Translation carries a
 * second title for the field. Every value is read through a getter, and id is an Integer, so it is
 * null when the JSON has no id.
 */
package br.com.velrerix.models.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A field the buyer fills for a ticket; its label tells its kind (CPF, E-mail, ...).
 */
public class EventTicketInfoField implements Serializable {

    private Integer id;
    private String label;
    private String title;
    private Translation translation;

    @SerializedName("is_required")
    private boolean isRequired;

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public Translation getTranslation() {
        return translation;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public static class Translation implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
