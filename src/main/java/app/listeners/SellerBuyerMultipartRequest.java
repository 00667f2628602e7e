/*
 * Multipart Volley request that sends the seller and buyer profile. getParams supplies the text
 * fields from the activity, and getByteData attaches the address and GST proof images only when
 * their status flags are "0". Both methods read the activity when Volley builds the body.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.auction.ui.MultipartRequest;
import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;

public class SellerBuyerMultipartRequest extends MultipartRequest {
    public final SellerBuyerActivity activity;

    // Uploads a proof image only when its "old" flag is "0"
    @Override
    public Map<String, MultipartRequest.DataPart> getByteData() {
        Bitmap bitmap;
        // The map can come back empty when neither flag is "0".
        HashMap<String, MultipartRequest.DataPart> hashMap = new HashMap<>();
        if (activity.addressProofStatus.equalsIgnoreCase("0")) {
            bitmap = activity.addressProofBitmap;
            // Both parts share this file name and are told apart only by their map keys.
            String fileName = "image_name.png";
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 30 out of 100 keeps the upload small; the compressed image is held
            // in memory as one byte array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
            hashMap.put("address_proof", new MultipartRequest.DataPart(fileName, byteArrayOutputStream.toByteArray()));
        }
        // Checked independently of the address flag, so zero, one or both images are attached.
        if (activity.gstStatus.equalsIgnoreCase("0")) {
            bitmap = activity.gstBitmap;
            String fileName = "image_name.png";
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
            hashMap.put("gst_proof", new MultipartRequest.DataPart(fileName, byteArrayOutputStream.toByteArray()));
        }
        return hashMap;
    }

    /**
     * The activity is kept so both overrides can read its current fields when the body is built,
     * not at construction.
     */
    public SellerBuyerMultipartRequest(SellerBuyerActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Fifteen keys are always put, each with the activity's value at the time of the call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", this.activity.userId);
        hashMap.put("aadhar_card_no", this.activity.aadharCardNo);
        hashMap.put("pancard_no", this.activity.pancardNo);
        hashMap.put("gst_no", this.activity.gstNo);
        hashMap.put("contact_address", this.activity.contactAddress);
        hashMap.put("latitude", this.activity.latitude);
        hashMap.put("longitude", this.activity.longitude);
        hashMap.put("pincode", this.activity.pincode);
        hashMap.put("city_name", this.activity.cityName);
        hashMap.put("about_me", this.activity.aboutMe);
        hashMap.put("city_name_place_id", this.activity.placeId);
        // The same flags that gate the image parts in getByteData are sent here as text.
        hashMap.put("address_image_old", this.activity.addressProofStatus);
        hashMap.put("house_no_with_street_name", this.activity.houseNo);
        hashMap.put("gst_image_old", this.activity.gstStatus);
        hashMap.put("seller_buyer", this.activity.sellerBuyerType);
        return hashMap;
    }
}
