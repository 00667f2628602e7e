/*
 * Builds the multipart form upload for a new create request. Text fields are copied from the
 * activity's stored form state when Volley collects parameters, and each of the first imageCount
 * selected bitmaps becomes a JPEG file part. The activity's fields must already hold the values to
 * send, because the submit listener copies and checks them before it queues this request.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.auction.ui.MultipartRequest;
import app.util.FormUtils;

import com.android.volley.Response;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class CreateRfqMultipartRequest extends MultipartRequest {
    public final CreateRfqActivity activity;
    /**
     * Number of image parts to send; it must not exceed the size of activity.selectedBitmaps,
     * because getByteData reads that list from index 0 up to this count minus one.
     */
    public final int imageCount;

    public CreateRfqMultipartRequest(CreateRfqActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int imageCount) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.imageCount = imageCount;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.userId);
        params.put("specification", activity.description);
        params.put("return", activity.returnDays);
        params.put("product", activity.titleText);
        params.put("warranty", activity.warranty);
        params.put("moq", activity.quantity);
        params.put("mrp", activity.price);
        params.put("dealer_price", activity.price);
        params.put("order_pick_address", activity.city);
        params.put("place_id_moq_rfq", activity.placeId);
        params.put("longitude_moq_rfq", activity.longitude);
        params.put("real_city_name", activity.locality);
        params.put("real_state_name", activity.adminArea);
        params.put("real_country_name", activity.countryName);
        params.put("latitude_moq_rfq", activity.latitude);


        params.put("category", activity.categoryId);
        params.put("category_name", activity.categoryName);
        params.put("sub_category_name", activity.subCategoryName);
        params.put("sub_category", activity.subCategoryId);
        params.put("sub_category1", activity.otherSubCategoryName);
        params.put("brand_name", activity.selectedBrandName);
        params.put("brand", activity.brandId);
        params.put("brand1", activity.otherBrandName);
        params.put("unit", activity.unitId);
        params.put("delivery_type", activity.deliveryTypeId);
        params.put("payment_type", activity.paymentTypeId);
        params.put("start_date", activity.startDate);
        params.put("start_time", activity.startTime);
        params.put("end_date", activity.endDate);
        params.put("end_time", activity.endTime);
        // Tells the server how many multiple_image_ parts follow, and matches the loop count in
        // getByteData.
        params.put("total_image_loop", String.valueOf(imageCount));
        // These three fields are fixed: commission and price are always sent as 0 and the flag as
        // 1.
        params.put("commision", "0");
        params.put("price", "0");
        params.put("moq_rfq_flag", "1");


        return params;
    }

    @Override
    public Map<String, DataPart> getByteData() {
        Map<String, DataPart> params = new HashMap<>();
        for (int i = 0; i < imageCount; i++) {
            String indexedName = FormUtils.indexedName("multiple_image_", i);
            Bitmap bitmap = activity.selectedBitmaps.get(i);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Each bitmap is re-encoded as JPEG at quality 30 of 100 into a new in-memory stream,
            // so the upload size depends on this setting and not on the size of the original image
            // file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
            byte[] array = stream.toByteArray();
            DataPart dataPart = new DataPart("image_name.png", array);
            params.put(indexedName, dataPart);
        }
        return params;
    }
}
