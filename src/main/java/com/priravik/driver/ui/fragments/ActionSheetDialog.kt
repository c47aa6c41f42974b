package com.priravik.driver.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.priravik.driver.presentation.adapter.ActionListAdapter

/** A bottom sheet listing actions (the adapter's rows); a tap on one runs it and closes the sheet. */
class ActionSheetDialog : BottomSheetDialogFragment() {

    var adapter: ActionListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter?.onItemClick = { dismiss() }
        list.adapter = adapter
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are the screen's lambdas, which a recreated sheet no longer has.
        if (adapter == null) dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "ActionSheetDialog"
    }
}
