// Stand-in for Google Places' autocomplete field (Google's servers): a text field whose entry is
// resolved through android.location.Geocoder when the user confirms it.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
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

public class AutocompleteSupportFragment extends Fragment {

    private EditText input;
    private CharSequence text = "";
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        try {
            List<Address> found = new Geocoder(requireContext()).getFromLocationName(query, 1);
            if (found == null || found.isEmpty() || listener == null) {
                return;
            }
            Address a = found.get(0);
            String id = "geo:" + a.getLatitude() + "," + a.getLongitude();
            listener.onPlaceSelected(new Place(id, a.getLocality(),
                    a.getLocality() + "," + a.getAdminArea() + "," + a.getCountryName()));
            setText(a.getLocality());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
