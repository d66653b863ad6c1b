/*
 * Shows the saved Bluetooth device's name and address and lets the user unbind it. thirdText is
 * the only view given a click listener. Tapping it marks the screen as unbound, clears the saved
 * device and disconnects. It then reports a null result to whoever registered through
 * setFragmentResult and closes. BluethDeviceFragment uses that result to reset its header.
 */
package com.ixvoro.android.southeast.core.view.fragment.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.bluetooth.BluetoothManager
import com.ixvoro.android.southeast.core.R
import app.ui.binding.ThreeTextBinding
import app.core.AppPrefs

/**
 * 蓝牙设置
 */
class BluetoothDeviceSettingViewFragment : BaseBindingFragment<ThreeTextBinding>(),
    View.OnClickListener {

    /**
     * 初始化参数集合
     */
    override fun initView() {
        super.initView()
        setOnClickListener(this, mBinding.thirdText)
        // Missing preferences read as empty strings, so when no device is saved the text is only a
        // newline.
        mBinding.secondText.text =
            AppPrefs.preferences.getString(AppPrefs.deviceNameKey, "") + "\n" + AppPrefs
                .preferences
                .getString(AppPrefs.deviceAddressKey, "")
    }

    /**
     * 按钮点击事件
     *
     * @param v v
     */
    override fun onClick(v: View) {
        // Only R.id.thirdText does anything; other ids are ignored.
        when (v.id) {
            // 取消配对点击事件
            R.id.thirdText -> {
                mBinding.firstText.text = getString(R.string.unbound_device)

                // Failures while clearing or disconnecting are only logged, so the result and
                // finish below still run.
                try {
                    AppPrefs.saveDevice(null)
                    BluetoothManager.getInstance(context).disconnect()
                } catch (e: Exception) {
                    log(e)
                }
                onFragmentResult(null)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.fragment_print_bluetooth)
        this.setTitle(getString(R.string.bluetooth_setting))
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ThreeTextBinding {
        // Inflates the same layout that onCreate sets and binds to that view.
        return ThreeTextBinding.bind(inflater.inflate(R.layout.fragment_print_bluetooth, container, false))
    }
}
