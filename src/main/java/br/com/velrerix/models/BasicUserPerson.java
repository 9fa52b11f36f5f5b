/*
 * A person read from JSON by Gson; only full_name is mapped, read through getFullName.
 */
package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicUserPerson implements Serializable {

    @SerializedName("full_name")
    private String fullName;

    public String getFullName() {
        return fullName;
    }
}
