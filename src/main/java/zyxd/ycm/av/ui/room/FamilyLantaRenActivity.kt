/*
 * Runs the room screen for the "roomId" extra: enterRoom's answer is drawn by show, which fills
 * the name, announcement, follow label and seats, then asks for the audience count. Each button
 * and seat tap calls one model request, observes its answer with this activity as owner, and then
 * calls sync. sync fetches the whole room again through roomSync and redraws it with show, so the
 * screen is only as fresh as the latest sync.
 */
package zyxd.ycm.av.ui.room

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.lantaren.ui.MicPanelBinding
import app.media.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCAnnouncementReq
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCMicSeatInfo
import com.jaltavel.baselibrary.bean.TLDCRoomCreateRsp
import zyxd.ycm.live.data.CacheData

/**
 * The family voice room (FamilyLantaRenViewModel's host), for the room of the extra "roomId": its announcement,
 * the mic seats (a tap on a free one takes it, or moves there from my seat), the audience count; leave the mic,
 * mute myself, follow the room, and the owner's new announcement.
 */
class FamilyLantaRenActivity : AppCompatActivity() {
    private val model by lazy { ViewModelProvider(this).get(FamilyLantaRenViewModel::class.java) }
    private val seats = SeatAdapter()
    private var roomId = 0L
    /**
     * Mirrors room.f from the last show. A follow tap sends its negation, so before the first show
     * it always asks to follow.
     */
    private var followed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comnearby_av_family_room)
        // A missing extra leaves 0, and every request below then goes out with room 0.
        roomId = intent.getLongExtra("roomId", 0)
        val panel = MicPanelBinding.bind(findViewById(R.id.roomMicPanel))
        panel.userListView.layoutManager = GridLayoutManager(this, 4)
        panel.userListView.adapter = seats
        seats.setOnItemClickListener { _, _, position ->
            val seat = seats.getItem(position)
            // Only a seat whose b is 0 reacts. If any seat's b equals my user id, micJump is sent
            // with this seat's a; otherwise takeMic is.
            if (seat.b == 0L) {
                val sitting = seats.data.any { it.b == CacheData.mUserId }
                (if (sitting) model.micJump(roomId, seat.a) else model.takeMic(roomId, seat.a)).observe(this) { sync() }
            }
        }
        findViewById<TextView>(R.id.roomLeaveMic).setOnClickListener { model.micOff(roomId).observe(this) { sync() } }
        findViewById<TextView>(R.id.roomMute).setOnClickListener {
            // The request is chosen by whether my seat has c set. With no seat of mine, muted is
            // false and micMuteById is sent.
            val muted = seats.data.any { it.b == CacheData.mUserId && it.c }
            (if (muted) model.micUnMuteById(roomId) else model.micMuteById(roomId)).observe(this) { sync() }
        }
        findViewById<TextView>(R.id.roomFollow).setOnClickListener { model.roomFollow(roomId, !followed).observe(this) { sync() } }
        findViewById<TextView>(R.id.roomAnnouncementSave).setOnClickListener {
            val text = findViewById<EditText>(R.id.roomAnnouncementEdit).text.toString()
            // A failed save shows its message, but sync runs either way.
            model.updateAnnouncement(TLDCAnnouncementReq(roomId, text)).observe(this) { answered(it); sync() }
        }
        // The first room state is drawn only on code 0.
        model.enterRoom(roomId).observe(this) { if (answered(it)) show(it.data) }
    }

    /** Whether the server did it; otherwise its message shows. */
    private fun answered(result: TLDCHttpResult<*>): Boolean {
        if (result.code != 0) ToastUtils.showMessage(result.msg)
        return result.code == 0
    }

    private fun sync() {
        // The data is shown without checking the result code.
        model.roomSync(roomId).observe(this) { show(it.data) }
    }

    private fun show(room: TLDCRoomCreateRsp) {
        findViewById<TextView>(R.id.roomName).text = room.b
        findViewById<TextView>(R.id.roomAnnouncement).text = room.c
        followed = room.f
        findViewById<TextView>(R.id.roomFollow).text = if (followed) "已关注" else "关注"
        seats.setList(room.d)
        // Each show starts a new audience request. Null data reads "在线 0 人".
        model.roomAudience(roomId).observe(this) { findViewById<TextView>(R.id.roomAudience).text = "在线 ${it.data?.a ?: 0} 人" }
    }

    private class SeatAdapter : BaseQuickAdapter<TLDCMicSeatInfo, BaseViewHolder>(R.layout.comnearby_av_item_room_seat) {
        override fun convert(holder: BaseViewHolder, item: TLDCMicSeatInfo) {
            // A seat with b of 0 is named from its a, counted from one. For example, a of 2 reads
            // "3号麦".
            holder.setText(R.id.seatName, if (item.b == 0L) "${item.a + 1}号麦" else item.d)
                .setGone(R.id.seatMuted, !item.c)
        }
    }
}
