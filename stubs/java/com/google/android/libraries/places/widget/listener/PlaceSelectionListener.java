// Stand-in for Google Places (Google's servers): told of the place the user picked.
package com.google.android.libraries.places.widget.listener;

import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);
}
