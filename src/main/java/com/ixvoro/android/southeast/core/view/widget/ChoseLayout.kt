/*
 * Hosts two mutually exclusive options that behave like a two-button radio group with separate
 * labels. Checking either option unchecks the other, swaps colorPrimary and colorHeader between
 * textTwo and textThree, and disables the checked option so a tap cannot turn it off.
 * selectPosition reports the choice.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvoro.android.southeast.core.R
import databinding.ChoseLayoutBinding

class ChoseLayout (context: Context, attr: AttributeSet?)
    : ConstraintLayout (context, attr) {

    var binding: ChoseLayoutBinding

    init {
        binding = ChoseLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Checking the second option sets this one to false, which re-runs this listener and does
        // nothing. Because the checked option is disabled, the only way to change the selection is
        // to check the other option, which re-enables it.
        binding.firstOption.setOnCheckedChangeListener { button, checked ->
            if (checked) {
                binding.secondOption.isChecked = false
                binding.textThree.setTextColor(context.resources.getColor(R.color.colorPrimary))
                binding.textTwo.setTextColor(context.resources.getColor(R.color.colorHeader))

                binding.secondOption.isEnabled = true
                binding.firstOption.isEnabled = false
            }
        }

        binding.secondOption.setOnCheckedChangeListener { button, checked ->
            if (checked) {
                binding.firstOption.isChecked = false
                binding.textTwo.setTextColor(context.resources.getColor(R.color.colorPrimary))
                binding.textThree.setTextColor(context.resources.getColor(R.color.colorHeader))


                binding.firstOption.isEnabled = true
                binding.secondOption.isEnabled = false
            }
        }

        // This runs after both listeners are attached, so the initial state goes through the first
        // listener: textThree gets colorPrimary and the first option is disabled.
        binding.firstOption.isChecked = true
    }

    fun setContent(vararg arrayStr: String) {
        // Passing fewer than three strings leaves every label unchanged, and any strings after the
        // third are ignored.
        if (arrayStr.size >= 3) {
            binding.textOne.text = arrayStr[0]
            binding.textTwo.text = arrayStr[1]
            binding.textThree.text = arrayStr[2]

        }
    }

    /**
     * Returns 0 for the first option, 1 for the second and -1 if neither is checked.
     */
    val selectPosition: Int
        get() = if (binding.firstOption.isChecked) 0 else if (binding.secondOption.isChecked) 1 else -1
}
