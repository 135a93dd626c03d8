/*
 * Gives Activity six extension properties for views of the verify-submit layout, each looked up
 * with findViewById on every read rather than cached.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.comnearby_activity_real_person_verify_submit

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ckujth.yu.R

// Stand-in for the removed kotlin-android-extensions synthetic properties of
// comnearby_activity_real_person_verify_submit, read from the activity's views.
val Activity.img_now: ImageView get() = findViewById<ImageView>(R.id.img_now)!!
/**
 * The !! throws a NullPointerException when the current content view has no such id, so read these
 * only after setContentView with this layout.
 */
val Activity.img_verify: ImageView get() = findViewById<ImageView>(R.id.img_verify)!!
val Activity.fl_now_header: View get() = findViewById<View>(R.id.fl_now_header)!!
val Activity.fl_verify_header: View get() = findViewById<View>(R.id.fl_verify_header)!!
val Activity.sure_verify_button: TextView get() = findViewById<TextView>(R.id.sure_verify_button)!!
val Activity.txt_verify_warning: TextView get() = findViewById<TextView>(R.id.txt_verify_warning)!!
