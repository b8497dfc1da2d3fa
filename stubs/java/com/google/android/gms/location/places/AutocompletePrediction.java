// Stand-in for Google Play services' com.google.android.gms.location.places.AutocompletePrediction.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {

    private final String placeId;
    private final String description;

    AutocompletePrediction(String placeId, String description) {
        this.placeId = placeId;
        this.description = description;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The whole description; matched parts are not styled here. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return description;
    }
}
