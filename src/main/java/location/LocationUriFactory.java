package location;

import android.net.Uri;

/**
 * URI of the static map image shown for a location message.
 */
public final class LocationUriFactory {

    private static final String STATIC_MAP = "https://api.map.baidu.com/staticimage";

    private LocationUriFactory() {
    }

    /** A 300x200 static map centred on (longitude, latitude) with a marker there. */
    public static Uri create(String longitude, String latitude) {
        String point = longitude + "," + latitude;
        return Uri.parse(STATIC_MAP).buildUpon()
                .appendQueryParameter("center", point)
                .appendQueryParameter("width", "300")
                .appendQueryParameter("height", "200")
                .appendQueryParameter("zoom", "17")
                .appendQueryParameter("markers", point)
                .build();
    }
}
