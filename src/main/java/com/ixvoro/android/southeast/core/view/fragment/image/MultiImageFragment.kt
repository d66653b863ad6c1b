/*
 * A fragment for picking, uploading, previewing and deleting a list of reference images, shown as
 * tiles in a container ahead of an add tile (frameView). Picked files are Base64-encoded and
 * uploaded first. Only after a successful upload are they appended to imageFiles and drawn by
 * addItem. Deleting a tile or calling clear empties the matching state and shows the add tile
 * again. addItem and deletion pass the current list to onFragmentResult. editable, maxSize, type
 * and postion must be set before initView runs, because initView reads them to build the view.
 */
package com.ixvoro.android.southeast.core.view.fragment.image

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.ui.BaseBindingFragment
import app.ui.binding.FlexTagBinding
import app.ui.binding.ImagePairBinding
import app.core.BaseApplication
import app.core.BaseRequest
import app.logistics.ImageItem
import app.logistics.ImageList
import com.ixvoro.android.southeast.core.R
import java.io.File

class MultiImageFragment : BaseBindingFragment<FlexTagBinding>() ,View.OnClickListener {
    var init: Boolean = false
    /**
     * Holds the uuid of the first item in the latest upload response; deleting a tile or calling
     * clear sets it back to null.
     */
    var uuid: String? = null
    var imageFiles: ArrayList<String> = arrayListOf()
    /**
     * Cap on the number of images; the add tile is hidden once imageFiles reaches it.
     */
    var maxSize: Int = 9
    var editable: Boolean = true
    var type: String = "V0"
    /**
     * "1" selects the front reference label and any other value the side label; it is also sent as
     * the image type of each upload.
     */
    var postion: String = "0"
    fun addItem(path: String) {
        // Returns without drawing anything when the container is absent.
        if (mBinding.tagContainer == null) return
        val itemBinding = ImagePairBinding.inflate(layoutInflater, mBinding.tagContainer, false)
        BaseApplication.getInstance().imageEncoder.loadUrlInto(itemBinding.rightImage, path)
        itemBinding.rightImage.setOnClickListener {
            //已选择,查看
            ImagePreviewFragment()
                .setData(path)
                .show(activity)
        }
        itemBinding.leftImage.isVisible = editable
        itemBinding.leftImage.setOnClickListener {
            //删除
            imageFiles.remove(path)
            mBinding.tagContainer.removeView(itemBinding.root)
            // Deleting frees a slot, so the add tile is shown again even if the list was full.
            mBinding.frameView.isVisible = true
            uuid = null
            onFragmentResult(imageFiles)
        }
        // Inserting at index 0 puts the newest tile first and keeps the add tile after the image
        // tiles.
        mBinding.tagContainer.addView(itemBinding.root, 0)

        // For example, with maxSize 9 and 9 paths in imageFiles, the add tile stays hidden; it
        // also stays hidden whenever editable is false.
        mBinding.frameView.isVisible = editable && imageFiles.size < maxSize
        onFragmentResult(imageFiles)
    }

    fun clear() {
        imageFiles.clear()
        mBinding.tagContainer?.apply {
            // Iterates from the end so that removing a child does not shift the children not yet
            // visited; the add tile is kept.
            for (i in childCount - 1 downTo 0) {
                val v = getChildAt(i)
                if (v != mBinding.frameView) {
                    removeView(v)
                }
            }
        }
        mBinding.frameView?.isVisible = true
        uuid = null
    }

    override fun initView() {
        super.initView()
        if (!editable) {
            mBinding.labelView.setTextColor(Color.parseColor("#B0A9A9"))
        } else {
            mBinding.frameView.isVisible = true
        }
        // Draws the preset paths; addItem does not append to imageFiles, so the list is not
        // doubled.
        imageFiles.forEach {
            addItem(it)
        }
        if (postion == "1") {
            mBinding.labelView.text = getString(R.string.front_reference)
        } else {
            mBinding.labelView.text = getString(R.string.side_reference)
        }
        if (editable) {
            setOnClickListener(mBinding.frameView, View.OnClickListener {
                //选择,拍照
                ImagePickFragment()
                    .setPictureCallback({ string ->
                        // Encode the picked image and upload it before showing it in the list
                        val imageList = ImageList()
                        val image = BaseApplication.getInstance().imageEncoder.encodeToBase64(File(string))
                        val imageItem = ImageItem()
                        imageItem.setFullImage(image)
                        imageItem.setImageType(postion)
                        imageItem.setType(type)
                        imageList.imageVo?.add(imageItem)
                        showLoadingView(R.string.loading)
                        // The loading view is dismissed on every result, but on failure or a null
                        // result nothing is added.
                        BaseRequest.uploadImages(imageList).toLiveDataResult().observe(this) { result ->
                            dismissLoadingView()
                            if (result != null && result.isSuccess) {
                                if (!result.data.isNullOrEmpty()) {
                                    uuid = result.data!![0].uuid
                                }
                                // This second size check covers a selection that arrives after the
                                // list has already filled up.
                                if (imageFiles.size < maxSize) {
                                    imageFiles.add(string)
                                    addItem(string!!)
                                }
                                if (imageFiles.size >= maxSize) {
                                    mBinding.frameView.isVisible = false
                                }
                            }
                        }
                    })
                    .showAsDialog(activity)
            })
        }
    }


    override fun onClick(view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_multi_image)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FlexTagBinding {
        return FlexTagBinding.inflate(inflater, container, false)
    }

}
