/*
 * Stand-in for Google Play services' Api token (play-services-base, not served here): names an API that
 * is added to a GoogleApiClient (LocationServices.API, Places.GEO_DATA_API, ...).
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
