/*
 * Stand-in for Google Play services' old Places API entry point (play-services-places <= 16; Google shut
 * that API down in 2019, and it is not served here): the API tokens for GoogleApiClient and the GeoDataApi,
 * which answers from a local table of places.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
