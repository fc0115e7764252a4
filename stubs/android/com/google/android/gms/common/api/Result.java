/*
 * Stand-in for Google Play services' Result (play-services-base, not served here): what an API call
 * answers, with its Status.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
