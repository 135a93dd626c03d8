/*
 * Gives Fragment extension properties for four views of the dynamic-details item layout, each
 * found anew on every read.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.comnearby_fragment_dynamic_details_item

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.ckujth.yu.R
import com.jaltavel.baselibrary.widget.FixedTextureVideoView
import com.jaltavel.baselibrary.widget.PlaceholderView

// Stand-in for the removed kotlin-android-extensions synthetic properties of
// comnearby_fragment_dynamic_details_item, read from the fragment's view.
val Fragment.mPhotoView: ImageView get() = requireView().findViewById<ImageView>(R.id.mPhotoView)!!
/**
 * Unlike mPhotoView, which throws through requireView when the fragment has no view, these return
 * null then, and also when the id is absent.
 */
val Fragment.mVideoView: FixedTextureVideoView? get() = view?.findViewById(R.id.mVideoView)
val Fragment.mPlaceholderView: PlaceholderView? get() = view?.findViewById(R.id.mPlaceholderView)
val Fragment.mLikeView: ImageView? get() = view?.findViewById(R.id.mLikeView)
