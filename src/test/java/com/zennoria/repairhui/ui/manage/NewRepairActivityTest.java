/*
 * Each test follows a repair request from its screen through to what the server stores, then reads
 * the stored order back as JSON. Media are uploaded by the app, or placed first with putObject.
 * Files are fetched with get over HttpURLConnection and compared byte for byte. Upload callbacks
 * arrive late, so the tests wait through waitAdvancing, which moves the main looper's clock while
 * it polls. Recording, photo picking and video filming are driven through helper methods that fake
 * the device input.
 */
package com.zennoria.repairhui.ui.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.ImageModel;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.ui.ImagesActivity;
import com.zennoria.repairhui.ui.TakeVideoActivity;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;
import com.zennoria.repairhui.util.PathManager;
import com.zennoria.repairhui.widget.RecordButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.finalteam.rxgalleryfinal.GalleryActivity;
import jerry.framework.util.AppUtil;
import standin.backend.StandInServer;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.TestUtil.type;
import static com.zennoria.repairhui.ui.manage.ProductTests.advance;
import static com.zennoria.repairhui.ui.manage.ProductTests.order;
import static com.zennoria.repairhui.ui.manage.ProductTests.orders;
import static com.zennoria.repairhui.ui.manage.ProductTests.product;
import static com.zennoria.repairhui.ui.manage.ProductTests.serverOrder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The repair request's jobs against the stand-in server and its object store: a new order from the
 * product detail screen, and the modify and re-choose forms from the order detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRepairActivityTest {

    /**
     * Static so the static helpers can build URLs on it. Reassigned in setUp before every test.
     */
    static StandInServer server;

    @Before
    public void setUp() {
        server = TestUtil.server();
    }

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    @Test
    public void newOrderFromProductDetailUploadsPhotoAndVoice() throws Exception {
        TestUtil.login("13900000051");
        Product product = product("客厅空调", "空调");
        ProductDetailActivity detail = TestUtil.start(ProductDetailActivity.class,
                new Intent().putExtra("product_id", product.getId()));
        // Waits until the detail's submit button shows before clicking it.
        TestUtil.waitFor(() -> detail.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.btn_submit));
        NewRepairActivity activity = TestUtil.start(NewRepairActivity.class, shadowOf(detail).getNextStartedActivity());
        // The form opens on the problem step, whose tab is selected.
        assertTrue(activity.findViewById(R.id.tv_problem).isSelected());

        // Records for just over a second. The voice view appears with a length of 1".
        recordVoice(activity, "voice clip".getBytes(StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_view).getVisibility());
        assertEquals("1\"", text(activity, R.id.tv_voice_time));
        pickPhoto(activity);
        // The picture count reads 1/5 after one photo.
        assertEquals("1/5", text(activity, R.id.tv_pic_num));
        TestUtil.waitForPictures(activity.findViewById(R.id.rv_pics));
        // The progress bar hides once uploads finish. waitAdvancing lets the late callbacks run.
        waitAdvancing(() -> activity.findViewById(R.id.cpb_progress).getVisibility() == View.GONE);

        click(activity.findViewById(R.id.btn_next_step_1));
        assertTrue(activity.findViewById(R.id.tv_contact).isSelected());
        type(activity, R.id.et_contact_name, "王先生");
        type(activity, R.id.et_contact_phone, "13900000051");
        click(activity.findViewById(R.id.btn_submit));
        // The success dialog appears only after the submit completes. Its confirm opens the order
        // detail and finishes the form.
        waitAdvancing(() -> dialogButton(R.id.btn_confirm) != null);
        assertEquals("您的报修已经成功提交，请等待服务商报价", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_description)).getText().toString());
        click(dialogButton(R.id.btn_confirm));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The user's only order is expected to have status 1001 and category 2001.
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(1001, order.get("status").getAsInt());
        assertEquals(2001, order.get("order_category").getAsInt());
        String voice = order.get("problem_voice").getAsString();
        // The voice URL lies under the repair-app path on the same server, and its bytes come back
        // unchanged.
        assertTrue(voice, voice.startsWith(server.url() + "repair-app/repair/app/"));
        assertEquals("voice clip", new String(get(voice), StandardCharsets.UTF_8));
        JsonArray views = order.getAsJsonArray("problem_view");
        assertEquals(1, views.size());
        // Only the photo's presence is checked, not its bytes.
        assertTrue(get(views.get(0).getAsString()).length > 0);
    }

    @Test
    public void modifyPendingOrderKeepsItsMediaAndPlaysIt() throws Exception {
        TestUtil.login("13900000052");
        Product product = product("客厅空调", "空调");
        byte[] clip = "stored clip".getBytes(StandardCharsets.UTF_8);
        // Both media files are placed in storage first, and the order is created pointing at their
        // URLs.
        String voice = putObject("repair/app/20240101000000000.aac", clip);
        String photo = putObject("repair/app/20240101000000001.jpg", cameraPhoto());
        String orderId = order(product, 2001, "王先生", voice, photo).getId();
        OrderDetailActivity detail = TestUtil.start(OrderDetailActivity.class, new Intent().putExtra("key_order_id", orderId));
        // The modify button and the pictures are awaited before the form opens.
        TestUtil.waitFor(() -> detail.findViewById(R.id.tv_update_order).isShown());
        TestUtil.waitForPictures(detail.findViewById(R.id.rv_views));
        click(detail.findViewById(R.id.tv_update_order));
        NewRepairActivity activity = TestUtil.start(NewRepairActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.tv_problem).isSelected());
        // The form is prefilled with the stored remark and one picture, and the record button is
        // hidden.
        assertEquals("屏幕不亮", text(activity, R.id.et_remark));
        assertEquals("1/5", text(activity, R.id.tv_pic_num));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_record).getVisibility());

        // The voice is fetched from the object store, then played from the saved file.
        String savedVoice = playable("20240101000000000.aac");
        // playable registered the save path with a 3000 ms duration before the click, so the
        // shadow player can prepare the downloaded file. Playing is shown by the playing icon.
        click(activity.findViewById(R.id.ll_voice));
        TestUtil.waitFor(() -> activity.findViewById(R.id.iv_playing).getVisibility() == View.VISIBLE);
        // PathManager maps the voice URL to that save path, and the saved file holds the stored
        // bytes.
        assertEquals(savedVoice, PathManager.getInstance().getPath(voice));
        assertArrayEquals(clip, Files.readAllBytes(new File(savedVoice).toPath()));
        // The picture's tile opens the viewer on it.
        RecyclerView pics = (RecyclerView) activity.findViewById(R.id.rv_pics);
        // The first tile opens ImagesActivity with an image list whose first entry is the stored
        // photo URL.
        click(pics.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        List<ImageModel> shown = intent.getParcelableArrayListExtra("key_image_list");
        assertEquals(photo, shown.get(0).getUri().toString());
        ImagesActivity viewer = TestUtil.start(ImagesActivity.class, intent);
        TestUtil.waitForPictures(viewer.findViewById(R.id.zoomViewPager));

        type(activity, R.id.et_remark, "空调不制冷，外机有异响");
        click(activity.findViewById(R.id.btn_next_step_1));
        // A modify keeps the repair type.
        assertFalse(activity.findViewById(R.id.rb_send_repair).isEnabled());
        click(activity.findViewById(R.id.btn_submit));
        // Here a confirm dialog is clicked straight after submit. The form then finishes with a
        // toast instead of the success dialog.
        click(dialogButton(R.id.btn_confirm));
        waitAdvancing(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject order = serverOrder(orderId);
        assertEquals("空调不制冷，外机有异响", order.get("problem_info").getAsString());
        // The voice URL and the single photo URL are stored unchanged.
        assertEquals(voice, order.get("problem_voice").getAsString());
        assertEquals(Collections.singletonList(photo), strings(order.getAsJsonArray("problem_view")));
    }

    @Test
    public void rechooseProcessingOrderWithANewVideo() throws Exception {
        TestUtil.login("13900000053");
        // advance moves the new order to status 1003 before the detail screen opens.
        String orderId = advance(order(product("客厅空调", "空调"), 2001, "王先生", null).getId(), 1003).getId();
        OrderDetailActivity detail = TestUtil.start(OrderDetailActivity.class, new Intent().putExtra("key_order_id", orderId));
        TestUtil.waitFor(() -> detail.findViewById(R.id.tv_cant_solve_processing).isShown());
        // The detail's action needs a confirm before it starts the form.
        click(detail.findViewById(R.id.tv_cant_solve_processing));
        click(dialogButton(R.id.btn_confirm));
        NewRepairActivity activity = TestUtil.start(NewRepairActivity.class, shadowOf(detail).getNextStartedActivity());
        // Back on the product step, the user's other product is picked.
        Product other = ProductTests.product("书房电脑");
        // The second product is created after the form has started. Back returns to the product
        // step, and position 1 of the chooser popup is expected to be that product, as the later
        // id check requires.
        activity.onBackPressed();
        click(activity.findViewById(R.id.ll_choose_product));
        TestUtil.waitFor(() -> NewRepairChecksTest.popupList() != null);
        NewRepairChecksTest.popupList().performItemClick(null, 1, 0);

        // takeVideo returns the recorded bytes, kept for comparison with what the server stores.
        byte[] recorded = takeVideo(activity);
        waitAdvancing(() -> activity.findViewById(R.id.cpb_progress).getVisibility() == View.GONE);
        // A video tile shows the play icon.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_play).getVisibility());
        click(activity.findViewById(R.id.btn_next_step_1));
        // Re-choosing may change the repair type.
        click(activity.findViewById(R.id.rb_send_repair));
        click(activity.findViewById(R.id.btn_submit));
        waitAdvancing(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject order = serverOrder(orderId);
        // Re-choosing sends the order back to status 1001, and the send-repair choice gives
        // category 2002.
        assertEquals(1001, order.get("status").getAsInt());
        assertEquals(2002, order.get("order_category").getAsInt());
        assertEquals(other.getId(), order.getAsJsonObject("product").get("_id").getAsString());
        List<String> views = strings(order.getAsJsonArray("problem_view"));
        assertEquals(1, views.size());
        String video = views.get(0);
        // The video URL lies under the same upload path and ends in .mp4.
        assertTrue(video, video.startsWith(server.url() + "repair-app/repair/app/") && video.endsWith(".mp4"));
        assertArrayEquals(recorded, get(video));
        // The screenshot sits beside the video, where the screens look for a video's thumbnail.
        assertTrue(get(video.replace("mp4", "jpg")).length > 0);

        // The order's video, opened from its detail, is downloaded and played: the 1.5 s filmed.
        OrderDetailActivity shown = TestUtil.start(OrderDetailActivity.class, new Intent().putExtra("key_order_id", orderId));
        // Reopens the order's detail, waits for its pictures section, and taps the first tile to
        // start the viewer.
        TestUtil.waitFor(() -> shown.findViewById(R.id.ll_pics).isShown());
        click(((RecyclerView) shown.findViewById(R.id.rv_views)).findViewHolderForAdapterPosition(0).itemView);
        ImagesActivity viewer = TestUtil.start(ImagesActivity.class, shadowOf(shown).getNextStartedActivity());
        click(viewer.findViewById(R.id.iv_play));
        SurfaceVideoView player = TestUtil.find(viewer.getWindow().getDecorView(), SurfaceVideoView.class);
        // Playing the video first stores the download at the path PathManager gives for its URL,
        // and those bytes must equal the recorded ones.
        TestUtil.waitFor(player::isPlaying);
        assertArrayEquals(recorded, Files.readAllBytes(new File(PathManager.getInstance().getPath(video)).toPath()));
        // The third argument is the tolerance, so any duration from 1400 to 1600 ms passes.
        assertEquals(1500, player.getDuration(), 100);
    }

    @Test
    public void viewerOpenedOnItsSecondVideoPausesTheVideoSwipedAway() throws Exception {
        // Two recordings as the recorder writes them, of a 1x1 frame a second: 10 s and 20 s.
        List<String> paths = new ArrayList<>();
        // After the three leading ints, the loop writes one Color.BLUE int per second. With
        // seconds = 10 it writes ten of them, and the final check picks out the 10000 ms clip by
        // its duration.
        for (int seconds : new int[]{10, 20}) {
            File file = File.createTempFile("clip", ".mp4");
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.writeInt(1);
                out.writeInt(1);
                out.writeInt(1);
                for (int i = 0; i < seconds; i++) {
                    out.writeInt(Color.BLUE);
                }
            }
            paths.add(file.getPath());
        }
        ImagesActivity viewer = TestUtil.start(ImagesActivity.class, new Intent()
                .putExtra("key_image_list", ImagesActivity.convertImages(paths)).putExtra("key_position", 1));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.zoomViewPager);
        List<SurfaceVideoView> players = new ArrayList<>();
        // Clicks play on every pager child currently created. players.get(1) later requires both
        // pages to exist.
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i).findViewById(R.id.iv_play));
            players.add(TestUtil.find(pager.getChildAt(i), SurfaceVideoView.class));
        }
        TestUtil.waitFor(() -> players.get(0).isPlaying() && players.get(1).isPlaying());
        // Moves the pager to the first page, and idling lets the page change take effect.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        // Swiped to the first page: its 10 s video plays on, the other one pauses.
        for (SurfaceVideoView player : players) {
            // For each player, playing must equal having the 10000 ms duration, whatever order the
            // children were in.
            assertEquals(player.getDuration() == 10000, player.isPlaying());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Where a downloaded clip is saved, known to the platform player as 3 s long. */
    static String playable(String name) {
        // The path is the media target directory plus the name, registered with ShadowMediaPlayer
        // as 3000 ms long. Call it before the app plays the file.
        String path = AppUtil.getTargetPath("media") + name;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return path;
    }

    /** A button of the latest dialog while it shows, else null. */
    static View dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null rather than a button of a dismissed dialog, so waitAdvancing can poll for a
        // dialog to appear.
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    /**
     * Holds the record button for over a second; the clip is written where the recorder writes, as
     * the device's microphone would.
     */
    static void recordVoice(Activity activity, byte[] clip) throws IOException, InterruptedException {
        View button = activity.findViewById(R.id.tv_record);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        float x = at[0] + button.getWidth() / 2f;
        // The touch is sent at the button's center on screen.
        float y = at[1] + button.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clip is written to RecordButton.PATH_NAME between the down and up events.
        try (OutputStream out = new FileOutputStream(RecordButton.PATH_NAME)) {
            out.write(clip);
        }
        // 1100 ms of real time pass between down and up. The up event's time is also set 1100 ms
        // after the down.
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The add tile at the end of the grid, then the choice on its bottom sheet. */
    static void addMedia(NewRepairActivity activity, int choice) {
        RecyclerView pics = (RecyclerView) activity.findViewById(R.id.rv_pics);
        // The add tile is the grid's last item, so its position is the item count minus one.
        click(pics.findViewHolderForAdapterPosition(pics.getAdapter().getItemCount() - 1).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    /** A photo as a camera gives it: a JPEG far larger than the 70dp tiles. */
    static byte[] cameraPhoto() {
        // A 1200 by 800 bitmap filled with one color and compressed as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(70, 130, 180));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The gallery stand-in, answered by the platform picker with a camera's JPEG file. */
    static void pickPhoto(NewRepairActivity activity) throws IOException {
        addMedia(activity, R.id.tv_pick);
        GalleryActivity gallery = TestUtil.start(GalleryActivity.class, shadowOf(activity).getNextStartedActivity());
        File jpeg = File.createTempFile("photo", ".jpg");
        try (OutputStream out = new FileOutputStream(jpeg)) {
            out.write(cameraPhoto());
        }
        // The gallery's own next started intent is the platform picker. Answering it with the file
        // URI returns the photo through the gallery to the form.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg)));
        ShadowLooper.idleMainLooper();
    }

    /**
     * TakeVideoActivity, the recorder stand-in filming for 1.5 s, and its result screen; what the
     * recorder wrote.
     */
    static byte[] takeVideo(NewRepairActivity activity) throws IOException {
        addMedia(activity, R.id.tv_take_video);
        TakeVideoActivity take = TestUtil.start(TakeVideoActivity.class, shadowOf(activity).getNextStartedActivity());
        click(take.findViewById(R.id.btn_start_record));
        MediaRecordActivity recorder = TestUtil.start(MediaRecordActivity.class, shadowOf(take).getNextStartedActivity());
        // The recorder's record control is found by its text in the recorder's window.
        View record = findByText(recorder.getWindow().getDecorView(), "录制");
        click(record);
        // Idles the main looper for 1500 ms between the two clicks, the duration later expected
        // from the player.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        click(record);
        // The recorder's next started intent opens the result screen, and its video_uri extra is
        // the recorded file's path.
        Intent result = shadowOf(recorder).getNextStartedActivity();
        TestUtil.start(VideoResultActivity.class, result);
        return Files.readAllBytes(new File(result.getStringExtra("video_uri")).toPath());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when there is none.
     */
    static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Upload callbacks are posted a second late: the main looper's clock moves on while waiting. */
    static void waitAdvancing(BooleanSupplier condition) {
        TestUtil.waitFor(() -> {
            // Each poll advances the main looper by 200 ms, so a callback posted a second late
            // runs within about five polls.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Stores an object as the app's uploads do, with a token from getOSSSecretToken; its URL. */
    static String putObject(String key, byte[] data) throws IOException {
        // Gets a security token through the app's API and sends it in the x-oss-security-token
        // header with a PUT to the object URL. Any response other than 200 fails the test.
        String token = TestUtil.await(UserApi.getInstance().getOSSSecretToken()).getSecurityToken();
        String url = server.url() + "repair-app/" + key;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setRequestProperty("x-oss-security-token", token);
        c.setDoOutput(true);
        c.getOutputStream().write(data);
        assertEquals(200, c.getResponseCode());
        // The returned URL is what orders store as the media's address.
        return url;
    }

    static List<String> strings(JsonArray array) {
        // Copies the elements in order as strings, for comparing with lists.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.get(i).getAsString());
        }
        return list;
    }

    static byte[] get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Fails with the URL as the message on any status but 200, then reads the whole body.
        assertEquals(url, 200, c.getResponseCode());
        return c.getInputStream().readAllBytes();
    }
}
