// Stand-in for Google Places (Google's servers): a place found by the device's Geocoder.
package com.google.android.libraries.places.api.model;

public class Place {

    private final String id, name, address;

    public Place(String id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** "city,state,country". */
    public String getAddress() {
        return address;
    }
}
