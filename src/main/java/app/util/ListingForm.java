package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the create-MOQ and create-RFQ forms share: the picture picker and the category-bound
 * choices (sub-category and brand, with "Other" to type one).
 */
public final class ListingForm {

    /**
     * The activity's onActivityResult must match this request code to pass the picked picture to
     * addPicture.
     */
    public static final int PICK_IMAGES = 4;

    private ListingForm() {
    }

    /** Opens the gallery; the picture comes back to the activity's onActivityResult. */
    public static View.OnClickListener imagePicker(final Activity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                // Without EXTRA_ALLOW_MULTIPLE, each pick returns one picture.
                activity.startActivityForResult(Intent.createChooser(intent, "Choose Picture"), PICK_IMAGES);
            }
        };
    }

    /** Adds the picked picture to the listing's pictures and shows it; gives how many there are. */
    public static int addPicture(Activity activity, Intent data, List<Bitmap> pictures, LinearLayout shown) {
        try {
            // A picture that cannot be read is skipped, and the count stays as it was.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
            pictures.add(bitmap);
            ImageView thumb = new ImageView(activity);
            thumb.setImageBitmap(bitmap);
            // The thumbnail is sized 160 by 160 in pixels, not dp, so it looks smaller on dense
            // screens.
            shown.addView(thumb, new LinearLayout.LayoutParams(160, 160));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The total held is returned even when this pick failed.
        return pictures.size();
    }

    /** A spinner's choice, by position. */
    public abstract static class Choice implements AdapterView.OnItemSelectedListener {
        public abstract void chosen(int position);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            chosen(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /** The value under key of the entry at position, or "" when there is none. */
    public static String value(JSONArray entries, int position, String key) {
        JSONObject entry = entries == null ? null : entries.optJSONObject(position);
        // A missing key also gives "".
        return entry == null ? "" : entry.optString(key);
    }

    private static List<JSONObject> of(JSONArray entries, String categoryId) {
        List<JSONObject> found = new ArrayList<>();
        // A null array gives an empty list, and entries that are not objects are skipped.
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // categoryId must not be null. The entry's c_id is compared as a string, so "3"
            // matches only "3".
            if (entry != null && categoryId.equals(entry.optString("c_id"))) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Offers the category's entries by name, then "Other". */
    public static void offer(Spinner spinner, JSONArray entries, String categoryId, String nameKey) {
        List<String> names = new ArrayList<>();
        for (JSONObject entry : of(entries, categoryId)) {
            names.add(entry.optString(nameKey));
        }
        // "Other" is always last, at the position equal to the number of matches. With 3 matches
        // it sits at position 3.
        names.add("Other");
        spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, names));
    }

    /** The chosen entry of the category, or null for "Other". */
    public static JSONObject chosen(JSONArray entries, String categoryId, int position) {
        List<JSONObject> found = of(entries, categoryId);
        // entries and categoryId must be the ones passed to offer so positions line up. With 2
        // matches, position 2 ("Other") gives null.
        return position < found.size() ? found.get(position) : null;
    }
}
