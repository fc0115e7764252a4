/*
 * Stand-in for Google Play services' old Places GeoDataApi (play-services-places <= 16; Google shut that
 * API down in 2019, and it is not served here): answers look-ups by id and autocomplete queries from a
 * local table of places instead of Google's servers. Both need a connected GoogleApiClient.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A concrete class with a package-private constructor, reached through Places.GeoDataApi; in Play
 * services GeoDataApi is an interface.
 */
public final class GeoDataApi {

    /** The places this stand-in knows: id, name, address, position, country, whether an establishment. */
    private static final List<Place> PLACES = Arrays.asList(
            new Place("sp-masp", "Museu de Arte de São Paulo Assis Chateaubriand",
                    "Av. Paulista, 1578 - Bela Vista, São Paulo - SP, 01310-200, Brasil",
                    new LatLng(-23.561414, -46.655881), "BR", true),
            new Place("sp-mercado-municipal", "Mercado Municipal de São Paulo",
                    "R. da Cantareira, 306 - Centro Histórico de São Paulo, São Paulo - SP, 01024-000, Brasil",
                    new LatLng(-23.541867, -46.629860), "BR", true),
            new Place("sp-parque-ibirapuera", "Parque Ibirapuera",
                    "Av. Pedro Álvares Cabral - Vila Mariana, São Paulo - SP, 04094-050, Brasil",
                    new LatLng(-23.587416, -46.657634), "BR", true),
            new Place("sp-theatro-municipal", "Theatro Municipal de São Paulo",
                    "Praça Ramos de Azevedo, s/n - República, São Paulo - SP, 01037-010, Brasil",
                    new LatLng(-23.545235, -46.638569), "BR", true),
            new Place("sp-pinacoteca", "Pinacoteca do Estado de São Paulo",
                    "Praça da Luz, 2 - Luz, São Paulo - SP, 01120-010, Brasil",
                    new LatLng(-23.534196, -46.633946), "BR", true),
            new Place("sp-estacao-da-luz", "Estação da Luz",
                    "Praça da Luz, 1 - Luz, São Paulo - SP, 01120-010, Brasil",
                    new LatLng(-23.534756, -46.635290), "BR", true),
            new Place("sp-avenida-paulista", "Avenida Paulista",
                    "Av. Paulista - Bela Vista, São Paulo - SP, Brasil",
                    new LatLng(-23.563210, -46.654390), "BR", false),
            new Place("rj-museu-do-amanha", "Museu do Amanhã",
                    "Praça Mauá, 1 - Centro, Rio de Janeiro - RJ, 20081-240, Brasil",
                    new LatLng(-22.894100, -43.179600), "BR", true),
            new Place("ba-museo-bellas-artes", "Museo Nacional de Bellas Artes",
                    "Av. del Libertador 1473, C1425 CABA, Argentina",
                    new LatLng(-34.583900, -58.393100), "AR", true));

    GeoDataApi() {
    }

    /** The places with the given ids; fails unless every id is known. */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        if (!client.isConnected()) {
            return new PendingResult<>(new PlaceBuffer(notConnected(), Collections.<Place>emptyList()));
        }
        List<Place> found = new ArrayList<>();
        for (String placeId : placeIds) {
            Place place = findById(placeId);
            if (place == null) {
                return new PendingResult<>(new PlaceBuffer(
                        new Status(Status.NOT_FOUND, "No place with id " + placeId), Collections.<Place>emptyList()));
            }
            found.add(place);
        }
        return new PendingResult<>(new PlaceBuffer(new Status(Status.SUCCESS, null), found));
    }

    /**
     * The places whose name or address holds the query (ignoring case and accents), within the bounds
     * and passing the filter (either may be null).
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        if (!client.isConnected()) {
            return new PendingResult<>(new AutocompletePredictionBuffer(notConnected(),
                    Collections.<AutocompletePrediction>emptyList()));
        }
        String folded = AutocompletePrediction.fold(query.trim());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : PLACES) {
            if ((bounds == null || bounds.contains(place.getLatLng()))
                    && (filter == null || filter.accepts(place))
                    && AutocompletePrediction.fold(place.getName() + ", " + place.getAddress()).contains(folded)) {
                predictions.add(new AutocompletePrediction(place, query.trim()));
            }
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(new Status(Status.SUCCESS, null), predictions));
    }

    private static Place findById(String placeId) {
        for (Place place : PLACES) {
            if (place.getId().equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    private static Status notConnected() {
        return new Status(Status.NOT_CONNECTED, "GoogleApiClient is not connected");
    }
}
