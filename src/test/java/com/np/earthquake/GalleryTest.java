/*
 * Robolectric tests of the Photos tab and the photo viewer against the stub server. They cover
 * loading, refreshing and caching the grid, rebuilding an old database, the viewer's titles and
 * delayed page reports, sharing and closing, and touch handling of the zoomable photo.
 */
package com.np.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.np.earthquake.library.EarthquakeDbHelper;
import com.np.earthquake.library.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Before
	public void serve() throws Exception {
		AppHelper.serve("stubs/server/data");
	}

	/**
	 * Page 3 is the Photos tab; this waits up to ten seconds for the grid to show count cells.
	 */
	static GalleryFragment loadedGallery(int count) throws Exception {
		GalleryFragment gallery = AppHelper.page(AppHelper.startMain(), 3);
		AppHelper.waitFor(() -> gallery.gridView.getChildCount() == count);
		return gallery;
	}

	static String caption(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	@Test
	public void gridShowsPhotosRefreshesAndReadsTheCacheWhenRecent() throws Exception {
		GalleryFragment gallery = loadedGallery(6);
		assertEquals("Photo 6", caption(gallery.gridView.getChildAt(0), R.id.gallery_subimtitle));
		assertEquals(View.GONE, gallery.getView().findViewById(R.id.progressBar1).getVisibility());

		AppHelper.serve(AppHelper.dataWith("gallery.json",
				"[{\"id\":6,\"name\":\"Photo 6 renamed\",\"img\":\"x\"}]"));
		gallery.getView().findViewById(R.id.btn_refresh).performClick();
		assertEquals(View.VISIBLE, gallery.getView().findViewById(R.id.progressBar1).getVisibility());
		AppHelper.waitFor(() -> gallery.items.size() == 1);

		// A fresh activity still shows six cells, with only id 6 renamed. So the refreshed row
		// replaced its match in the stored list, and the recent update time made the page read the
		// stored rows rather than the one-item list the server now serves.
		GalleryFragment cached = loadedGallery(6);
		assertEquals("Photo 6 renamed", caption(cached.gridView.getChildAt(0), R.id.gallery_subimtitle));
		assertEquals("Photo 5", caption(cached.gridView.getChildAt(1), R.id.gallery_subimtitle));
	}

	@Test
	public void versionOneDatabaseIsRebuiltAndBothListsLoadAgain() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Writes a version 1 database with the old gallery schema and one row, in mode 0
		// (MODE_PRIVATE), under the name the helper opens.
		SQLiteDatabase db = context.openOrCreateDatabase("earthquakenepal", 0, null);
		db.execSQL("CREATE TABLE gallery (_ids INTEGER PRIMARY KEY, id INTEGER, name TEXT, img TEXT)");
		db.execSQL("INSERT INTO gallery (id, name, img) VALUES (1, 'old', 'x')");
		db.setVersion(1);
		db.close();
		// Recent times would make both lists skip loading. The assertions show that opening the
		// old database empties the gallery and clears both times.
		AppUtils.saveUpdateTime(context, "photos", System.currentTimeMillis());
		AppUtils.saveUpdateTime(context, "videos", System.currentTimeMillis());
		assertEquals(0, new EarthquakeDbHelper(context).getGalleryItems().length());
		assertFalse(AppUtils.isUpdatedRecently(context, "photos"));
		assertFalse(AppUtils.isUpdatedRecently(context, "videos"));
	}

	static GalleryActivityDesc openPhoto(int position) throws Exception {
		GalleryFragment gallery = loadedGallery(6);
		// Clicking a cell starts the viewer. The test builds the viewer from the intent the click
		// produced, so the click's extras decide which photo opens first.
		gallery.gridView.performItemClick(null, position, position);
		Intent intent = shadowOf(gallery.getActivity()).getNextStartedActivity();
		return Robolectric.buildActivity(GalleryActivityDesc.class, intent).setup().visible()
				.get();
	}

	static View photoPage(GalleryActivityDesc viewer, int position) {
		ViewGroup pager = (ViewGroup) viewer.findViewById(R.id.pager);
		// Pages are found by caption rather than by child index; position 1 matches the caption
		// that begins "2 of ". Returns null when that page is not attached.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (caption(pager.getChildAt(i), R.id.title).startsWith((position + 1) + " of "))
				return pager.getChildAt(i);
		return null;
	}

	@Test
	public void viewerOpensAtThePhotoSharesClosesAndReportsThePageStayedOn() throws Exception {
		GalleryActivityDesc viewer = openPhoto(1);
		assertEquals("Galleries : 2/6", viewer.getTitle());
		View page = photoPage(viewer, 1);
		assertEquals("2 of 6\nPhoto 5", caption(page, R.id.title));
		((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(2, false);
		assertEquals("Galleries : 3/6", viewer.getTitle());
		// Photo 4 is reported after staying a second. Photo 5 was left sooner and is never
		// reported, because showPosition cancelled its timer.
		AppHelper.waitFor(() -> AppHelper.logged("screen /gallery/Photo 4"));
		assertFalse(AppHelper.logged("screen /gallery/Photo 5"));

		// the device's media store keeps the image
		Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		shadowOf(viewer.getContentResolver()).registerOutputStream(stored, image);
		page.findViewById(R.id.img_screenshot).performClick();
		assertTrue(image.size() > 0);
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(stored, share.getParcelableExtra(Intent.EXTRA_STREAM));
		page.findViewById(R.id.img_home).performClick();
		assertTrue(viewer.isFinishing());
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Sends a one-pointer event whose down time equals its event time, then runs 50 ms of
		// looper time so the gesture detectors' delayed messages can run.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		touch(view, MotionEvent.ACTION_UP, 100, 100);
	}

	static void drag(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		for (int i = 1; i <= 3; i++)
			touch(view, MotionEvent.ACTION_MOVE, 100 + 20 * i, 100);
		touch(view, MotionEvent.ACTION_UP, 160, 100);
		// The extra looper time lets any fling or settle movement finish before the matrix is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static float matrixValue(ImageView image, int index) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[index];
	}

	@Test
	public void tapTogglesCaptionDoubleTapZoomsAndDragMovesOnlyTheZoomedPhoto() throws Exception {
		GalleryActivityDesc viewer = openPhoto(0);
		View page = photoPage(viewer, 0);
		ImageView image = (ImageView) page.findViewById(R.id.image);
		// Waits for the stub's 80 px wide bitmap and for layout to finish, since the fitted matrix
		// is set while measuring.
		AppHelper.waitFor(() -> AppHelper.bitmapWidth(image) == 80 && !image.isLayoutRequested());
		float fitted = matrixValue(image, Matrix.MSCALE_X);
		float fittedX = matrixValue(image, Matrix.MTRANS_X);
		assertEquals(image.getWidth(), 80 * fitted, 0.5f);

		tap(image);
		// Idling past the double-tap timeout lets the tap count as a single tap, which hides the
		// caption and the controls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ll_wrapper).getVisibility());

		drag(image);
		// At fitted size the image is no wider than the view, so limitDragTranslation returns 0
		// and the drag leaves the x translation unchanged.
		assertEquals(fittedX, matrixValue(image, Matrix.MTRANS_X), 0.01f);

		tap(image);
		tap(image);
		// A double tap zooms to three times the fitted scale; waitFor gives the zoom time to
		// arrive.
		AppHelper.waitFor(() -> Math.abs(matrixValue(image, Matrix.MSCALE_X) - 3 * fitted) < 0.001f);
		float zoomedX = matrixValue(image, Matrix.MTRANS_X);
		drag(image);
		// Now that the image is wider than the view, the same drag moves it by at least 1 px.
		assertNotEquals(zoomedX, matrixValue(image, Matrix.MTRANS_X), 1f);

		tap(image);
		tap(image);
		AppHelper.waitFor(() -> Math.abs(matrixValue(image, Matrix.MSCALE_X) - fitted) < 0.001f);
		assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
	}
}
