package photoreview;

import android.content.Context;

/** Opens the photos of one photo review. */
public interface PhotoReviewRouter {
    public void openPhotoReviewList(Context context, String reviewCode, String title);
}
