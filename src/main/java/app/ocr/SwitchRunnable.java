/*
 * Runs one of several short jobs chosen by kind, on whatever thread executes it, casting target to
 * the type that job needs: release a TessEngine's Tesseract instance, report an oversized image to
 * a callback, load emoji font data and hand the result to the loader's callback, dispatch ON_PAUSE
 * and ON_STOP events, or collapse a toolbar's expanded action view. WorkRunnable posts kind 1 from
 * its out-of-memory handler.
 */
package app.ocr;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.z_2;

import com.googlecode.tesseract.android.TessBaseAPI;

import app.search.ExpandedActionViewMenuPresenter;

import java.nio.MappedByteBuffer;

// ينفذ إحدى عدة مهام قصيرة يحددها kind
public final class SwitchRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public SwitchRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		TessBaseAPI tb;
		switch (kind) {
			// Recycling frees the native Tesseract memory, and clearing the field makes
			// WorkRunnable create a fresh instance on its next run.
			case 0:
				TessEngine engine = (TessEngine) target;
				tb = engine.tessApi;
				if (tb != null) {
					tb.recycle();
					engine.tessApi = null;
				}
				break;
			case 1:
				RuntimeException ex = new RuntimeException("الصورة كبيرة أوي");
				((ResultCallback) target).onError(ex);
				break;
			// Stops early when the loader's callback has already been cleared, checked under the
			// loader lock.
			case 2:
				androidx.emoji2.text.p loader = (androidx.emoji2.text.p) target;
				synchronized (loader.d) {
					if (loader.h == null) {
						return;
					}
				}

				try {
					r.g_2 fontInfo = loader.d();
					int resultCode = fontInfo.e;
					if (resultCode == 2) {
						synchronized (loader.d) {
						}
					}
					// Any non-zero code is thrown and lands in the catch below, which reports it
					// to the failure callback.
					if (resultCode != 0) {
						throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
					}

					TessEngine repo;
					try {
						int traceLevel = q.g_2.a;
						// The two trace sections nest, and each finally ends one, so they close in
						// reverse order even when loading throws.
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
						a0.h_2 fontHelper = loader.c;
						Context context = loader.a;
						fontHelper.getClass();
						Typeface typeface = n.f_2.a.j(context, new r.g_2[]{fontInfo}, 0);
						MappedByteBuffer buffer = k0.a_2.q(loader.a, fontInfo.a);
						// A missing font file or typeface is thrown and reported like any other
						// failure.
						if (buffer == null || typeface == null) {
							throw new RuntimeException("Unable to open file.");
						}
						try {
							Trace.beginSection("EmojiCompat.MetadataRepo.create");
							repo = new TessEngine(typeface, m0.f_2.A(buffer));
						} finally {
							Trace.endSection();
						}
					} finally {
						Trace.endSection();
					}
					// The callback is read under the lock because it may be cleared concurrently;
					// loader.b() runs after success and after failure alike.
					synchronized (loader.d) {
						k0.a_2 loaderCallback = loader.h;
						if (loaderCallback != null) {
							loaderCallback.s(repo);
						}
					}
					loader.b();
				} catch (Throwable th) {
					synchronized (loader.d) {
						k0.a_2 failureCallback = loader.h;
						if (failureCallback != null) {
							failureCallback.r(th);
						}
					}
					loader.b();
				}
				break;
			case 3:
				z_2 owner = (z_2) target;
				F0.a_2.d("this$0", owner);
				// ON_PAUSE is sent when b is 0, and ON_STOP only when a is also 0 and the pause
				// flag c is set.
				int i = owner.b;
				if (i == 0) {
					owner.c = true;
					owner.f.d(androidx.lifecycle.k_2.ON_PAUSE);
				}
				if (owner.a == 0 && owner.c) {
					owner.f.d(androidx.lifecycle.k_2.ON_STOP);
					owner.d = true;
				}
				break;
			case 4:

				MenuItemImpl menuItem;
				Toolbar toolbar = (Toolbar) target;
				ExpandedActionViewMenuPresenter presenter = toolbar.expandedMenuPresenter;
				if (presenter != null) {
					menuItem = presenter.currentExpandedItem;
				} else {
					menuItem = null;
				}
				// Collapses only when the presenter exists and has an expanded item.
				if (menuItem != null) {
					menuItem.collapseActionView();
					break;
				}
				break;
			// Only casts target, which throws ClassCastException for any other type.
			default:
				((app.search.TypefaceCallback) target).getClass();
				break;
		}
	}

}
