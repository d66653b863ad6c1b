/*
 * Shows the user's current head image and lets them replace it from the gallery or the camera. The
 * avatar follows the shared user LiveData, so the URL that CropFragment writes after a successful
 * upload redraws it here. Both sources end by opening CropFragment with the image URI. Its result
 * callback then switches this screen from the choice buttons to the success message. For the
 * camera, photoUri holds the target URI between launching the capture and handling its result.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.UserSession
import app.ui.binding.HeadImgSetFragmentBinding
import app.view.event.BestFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File

class HeadImgSetFragment: BaseBindingFragment<HeadImgSetFragmentBinding>() {
    /**
     * Content URI the camera app writes to; it is set just before the capture intent starts and
     * read in its result callback.
     */
    private var photoUri: Uri? = null
    override fun initView() {
        super.initView()

        // Observed with this fragment's lifecycle; a null user is ignored, so the view keeps its
        // last state.
        UserSession.resultLiveData.observe(this) {
            it?.run {
                // Without a portrait URL the default head image and the empty hint are shown.
                if (it.portraitUrl == null) {
                    mBinding.emptyHintView.visibility = View.VISIBLE
                    mBinding.headIv.setImageResource(R.drawable.ic_default_head)
                } else {
                    mBinding.emptyHintView.visibility = View.GONE
                    it.portraitUrl!!.let {
                        // Loads through Glide with these options: cached on disk in all forms,
                        // cropped to fill and then to a circle, with a placeholder while loading.
                        CommonHelper.loadImage(it,RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.ALL).centerCrop().circleCrop().placeholder(R.drawable.ic_head_placeholder),mBinding.headIv)
                    }
                }
            }
        }

        setOnClickListener(listOf(mBinding.albumButton,mBinding.cameraButton),
            object : BestFragment.ViewCallback<Int> {
                override fun onViewCallback(integer: Int?) {
                    // The integer picks the source: 0 opens the gallery, 1 the camera, and any
                    // other value does nothing.
                    when(integer) {
                        0 -> {
                             // Nothing happens when storage permission is refused.
                             storagePermission { granted ->
                                if (granted == true) {
                                    val pickIntent = Intent(Intent.ACTION_PICK, null)
                                    pickIntent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*"
                                    )
                                    startActivity(pickIntent) { result ->
                                        if (result!!.first == true) {
                                            run {
                                                val data = result.second ?: return@run
                                                val uri = data.data
                                                if (uri != null) {
                                                    // This callback runs when CropFragment reports a
                                                    // successful upload, and it switches the layout to
                                                    // its success state.
                                                    CropFragment().setImgUri(uri).setFragmentResult {
                                                        mBinding.choiceLayout.visibility = View.GONE
                                                        mBinding.successIconView.visibility = View.VISIBLE
                                                        mBinding.successTextView.visibility = View.VISIBLE
                                                        mBinding.emptyHintView.visibility = View.GONE
                                                    }.show(activity)
                                                } else {
                                                    toast("pic Error")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        1 -> {
                            val mFragment: HeadImgSetFragment = this@HeadImgSetFragment
                            // Needs both camera and storage permission; a refusal leaves the
                            // screen as it is.
                            mFragment.requestCameraAndStoragePermission {
                                granted ->
                            if (granted == true) {
                                // 确保目录存在
                                val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                val sdf = java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA)
                                val filename = "photo_" + sdf.format(java.util.Date())
                                // The photo goes to the public DCIM directory, named photo_
                                // followed by the time to the second.
                                val file = File(root.absolutePath, "$filename.jpg")
                                if (!file.parentFile.exists()) {
                                    file.parentFile.mkdirs()
                                }
                                // The file is handed to the camera as a content URI. Grant flags
                                // let the receiving camera app write to it and read it.
                                photoUri = kit().files.createContentUri(getContext(), file)
                                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                mFragment.startActivity(intent) { result ->
                                    if (result.first == true) {
                                        // A capture not flagged as successful does nothing; on
                                        // success the cropper opens on the same URI the camera
                                        // wrote to.
                                        CropFragment().setImgUri(photoUri!!).setFragmentResult {
                                            mBinding.choiceLayout.visibility = View.GONE
                                            mBinding.successIconView.visibility = View.VISIBLE
                                            mBinding.successTextView.visibility = View.VISIBLE
                                            mBinding.emptyHintView.visibility = View.GONE
                                        }.show(activity)

                                    }
                                }
                            }
                        }
                        }
                    }
                }
            })
    }

            override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
                setTitle(getString(R.string.tv_img))
        setContentView(R.layout.fragment_head_img_set)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): HeadImgSetFragmentBinding {
        return HeadImgSetFragmentBinding.inflate(inflater, parent, false)
    }
}
