/*
 * Stand-in for Google Play services' old Places AutocompleteFilter (play-services-places <= 16; shut down,
 * not served here): limits autocomplete answers to a kind of place and a country.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    public static final int TYPE_FILTER_NONE = 0;
    public static final int TYPE_FILTER_ESTABLISHMENT = 1;

    private final int typeFilter;
    private final String country;

    private AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    boolean accepts(Place place) {
        return (typeFilter != TYPE_FILTER_ESTABLISHMENT || place.isEstablishment())
                && (country == null || country.equalsIgnoreCase(place.getCountry()));
    }

    public static final class Builder {
        private int typeFilter = TYPE_FILTER_NONE;
        private String country;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        /** @param country ISO 3166-1 alpha-2 code, e.g. "BR" */
        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter, country);
        }
    }
}
