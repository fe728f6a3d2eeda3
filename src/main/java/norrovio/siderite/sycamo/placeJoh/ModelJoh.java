/*
 * Serializable record for one list entry: name, description, image and file strings plus a
 * favourite flag. AllListJohFragment fills it from asset JSON, matches entries across lists by the
 * file string, and stores lists of it as Gson JSON. Gson maps the private field names, so renaming
 * a field stops lists saved earlier from restoring that value.
 */
package norrovio.siderite.sycamo.placeJoh;

import java.io.Serializable;

public class ModelJoh implements Serializable {
    private String nameModelerJoh;
    private String descriptionModelerJoh;
    private String imageModelerJoh;
    /**
     * Serves as the entry's identity: the fragment compares it with equals to match the same entry
     * in another list.
     */
    private String fileModelerJoh;
    /**
     * Only this flag is set by the constructor and has accessors; the four numbered flags keep
     * their initial false.
     */
    private boolean favoritesBoolModelerJoh = false;
    private boolean favoritesBoolModelerJoh2 = false;
    private boolean favoritesBoolModelerJoh3 = false;
    private boolean favoritesBoolModelerJoh4 = false;
    private boolean favoritesBoolModelerJoh5 = false;

    public ModelJoh(String nameModelerJoh, String descriptionModelerJoh, String imageModelerJoh, String fileModelerJoh, boolean favoritesBoolModelerJoh) {
        this.nameModelerJoh = nameModelerJoh;
        this.descriptionModelerJoh = descriptionModelerJoh;
        this.imageModelerJoh = imageModelerJoh;
        this.fileModelerJoh = fileModelerJoh;
        this.favoritesBoolModelerJoh = favoritesBoolModelerJoh;
    }

    public String getNameModelerJoh() {
        return nameModelerJoh;
    }

    public void setNameModelerJoh(String nameModelerJoh) {
        this.nameModelerJoh = nameModelerJoh;
    }

    public String getDescriptionModelerJoh() {
        return descriptionModelerJoh;
    }

    public void setDescriptionModelerJoh(String descriptionModelerJoh) {
        this.descriptionModelerJoh = descriptionModelerJoh;
    }

    public String getImageModelerJoh() {
        return imageModelerJoh;
    }

    public void setImageModelerJoh(String imageModelerJoh) {
        this.imageModelerJoh = imageModelerJoh;
    }

    public String getFileModelerJoh() {
        return fileModelerJoh;
    }

    public void setFileModelerJoh(String fileModelerJoh) {
        this.fileModelerJoh = fileModelerJoh;
    }

    public boolean isFavoritesBoolModelerJoh() {
        return favoritesBoolModelerJoh;
    }

    public void setFavoritesModelerJoh(boolean favoritesBoolModelerJoh) {
        this.favoritesBoolModelerJoh = favoritesBoolModelerJoh;
    }
}
