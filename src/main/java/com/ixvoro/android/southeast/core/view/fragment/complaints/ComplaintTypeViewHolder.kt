package com.ixvoro.android.southeast.core.view.fragment.complaints

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding

/**
 * Holds the inflated ImageTextBinding so the adapter can reach its label, icon and root.
 */
class ComplaintTypeViewHolder(val binding: ImageTextBinding)
    : RecyclerView.ViewHolder(binding.root)
