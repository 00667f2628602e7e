// Stand-in for Google Places' autocomplete field (Google's servers): a text field whose entry is
// resolved through android.location.Geocoder when the user confirms it.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.List;

/**
 * Pressing the search key geocodes the typed text (by callback from API level 33, synchronously
 * below) and posts the first match to the listener as a Place with a geo: id; Google's fragment
 * offers live suggestions instead.
 */
public class AutocompleteSupportFragment extends Fragment {

    /** The device's geocoder that resolves what the user types. */
    public Geocoder geocoder;
    private EditText input;
    private CharSequence text = "";
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        geocoder = new Geocoder(inflater.getContext());
        input = new EditText(inflater.getContext());
        input.setHint("Search city");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setText(text);
        input.setOnEditorActionListener((view, actionId, event) -> {
            find(view.getText().toString());
            return true;
        });
        return input;
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (input != null) {
            input.setText(text);
        }
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void find(String query) {
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, 1, this::found);
            return;
        }
        try {
            found(geocoder.getFromLocationName(query, 1));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void found(List<Address> found) {
        if (found == null || found.isEmpty() || listener == null) {
            return;
        }
        final Address a = found.get(0);
        input.post(() -> {
            String id = "geo:" + a.getLatitude() + "," + a.getLongitude();
            listener.onPlaceSelected(new Place(id, a.getLocality(),
                    a.getLocality() + "," + a.getAdminArea() + "," + a.getCountryName()));
            setText(a.getLocality());
        });
    }
}
