/*
 * Offers take-photo, album and cancel buttons and hands one file path to the callback registered
 * through setPictureCallback, then finishes. photoType must be set before initView, because it
 * picks both the button text and the photo or video branch. Photos, from the camera or the
 * gallery, are decoded by Glide at a 480x640 target and saved to a new file on a background task.
 * Videos are captured into mVideoFile or picked from the gallery. Gallery videos are first copied
 * to a local file and checked against the duration and size limits, and then every video goes
 * through compress. The path given to the compressor is what gets reported.
 */
package com.ixvoro.android.southeast.core.view.fragment.image

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.base.ui.BaseBindingFragment
import app.core.BaseApplication
import com.ixvoro.android.southeast.core.R
import app.ui.binding.FragmentImagePickBinding
import app.video.VideoCompressor
import app.view.event.BestFragment.ViewCallback
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class ImagePickFragment : BaseBindingFragment<FragmentImagePickBinding>() {

    /**
     * When true, the cancel button reports null to the callback before finishing; when false,
     * cancel just finishes.
     */
    private var cancelReturn: Boolean = false
    /**
     * Set before the camera launches and read back in onActivityResult, so it must still hold the
     * same file when the capture result arrives.
     */
    private var mVideoFile: File? = null

    //    拍摄照片宽
    private val imageWidth = 480
    //    拍摄照片高
    private val imageHeight = 640

    //    类型，默认为图片。1代表图片，2代表视频
    var photoType: Int = PHOTO_TYPE

    /**
     * Request codes let onActivityResult tell a camera capture from a gallery pick.
     */
    private val REQUEST_VIDEO_CAPTURE = 1

    private val ALBUM_SELECT_VIDEO = 2

    /**
     * In seconds. It is sent to the camera as EXTRA_DURATION_LIMIT and compared with
     * getVideoDuration for gallery picks.
     */
    private var maxVideoDuration = 60
    /**
     * In megabytes, compared with getVideoSize, which rounds down to whole megabytes.
     */
    private var maxVideoSize = 200

    /**
     * When the rotation metadata is 90 or 270, width and height are swapped so the output keeps
     * the frame's orientation; for example 480x720 at angle 90 becomes width 720 and height 480.
     */
    private fun compress(inputPath: String, destinationPath: String, width: Int = 480, height: Int = 720, quality: Int = 1) {
        var compressWidth: Int = width
        var compressHeight: Int = height
        val angle: Int = getAngle(inputPath)

        if (angle == 90 || angle == 270) {
            compressHeight = width
            compressWidth = height
        }
        // The bitrate is twice the pixel count, so 480x720 gives 691200.
        val realBit = compressWidth * compressHeight * 2
        VideoCompressor.with(context)
            .input(inputPath)
            .output(destinationPath)
            .width(compressWidth)
            .height(compressHeight)
            .bitrate(realBit)
            .quality(30)
            .start()
    }

    /**
     * 拍摄视频
     */
    private fun dispatchTakeVideoIntent() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // If no app can handle video capture, nothing is launched and the user gets no feedback.
        if (takeVideoIntent.resolveActivity(requireActivity().packageManager) != null) {
            mVideoFile = BaseApplication.getInstance().imageEncoder.createImageFile(".mp4")
            // A null file also means no capture is launched.
            if (mVideoFile != null) {
                // The camera app writes through a content URI from the app's videoProvider
                // authority, and the write-permission flag lets it do so.
                val videoURI = FileProvider.getUriForFile(
                    requireActivity(),
                    "${BaseApplication.getInstance().packageName}.videoProvider", mVideoFile!!
                )
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI)
                takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1) // 0最低 1最高
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxVideoDuration) // 限制时长
                startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE)
            }
        }
    }

    /**
     * 获取视频旋转角度
     * @param path 视频路径
     */
    private fun getAngle(path: String): Int {
        // Stays 0 when the key is missing, when the string does not parse, or when setDataSource
        // throws, since every exception is swallowed.
        var rotation = 0
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(path)
            val rotationStr =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            rotation = rotationStr?.toInt() ?: 0
        } catch (e: Exception) {
        } finally {
            // Released in finally so the retriever is freed on every path.
            mediaMetadataRetriever.release()
        }
        return rotation
    }

    /**
     * 获取绝对路径，content类型会先复制到本地文件
     * @param context 上下文
     * @param uri uri路径
     */
    private fun getFilePathForN(context: Context, uri: Uri): String? {
        // Content URIs are copied to a local file because the later steps take a plain path. File
        // URIs return their path directly, and any other scheme yields null.
        when (uri.scheme?.lowercase(Locale.ROOT)) {
            ContentResolver.SCHEME_CONTENT -> {
                val resolver: ContentResolver = context.contentResolver
                return resolver.query(uri, null, null, null, null)?.use {
                    val nameIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    it.moveToFirst()
                    // Only the last segment of the display name is kept as the name of the local
                    // copy.
                    val filename = it.getString(nameIndex).orEmpty().substringAfterLast('/')
                    val destinationFile = BaseApplication.getInstance().imageEncoder.createImageFile(filename)
                    try {
                        resolver.openInputStream(uri)?.use { input ->
                            FileOutputStream(destinationFile).use { output ->
                                val buffer = ByteArray(
                                    1024 * 1024
                                )
                                // Copies in 1 MB chunks until read returns -1 at end of stream.
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                }
                            }
                        } ?: throw IOException("Failed to open input stream")
                    } catch (e: Exception) {
                        // On any failure, including an unopenable stream, the partial copy is
                        // deleted and null is returned, which onActivityResult reports as a failed
                        // selection.
                        destinationFile?.delete()
                        return null
                    }
                    destinationFile?.path
                }
            }

            ContentResolver.SCHEME_FILE -> {
                return uri.path
            }

            else -> return null
        }
    }

    /**
     * 手动获取视频时长，单位秒
     */
    private fun getVideoDuration(path: String): Long {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // Stays -1 when no duration can be read, and -1 passes the duration limit check.
        var duration: Long = -1
        try {
            mediaMetadataRetriever.setDataSource(path)
            val duration1 = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration1?.let {
                // Milliseconds are truncated to whole seconds, so 60999 ms becomes 60 and is not
                // over a 60-second limit.
                duration = duration1.toLong() / 1000
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaMetadataRetriever.release()
        }
        return duration
    }

    /**
     * 获取视频大小
     */
    private fun getVideoSize(path: String): Long {
        val file = File(path)
        var length: Long = 0
        if (file.exists()) {
            // Integer division rounds down, so 209715199 bytes gives 199 and passes a 200 MB
            // limit, while a missing file gives 0.
            length = file.length() / 1024 / 1024
        }
        return length
    }

    /**
     * 从图库中选择
     */
    private fun imagePick() {
        storagePermission {
            if (it == true) {
                when (photoType) {
                    PHOTO_TYPE -> {
                        val takeImageIntent = Intent(Intent.ACTION_PICK)
                        takeImageIntent.type = "image/*"
                        takeImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(takeImageIntent) {
                            // Proceeds only when the result flag is true and an intent came back.
                            if (it.first == true && it.second != null) {
                                val uri = it.second?.data
                                // Created before the background task so that the observer reports
                                // the same file the task writes into.
                                val file = BaseApplication.getInstance().imageEncoder.createImageFile()
                                //异步保存压缩数据
                                asyncTask {
                                    try {
                                        // get() blocks until Glide finishes decoding, which is why
                                        // it runs inside asyncTask.
                                        Glide.with(requireContext()).asBitmap().load(uri).submit(imageWidth, imageHeight).get().let { bitmap ->
                                            BaseApplication.getInstance().imageEncoder.saveBitmap(file?.path, bitmap)
                                        }
                                    } catch (e: Exception) {
                                        // After a failure the task result is whatever log returns,
                                        // so the observer sees no true and nothing is reported.
                                        log(e)
                                    }
                                }.observe(fragment) {
                                    // The callback and finish happen only when saveBitmap produced
                                    // true.
                                    if (it == true) {
                                        @Suppress("UNCHECKED_CAST")
                                        onViewCallback(file?.absolutePath as String?)
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                    VIDEO_TYPE -> {
                        // Gallery videos use the request-code route, and their result is handled
                        // in onActivityResult.
                        selectVideoFromGallery()
                    }
                }
            }
        }
    }

    /**
     * 从图库中选取视频
     */
    private fun selectVideoFromGallery() {
        val videoIntent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(videoIntent, ALBUM_SELECT_VIDEO)
    }

    /**
     * Returns this so creation and callback registration can be chained.
     */
    fun setPictureCallback(callback: ViewCallback<String>, cancelReturn: Boolean = false): ImagePickFragment {
        this.cancelReturn = cancelReturn
        addViewCallback(callback)
        return this
    }

    private fun takePhoto() {
        cameraPermission {
            if (it == true) {
                when (photoType) {
                    PHOTO_TYPE -> {
                        val takeImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // The camera writes the full-size photo here, and it is then re-encoded at
                        // 480x640 into a second file.
                        val photoFile = BaseApplication.getInstance().imageEncoder.createImageFile()
                        takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, kit().files.createAppContentUri(photoFile))
                        takeImageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        startActivity(takeImageIntent) {
                            if (it.first == true) {
                                val file = BaseApplication.getInstance().imageEncoder.createImageFile()
                                //异步保存压缩数据
                                asyncTask {
                                    // The original photo is added to the gallery only when
                                    // saveBitmap returns non-null, while the callback still needs
                                    // a result of true.
                                    Glide.with(requireContext()).asBitmap().load(photoFile).submit(imageWidth, imageHeight).get().let { bitmap ->
                                        BaseApplication.getInstance().imageEncoder.saveBitmap(file?.path, bitmap)
                                    }.apply { if (this != null) kit().files.addToGallery(photoFile) }
                                }.observe(fragment) {
                                    if (it == true) {
                                        onViewCallback(file?.absolutePath)
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                    VIDEO_TYPE -> {
                        dispatchTakeVideoIntent()
                    }
                }
            }
        }
    }

    /**
     * cameraFlag is 1 for camera captures and 2 for gallery picks, and is passed to compress as
     * its quality argument.
     */
    private fun videoCompression(path: String, cameraFlag: Int) {
        showLoadingView(R.string.video_compressing)
        val beginTime = System.currentTimeMillis()
        Log.d("拍摄时间", "start:$beginTime")
        //获取压缩后的视频路径

        val screenWidth = resources.displayMetrics.widthPixels
        // 按屏幕高宽比计算压缩高度
        val heightRatio = resources.displayMetrics.heightPixels.toFloat() / screenWidth
        asyncTask {
            val destinationFile = BaseApplication.getInstance().imageEncoder
                .createImageFile(".mp4")
            // If no destination file could be created, the task returns null and no compression
            // starts.
            destinationFile?.absolutePath?.let {
                compress(path, it, 480, (heightRatio * 480).toInt(), cameraFlag)
            }
            destinationFile?.absolutePath
        }.observe(fragment) {
            Log.d("拍摄时间", "end:${(System.currentTimeMillis() - beginTime) / 1000}")
            dismissLoadingView()
            // A null or empty path only dismisses the loading view; no callback is made and the
            // fragment stays open.
            if (!it.isNullOrEmpty()) {
                onViewCallback(it)
                finish()
            }
        }
    }

    /**
     * For any photoType other than the two constants, the button keeps its layout text.
     */
    override fun initView() {
        super.initView()
        if (photoType == PHOTO_TYPE) {
            mBinding.btnTakePhoto.text = getString(R.string.pmk_shape_taking_photo)
        }
        if (photoType == VIDEO_TYPE) {
            mBinding.btnTakePhoto.text = getString(R.string.pmk_shape_take_a_video)
        }

        // 拍照、相册、取消按钮点击
        setOnClickListener(listOf(mBinding.btnTakePhoto, mBinding.btnAlbum, mBinding.btnCancel), View.OnClickListener {
            when (it) {
                mBinding.btnTakePhoto -> takePhoto()
                mBinding.btnAlbum -> imagePick()
                mBinding.btnCancel -> {
                    // Without cancelReturn the caller is never told about a cancel.
                    if (cancelReturn) onViewCallback(null)
                    finish()
                }
            }
        })

    }

    /**
     * Only RESULT_OK is handled, so cancelled captures or picks leave the fragment as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 依然在请求码与返回值不为OK的情况下，直接返回
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_VIDEO_CAPTURE -> {
                    // 拍摄视频成功，路径mVideoFile
                    mVideoFile?.let {
                        if (it.exists()) {
                            // The URI built here is not needed for compression, which uses the
                            // absolute path.
                            val videoURI = FileProvider.getUriForFile(
                                requireActivity(),
                                "${BaseApplication.getInstance().packageName}.videoProvider",
                                it
                            )
                            val videoPath = it.absolutePath
                            videoCompression(videoPath, 1)
                        }
                    }
                }

                ALBUM_SELECT_VIDEO -> {
                    // A successful pick with no intent is ignored.
                    if (data == null) return

                    val selectedVideo = data.data
                    // 从相册选择视频成功
                    // 视频大小及时长限制检测操作
                    selectedVideo?.let {
                        val context = requireContext()
                        // The copy runs in the background because a content URI may have to stream
                        // the whole video to disk.
                        asyncTask {
                            //获取选中视频的真实路径
                            getFilePathForN(context, selectedVideo)
                        }.observe(fragment) { path ->
                        //验证选取的视频时长是否大于60s
                        if (path != null) {
                            // The duration is checked before the size, so a video that breaks both
                            // limits shows only the duration message.
                            if (getVideoDuration(path) > maxVideoDuration) {
                                val msg = String.format(getString(R.string.video_duration_exceeded), maxVideoDuration.toString())
                                toast(msg)
                            } else if (getVideoSize(path) > maxVideoSize) {
                                val mag = String.format(getString(R.string.video_size_exceeded), maxVideoSize.toString())
                                toast(mag)
                            } else {
                                videoCompression(path, 2)
                            }
                        } else {
                            toast(R.string.video_select_failed)
                        }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.component_image_pick)
    }

    override fun onStart() {
        super.onStart()
        configDialog()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImagePickBinding {
        return FragmentImagePickBinding.inflate(inflater, container, false)
    }


    /**
     * PHOTO_TYPE and VIDEO_TYPE are the values photoType is compared against.
     */
    companion object {

        const val PHOTO_TYPE = 1
        const val VIDEO_TYPE = 2

        const val REQUEST_SELECT_PHOTO_ALBUM = 2
        const val REQUEST_SELECT_VIDEO = 1
    }
}
