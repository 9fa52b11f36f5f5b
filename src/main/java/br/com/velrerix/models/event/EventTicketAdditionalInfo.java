/*
 * Carries one answer to a ticket info field, keyed by field_id, with text in info or an image or
 * file reference added after construction.
 */
package br.com.velrerix.models.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventTicketAdditionalInfo implements Serializable {
    @SerializedName("field_id")
    private Integer fieldId;

    private String image;
    private String file;
    private String info;

    /**
     * Leaves info null; only image and file have setters, so this form is filled in later through
     * them.
     */
    public EventTicketAdditionalInfo(Integer id) {
        fieldId = id;
    }

    public EventTicketAdditionalInfo(Integer id, String info) {
        fieldId = id;
        this.info = info;
    }

    public Integer getFieldId() {
        return this.fieldId;
    }

    public String getFile() {
        return this.file;
    }

    public String getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
