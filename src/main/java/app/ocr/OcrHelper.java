/*
 * Holds several unrelated helpers in one class: each constructor sets kind and fills the shared
 * context and state fields with different objects, and most methods cast those fields to the types
 * they need, so a method works only on an instance built by the matching constructor. The Context
 * constructor pairs the application context with an ML Kit text recognizer for recognize, which
 * hands results to TextResultListener. Other methods read events and their metadata from SQLite,
 * collect strings for toString, find class names in service meta-data, post results on a Handler,
 * and fail pending tasks held in two maps.
 */
package app.ocr;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.EditText;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

// يجمع عدة أدوار مختلفة، يحددها kind وما يُخزَّن في context و state
public final class OcrHelper implements ImageRecognizer, D0.a_2, V.b, U.g_2, OnCompleteListener {

    /**
     * Chooses the toString branch and, in the single-int constructor, which objects are created;
     * the other constructors only record it.
     */
    public final int kind;
    /**
     * Its runtime type is fixed by the constructor used; a method called on an instance built
     * another way fails with ClassCastException at its cast.
     */
    public Object context;
    public Object state;

    /**
     * For kind 11 the text is the state object's simple class name followed by the strings added
     * through addValue, so entries "a=1" and "b=2" on a Foo give "Foo{a=1, b=2}"; every other kind
     * falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 11:
                StringBuilder sb = new StringBuilder(100);
                sb.append(state.getClass().getSimpleName()).append('{');
                ArrayList<String> arrayList = (ArrayList) context;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    // A separator goes after every entry except the last, so no trailing comma is
                    // written.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 7 keeps the string in state and the source in context; the third argument is not
     * stored.
     */
    public OcrHelper(String str, k0.a_2 source, a0.h_2 helper) {
        this.kind = 7;
        this.state = str;
        this.context = source;
    }

    /**
     * checkNotNull throws on a null object; the list in context starts empty and is filled by
     * addValue.
     */
    public OcrHelper(Object obj) {
        this.kind = 11;
        Preconditions.checkNotNull(obj);
        this.state = obj;
        this.context = new ArrayList();
    }

    /**
     * Kind 0, used by recognize: the application context is what InputImage.fromFilePath later
     * reads the image with, and the recognizer uses the default Latin options.
     */
    public OcrHelper(Context context) {
        this.kind = 0;
        this.context = context.getApplicationContext();
        this.state = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
    }

    public OcrHelper(final EditText editText) {
        this.kind = 1;
        this.context = editText;
        // The watcher is kept in state as well as added to the EditText.
        D.j_2 watcher = new D.j_2(editText);
        this.state = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation under the D.b.a lock, so concurrent callers create the shared
        // factory once and every later EditText reuses it.
        if (D.b.b == null) {
            synchronized (D.b.a) {
                if (D.b.b == null) {
                    D.b factory = new D.b();
                    try {
                        // A failed class lookup is swallowed; the factory is still published.
                        D.b.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, D.b.class.getClassLoader());
                    } catch (Throwable th) {
                    }
                    D.b.b = factory;
                }
            }
        }
        editText.setEditableFactory(D.b.b);
    }

    /**
     * Takes context before state, while the next constructor takes them in the opposite order; the
     * boolean there only gives it a different signature.
     */
    public OcrHelper(Object context, Object state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    public OcrHelper(Object state, Object context, int kind, boolean unused) {
        this.kind = kind;
        this.state = state;
        this.context = context;
    }

    /**
     * context and state stay null.
     */
    public OcrHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    public OcrHelper(int kind, Object context) {
        this.kind = kind;
        this.state = null;
        this.context = context;
    }

    /**
     * Kind 12 gets a SparseIntArray and the checker; any other kind gets two synchronized maps
     * with weak keys, which notifyPending copies and onComplete removes from, and whose entries
     * disappear once a key is no longer referenced elsewhere.
     */
    public OcrHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                common.PlayServicesChecker playServicesApkChecker = common.PlayServicesChecker.INSTANCE;
                this.context = new SparseIntArray();
                this.state = playServicesApkChecker;
                break;
            default:
                this.context = Collections.synchronizedMap(new WeakHashMap());
                this.state = Collections.synchronizedMap(new WeakHashMap());
                break;
        }
    }

    /**
     * Needs a kind 0 instance; a file that cannot be decoded, or an image too large for memory, is
     * reported through onError and no recognition is started.
     */
    @Override
    public void recognize(Uri uri, final ResultCallback callback) {
        InputImage image;
        try {
            image = InputImage.fromFilePath((Context) this.context, uri);
        } catch (Exception e) {
            callback.onError(e);
            return;
        } catch (OutOfMemoryError e) {
            // The out-of-memory error is turned into an exception so the callback only ever
            // receives exceptions.
            callback.onError(new RuntimeException("الصورة كبيرة أوي"));
            return;
        }
        final TextRecognizer recognizer = (TextRecognizer) this.state;

        // process runs asynchronously; the success listener is pinned to the main thread, while
        // the failure listener is added without an executor and so uses the Task default.
        Task task = recognizer.process(image);
        TextResultListener textResultListener = new TextResultListener(callback);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, textResultListener);
        task.addOnFailureListener(new TextResultListener(callback));
    }


    /**
     * Runs on the database it is given: looks up the id of the stored transport context, reads at
     * most store.d.b of its events, then reads their metadata and returns the events with that
     * metadata merged in.
     */
    @Override
    public Object apply(final Object obj) {
        final SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        L.b encoding = U.i_2.e;
        final U.i_2 store = (U.i_2) this.context;
        store.getClass();

        final ArrayList arrayList = new ArrayList();

        final O.c_2 transportContext = (O.c_2) this.state;
        // With no id found, no events are read and the list stays empty.
        Long contextId = U.i_2.C(sQLiteDatabase, transportContext);

        if (contextId != null) {
            U.i_2.K(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.d.b)), new J0.d_2(store, arrayList,
                    transportContext, 4));
        }

        final HashMap hashMap = new HashMap();
        // Builds a filter from the event ids, for example ids 3, 7 and 9 give "event_id IN
        // (3,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((U.b) arrayList.get(i)).a);
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');


        // Fills hashMap with a set of name and value pairs per event id.
        U.i_2.K(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new D.a_2(12, hashMap));

        // Replacing through the ListIterator keeps the events in query order; events with no
        // metadata are left as read.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            U.b event = (U.b) listIterator.next();
            if (hashMap.containsKey(event.a)) {
                O.a_2 metadataBuilder = event.c.c();
                for (U.h_2 metadata : (Set<U.h_2>) hashMap.get(event.a)) {
                    metadataBuilder.a(metadata.a, metadata.b);
                }
                listIterator.set(new U.b(event.a, event.b, metadataBuilder.c()));
            }
        }
        return arrayList;
    }

    /**
     * String.valueOf turns a null value into "null"; for example addValue("size", 3) adds "size=3"
     * to the list toString prints.
     */
    public void addValue(String str, Object obj) {
        int length = str.length();
        String valueOf = String.valueOf(obj);
        int length2 = valueOf.length();
        StringBuilder sb = new StringBuilder(length + 1 + length2);
        sb.append(str);
        sb.append("=");
        sb.append(valueOf);
        ((ArrayList) this.context).add(sb.toString());
    }

    /**
     * Copies the annotation map into an unmodifiable one, so later addAnnotation calls do not
     * change a built result; with no annotations added it uses an empty map.
     */
    public w0.c_2 build() {
        Map emptyMap;
        if (((HashMap) this.state) == null) {
            emptyMap = Collections.emptyMap();
        } else {
            emptyMap = Collections.unmodifiableMap(new HashMap((HashMap) this.state));
        }
        return new w0.c_2((String) this.context, emptyMap);
    }

    /**
     * Reads the meta-data (PackageManager.GET_META_DATA, 128) of the service named by the
     * discovery's class; a missing PackageManager, missing service info or unknown component each
     * log a warning and lead to an empty result.
     */
    public ArrayList discoverRegistrars() {
        Object collections;
        ArrayList arrayList = new ArrayList();
        D.a_2 discovery = (D.a_2) this.state;
        discovery.getClass();
        Context context = (Context) this.context;
        Class cls = (Class) discovery.b;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, cls), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", cls + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            collections = Collections.emptyList();
        } else {
            ArrayList arrayList2 = new ArrayList();
            for (String str : bundle.keySet()) {
                // Keeps only entries whose value is the registrar marker and whose key carries the
                // 31-character prefix, so key "com.google.firebase.components:a.B" yields "a.B".
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(str)) && str.startsWith("com.google.firebase.components:")) {
                    arrayList2.add(str.substring(31));
                }
            }
            collections = arrayList2;
        }
        Iterator it = ((List) collections).iterator();
        while (it.hasNext()) {
            // Each class name is wrapped in its own object, in meta-data key order.
            arrayList.add(new u0.d_2(0, (String) it.next()));
        }
        return arrayList;
    }

    /**
     * The first call reads the service meta-data into a map from backend name to class name and
     * caches it in state, so later calls skip the PackageManager lookup; a failed lookup caches an
     * empty map.
     */
    public CctBackendFactory getBackendFactory(String str) {
        if (((Map) this.state) == null) {
            Context context = (Context) this.context;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            Map hashMap;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                hashMap = Collections.emptyMap();
            } else {
                hashMap = new HashMap();
                for (String str2 : bundle.keySet()) {
                    Object obj = bundle.get(str2);
                    if (obj instanceof String) {
                        // A key "backend:x.Y" with value "cct, cct2" maps both trimmed names to
                        // "x.Y"; blank items are skipped and a name listed under two keys keeps
                        // the later one read.
                        if (str2.startsWith("backend:")) {
                            for (String str3 : ((String) obj).split(",", -1)) {
                                String trim = str3.trim();
                                if (!trim.isEmpty()) {
                                    hashMap.put(trim, str2.substring(8));
                                }
                            }
                        }
                    }
                }
            }
            this.state = hashMap;
        }
        // An unknown backend name returns null without loading anything.
        String str4 = (String) ((Map) this.state).get(str);
        if (str4 == null) {
            return null;
        }
        try {
            // The named class must extend CctBackendFactory and have a no-argument constructor; a
            // missing class, failed access or failed constructor is logged and gives null.
            return (CctBackendFactory) Class.forName(str4).asSubclass(CctBackendFactory.class).getDeclaredConstructor((Class[]) null).newInstance(null);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + str4 + " is not found.", e);
            return null;
        } catch (IllegalAccessException | InstantiationException e2) {
            StringBuilder log = new StringBuilder();
            log.append("Could not instantiate ");
            log.append(str4);
            log.append(".");
            Log.w("BackendRegistry", log.toString(), e2);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException e3) {
            String valueOf2 = String.valueOf(str4);
            Log.w("BackendRegistry", valueOf2.length() != 0 ? "Could not instantiate ".concat(valueOf2) : new String("Could not instantiate "), e3);
            return null;
        }
    }

    /**
     * Code 0 posts a runnable carrying the result value, any other code posts one carrying the
     * code; either way the callback runs on the handler's thread.
     */
    public void postResult(r.e_2 result) {
        int resultCode = result.b;
        Handler handler = (Handler) this.state;
        D.a_2 callback = (D.a_2) this.context;
        if (resultCode == 0) {
            handler.post(new T.e_2(callback, result.a, 4));
        } else {
            handler.post(new I0.g_2(callback, resultCode));
        }
    }

    /**
     * The map is created on first use; keys are annotation types, so a second annotation of the
     * same type replaces the first.
     */
    public void addAnnotation(Annotation annotation) {
        if (((HashMap) this.state) == null) {
            this.state = new HashMap();
        }
        ((HashMap) this.state).put(annotation.annotationType(), annotation);
    }

    /**
     * Each call asks both stored providers again and builds a new object from their values.
     */
    @Override
    public Object get() {
        Context context = (Context) ((D0.a_2) this.context).get();
        Object obj = ((D0.a_2) this.state).get();
        return new P.f_2(context, (P.d_2) obj);
    }

    /**
     * Wraps the store and the stored transport context in a kind 6 instance, whose apply reads the
     * events, and passes it to store.H; the result is cast to Iterable.
     */
    @Override
    public Object h() {
        U.i_2 store = (U.i_2) ((T.h_2) this.context).c;
        store.getClass();
        return (Iterable) store.H(new OcrHelper(store, (O.c_2) this.state, 6));
    }

    /**
     * Each map is copied under its own lock, so iteration works on a snapshot that concurrent adds
     * or removals cannot disturb; when all is false, only entries whose Boolean value is true are
     * handled.
     */
    public void notifyPending(boolean all, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        Map map = (Map) this.context;
        synchronized (map) {
            hashMap = new HashMap((Map) this.context);
        }
        Map map2 = (Map) this.state;
        synchronized (map2) {
            hashMap2 = new HashMap((Map) this.state);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                F.d_2.t(entry.getKey());
                throw null;
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            // trySetException fails each selected task with an ApiException carrying the given
            // status and has no effect on a task that already finished.
            if (all || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    /**
     * Here state is the instance holding the two maps and context is the finished task source;
     * removing it keeps later notifyPending calls from touching it.
     */
    @Override
    public void onComplete(Task task) {
        ((Map) ((OcrHelper) this.state).state).remove((TaskCompletionSource) this.context);
    }
}
