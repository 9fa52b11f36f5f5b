package br.com.velrerix.models.player;

import java.util.Objects;

/**
 * An audio that streams from its URL, or plays from its file once saved on disk.
 */
public class Audio {

    private final String urlStreaming;
    private String urlDisk;

    public Audio(String urlStreaming, String urlDisk) {
        this.urlStreaming = urlStreaming;
        this.urlDisk = urlDisk;
    }

    public String getUrlStreaming() {
        return urlStreaming;
    }

    public String getUrlDisk() {
        return urlDisk;
    }

    public void setUrlDisk(String urlDisk) {
        this.urlDisk = urlDisk;
    }

    public boolean isInDisk() {
        return urlDisk != null;
    }

    /**
     * The same audio is the same streaming URL, wherever it plays from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(urlStreaming, ((Audio) o).urlStreaming);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(urlStreaming);
    }
}
