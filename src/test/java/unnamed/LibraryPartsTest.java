/*
 * Tests assorted library parts in isolation, several of them over a loopback HTTP server that
 * records the last raw query and request headers. startServer binds a free port, serve registers a
 * path with a fixed status, body and optional Location header, and stopServer runs after each
 * test. Callback records the result, the thread and any failure details, then releases a latch.
 * await idles the main looper for callbacks posted there. The parts covered are an HTTP client
 * manager, a call dispatcher, a lazy provider, a message-info factory, a sample reader, an HTTP
 * data source factory, a parcel creator and small adapters.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private HttpServer server;
    /**
     * These fields are volatile because the server thread writes them and the test thread reads
     * them.
     */
    private volatile String lastQuery;
    private volatile Headers lastHeaders;

    static class Item {
        String name;
    }

    static class Callback implements ResponseCallback<Item> {
        final boolean onMain;
        /**
         * The latch is released once per request, by onSuccess or by onFailure. Tests without a
         * main-thread callback simply await it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile Item item;
        volatile Thread thread;
        volatile int code;
        volatile String message;
        volatile Exception exc;

        Callback(boolean onMain) {
            this.onMain = onMain;
        }

        public boolean isCallbackOnMainThread() {
            return onMain;
        }

        public Class<Item> getResponseClass() {
            return Item.class;
        }

        public void onSuccess(Item result) {
            item = result;
            thread = Thread.currentThread();
            done.countDown();
        }

        public void onFailure(int code, String message, Exception exc) {
            this.code = code;
            this.message = message;
            this.exc = exc;
            done.countDown();
        }
    }

    /**
     * invoke returns INFO only for buildMessageInfo, so the factory must return that exact
     * instance.
     */
    public static class InfoMessage extends ProtoMessage {
        static final MessageInfo INFO = new MessageInfo() { };

        public Object invoke(methodToInvoke method, Object arg0, Object arg1) {
            return method == methodToInvoke.buildMessageInfo ? INFO : null;
        }
    }

    /**
     * Every invoke throws, which exercises how the factory wraps failures.
     */
    public static class BrokenMessage extends ProtoMessage {
        public Object invoke(methodToInvoke method, Object arg0, Object arg1) {
            throw new UnsupportedOperationException();
        }
    }

    private String startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(String path, int code, String body, String location) {
        server.createContext(path, exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            lastHeaders = exchange.getRequestHeaders();
            if (location != null) {
                exchange.getResponseHeaders().add("Location", location);
            }
            byte[] bytes = body.getBytes(UTF_8);
            // A length of -1 tells HttpServer there is no body; 0 would mean chunked encoding. The
            // 302 response relies on this.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms give about 5 s. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void httpClientManagerGetsWithCommonParamsAndDeliversParsedJsonOnMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        // Clearing the singleton makes getInstance build a manager for this test's context.
        HttpClientManager.instance = null;
        String base = startServer();
        serve("/ok", 200, "{\"name\":\"x\"}", null);
        HttpClientManager manager = HttpClientManager.getInstance();
        assertEquals(30000, manager.client.connectTimeoutMillis());

        Callback callback = new Callback(true);
        manager.request(base + "/ok?a=1", null, callback);
        // This callback asked for the main thread, so the result only arrives once the main looper
        // is idled.
        await(() -> callback.done.getCount() == 0);
        assertEquals("x", callback.item.name);
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
        // The caller's a=1 stays first and the common parameters follow in a fixed order.
        // first_time may be any digits.
        assertTrue(lastQuery, lastQuery.matches("a=1&lc=US&lang=en&app_id=1&first_time=\\d+"));
        assertEquals("1", lastHeaders.getFirst("x-cipher-spec"));
        assertEquals(context.getPackageName(), lastHeaders.getFirst("package-name"));
        assertEquals("1", lastHeaders.getFirst("package-ver"));
    }

    @Test
    public void httpClientManagerReportsBadJsonAndRefusedConnection() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        HttpClientManager.instance = null;
        String base = startServer();
        serve("/bad", 200, "not json", null);
        // This callback does not ask for the main thread, so waiting on the latch is enough and no
        // idling is needed.
        Callback bad = new Callback(false);
        HttpClientManager.getInstance().request(base + "/bad?a=1", null, bad);
        assertTrue(bad.done.await(5, TimeUnit.SECONDS));
        assertEquals(-1, bad.code);
        assertEquals("json error", bad.message);

        // Binding and then closing a free port gives an address with no listener. The request
        // fails with an IOException and no item.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        Callback refused = new Callback(false);
        HttpClientManager.getInstance().request("http://127.0.0.1:" + closed.getLocalPort() + "/x?a=1", null, refused);
        assertTrue(refused.done.await(5, TimeUnit.SECONDS));
        assertTrue(refused.exc instanceof IOException);
        assertNull(refused.item);
    }

    @Test
    public void dispatcherLimitsCallsPerHostAndInAllAndRunsIdleCallback() throws Exception {
        Dispatcher dispatcher = new Dispatcher();
        Semaphore gate = new Semaphore(0);
        AtomicInteger ran = new AtomicInteger();
        AtomicInteger idle = new AtomicInteger();
        dispatcher.idleCallback = idle::incrementAndGet;
        Runnable work = () -> {
            gate.acquireUninterruptibly();
            ran.incrementAndGet();
        };
        for (int i = 0; i < 7; i++) {
            // Seven calls go to host "a", then 60 calls are spread over h0 to h11, five per host.
            dispatcher.enqueue(new RealCall(dispatcher, "a", false).new AsyncCall(work));
        }
        for (int i = 0; i < 60; i++) {
            dispatcher.enqueue(new RealCall(dispatcher, "h" + i / 5, false).new AsyncCall(work));
        }
        // Host "a" hits the limit of 5, so 2 of its calls wait. The h calls fill running up to 64
        // and the sixtieth waits, which gives 64 running, 3 ready and a queue head from host "a".
        assertEquals(64, dispatcher.runningAsyncCalls.size());
        assertEquals(3, dispatcher.readyAsyncCalls.size());
        assertEquals(5, dispatcher.callsPerHost(dispatcher.readyAsyncCalls.peek()));

        // One permit lets one call finish and one waiting call move up, so running stays 64 and
        // ready drops to 2. The idle callback has not fired.
        gate.release(1);
        await(() -> dispatcher.readyAsyncCalls.size() == 2);
        assertEquals(64, dispatcher.runningAsyncCalls.size());
        assertEquals(0, idle.get());

        // The extra permits let all 67 calls run. Once nothing is running, the idle callback
        // fires.
        gate.release(100);
        await(() -> idle.get() > 0);
        assertEquals(67, ran.get());
        assertEquals(0, dispatcher.runningCallsCount());
        // Finishing a call the dispatcher never ran throws AssertionError, for both async and sync
        // calls.
        assertThrows(AssertionError.class,
                () -> dispatcher.finishedAsync(new RealCall(dispatcher, "a", false).new AsyncCall(work)));
        assertThrows(AssertionError.class, () -> dispatcher.finishedSync(new RealCall(dispatcher, "a", false)));
        dispatcher.getExecutorService().shutdown();
    }

    @Test
    public void doubleCheckRunsProviderOnceAndRefusesRecursiveDifferentValue() {
        AtomicInteger calls = new AtomicInteger();
        // The provider returns the call count as a string. The first get gives "1", and later gets
        // return the same object without calling the provider again.
        DoubleCheck<Object> check = new DoubleCheck<>(() -> calls.incrementAndGet() + "");
        assertEquals("1", check.get());
        assertSame(check.get(), check.get());
        assertEquals(1, calls.get());
        // provider and lazy return an existing DoubleCheck unchanged, and wrap a plain Provider in
        // a new one.
        assertSame(check, DoubleCheck.provider(check));
        assertSame(check, DoubleCheck.lazy(check));
        Provider<Object> plain = Object::new;
        assertTrue(DoubleCheck.provider(plain) instanceof DoubleCheck);

        DoubleCheck<?>[] holder = new DoubleCheck<?>[1];
        // calls is 1 here, so the outer provider call re-enters get. The inner call (count 2)
        // stores one Object and the outer call then returns a different one. This conflicting
        // recursive result raises IllegalStateException.
        holder[0] = new DoubleCheck<>(() -> {
            if (calls.getAndIncrement() == 1) {
                holder[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, holder[0]::get);
    }

    @Test
    public void messageInfoComesFromSupportedTypesOnly() {
        MessageInfoFactory factory = MessageInfoFactory.getInstance();
        assertTrue(factory.isSupported(InfoMessage.class));
        assertSame(InfoMessage.INFO, factory.get(InfoMessage.class));
        assertFalse(factory.isSupported(String.class));
        // String is not a ProtoMessage, so it is unsupported and get rejects it. An exception from
        // invoke is rethrown with the class named after the fixed prefix.
        assertThrows(IllegalArgumentException.class, () -> factory.get(String.class));
        RuntimeException broken = assertThrows(RuntimeException.class, () -> factory.get(BrokenMessage.class));
        assertTrue(broken.getMessage().startsWith("Unable to get message info for "));

        NoInstanceProvider none = new NoInstanceProvider();
        assertFalse(none.isSupported(InfoMessage.class));
        // NoInstanceProvider supports no type, and get throws instead of returning.
        assertThrows(IllegalStateException.class, () -> none.get(InfoMessage.class));
    }

    private static NibbleSampleReader reader(int bits, int count, int... entries) {
        // The buffer holds the sample bit size at offset 12 and the count at offset 16, with the
        // sample bytes from offset 20 on.
        ByteBuffer box = ByteBuffer.allocate(20 + entries.length).putInt(12, bits).putInt(16, count);
        for (int i = 0; i < entries.length; i++) {
            box.put(20 + i, (byte) entries[i]);
        }
        return new NibbleSampleReader(new LeafAtom(new ParsableByteArray(box.array())));
    }

    @Test
    public void nibbleSampleReaderReadsHighNibbleFirstAndWholeBytesAndShorts() {
        // At 4 bits, each byte gives two samples, high nibble first: 0xAB gives 0xA then 0xB, and
        // 0xC0 gives 0xC. The count of 3 leaves the last nibble unread.
        NibbleSampleReader nibbles = reader(4, 3, 0xAB, 0xC0);
        assertEquals(3, nibbles.getSampleCount());
        assertTrue(nibbles.isSampleSizeVariable());
        assertEquals(0xA, nibbles.readSample());
        assertEquals(0xB, nibbles.readSample());
        assertEquals(0xC, nibbles.readSample());
        // 0xFF reads back as 255 and not -1, so bytes are treated as unsigned. At 16 bits, 0x12
        // then 0x34 combine big-endian into 0x1234.
        NibbleSampleReader bytes = reader(0x108, 2, 0x01, 0xFF);
        assertEquals(1, bytes.readSample());
        assertEquals(255, bytes.readSample());
        assertEquals(0x1234, reader(16, 1, 0x12, 0x34).readSample());
    }

    @Test
    public void httpDataSourceFactoryMakesSourcesWithItsSettingsThatReadLoopback() throws Exception {
        String base = startServer();
        serve("/media", 200, "hello", null);
        serve("/moved", 302, "", "/media");
        HttpDataSource.RequestProperties properties = new HttpDataSource.RequestProperties();
        properties.set("X-Test", "v");
        DefaultHttpDataSource source =
                new DefaultHttpDataSourceFactory("ua", null, 1000, 2000, true).createDataSourceInternal(properties);
        assertSame(properties, source.requestProperties);
        assertEquals(2000, source.readTimeoutMillis);
        // /moved redirects to /media, and open returns 5, the length of "hello". The recorded
        // headers come from that last request and still carry X-Test and the user agent.
        assertEquals(5, source.open(Uri.parse(base + "/moved")));
        byte[] buffer = new byte[16];
        int read = source.read(buffer, 0, buffer.length);
        source.close();
        assertEquals("hello", new String(buffer, 0, read, UTF_8));
        assertEquals("v", lastHeaders.getFirst("X-Test"));
        assertEquals("ua", lastHeaders.getFirst("User-Agent"));
    }

    @Test
    public void clientIdentityCreatorReadsFieldsSkipsUnknownAndFailsOnShortObject() {
        Parcel parcel = Parcel.obtain();
        // The writer reserves a header and writes id 1 (uid 42), an unknown id 7, then id 2
        // (package name). The creator must skip id 7. finishObjectHeader fills in the size at the
        // start.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 42);
        SafeParcelWriter.writeInt(parcel, 7, 9);
        SafeParcelWriter.writeString(parcel, 2, "pkg", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        ClientIdentity identity = (ClientIdentity) new ClientIdentityCreator().createFromParcel(parcel);
        assertEquals(42, identity.uid);
        assertEquals("pkg", identity.packageName);

        parcel = Parcel.obtain();
        parcel.writeInt(0xFFFF4F45);
        // The declared object size of 4 covers only part of the int field that follows. Reading
        // past the object's end raises ParseException.
        parcel.writeInt(4);
        SafeParcelWriter.writeInt(parcel, 1, 42);
        parcel.setDataPosition(0);
        Parcel shortObject = parcel;
        assertThrows(SafeParcelReader.ParseException.class, () -> new ClientIdentityCreator().createFromParcel(shortObject));
    }

    @Test
    public void smallPartsHandOnResultsCommandsAccountsAndClicks() throws Exception {
        ConnectionManager manager = new ConnectionManager();
        ConnectionResult result = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
        // notifyFailed hands the result on to the manager, which stores it as lastFailure.
        new ConnectionFailureTask(new ConnectionClient(manager), null, result).notifyFailed();
        assertSame(result, manager.lastFailure);

        HandlerThread thread = new HandlerThread("executor");
        thread.start();
        CountDownLatch ran = new CountDownLatch(1);
        Thread[] ranOn = new Thread[1];
        // The executor posts to the given handler, so the task runs on the HandlerThread. That
        // thread runs on its own, so a latch is used rather than idling.
        new HandlerExecutor(null, new Handler(thread.getLooper())).execute(() -> {
            ranOn[0] = Thread.currentThread();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertSame(thread, ranOn[0]);
        thread.quit();

        Context context = RuntimeEnvironment.getApplication();
        // The default account is u1, which is stored as valid JSON, while u3 holds text that is
        // not JSON. loadAccount returns null for an empty id, for the missing u2 and for the
        // unparseable u3.
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("defaultGoogleSignInAccount", "u1")
                .putString("googleSignInAccount:u1", "{\"id\":\"u1\"}")
                .putString("googleSignInAccount:u3", "not json").commit();
        GoogleSignInCache cache = new GoogleSignInCache(context);
        assertEquals("u1", cache.getDefaultAccount().id);
        assertNull(cache.loadAccount(""));
        assertNull(cache.loadAccount("u2"));
        assertNull(cache.loadAccount("u3"));

        AdClickListener listener = new AdClickListenerAdapter(new AdCallbackHub());
        listener.onAdClick("home", "1");
        listener.onAdClick("exit", "2");
        // Each click passes through the adapter and logs "click <place> <id>" under
        // AdClickTracker.TAG, so two clicks give two entries, the second being "click exit 2".
        assertEquals(2, ShadowLog.getLogsForTag(AdClickTracker.TAG).size());
        assertEquals("click exit 2", ShadowLog.getLogsForTag(AdClickTracker.TAG).get(1).msg);
    }
}
