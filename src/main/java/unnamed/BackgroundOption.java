/*
 * Plain mutable holder for one wallpaper row's id, type, name and url, filled through setters. The
 * fields are also public, so callers and tests set or read them directly.
 */
package unnamed;

/**
 * One wallpaper of the list. bg_name is kept in name: the wallpaper compares it with the stored
 * "optionBackground", and the grid stores it there when a row is chosen.
 */
public class BackgroundOption {
    public int id;
    public String type;
    public String name;
    public String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBgName(String bgName) {
        this.name = bgName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
