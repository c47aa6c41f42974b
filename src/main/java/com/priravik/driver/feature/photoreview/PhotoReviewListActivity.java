/*
 * Lists the photos of one photo review and mirrors the state of their uploads. After the layout is
 * set up, onPostCreate binds to the upload service. Once it connects, the activity registers
 * itself as the upload listener and asks the presenter to load the reviews for the code taken from
 * the launch intent. showReviews filters the loaded items and decorates them with each upload's
 * status, and the upload callbacks then patch single rows by file code. Tapping a row opens a
 * preview whose result is merged back or triggers a reload, and the code "_avatar_photo_" switches
 * the screen to an avatar mode.
 */
package com.priravik.driver.feature.photoreview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;

import com.priravik.R;
import com.priravik.driver.common.ui.DividerDecoration;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.feature.fileuploader.FileUploadService;
import com.priravik.driver.feature.photoreview.preview.PreviewPhotoActivity;
import com.priravik.driver.feature.pushmessages.MessageIgnoreController;
import com.priravik.driver.feature.pushmessages.PushMessageType;
import com.priravik.driver.responses.PhotoResponse;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.widget.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class PhotoReviewListActivity extends BaseActivity implements PhotoReviewView,
        FileUploadService.UploadListener {
    public static final Companion Companion = new Companion();

    /**
     * Resolved through Koin on first use, with this activity passed as the construction parameter.
     */
    private final Lazy presenter$delegate = LazyKt.lazy(new KoinLazyProvider(this, "", null, new Function0<ParametersHolder>() {
        @Override
        public ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(PhotoReviewListActivity.this);
        }
    }));
    /**
     * Prefers the "photo_review_code" extra written by Companion.start and falls back to the
     * "photoreview" extra. It yields an empty string when neither is present, so callers never see
     * null.
     */
    private final Lazy photoReviewCode$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            String code = null;
            Intent intent = PhotoReviewListActivity.this.getIntent();
            if (intent != null) {
                code = intent.getStringExtra("photo_review_code");
            }

            if (code == null) {
                intent = PhotoReviewListActivity.this.getIntent();
                code = intent != null ? intent.getStringExtra("photoreview") : null;
            }

            if (code == null) {
                code = "";
            }

            return code;
        }
    });
    /**
     * Avatar mode is fixed for the activity's lifetime, because the lazy compares the code only
     * once.
     */
    private final Lazy avatarFlag$delegate = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public Boolean invoke() {
            return Intrinsics.areEqual(PhotoReviewListActivity.this.getPhotoReviewCode(), "_avatar_photo_");
        }
    });
    private ItemAdapter<PhotoResponse, PhotoReviewViewHolder> reviewAdapter;
    /**
     * Null until the service connects, and null again after a disconnect or destroy. Every status
     * lookup treats null as having no upload status.
     */
    private FileUploadService uploadService;
    private final ServiceConnection uploadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of another type, or a getService call that throws, leaves uploadService
            // null. The reviews are still loaded, just without live upload status.
            FileUploadService.UploadBinder binder = service instanceof FileUploadService.UploadBinder
                    ? (FileUploadService.UploadBinder) service : null;
            FileUploadService connectedService;
            try {
                connectedService = binder != null ? binder.getService() : null;
            } catch (Throwable e) {
                connectedService = null;
            }

            PhotoReviewListActivity.this.uploadService = connectedService;
            FileUploadService current = PhotoReviewListActivity.this.uploadService;
            if (current != null) {
                current.setListener(PhotoReviewListActivity.this);
            }

            // The first load starts here, after the binding completes, so the service can answer
            // status lookups when showReviews runs.
            PhotoReviewListActivity.this.getPresenter().loadReviews(PhotoReviewListActivity.this.getPhotoReviewCode());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PhotoReviewListActivity.this.uploadService = null;
        }
    };
    private HashMap _$_findViewCache;

    // 101 marks an upload that is no longer running
    private final void markFailed(PhotoResponse review, String message) {
        // A failure unlocks the row and makes it editable again, and the error text replaces the
        // status label.
        review.editable = true;
        review.progress = 101;
        review.status = message;
        review.locked.set(false);
    }

    /**
     * Locks the row while it is sending. The label follows the progress value: 0 or below gives
     * Preparing, 1 to 99 gives Sending, and 100 or above gives Processing, so 45 reads Sending.
     */
    private final void updateProgress(PhotoResponse review, int progress) {
        review.locked.set(true);
        review.editable = false;
        review.progress = progress;
        String status;
        if (progress <= 0) {
            status = this.getString(R.string.Preparing);
        } else if (progress >= 100) {
            status = this.getString(R.string.Processing);
        } else {
            status = this.getString(R.string.Sending);
        }

        review.status = status;
    }

    /**
     * Decorates one loaded review with the service's report on its upload. A non-blank error marks
     * it failed, and progress below 100 shows that progress. Progress of 100 or more with no error
     * leaves the fields as they are. The row type is always set, 2 in avatar mode and 1 otherwise.
     */
    private final PhotoResponse applyUploadStatus(PhotoResponse review, FileUploadService.UploadStatus status) {
        if (status != null) {
            String error = status.getError();
            if (error != null && !StringsKt.isBlank(error)) {
                String message = status.getError();
                if (message == null) {
                    Intrinsics.throwNpe();
                }

                this.markFailed(review, message);
            } else if (status.getProgress() < 100) {
                this.updateProgress(review, status.getProgress());
            }
        } else if (Intrinsics.areEqual(review.status, "InProgress")) {
            this.updateProgress(review, 100);
        }

        review.viewType = this.isAvatar() ? 2 : 1;
        return review;
    }

    // reviews still uploading or failed stay in the list
    private final boolean isPending(PhotoResponse review, FileUploadService.UploadStatus status) {
        // Any review not in the "InProgress" state is kept. An "InProgress" review is kept when
        // the service reports an error or progress under 100, and otherwise only in avatar mode.
        // For example, an "InProgress" review with no service status is dropped from a normal list
        // but kept for the avatar.
        if (Intrinsics.areEqual(review.status, "InProgress")) {
            if (status != null) {
                String error = status.getError();
                if ((error != null && !StringsKt.isBlank(error)) || status.getProgress() < 100) {
                    return true;
                }
            }

            return this.isAvatar();
        }

        return true;
    }

    private final void openPreview(View view) {
        Object tag = view.getTag();
        // The clicked view's tag must hold a PhotoResponse, and anything else is ignored.
        PhotoResponse item = (PhotoResponse) (tag instanceof PhotoResponse ? tag : null);
        if (item != null) {
            PreviewPhotoActivity.Companion.openPreview(this, item, this.isAvatar());
        }
    }

    /**
     * Copies the file path, editable flag and photo from a preview result onto the listed item
     * with the same id. The isChanged check sits inside the search, so an unchanged result matches
     * nothing and the list is left as it is.
     */
    private final void mergeReview(PhotoResponse info) {
        Iterable<PhotoResponse> items = this.reviewAdapter.getItems();
        if (items != null) {
            PhotoResponse found = null;
            for (PhotoResponse item : items) {
                if (Intrinsics.areEqual(info.id, item.id) && info.isChanged()) {
                    found = item;
                    break;
                }
            }

            if (found != null) {
                found.filePath = info.filePath;
                found.editable = info.editable;
                found.photo = info.photo;
                // The whole list is refreshed, because the loop does not track the matching
                // position.
                this.reviewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies block to the first item whose code equals the upload's file code and refreshes only
     * that row. A code with no matching item is ignored, and later items with the same code are
     * never touched.
     */
    private final void updateReview(String code, Function1<? super PhotoResponse, Unit> block) {
        Iterable<PhotoResponse> items = this.reviewAdapter.getItems();
        if (items != null) {
            int index = 0;
            for (PhotoResponse item : items) {
                int position = index++;
                if (Intrinsics.areEqual(item.code, code)) {
                    block.invoke(item);
                    this.reviewAdapter.notifyItemChanged(position);
                    return;
                }
            }
        }
    }

    @Override
    public void onUploadFailed(String fileCode, final String message) {
        this.updateReview(fileCode, it -> {
            PhotoReviewListActivity.this.markFailed(it, message);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showLoading() {
        this.showProgress(true);
    }

    @Override
    public void onUploadProgress(String fileCode, final int progress) {
        this.updateReview(fileCode, it -> {
            PhotoReviewListActivity.this.updateProgress(it, progress);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void hideLoading() {
        this.showProgress(false);
    }

    @Override
    public void showReviews(List<? extends PhotoResponse> reviewList) {
        // Works in two passes: the first drops the reviews that isPending rejects, and the second
        // decorates the rest. Each pass asks the service for the status again.
        List<PhotoResponse> pending = new ArrayList<>();
        for (PhotoResponse review : reviewList) {
            FileUploadService service = this.uploadService;
            FileUploadService.UploadStatus status = null;
            if (service != null) {
                status = service.getStatus(review.code);
            }

            if (this.isPending(review, status)) {
                pending.add(review);
            }
        }

        Collection<PhotoResponse> updated = new ArrayList<>(pending.size());
        for (PhotoResponse review : pending) {
            FileUploadService service = this.uploadService;
            FileUploadService.UploadStatus status;
            if (service != null) {
                status = service.getStatus(review.code);
            } else {
                status = null;
            }

            this.applyUploadStatus(review, status);
            updated.add(review);
        }

        List<PhotoResponse> reviews = CollectionsKt.toList(updated);
        // An empty result closes the screen instead of showing an empty list.
        if (reviews.isEmpty()) {
            this.finish();
        } else {
            this.reviewAdapter.setItems(reviews);
        }
    }

    @Override
    public void onLoadError(Exception e) {
        super.showLoadError(e);
        this.hideLoading();
    }

    @Override
    public void onUploadComplete(String fileCode) {
        // If no row carries fileCode, nothing happens, including no reload and no finish.
        // Otherwise a normal list reloads through the presenter, while avatar mode closes the
        // screen.
        this.updateReview(fileCode, review -> {
            review.locked.set(true);
            review.editable = false;
            review.progress = 101;
            review.status = PhotoReviewListActivity.this.getString(R.string.UploadIsComplete);
            if (!PhotoReviewListActivity.this.isAvatar()) {
                PhotoReviewListActivity.this.getPresenter().loadReviews(PhotoReviewListActivity.this.getPhotoReviewCode());
            } else {
                PhotoReviewListActivity.this.finish();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 211 are handled. Result 0 (cancelled) still merges a
        // returned item, and in avatar mode a non-editable item has its file path cleared first.
        // Result 109 reloads the whole list, and -1 (OK) merges the returned item unchanged.
        switch (requestCode) {
            case 211:
                switch (resultCode) {
                    case 0: {
                        PhotoResponse info = data != null ? (PhotoResponse) data.getParcelableExtra("item") : null;
                        if (info != null) {
                            if (this.isAvatar() && !info.editable) {
                                info.filePath = "";
                            }

                            this.mergeReview(info);
                        }
                        break;
                    }
                    case 109:
                        this.getPresenter().loadReviews(this.getPhotoReviewCode());
                        break;
                    case -1: {
                        PhotoResponse info = data != null ? (PhotoResponse) data.getParcelableExtra("item") : null;
                        if (info != null) {
                            this.mergeReview(info);
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is set up only when the base layout setup reports success.
        if (this.initLayoutWithOptions(R.layout.activity_photo_review_list, true, true)) {
            this.reviewAdapter = new ItemAdapter<>();
            this.reviewAdapter.setViewHolderFactory(PhotoReviewViewHolder.FACTORY);
            this.reviewAdapter.setOnItemClickListener(new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    PhotoReviewListActivity.this.openPreview(view);
                    return Unit.INSTANCE;
                }
            });
            this.reviewAdapter.setImageLoader(Coil.imageLoader(this));
            RecyclerView listCards = (RecyclerView) this._$_findCachedViewById(R.id.listCards);
            listCards.setAdapter(this.reviewAdapter);
            listCards = (RecyclerView) this._$_findCachedViewById(R.id.listCards);
            // Item animations are turned off, so per-row progress updates redraw without change
            // animations.
            listCards.setItemAnimator(null);
            ((RecyclerView) this._$_findCachedViewById(R.id.listCards)).addItemDecoration(new DividerDecoration(this, R.drawable.divider_flat, ViewUtils.dpToPx(this, 1)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before the reference is dropped, so the service no longer calls
        // back into a destroyed activity.
        FileUploadService service = this.uploadService;
        if (service != null) {
            service.setListener(null);
        }

        this.uploadService = null;

        try {
            this.unbindService(this.uploadConnection);
        } catch (Throwable e) {
            // the service may not be bound
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ToolbarController toolbar = this.toolbarController;
        if (toolbar != null) {
            Intent intent = this.getIntent();
            String title;
            // Uses the "extra_review_title" extra and falls back to the AutoReview string when the
            // intent or the extra is missing.
            if (intent == null || (title = intent.getStringExtra("extra_review_title")) == null) {
                title = this.getString(R.string.AutoReview);
            }
            toolbar.setTitle(title);
        }

        // Flag 1 is BIND_AUTO_CREATE, so the service is created if needed, and onServiceConnected
        // then triggers the first load.
        this.bindService(new Intent(this, FileUploadService.class), this.uploadConnection, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MessageIgnoreController.bindToActivity(this, PushMessageType.PhotoReview.INSTANCE);
    }

    private final PhotoReviewPresenter getPresenter() {
        return (PhotoReviewPresenter) this.presenter$delegate.getValue();
    }

    private final String getPhotoReviewCode() {
        return (String) this.photoReviewCode$delegate.getValue();
    }

    private final boolean isAvatar() {
        return (Boolean) this.avatarFlag$delegate.getValue();
    }

    /**
     * Looks up each id once and keeps the result in a map created on first use. A null lookup is
     * stored too, but since null reads as a miss, that id is searched again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public PhotoReviewListActivity() {
    }

    public static final class Companion {
        /**
         * Writes the same extra keys that the lazies and onPostCreate read, so a launch through
         * here supplies both a code and a title.
         */
        public static void start(Context context, String photoReviewCode, String title) {
            ActivityLauncher.start(context, PhotoReviewListActivity.class, new Pair[]{TuplesKt.to("photo_review_code", photoReviewCode), TuplesKt.to("extra_review_title", title)});
        }

        private Companion() {
        }
    }
}
