/*
 * Stand-in for Google Play services' old Places Place (play-services-places <= 16; shut down, not served
 * here): one entry of the stand-in's local table of places.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final String country;
    private final boolean establishment;

    Place(String id, String name, String address, LatLng latLng, String country, boolean establishment) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.country = country;
        this.establishment = establishment;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    String getCountry() {
        return country;
    }

    boolean isEstablishment() {
        return establishment;
    }
}
