/*
 * Builds the multipart POST that creates an MOQ listing from the form state held on
 * CreateMoqActivity. getParams sends the form's text fields, and getByteData sends the first
 * imageCount selected bitmaps as JPEG parts.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.auction.ui.MultipartRequest;
import in.peldeto.miljulkar.Activities.CreateMoqActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;

public class MultipartImageRequest extends MultipartRequest {
    public final CreateMoqActivity activity;
    public final int imageCount;

    /**
     * imageCount must not exceed the size of activity.selectedBitmaps, or getByteData throws on
     * get(i).
     */
    public MultipartImageRequest(CreateMoqActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int imageCount) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.imageCount = imageCount;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", this.activity.userId);
        params.put("specification", this.activity.description);
        params.put("return", this.activity.returnDays);
        params.put("product", this.activity.productName);
        params.put("warranty", this.activity.warranty);
        params.put("moq", this.activity.quantity);
        params.put("mrp", this.activity.mrp);
        params.put("dealer_price", this.activity.price);
        params.put("order_pick_address", this.activity.city);
        params.put("place_id_moq_rfq", this.activity.placeId);
        params.put("longitude_moq_rfq", this.activity.longitude);
        params.put("latitude_moq_rfq", this.activity.latitude);
        params.put("category", this.activity.categoryId);
        params.put("category_name", this.activity.categoryName);
        params.put("real_city_name", this.activity.locality);
        params.put("real_state_name", this.activity.administrativeArea);
        params.put("real_country_name", this.activity.country);
        params.put("sub_category_name", this.activity.subCategoryName);
        params.put("sub_category", this.activity.subCategoryId);
        params.put("sub_category1", this.activity.otherSubCategoryName);
        // Tells the server how many image parts to read. With imageCount 3 it is "3", matching the
        // keys multiple_image_0 to multiple_image_2.
        params.put("total_image_loop", String.valueOf(this.imageCount));
        params.put("brand_name", this.activity.brandName);
        params.put("brand", this.activity.brandId);
        params.put("brand1", this.activity.otherBrandName);
        params.put("unit", this.activity.unitId);
        params.put("delivery_type", this.activity.deliveryTypeId);
        params.put("payment_type", this.activity.paymentTypeId);
        params.put("start_date", this.activity.startDate);
        params.put("start_time", this.activity.startTime);
        params.put("end_date", this.activity.endDate);
        params.put("end_time", this.activity.endTime);
        // These three values are fixed at "0" for every request made by this class.
        params.put("commision", "0");
        params.put("price", "0");
        params.put("moq_rfq_flag", "0");
        return params;
    }

    @Override
    public Map<String, MultipartRequest.DataPart> getByteData() {
        HashMap<String, MultipartRequest.DataPart> params = new HashMap<>();
        for (int i = 0; i < this.imageCount; i++) {
            String key = "multiple_image_" + i;
            Bitmap bitmap = activity.selectedBitmaps.get(i);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Each bitmap is re-encoded as JPEG at quality 30 of 100, which trades image quality
            // for a smaller upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
            params.put(key, new MultipartRequest.DataPart("image_name.png", byteArrayOutputStream.toByteArray()));
        }
        return params;
    }
}
