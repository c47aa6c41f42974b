/*
 * Shows the photo-review items for one review code in a RecyclerView and keeps each row's upload
 * status in step with a bound FileUploadService. Binding the service in onStart triggers the
 * ViewModel load, and the reviews LiveData then feeds onReviewListLoaded, which filters items and
 * overlays the service's upload state before handing them to the adapter. Later progress,
 * completion and error callbacks change the same PhotoResponse objects the ViewModel holds and
 * refresh only the matching row. Tapping a row opens the preview screen, directly or after a
 * source dialog, and results from it are merged back into the loaded items.
 */
package com.quararo.photo_review

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import adapter.AdapterBuilder
import adapter.DelegateAdapter
import adapter.ItemDelegate

import app.ui.ViewIds
import app.ui.onPriravikBackPressed

import com.priravik.driver.ui.activities.BaseActivity

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.priravik.driver.feature.fileuploader.FileUploadService
import com.priravik.remote.dto.PhotoResponse
import com.priravik.screen.photo_review_impl.R
import com.priravik.screen.photo_review_impl.databinding.ActivityPhotoReviewListBinding
import com.priravik.screen.photo_review_impl.databinding.ItemPhotoReviewBinding

import decorations.SpacingDecorations
import design.R as DesignR
import app.user.UserComponents
import graphics.DrawableTints
import app.hosts.HostsModules
import intents.intentOf
import photoreviews.PhotoReviewComponents
import app.photoreview.ReviewViewModel
import screens.Screen
import storage.ReviewStorage
import texts.R as TextR
import tracking.ScreenTracker
import ui.ActivityBindings
import ui.ErrorMessages
import ui.Toasts
import ui.setPlaceholder
import ui.setTitleText
import ui.setupBackNavigation

import java.io.File

class PhotoReviewListActivity : BaseActivity(), FileUploadService.UploadListener, PhotoSourceDialog.Listener {
    /**
     * The ViewModel lives in this activity's own store, and its factory ignores the requested
     * class and always builds a ReviewViewModel from the user component and the review repository.
     */
    private val viewModel: ReviewViewModel by ViewModelLazy(
        ReviewViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider { ReviewViewModel(UserComponents.get(this), PhotoReviewComponents.get(this).repository()) },
        ViewModelExtrasProvider(null, this),
    )
    /**
     * NONE mode is used because this is read only from main-thread callbacks.
     */
    private val storage by lazy(LazyThreadSafetyMode.NONE) { ReviewStorage(UserComponents.get(this@PhotoReviewListActivity).preferences()) }
    /**
     * Falls back to the older "photoreview" extra and then to an empty code, so the value is never
     * null.
     */
    private val reviewCode by lazy { intent?.getStringExtra("photo_review_code") ?: intent?.getStringExtra("photoreview") ?: "" }
    private val reviewTitle by lazy { intent?.getStringExtra("extra_review_title") ?: getString(TextR.string.photo_review_title) }
    private val isAvatarPhoto by lazy { reviewCode == "_avatar_photo_" }
    /**
     * Read fresh on each access, so every image URL uses whichever host is current at bind time.
     */
    private val session get() = HostsModules.getComponentFromContext(this).getCurrentHost()
    private lateinit var binding: ActivityPhotoReviewListBinding
    private val toolbar: Toolbar
        get() = binding.root.rootView.findViewById(ViewIds.toolbar)
    /**
     * Holds the item whose source dialog is open until onSourceSelected consumes it.
     */
    private var pendingPhoto: PhotoResponse? = null
    /**
     * The exact instances given to the adapter, used by findAndUpdate to turn an item into a row
     * index.
     */
    private var shownItems: List<PhotoResponse> = emptyList()
    private var fileUploadService: FileUploadService? = null
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // A binder of any other type leaves the field null, and upload callbacks then never
            // arrive.
            fileUploadService = runCatching { (service as? FileUploadService.LocalBinder)?.getService() }.getOrNull()
            fileUploadService?.setUploadListener(this@PhotoReviewListActivity)
            // Loading starts only once the service is connected, so onReviewListLoaded can query
            // each item's upload state.
            viewModel.loadReviews(reviewCode)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            fileUploadService = null
        }
    }
    private val fromDriveInfo by lazy { intent.getBooleanExtra(EXTRA_FROM_DRIVE_INFO, false) }
    /**
     * True only until the first list arrives in a freshly created activity; onCreate clears it
     * when restoring state.
     */
    private var firstLoad = true
    private val adapter: DelegateAdapter = AdapterBuilder(emptyList()).apply {
        add(ItemDelegate().apply {
            setItemClass(PhotoResponse::class.java)
            setLayoutId(R.layout.item_photo_review)
            // Every row is bound through bindView, which resets all listeners and visibilities
            // because views are recycled.
            content { photo -> bindView(itemView, photo) }
        })
    }.build()

    override fun onUploadProgress(fileCode: String, progress: Int) {
        findAndUpdate(fileCode) { setProgressStatus(it, progress) }
    }

    override fun onUploadComplete(fileCode: String) {
        // Marks the item uploaded, then reloads the list or closes the screen (see
        // setFailedStatus).
        findAndUpdate(fileCode) { setFailedStatus(it) }
    }

    override fun onUploadError(fileCode: String, message: String) {
        findAndUpdate(fileCode) { setPendingStatus(it, message) }
    }

    override fun onSourceSelected(source: PhotoSource) {
        // The stored item is consumed once and cleared even when none was stored.
        pendingPhoto?.let { PreviewPhotoActivity.start(this, it, source, fromDriveInfo) }
        pendingPhoto = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            211 -> when (resultCode) {
                // The returned item's local path, failure flag and file info are copied onto the
                // loaded item with the same code.
                Activity.RESULT_OK -> data?.let { readParcelable(it) }?.let(::mergeUpdatedResponse)
                Activity.RESULT_CANCELED -> {
                    val response = data?.let { readParcelable(it) } ?: return
                    // For the avatar review a cancelled preview whose upload did not fail drops
                    // its local file path before merging.
                    if (isAvatarPhoto && response.isUploadFailed().not()) response.setLocalPath("")
                    mergeUpdatedResponse(response)
                }

                // The preview screen asks for a reload of the list
                109 -> viewModel.loadReviews(reviewCode)
            }
        }
    }

    private fun updateTitle(value: String) {
        // With reviewTitle "Photos" and counter "2/5" the toolbar reads "Photos (2/5)"; a blank
        // counter leaves just the title.
        toolbar.setTitleText(if (value.isBlank().not()) "$reviewTitle ($value)" else reviewTitle)
    }

    private fun setupObservers() {
        toolbar.setupBackNavigation("", BackPressedAdapter(this))
        viewModel.titleCounter.observe(this, LiveDataObserver<String> { updateTitle(it) })
    }

    private fun bindView(view: View, response: PhotoResponse) {
        val holder = ItemPhotoReviewBinding.bind(view)
        // The tinted placeholder is shown while loading, when there is no guid and when no request
        // is queued.
        val fallback = m1.b_2.e(view.context, DesignR.drawable.photo_placeholder)
        val indicator = ColorStateList.valueOf(view.context.getColor(DesignR.color.photo_placeholder_tint))
        val placeholder = DrawableTints.tinted(fallback, indicator)
        val uid = response.photoGuid?.takeIf { it.isBlank().not() }
        if (uid != null) {
            // The image is fetched from the current host with the item's guid as the query value.
            val url = session.baseUrl + "GetPhotoReview" + "?guid=" + uid
            val request = Coil.imageLoader(holder.imagePreview.context)
            val image = ImageRequest.Builder(holder.imagePreview.context).data(url).target(holder.imagePreview)
            image.setPlaceholder(placeholder)
            // The callback clears the tint once the real image loads so the placeholder tint does
            // not carry over.
            image.listener(ImageLoadCallback(holder))
            if (request.enqueue(image.build()) == null) holder.imagePreview.setImageDrawable(placeholder)
        } else {
            holder.imagePreview.setImageDrawable(placeholder)
        }
        holder.type.setTextOrHide(response.type)
        holder.status.setTextOrHide(response.status)
        holder.date.setTextOrHide(response.date)
        holder.comment.setTextOrHide(response.comment)
        // Rows that are uploading or already uploaded cannot be tapped; their click listener is
        // removed.
        if (response.uploadingFlag().get()) {
            view.setOnClickListener(null)
            view.isClickable = false
            // Progress above 100 (set on finish) hides the bar; 0 or exactly 100 shows it as
            // indeterminate, e.g. 40 shows a determinate bar at 40.
            if (response.getProgress() <= 100) {
                holder.progress.visibility = View.VISIBLE
                holder.progress.isIndeterminate = response.getProgress() <= 0 || response.getProgress() == 100
                holder.progress.progress = response.getProgress()
            } else holder.progress.visibility = View.GONE
        } else {
            view.setOnClickListener { openPhoto(response) }
            holder.progress.visibility = View.GONE
        }
        view.isLongClickable = false
        view.setOnLongClickListener(null)
    }

    private fun openPhoto(response: PhotoResponse) {
        // Order matters: items under review only show their status, a saved local file opens the
        // preview with no source, then a source choice, then a single fixed source or none.
        if (response.reviewStatus == "INREVIEW") {
            Toasts.show(this, response.status)
            return
        }
        // A null path becomes an empty path, which never exists, so such items fall through to the
        // source checks.
        if (File(response.getLocalPath() ?: "").exists()) {
            PreviewPhotoActivity.start(this, response, null, fromDriveInfo)
            return
        }
        if (response.hasSourceChoice()) {
            pendingPhoto = response
            PhotoSourceDialog.show(supportFragmentManager, response)
            return
        }
        val source = when {
            response.isCameraOnly() -> PhotoSource.Camera
            response.isGalleryOnly() -> PhotoSource.Gallery
            response.isDocumentOnly() -> PhotoSource.Document
            else -> null
        }
        PreviewPhotoActivity.start(this, response, source, fromDriveInfo)
    }

    private fun onReviewListLoaded(list: List<PhotoResponse>) {
        // Every loaded item must carry a fileCode, because the !! throws otherwise; map keeps the
        // same instances, so later callbacks find them in shownItems.
        val updateList = list.filter { shouldShow(it, fileUploadService?.getUploadState(it.fileCode!!)) }
            .map { applyUploadState(it, fileUploadService?.getUploadState(it.fileCode!!)) }
        val preparedList = updateList.toMutableList()

        // A non-empty server list that filters down to nothing closes the screen, while an empty
        // server list shows an empty list.
        if (list.isEmpty().not() && preparedList.isEmpty()) {
            finish()
        } else {
            shownItems = preparedList
            adapter.setItems(preparedList)
        }
        if (firstLoad) {
            firstLoad = false
            // Saves the item count once per fresh activity, not on reloads or after recreation.
            storage.save(reviewCode, preparedList.size)
        }
    }

    // An item in progress stays only while its local upload still runs or failed, or on the avatar review
    private fun shouldShow(item: PhotoResponse, state: FileUploadService.UploadState?): Boolean = when {
        // Example: an "InProgress" item with no service state, or with progress 100 and no error,
        // is kept only for the avatar review; one at progress 40 or with an error stays.
        item.status == "InProgress" && (state == null || (state.errorMessage.isNullOrBlank() && state.progress >= 100)) -> isAvatarPhoto
        else -> true
    }

    private fun applyUploadState(item: PhotoResponse, state: FileUploadService.UploadState?) = item.apply {
        when {
            // An error message outranks progress; with no state an "InProgress" item is shown as
            // processing at 100.
            state != null && state.errorMessage.isNullOrBlank().not() -> setPendingStatus(item, requireNotNull(state.errorMessage))
            state != null && state.progress < 100 -> setProgressStatus(item, state.progress)
            state == null && item.status == "InProgress" -> setProgressStatus(item, 100)
        }
        // Avatar items get view type 2, all others 1.
        setViewType(if (isAvatarPhoto) 2 else 1)
    }

    /**
     * The item is ignored; only the number passed in decides.
     */
    private fun isPositiveProgress(item: PhotoResponse, progress: Int): Boolean = progress > 0

    private fun setPendingStatus(response: PhotoResponse, value: String) = response.apply {
        setUploadFailed(true)
        // 101 hides the progress bar in bindView, and clearing the flag makes the row tappable
        // again so the photo can be retried.
        setProgress(101)
        status = value
        uploadingFlag().set(false)
    }

    private fun setFailedStatus(value: PhotoResponse) = value.apply {
        // The flag stays set with progress 101, so the row shows the uploaded text with no bar and
        // cannot be tapped.
        uploadingFlag().set(true)
        setUploadFailed(false)
        setProgress(101)
        status = getString(TextR.string.photo_uploaded)
        // The avatar review closes on success, while other reviews reload to fetch the server's
        // status.
        if (isAvatarPhoto.not()) viewModel.loadReviews(reviewCode) else finish()
    }

    private fun setProgressStatus(response: PhotoResponse, value: Int) = response.apply {
        uploadingFlag().set(true)
        setUploadFailed(false)
        setProgress(value)
        status = when {
            // 0 or less reads as waiting, 100 or more as processing, anything between as
            // uploading.
            value <= 0 -> getString(TextR.string.photo_upload_waiting)
            value >= 100 -> getString(TextR.string.photo_upload_processing)
            else -> getString(TextR.string.photo_uploading)
        }
    }

    /**
     * Only the first loaded item with the same code is updated, and only when the returned item
     * reports isReplaceable; the returned object itself is never inserted.
     */
    private fun mergeUpdatedResponse(value: PhotoResponse) = viewModel.reviews.value?.firstOrNull { it.code == value.code && value.isReplaceable() }?.apply {
        setLocalPath(value.getLocalPath())
        setUploadFailed(value.isUploadFailed())
        setFileInfo(value.getFileInfo())
    }

    private fun findAndUpdate(uploadCode: String, action: (PhotoResponse) -> Unit) {
        // Looks in the ViewModel's full list, so items filtered out of the screen are still
        // updated but no row is refreshed.
        val response = viewModel.reviews.value?.find { it.fileCode == uploadCode } ?: return
        action(response)
        // Identity comparison works because onReviewListLoaded passes the ViewModel's own
        // instances to the adapter.
        val index = shownItems.indexOfFirst { it === response }
        if (index >= 0) adapter.notifyItemChanged(index)
    }

    private fun TextView.setTextOrHide(value: String?) {
        if (value.isNullOrBlank()) {
            visibility = View.GONE
            // Clearing the text keeps a hidden view from holding text from an earlier recycled
            // item.
            text = ""
        } else {
            text = value
            visibility = View.VISIBLE
        }
    }

    private fun readParcelable(intent: Intent): PhotoResponse? {
        // From API 33 the typed getParcelableExtra is used; older versions read a plain Parcelable
        // and cast, yielding null on a type mismatch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("item", PhotoResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("item") as? PhotoResponse
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no binding is produced the method returns before any observers or adapter are set up.
        binding = ActivityBindings.setContentBinding(this, ListBindingInflater) ?: return
        setupObservers()
        binding.recyclerView.setAdapter(adapter)
        // Without an item animator, frequent notifyItemChanged calls from upload progress redraw
        // rows without change animations.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.addItemDecoration(
            SpacingDecorations.create(
                context = this,
                shouldAddSpacing = ::isPositiveProgress
            )
        )
        // A restored activity keeps the count saved by its first instance.
        if (savedInstanceState != null) firstLoad = false
        viewModel.progressVisible.observe(this, LiveDataObserver(ProgressVisibilityAdapter(this)))
        viewModel.errors.observe(this, LiveDataObserver<Exception> { exception ->
            ErrorMessages.getMessage(this, exception)?.let { Toasts.show(this, it) }
        })
        viewModel.reviews.observe(this, LiveDataObserver(ReviewListLoadedAdapter(this)))
        viewModel.closeEvent.observe(this, LiveDataObserver<Unit> {
            finish()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        fileUploadService?.setUploadListener(null)
        fileUploadService = null
        // runCatching absorbs the exception unbindService throws when the connection is not
        // registered.
        runCatching { unbindService(serviceConnection) }
    }

    override fun onStart() {
        super.onStart()
        ScreenTracker.track(this, Screen.PhotoReviewList(reviewTitle, reviewCode))
        bindService(Intent(this, FileUploadService::class.java), serviceConnection, BIND_AUTO_CREATE)
    }

    companion object IntentBuilder {
        private const val EXTRA_FROM_DRIVE_INFO = "from_drive_info"

        /**
         * The keys match those read by the lazy properties; the older "photoreview" key is read
         * but never written here.
         */
        fun create(context: Context, photoReviewCode: String?, title: String?, fromDriveInfo: Boolean): Intent =
            intentOf(
                "photo_review_code" to photoReviewCode,
                "extra_review_title" to title,
                "from_drive_info" to fromDriveInfo,
            ).apply {
                setClass(context, PhotoReviewListActivity::class.java)
            }
    }

    private class BackPressedAdapter(private val activity: PhotoReviewListActivity) : () -> Unit {
        override fun invoke() {
            activity.onPriravikBackPressed()
        }
    }

    private class ImageLoadCallback(private val binding: ItemPhotoReviewBinding) : ImageRequest.Listener {
        /**
         * Start, error and cancel are ignored; the placeholder set on the request covers them.
         */
        override fun onStart(request: ImageRequest) = Unit
        override fun onError(request: ImageRequest, result: ErrorResult) = Unit
        override fun onCancel(request: ImageRequest) = Unit
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            binding.imagePreview.drawable.setTintList(null)
        }
    }

    private class ReviewListLoadedAdapter(private val activity: PhotoReviewListActivity) : (List<PhotoResponse>) -> Unit {
        override fun invoke(reviews: List<PhotoResponse>) {
            activity.onReviewListLoaded(reviews)
        }
    }

    private class ProgressVisibilityAdapter(private val activity: PhotoReviewListActivity) : (Boolean) -> Unit {
        override fun invoke(visible: Boolean) {
            activity.setProgressVisibility(visible)
        }
    }

    private object ListBindingInflater : (LayoutInflater) -> ActivityPhotoReviewListBinding {
        override fun invoke(inflater: LayoutInflater): ActivityPhotoReviewListBinding = ActivityPhotoReviewListBinding.inflate(inflater)
    }

    private class ViewModelFactoryProvider(private val creator: (CreationExtras) -> ReviewViewModel) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = ExtrasViewModelFactory(creator)

        private class ExtrasViewModelFactory(private val creator: (CreationExtras) -> ReviewViewModel) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = creator(extras) as T
        }
    }

    private class ViewModelStoreProvider(private val owner: ViewModelStoreOwner) : () -> ViewModelStore {
        override fun invoke() = owner.viewModelStore
    }

    private class ViewModelExtrasProvider(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val owner: HasDefaultViewModelProviderFactory,
    ) : () -> CreationExtras {
        /**
         * No producer is passed, so the activity's default creation extras are always used.
         */
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
