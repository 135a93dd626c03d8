/*
 * Wraps the voice-room mic panel layout, whose root is a FrameLayout holding a RecyclerView of
 * users. Callers either inflate a new panel through inflate, which then binds it, or bind an
 * existing view; both paths look up the RecyclerView and fail fast when it is absent.
 */
package app.lantaren.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import zyxd.ycm.av.R;

/** View binding for {@code R.layout.comnearby_av_layout_voice_room_mic_panel}. */
public final class MicPanelBinding {
  private final FrameLayout rootView;

  public final RecyclerView userListView;

  private MicPanelBinding(FrameLayout rootView, RecyclerView userListView) {
    this.rootView = rootView;
    this.userListView = userListView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MicPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and, when requested, added to the parent afterwards, so
    // the returned root is the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.comnearby_av_layout_voice_room_mic_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MicPanelBinding bind(View rootView) {
    int id;
    id = R.id.userListView;
    RecyclerView userListView = rootView.findViewById(id);
    // A missing RecyclerView throws with the resource name of the ID, so layout mismatches surface
    // at binding time instead of later.
    if (userListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the passed view to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new MicPanelBinding((FrameLayout) rootView, userListView);
  }
}
