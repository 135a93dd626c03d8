/*
 * Gives Fragment extension properties for the dynamic-square layout: the refresh layout, the list
 * and the empty-state views, each looked up on every read.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.comnearby_fragment_dynamic_square

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ckujth.yu.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Stand-in for the removed kotlin-android-extensions synthetic properties of
// comnearby_fragment_dynamic_square, read from the fragment's view.
val Fragment.dynamicPersonaRefresh: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.dynamicPersonaRefresh)!!
/**
 * Throws through requireView before the view exists or after it is destroyed, and through !! when
 * the id is missing.
 */
val Fragment.dynamicPersonaRecycler: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)!!
/**
 * The empty-state views are nullable: null with no fragment view or no such id, so callers need
 * safe calls.
 */
val Fragment.nullLl: LinearLayout? get() = view?.findViewById(R.id.nullLl)
val Fragment.nullTip: TextView? get() = view?.findViewById(R.id.nullTip)
val Fragment.nullIcon: ImageView? get() = view?.findViewById(R.id.nullIcon)
val Fragment.nullBtn: TextView? get() = view?.findViewById(R.id.nullBtn)
