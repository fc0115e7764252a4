/*
 * Stand-in for Google Maps' RoundCap (play-services-maps model class, not served here): a rounded
 * polyline end.
 */
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
