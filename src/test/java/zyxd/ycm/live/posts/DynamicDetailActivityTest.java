/*
 * Exercises the post detail page against the backend's store: the header and comment list, sending
 * comments and replies, likes, deleting and reporting comments, and the author report page.
 * putUpPost signs in as a sex-1 user and adds an author and a post. open starts the page through
 * MFGT from a bare activity, and list, rows and row read the comment RecyclerView. Each tap on the
 * bottom bar first waits 1.1 s of real time, because the bar takes one tap a second. Assertions
 * check both what the list shows and the store's posts, comments, likers and notices.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.posts.Posts.rows;
import static zyxd.ycm.live.posts.Posts.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.DynamicDetailActivity;
import zyxd.ycm.live.utils.MFGT;

/** A post's detail, commenting and replying, liking. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The author and the post that putUpPost made, which open and the tests read.
     */
    private Store.User author;
    private Store.Post post;

    /** Signs in (sex 1) and puts up a post by a user of sex authorSex. */
    private void putUpPost(int authorSex) {
        Posts.signIn(backend.store, "海盐少年", 1);
        author = backend.store.addUser("晴天姑娘", authorSex);
        post = backend.store.addPost(author.id, 1, "周末去爬山", Collections.emptyList());
    }

    /** Opens the post as a feed row does. */
    private DynamicDetailActivity open() {
        // A plain Activity is enough to start from; its shadow records the intent MFGT builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MFGT.INSTANCE.gotoDynamicDetailAt(from, post.id, author.id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView list(DynamicDetailActivity page) {
        return page.findViewById(R.id.dynamicDetailCommentRecycle);
    }

    /** Types text into the bottom bar and taps send, a second after any tap before. */
    private static void send(DynamicDetailActivity page, String text) {
        ((EditText) page.findViewById(R.id.dynamicCommentInput)).setText(text);
        // The send control is reached through tap, so the one-second spacing holds for every send.
        tap(page, R.id.dynamicCommentParent);
    }

    /** The bar takes one tap a second (on the wall clock). */
    private static void tap(DynamicDetailActivity page, int id) {
        try {
            // 1100 ms leaves a margin over the one-second spacing. The spacing runs on the wall
            // clock, so idling the looper would not get past it.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test instead of tapping too soon.
            throw new AssertionError(e);
        }
        page.findViewById(id).performClick();
    }

    @Test
    public void theDetailShowsThePostItsCommentsAndReplyPreviews() {
        putUpPost(0);
        Store.User fan = backend.store.addUser("小鹿", 1);
        Store.Comment first = backend.store.addComment(post, fan.id, "", "风景不错");
        // Three replies to the first comment give it a reply count of 3, of which only two are
        // previewed.
        for (int i = 1; i <= 3; i++) backend.store.addComment(post, author.id, first.id, "谢谢" + i);
        backend.store.addComment(post, fan.id, "", "第二条评论");
        DynamicDetailActivity page = open();
        // The list has one row more than the header plus the top-level comments: two rows with no
        // comments, four with two.
        until(() -> rows(list(page)) == 4);

        String header = texts(Posts.row(list(page), 0));
        // The count of 5 includes the three replies. The newer top-level comment is in row 1,
        // above the older one in row 2.
        assertTrue(header, header.contains("晴天姑娘\n周末去爬山\n赞 0 · 评论 5"));
        assertTrue(texts(Posts.row(list(page), 1)).contains("第二条评论"));
        String comment = texts(Posts.row(list(page), 2));
        assertTrue(comment, comment.contains("小鹿\n风景不错"));
        // Only the first two replies are previewed, and the third is counted in "共3条回复".
        assertTrue(comment, comment.contains("谢谢1") && comment.contains("谢谢2") && !comment.contains("谢谢3"));
        assertTrue(comment, comment.contains("共3条回复"));
    }

    @Test
    public void aPageWithoutAPostIdCloses() {
        Posts.signIn(backend.store, "海盐少年", 1);
        // The intent carries only a user id and no post id, so the page must be finishing by the
        // end of setup.
        Intent intent = new Intent().setClassName("com.ckujth.yu", DynamicDetailActivity.class.getName())
                .putExtra("dynamicUserId", 100001L);
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCommentIsSentOnceAndShows() {
        putUpPost(0);
        DynamicDetailActivity page = open();
        until(() -> rows(list(page)) == 2);
        // A comment of only spaces is sent first and must leave nothing in the store.
        send(page, "   ");
        send(page, "好美的山");
        // This untimed click comes within a second of the real send, so it is ignored and exactly
        // one comment gets stored.
        page.findViewById(R.id.dynamicCommentParent).performClick();
        // The new comment adds one row, and the header's count goes up to 1.
        until(() -> rows(list(page)) == 3);
        assertEquals(1, post.comments.size());
        assertTrue(texts(Posts.row(list(page), 1)).contains("海盐少年\n好美的山"));
        assertTrue(texts(Posts.row(list(page), 0)).contains("评论 1"));
    }

    @Test
    public void aReplyGoesUnderTheCommentTapped() {
        putUpPost(0);
        Store.User fan = backend.store.addUser("小鹿", 0);
        Store.Comment first = backend.store.addComment(post, fan.id, "", "风景不错");
        DynamicDetailActivity shown = open();
        until(() -> rows(list(shown)) == 3);
        // Tapping a comment row makes the next send a reply to that comment.
        Posts.row(list(shown), 1).findViewById(R.id.dynamicDetailCommentClickParent).performClick();
        send(shown, "同感");
        until(() -> texts(Posts.row(list(shown), 1)).contains("同感"));
        // The reply is the post's second stored comment and points at the first one.
        assertEquals(first.id, post.comments.get(1).replyTo);
    }

    @Test
    public void aSameSexAuthorIsNotCommented() {
        // The author has sex 1, the same as the signed-in user, so the send is refused with a
        // toast and the store keeps no comment.
        putUpPost(1);
        DynamicDetailActivity page = open();
        until(() -> rows(list(page)) == 2);
        send(page, "你好");
        assertEquals("暂不支持对同性别用户操作", ShadowToast.getTextOfLatestToast());
        assertTrue(post.comments.isEmpty());
    }

    @Test
    public void aLikeCountsAndASecondTapTakesItBack() {
        putUpPost(0);
        DynamicDetailActivity page = open();
        until(() -> rows(list(page)) == 2);
        // The first tap adds me to the likers and puts one notice in the store; the second tap
        // within the spacing rules takes the like back to 0.
        tap(page, R.id.dynamicCommentInputLikeParent);
        until(() -> texts(Posts.row(list(page), 0)).contains("赞 1"));
        assertEquals(1, post.likers.size());
        assertEquals(1, backend.store.notices.size());

        tap(page, R.id.dynamicCommentInputLikeParent);
        until(() -> texts(Posts.row(list(page), 0)).contains("赞 0"));
        assertTrue(post.likers.isEmpty());
    }

    @Test
    public void myCommentIsDeletedAfterConfirmingAndAnotherIsReported() {
        putUpPost(0);
        // byNickname finds the user Posts.signIn created, so this comment is mine.
        Store.User me = backend.store.byNickname("海盐少年");
        Store.User fan = backend.store.addUser("小鹿", 0);
        Store.Comment mine = backend.store.addComment(post, me.id, "", "我的评论");
        backend.store.addComment(post, fan.id, "", "别人的评论");
        DynamicDetailActivity page = open();
        // Rows are the header, the other user's newer comment, my comment and the extra row, so
        // mine is row 2.
        until(() -> rows(list(page)) == 4);

        // A long press opens a sheet. Its delete asks again in a second dialog that reuses the
        // dialogDelete id, and the confirmation's text is checked.
        Posts.row(list(page), 2).findViewById(R.id.dynamicDetailCommentClickParent).performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.dialogDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除", ((TextView) confirm.findViewById(R.id.dialogDelete)).getText().toString());
        confirm.findViewById(R.id.dialogDelete).performClick();
        until(() -> rows(list(page)) == 3);
        // The store marks the comment as deleted, and the list drops to three rows.
        assertTrue(mine.deleted);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // After the deletion, the other user's comment is row 1. On a comment that is not mine the
        // sheet hides delete, and report starts the complaint web page titled "举报".
        Posts.row(list(page), 1).findViewById(R.id.dynamicDetailCommentClickParent).performLongClick();
        Dialog other = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, other.findViewById(R.id.dialogDelete).getVisibility());
        other.findViewById(R.id.dialogReport).performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(zyxd.ycm.live.web.ComplaintActivityWebView.class.getName(), report.getComponent().getClassName());
        assertEquals("举报", report.getStringExtra("myWebTitle"));
    }

    @Test
    public void theMoreIconReportsTheAuthorOnTheReportPageTheServerGave() {
        // Signing in through the home page makes the app fetch the report page address, and the
        // test waits until UserSession holds it before opening the post.
        zyxd.ycm.live.ui.main.HomeFlow.openHome(backend.store.addUser("海盐少年", 1));
        until(() -> !app.media.UserSession.INSTANCE.getReportUrl().isEmpty());
        author = backend.store.addUser("晴天姑娘", 0);
        post = backend.store.addPost(author.id, 1, "周末去爬山", Collections.emptyList());
        DynamicDetailActivity page = open();
        // The top bar's right icon starts the complaint page. The url it loads uses the report
        // page path and ends with &g= followed by the author's id.
        page.findViewById(R.id.topViewRight).performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(zyxd.ycm.live.web.ComplaintActivityWebView.class, report).setup().get();
        String url = shadowOf(zyxd.ycm.live.LoginFlow.webViewOf(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/h5/report.html?") && url.endsWith("&g=" + author.id));
    }

    @Test
    public void theAllRepliesSheetAnswersAReplyAndKeepsItsOwnReplies() throws InterruptedException {
        putUpPost(0);
        Store.User fan = backend.store.addUser("小鹿", 0);
        Store.Comment first = backend.store.addComment(post, fan.id, "", "风景不错");
        // The store's order is first at 0, its replies at 1 to 3, second at 4 and its replies at 5
        // to 7, so the next comment lands at index 8.
        for (int i = 1; i <= 3; i++) backend.store.addComment(post, author.id, first.id, "谢谢" + i);
        Store.Comment second = backend.store.addComment(post, fan.id, "", "另一条评论");
        for (int i = 1; i <= 3; i++) backend.store.addComment(post, author.id, second.id, "别的回复" + i);
        DynamicDetailActivity page = open();
        until(() -> rows(list(page)) == 4);

        // Row 2 holds the first, older comment, and its reply count opens the sheet listing all
        // three of its replies.
        Posts.row(list(page), 2).findViewById(R.id.dynamicDetailCommentReplyCount).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView replies = sheet.findViewById(R.id.commentDialogRecycleView);
        assertEquals(3, rows(replies));

        // Tapping the third reply, stored at index 3, makes the sheet's send a reply to that
        // reply.
        Posts.row(replies, 2).findViewById(R.id.dynamicDetailCommentReply2Parent).performClick();
        ((EditText) sheet.findViewById(R.id.dynamicCommentInput)).setText("不客气");
        // The sheet's send keeps the same one-second spacing as the page's bar.
        Thread.sleep(1100);
        sheet.findViewById(R.id.dynamicCommentParent).performClick();
        until(() -> post.comments.size() == 9);
        // Eight stored comments plus this one make nine, and its replyTo is the tapped reply's id,
        // not the top comment's.
        assertEquals(post.comments.get(3).id, post.comments.get(8).replyTo);
        // Waits until the page's list has a row 2 again and the sheet's list has the new reply as
        // its fourth row.
        until(() -> Posts.row(list(page), 2) != null && rows(replies) == 4);
        Posts.row(list(page), 1);
        assertEquals(4, rows(replies));
        // The new row names the user it answers: "回复 晴天姑娘：不客气".
        assertTrue(texts(Posts.row(replies, 3)).contains("回复 晴天姑娘：不客气"));
        // The sheet's header count goes up from 3 to 4.
        assertEquals("全部回复(4)", ((TextView) sheet.findViewById(R.id.commentDialogCount)).getText().toString());
    }
}
