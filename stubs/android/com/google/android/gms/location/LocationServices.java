/*
 * Stand-in for Google Play services' LocationServices (play-services-location, not served here): only its
 * API token, which the app adds to its GoogleApiClient; no location calls are made.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    private LocationServices() {
    }
}
