/*
 * Exercises floor dynamics, a list of posts that advisers publish on floors: browsing and
 * deleting, publishing pictures or a recorded video, re-editing a rejected post and playing a
 * video, then the rules that stop a post. Tests log in, open each screen the app starts via
 * nextStarted and open, and feed finished screens' results back by hand with returnResult.
 * Outcomes are checked on the StubServer's "dynamics" array and recorded requests as well as on
 * screen. Gallery files written by inGallery feed the picker, whose rows list newest first by
 * modification time. The tall w400dp-h2400dp screen lets the lists lay out all their rows, which
 * row depends on because it searches attached children only.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.DynamicFloorActivity;
import com.ixvebex.pc.activity.EditDynamicActivity;
import com.ixvebex.pc.activity.EditPicActivity;
import com.ixvebex.pc.activity.FloorDynamicActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.VideoPlayActivity;
import com.ixvebex.pc.activity.VideoRecordActivity;
import com.ixvebex.pc.adapter.DynamicImageAdapter;
import com.ixvebex.pc.bean.UploadImage;
import com.ixvebex.pc.fragment.DynamicsFragment;
import com.ixvebex.pc.view.SelectBottomDialog;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import touch.ItemTouchCallback;

/** Floor dynamics: browse and delete, publish and re-edit, play; then their rules. */
@Config(qualifiers = "w400dp-h2400dp")
public class FloorDynamicsTest extends AppTest {

    /**
     * Only the activity's top-level fragments are searched, not child fragments; null means none
     * is attached, which the expired-member test asserts.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The row of a list that shows the text. */
    static View row(View root, int listId, String text) {
        // Walks only attached children, not the adapter, so a row that is not laid out is not
        // found; the first row whose texts contain the text wins.
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Logs in as a paid member and waits for the main screen's adviser detail. */
    IndexActivity home(String user, String password, int adviserId) {
        // Membership is granted before login so the slots open their screens instead of the expiry
        // dialog; without this grant the expired-member test sees the dialog.
        server.grantMembership(adviserId, 30);
        IndexActivity index = open(loginAs(user, password));
        // A non-empty slot title means the adviser detail has loaded and the bottom slots are set
        // up.
        idleUntil("the slots", () -> text(index, R.id.main_bottom_nav_customer_title_tv).length() > 0);
        return index;
    }

    /** Lily (置业顾问) on her 发动态 slot. */
    private View lilysDynamics() {
        IndexActivity index = home("lily", "lily123", 1002);
        click(index, R.id.main_bottom_nav_customer_layout);
        // Waiting for "星河湾二期" waits both for the fragment to attach and for its list to load.
        idleUntil("dynamics", () -> fragment(index, DynamicsFragment.class) != null
                && allText(fragment(index, DynamicsFragment.class).getView()).contains("星河湾二期"));
        return fragment(index, DynamicsFragment.class).getView();
    }

    /** Chen (抢客, one approved floor) on 楼盘动态 of 发现, with storage, camera and microphone allowed. */
    private FloorDynamicActivity chensDynamics() {
        // Permissions are granted before the screens open so storage, camera and audio checks pass
        // without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        IndexActivity index = home("chen", "chen123", 1004);
        click(index, R.id.main_bottom_nav_customer_layout);
        click(index, R.id.discovery_floor_dynamic_rela);
        return open(nextStarted());
    }

    private static SelectBottomDialog selectDialog(FragmentManager fm) {
        // The bottom dialog is a fragment committed after the click; idling 100 ms lets the commit
        // run before the tag lookup, and the cast or the caller's getView fails if it was never
        // shown.
        idleFor(100);
        return (SelectBottomDialog) fm.findFragmentByTag("selectBottomDialog");
    }

    /** A picture or video file in a gallery folder of the device (newer files list first). */
    static File inGallery(String folder, String name, long modified) throws Exception {
        // Writes a real 8x8 PNG so image decoding works; setLastModified fixes the order, e.g.
        // modified times 3,000,000, 2,000,000 and 1,000,000 list as c, b, a.
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(modified);
        return f;
    }

    /** The intent as another process gets it: its extras copied through a parcel. */
    static Intent parceled(Intent intent) {
        // The parcel is rewound to position 0 before reading; extras that cannot be written and
        // read back would fail here rather than pass unnoticed.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // The class loader is needed to read back app parcelables such as the UploadImage list in
        // the extras.
        copy.setExtrasClassLoader(FloorDynamicsTest.class.getClassLoader());
        return copy;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity host, Intent started, Activity done) {
        // Delivers the finished screen's result code and data to the host's onActivityResult, then
        // idles so the host can act on it.
        shadowOf(host).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idleFor(100);
    }

    static <T extends View> T find(View v, Class<T> cls, String text) {
        // With text null any view of cls matches; otherwise the view is cast to TextView and
        // matched by prefix, so cls must be a TextView type when text is given.
        if (cls.isInstance(v) && (text == null || ((TextView) v).getText().toString().startsWith(text))) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Chooses the picker's rows (newest first) and returns them to the host. */
    static void pick(Activity host, Intent picker, int... rows) {
        MatisseActivity screen = open(picker);
        View root = screen.getWindow().getDecorView();
        // Row numbers are list positions, newest first; each click toggles that item's selection,
        // then the "使用(" button, whose label carries the count, confirms.
        for (int r : rows) find(root, ListView.class, null).performItemClick(null, r, 0);
        find(root, TextView.class, "使用(").performClick();
        returnResult(host, picker, screen);
    }

    private static View publishButton(EditDynamicActivity editor) {
        // The publish action is the first child of the toolbar's action container; the viewer's
        // delete icon sits in the same place.
        return ((LinearLayout) editor.findViewById(R.id.base_toolbar_action_ll)).getChildAt(0);
    }

    private static void publish(EditDynamicActivity editor) {
        touch(publishButton(editor));
        idleUntil("published", editor::isFinishing);
        assertEquals("发布成功，请等待审核", toast());
    }

    private JsonObject lastDynamic() {
        // New dynamics are appended, so the last element of the array is the one just saved.
        return server.data("dynamics").get(server.data("dynamics").size() - 1).getAsJsonObject();
    }

    private boolean stored(int dynamicId) {
        for (JsonElement d : server.data("dynamics")) {
            if (d.getAsJsonObject().get("dynamicId").getAsInt() == dynamicId) return true;
        }
        return false;
    }

    private static String message(android.app.Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void browseMyDynamicsAndDeleteOne() {
        View list = lilysDynamics();
        String shown = allText(list);
        // The list shows her pending and rejected posts with the rejection reason.
        assertTrue(shown, shown.contains("钱塘府D2户型仅剩少量房源。\n") && shown.contains("审核中"));
        assertTrue(shown, shown.contains("审核不通过，原因：图片不清晰，请重新上传"));
        // The post "二期共推出3幢高层住宅" is shown while "带你看星河湾园林" is not.
        assertTrue(shown, shown.contains("二期共推出3幢高层住宅"));      // the developer's post of her floor
        assertFalse(shown, shown.contains("带你看星河湾园林"));          // another adviser's post
        ViewGroup pictures = row(list, R.id.fragment_dynamics_recycler_view, "样板间").findViewById(R.id.item_dynamics_images);
        // Opening the picture at index 1 of two shows the viewer's counter as "2/2".
        pictures.getChildAt(1).performClick();                          // the viewer opens on the second
        assertEquals("2/2", allText(latestDialog().getWindow().getDecorView()));
        latestDialog().dismiss();

        // Deleting asks for confirmation; the positive button sends the delete and the list
        // reloads.
        touch(row(list, R.id.fragment_dynamics_recycler_view, "钱塘府D2").findViewById(R.id.item_dynamics_delete));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("list reloaded", () -> !allText(list).contains("钱塘府D2"));
        assertEquals("删除成功", toast());
        // Only 6002 is removed from the server; its neighbours 6001 and 6003 remain.
        assertTrue(!stored(6002) && stored(6001) && stored(6003));
    }

    @Test
    public void publishPicturesOnAChosenFloor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DynamicsFragment.storagePermissions);
        // Picking rows 0, 1 and 2 selects c, b and a, newest first.
        inGallery(Environment.DIRECTORY_PICTURES, "a.png", 1_000_000L);
        inGallery(Environment.DIRECTORY_DCIM, "b.png", 2_000_000L);
        inGallery(Environment.DIRECTORY_DCIM, "c.png", 3_000_000L);
        View list = lilysDynamics();
        IndexActivity index = (IndexActivity) list.getContext();
        touch(list.findViewById(R.id.view_toolbar_dynamics_add_iv));
        selectDialog(fragment(index, DynamicsFragment.class).getChildFragmentManager()).getView().findViewById(R.id.select_local_pic).performClick();
        pick(index, nextStarted(), 0, 1, 2);

        EditDynamicActivity editor = open(nextStarted());
        RecyclerView grid = editor.findViewById(R.id.edit_dynamic_imgs);
        List<UploadImage> pics = ((DynamicImageAdapter) grid.getAdapter()).getImages();
        // Both the three uploads and the floor list request must finish before the grid and the
        // floor chooser are usable.
        idleUntil("uploads and floors", () -> pics.size() == 3 && server.requests().toString().contains("issueList.do"));
        // Tapping the third picture opens the viewer; its intent is parceled to check the picture
        // list survives the trip.
        grid.getChildAt(2).findViewById(R.id.item_image_upload_iv).performClick();   // view the third, delete it
        EditPicActivity viewer = open(parceled(nextStarted()));
        touch(((LinearLayout) viewer.findViewById(R.id.base_toolbar_action_ll)).getChildAt(0));   // the delete icon
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("picture dropped", () -> pics.size() == 2);
        // The two remaining paths are recorded, then onMove swaps positions 0 and 1, so the
        // published picList is [second, first].
        String first = pics.get(0).getPic(), second = pics.get(1).getPic();
        new ItemTouchCallback().onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));

        type(editor, R.id.edit_dynamic_input, "周末看房有礼");
        click(editor, R.id.edit_dynamic_floor_rela);
        Intent choose = nextStarted();
        DynamicFloorActivity floors = open(choose);
        // The floor chooser is registered on the EventBus, taking the sticky floor list.
        assertTrue(EventBus.getDefault().isRegistered(floors));   // takes its sticky FloorListData
        touch(row(floors.getWindow().getDecorView(), R.id.dynamic_floor_recy, "钱塘府"));
        // The chosen floor comes back as the chooser's result; "钱塘府" is issue 104 on the server.
        returnResult(editor, choose, floors);
        assertEquals("钱塘府", text(editor, R.id.edit_dynamic_floor_name));
        publish(editor);
        assertEquals(104, lastDynamic().get("issueId").getAsInt());
        assertEquals("[\"" + second + "\",\"" + first + "\"]", lastDynamic().get("picList").toString());
        idleUntil("list refreshed", () -> allText(list).contains("周末看房有礼\n"));
        assertTrue(allText(row(list, R.id.fragment_dynamics_recycler_view, "周末看房有礼")).contains("审核中"));
    }

    @Test
    public void deletingTheOnlyPictureLeavesAnEmptyViewer() {
        UploadImage pic = new UploadImage();
        pic.setPic("/sdcard/DCIM/a.png");
        ArrayList<UploadImage> pics = new ArrayList<>(List.of(pic));
        EditPicActivity viewer = open(new Intent(RuntimeEnvironment.getApplication(), EditPicActivity.class)
                .putParcelableArrayListExtra("picList", pics));
        for (int i = 0; i < 2; i++) {   // the second press finds nothing left to delete
            touch(((LinearLayout) viewer.findViewById(R.id.base_toolbar_action_ll)).getChildAt(0));
            ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(50);
            assertEquals("0/0", text(viewer, R.id.base_toolbar_title_tv));
        }
    }

    @Test
    public void reEditARejectedDynamic() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DynamicsFragment.storagePermissions);
        inGallery(Environment.DIRECTORY_PICTURES, "new.png", 1_000_000L);
        View list = lilysDynamics();
        // Tapping a rejected post's attention area opens the editor prefilled with its text and
        // floor.
        row(list, R.id.fragment_dynamics_recycler_view, "星河湾实景拍摄").findViewById(R.id.item_dynamics_attention_rela).performClick();
        EditDynamicActivity editor = open(nextStarted());
        assertEquals("星河湾实景拍摄", text(editor, R.id.edit_dynamic_input));
        assertEquals("星河湾", text(editor, R.id.edit_dynamic_floor_name));
        RecyclerView grid = editor.findViewById(R.id.edit_dynamic_imgs);
        // With one existing picture the grid holds that picture and the add tile, so position 1 is
        // the add tile; after adding, 2 pictures plus the tile give 3.
        grid.getChildAt(1).findViewById(R.id.item_image_upload_iv).performClick();     // the add tile
        selectDialog(editor.getSupportFragmentManager()).getView().findViewById(R.id.select_local_pic).performClick();
        pick(editor, nextStarted(), 0);
        idleUntil("added", () -> grid.getAdapter().getItemCount() == 3);
        type(editor, R.id.edit_dynamic_input, "星河湾实景拍摄（高清）");
        publish(editor);
        // Re-editing updates the post in place: index 2 is still 6003, its text changes, checkFlag
        // returns to 0 and it now has 2 pictures.
        JsonObject d = server.data("dynamics").get(2).getAsJsonObject();
        assertEquals(6003, d.get("dynamicId").getAsInt());
        assertEquals("星河湾实景拍摄（高清）", d.get("dynamicContent").getAsString());
        assertEquals(0, d.get("checkFlag").getAsInt());
        assertEquals(2, d.getAsJsonArray("picList").size());
        idleUntil("list refreshed", () -> allText(list).contains("星河湾实景拍摄（高清）\n"));
    }

    @Test
    public void recordAndPublishAVideo() throws Exception {
        FloorDynamicActivity host = chensDynamics();
        DynamicsFragment dynamics = fragment(host, DynamicsFragment.class);
        click(host, R.id.view_toolbar_dynamics_add_iv);
        selectDialog(dynamics.getChildFragmentManager()).getView().findViewById(R.id.select_take_pic).performClick();
        Intent record = nextStarted();
        VideoRecordActivity recorder = open(record);
        click(recorder, R.id.video_record_video_btn);
        Intent camera = nextStarted();                          // the camera app records into the given file
        // The camera writes where EXTRA_OUTPUT points; its last path segment names the file under
        // the recorder's "record" folder, filled here with 4096 zero bytes.
        File video = new File(recorder.getExternalFilesDir("record"),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        Files.write(video.toPath(), new byte[4096]);
        // A frame at time 0 lets the recorder extract a cover image from the file.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The camera's RESULT_OK goes to the recorder, whose own result then goes to the host,
        // which opens the editor.
        shadowOf(recorder).receiveResult(camera, Activity.RESULT_OK, new Intent());
        returnResult(host, record, recorder);

        EditDynamicActivity editor = open(nextStarted());
        List<UploadImage> media = ((DynamicImageAdapter) ((RecyclerView) editor.findViewById(R.id.edit_dynamic_imgs)).getAdapter()).getImages();
        idleUntil("video uploaded", () -> media.get(0).isFinished());
        // With one approved floor the editor fills it in without a choice.
        assertEquals("星河湾", text(editor, R.id.edit_dynamic_floor_name));     // his only approved floor
        type(editor, R.id.edit_dynamic_input, "样板间视频");
        publish(editor);
        // A video post is stored with type 2 and the uploaded media's id as videoId; the file is
        // copied under vod_uploads/<videoId>/ in the app's files directory.
        assertEquals(2, lastDynamic().get("type").getAsInt());
        String videoId = lastDynamic().get("videoId").getAsString();
        assertEquals(media.get(0).getPicId(), videoId);
        assertTrue(new File(editor.getFilesDir(), "vod_uploads/" + videoId + "/" + video.getName()).isFile());
        idleUntil("list refreshed", () -> allText(dynamics.getView()).contains("样板间视频\n"));
    }

    @Test
    public void playADynamicsVideoFromDiscovery() {
        IndexActivity index = home("demo", "demo123", 1001);
        click(index, R.id.main_bottom_nav_customer_layout);          // 发现 of a 抢客 adviser
        click(index, R.id.discovery_floor_dynamic_rela);
        FloorDynamicActivity floorDynamics = open(nextStarted());
        View list = fragment(floorDynamics, DynamicsFragment.class).getView();
        idleUntil("dynamics", () -> allText(list).contains("带你看星河湾园林"));
        row(list, R.id.fragment_dynamics_recycler_view, "带你看星河湾园林").findViewById(R.id.item_dynamics_video_rela).performClick();
        VideoPlayActivity player = open(nextStarted());
        // Playback starts only after a play authority request for city 1, which leaves one
        // credential on the server.
        idleUntil("playing", () -> allText(player.findViewById(R.id.my_video_view)).equals("video vod-6005"));
        assertTrue(server.requests().contains("video/getPlayAuthority.do {cityId=1}"));
        assertEquals(1, server.data("videoCredentials").size());
    }

    /** The editor as the picker opens it with one picture, once the upload and the floors are in. */
    private EditDynamicActivity editorWithAPicture() throws Exception {
        // The "selectPics" extra opens the editor as the picture picker would; a grid of 2 means
        // the picture plus the add tile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDynamicActivity.class);
        intent.putExtra("selectPics", new ArrayList<>(List.of(
                inGallery(Environment.DIRECTORY_PICTURES, "p.png", 1_000_000L).getAbsolutePath())));
        EditDynamicActivity editor = open(intent);
        idleUntil("upload and floors", () -> server.requests().toString().contains("issueList.do")
                && ((RecyclerView) editor.findViewById(R.id.edit_dynamic_imgs)).getAdapter().getItemCount() == 2);
        return editor;
    }

    @Test
    public void aDynamicNeedsAFloorAndText() throws Exception {
        // loginAs switches the session without opening the main screen; this account has no
        // approved floor, so choosing one only toasts and publish stays disabled.
        loginAs("newbie", "newbie123");                          // no approved floor
        EditDynamicActivity editor = editorWithAPicture();
        type(editor, R.id.edit_dynamic_input, "新盘上市");
        click(editor, R.id.edit_dynamic_floor_rela);
        assertEquals("请先绑定一个楼盘", toast());
        assertFalse(publishButton(editor).isClickable());

        // Two approved floors mean none is preset; whitespace-only text also keeps publish
        // unclickable.
        loginAs("lily", "lily123");                              // two approved floors, none chosen yet
        EditDynamicActivity blank = editorWithAPicture();
        type(blank, R.id.edit_dynamic_input, "   ");
        assertFalse(publishButton(blank).isClickable());
        click(blank, R.id.edit_dynamic_floor_rela);
        Intent choose = nextStarted();
        // The chooser is built through a controller so that recreate can simulate a rotation,
        // after which the floor list must still be shown.
        ActivityController<DynamicFloorActivity> turned = Robolectric.buildActivity(DynamicFloorActivity.class, choose).setup();
        turned.recreate();                                      // a rotation keeps the floor list
        settle();
        DynamicFloorActivity floors = turned.get();
        touch(row(floors.getWindow().getDecorView(), R.id.dynamic_floor_recy, "星河湾"));
        returnResult(blank, choose, floors);
        // Clearing the sticky events and starting with a saved Bundle simulates a restored
        // process: without a floor list the chooser finishes at once.
        EventBus.getDefault().removeAllStickyEvents();           // a restored process has no floor list: it closes
        assertTrue(Robolectric.buildActivity(DynamicFloorActivity.class, choose).setup(new Bundle()).get().isFinishing());
        // performClick runs the listener even though the view is not clickable, so the whitespace
        // text reaches the server, which answers with a dialog; the count stays 5.
        publishButton(blank).performClick();                    // blank text passes here, the server refuses
        idleUntil("refusal", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        assertEquals("请输入动态内容", message(latestDialog()));
        assertFalse(blank.isFinishing());
        assertEquals(5, server.data("dynamics").size());
    }

    @Test
    public void aFailedVideoUploadGoesBackToPictures() throws Exception {
        loginAs("chen", "chen123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDynamicActivity.class);
        intent.putExtra("videoPath", inGallery(Environment.DIRECTORY_MOVIES, "v.mp4", 1L).getAbsolutePath());
        // The cover path does not exist, so the video upload fails.
        intent.putExtra("videoImgPath", "/missing/cover.jpg");       // the upload fails
        EditDynamicActivity editor = open(intent);
        idleUntil("floor", () -> text(editor, R.id.edit_dynamic_floor_name).equals("星河湾"));
        idleUntil("the failed upload", () -> "视频上传失败，请重新选择".equals(toast()));
        type(editor, R.id.edit_dynamic_input, "样板间视频");
        // After the failed upload the editor falls back to pictures and asks for one, and no
        // saveDynamic.do request is sent.
        touch(publishButton(editor));
        assertEquals("请选择一张图片", toast());
        assertFalse(server.requests().toString().contains("saveDynamic.do"));
    }

    @Test
    public void aVideoPickedAgainOpensTheEditorAgain() throws Exception {
        // A file in the movies folder lists in the picker; the frame registered at time 0 provides
        // a cover.
        File video = inGallery(Environment.DIRECTORY_MOVIES, "tour.mp4", 1_000_000L);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        FloorDynamicActivity host = chensDynamics();
        // Picking the same video twice must start the editor both times, each with the video path
        // and an existing cover file.
        for (int i = 0; i < 2; i++) {
            click(host, R.id.view_toolbar_dynamics_add_iv);
            selectDialog(fragment(host, DynamicsFragment.class).getChildFragmentManager()).getView().findViewById(R.id.select_local_pic).performClick();
            pick(host, nextStarted(), 0);
            Intent edit = nextStarted();
            assertEquals(video.getAbsolutePath(), edit.getStringExtra("videoPath"));
            assertTrue(new File(edit.getStringExtra("videoImgPath")).isFile());
        }
    }

    @Test
    public void anExpiredMemberIsStoppedBeforeTheDynamics() {
        // No membership is granted, so the slot shows the expiry dialog, no dynamics fragment
        // attaches and no getFloorsDynamics.do request is made.
        IndexActivity index = open(loginAs("lily", "lily123"));
        idleUntil("the slots", () -> text(index, R.id.main_bottom_nav_customer_title_tv).length() > 0);
        click(index, R.id.main_bottom_nav_customer_layout);
        assertEquals("您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。", message(latestDialog()));
        assertNull(fragment(index, DynamicsFragment.class));
        assertFalse(server.requests().toString().contains("getFloorsDynamics.do"));
    }
}
