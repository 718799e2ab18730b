package common;

// One entry of a link list (favourites or recents).
public final class FavoriteEntry {
    public final String name;
    public final String url;

    public FavoriteEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
