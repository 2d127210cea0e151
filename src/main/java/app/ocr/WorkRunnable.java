/*
 * With kind 0 it runs Arabic Tesseract recognition on an image on the calling thread and posts the
 * reordered text, or the error, to the engine's main handler; any other kind starts loading emoji
 * font data with the given executor and reports a failure to the loader callback.
 */
package app.ocr;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.util.concurrent.ThreadPoolExecutor;

// kind 0: تعرّف Tesseract على صورة؛ غير ذلك: تحميل خطوط EmojiCompat
public final class WorkRunnable implements Runnable {
	public final int kind;
	public final Object engine;
	public final Object uri;
	public final Object callback;

	public WorkRunnable(Object engine, Object uri, Object callback, int kind) {
		this.kind = kind;
		this.engine = engine;
		this.uri = uri;
		this.callback = callback;
	}

	@Override
	public final void run() {

		Uri u;
		ResultCallback cb;
		TessEngine e;
		switch (kind) {
			case 0:
				u = (Uri) uri;
				cb = (ResultCallback) callback;
				e = (TessEngine) engine;
				final Handler h = e.mainHandler;
				try {
					String path = e.getDataPath();
					Bitmap bmp = e.loadBitmap(u);
					// The Tesseract instance is created on first use and kept on the engine for
					// later runs.
					if (e.tessApi == null) {
						TessBaseAPI api = new TessBaseAPI();
						// Needs the "ara" trained data under path. An engine that fails to load is
						// freed and not kept, so the next run tries again.
						if (!api.init(path, "ara")) {
							api.recycle();
							throw new RuntimeException("تعذر تحميل بيانات القراءة العربية");
						}
						e.tessApi = api;
						e.tessApi.setPageSegMode(TessBaseAPI.PageSegMode.PSM_AUTO);
						e.tessApi.setDebug(false);
					}
					// clear drops the image data after the text is read but keeps the loaded
					// language data for the next image.
					e.tessApi.setImage(bmp);
					String raw = e.tessApi.getUTF8Text();
					e.tessApi.clear();
					bmp.recycle();
					// Tesseract lines are reordered so Arabic reads correctly while Latin words
					// and numbers keep their order.
					String text = ArabicBidi.reorderBidi(raw);
					// Kind 0 of ResultNotifier carries the text and kind 1 the exception, both
					// delivered on the main handler.
					h.post(new ResultNotifier(cb, text, 0));
				} catch (Exception ex) {
					h.post(new ResultNotifier(cb, ex, 1));
				} catch (OutOfMemoryError ex) {
					// Out-of-memory errors are posted as SwitchRunnable kind 1, which reports an
					// oversized image.
					h.post(new SwitchRunnable(1, cb));
				}
				break;

			default:
				O.d_2 config = (O.d_2) engine;
				k0.a_2 loaderCallback = (k0.a_2) uri;
				ThreadPoolExecutor executor = (ThreadPoolExecutor) callback;
				try {
					androidx.emoji2.text.q_2 loaderFactory = m0.f_2.h(config.a);
					if (loaderFactory == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					}

					androidx.emoji2.text.p newLoader = (androidx.emoji2.text.p) loaderFactory.a;

					// ضبط المنفذ على الـ Loader
					synchronized (newLoader.d) {
						// The executor is set under the loader's lock before loading starts, so
						// the loader sees it when it runs.
						newLoader.f = executor;
					}

					// بدء عملية التحميل
					loaderFactory.a.a(new androidx.emoji2.text.l_2(loaderCallback, executor));
				} catch (Throwable th) {
					// On any failure the callback is told and the executor is shut down, since no
					// load will use it.
					loaderCallback.r(th);
					executor.shutdown();
				}
				break;
		}
	}

}
