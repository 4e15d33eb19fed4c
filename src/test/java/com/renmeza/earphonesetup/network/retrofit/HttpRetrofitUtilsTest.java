/*
 * Starts StandinServer, builds an HttpRetrofitUtils client on the user base URL from the
 * app.url.user system property, and sends calls through toObservable into a Recorder that keeps
 * each value and error. One test checks that with CACHE_AND_REMOTE_DISTINCT a second identical
 * call delivers the cached answer only once. The other checks that a refused logOut arrives as an
 * ApiException carrying the server's code and message.
 */
package com.renmeza.earphonesetup.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renmeza.earphonesetup.network.bean.HttpResult;
import com.renmeza.earphonesetup.network.cache.ErrorMode;
import com.renmeza.earphonesetup.network.cache.model.CacheMode;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import server.StandinServer;

/** The cache rule and the error mapping of the app's Retrofit base, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpRetrofitUtilsTest {

    /**
     * The paths are relative and resolve against the base URL passed to retrofit.
     */
    interface UserApi {
        @GET("version/getNewVersion?type=0")
        Observable<HttpResult<Map<String, Object>>> newVersion();

        @POST("user/loginOut")
        Observable<HttpResult<Map<String, Object>>> logOut();
    }

    /**
     * Records every onNext value and onError throwable so that tests can count deliveries after
     * waiting.
     */
    private static final class Recorder<T> extends AbstractSimpleCallBack<T> {
        final List<T> data = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();

        @Override
        public void onNext(T t) {
            data.add(t);
        }

        @Override
        public void onError(Throwable e) {
            errors.add(e);
        }
    }

    /**
     * Waits up to 500 rounds of about 10 ms, roughly 5 s, idling the main looper each round so
     * callbacks posted there run. A timeout returns quietly and leaves the failure to the asserts
     * that follow.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static HttpRetrofitUtils client() {
        // StandinServer is started before the client is built, so its calls have a server to
        // reach.
        StandinServer.start();
        HttpRetrofitUtils utils = new HttpRetrofitUtils();
        utils.init(RuntimeEnvironment.getApplication(), false, 0);
        return utils;
    }

    @Test
    public void cachedAnswerIsShownAndTheSameFreshOneIsNot() throws InterruptedException {
        HttpRetrofitUtils utils = client();
        UserApi api = utils.setLang("en").retrofit(System.getProperty("app.url.user")).create(UserApi.class);

        Recorder<Map<String, Object>> first = new Recorder<>();
        utils.toObservable(new HttpRetrofitUtils.Builder<>(api.newVersion()).setApiName("newVersion")
                .setCacheMode(CacheMode.CACHE_AND_REMOTE_DISTINCT), first);
        // The first call finds nothing cached, so exactly one remote answer is expected.
        waitFor(() -> first.data.size() == 1);
        assertEquals("4.0.7", first.data.get(0).get("versionName"));

        Recorder<Map<String, Object>> second = new Recorder<>();
        utils.toObservable(new HttpRetrofitUtils.Builder<>(api.newVersion()).setApiName("newVersion")
                .setCacheMode(CacheMode.CACHE_AND_REMOTE_DISTINCT), second);
        // This wait is expected to time out: with the distinct mode, the remote answer equal to
        // the cached one should not be delivered a second time.
        waitFor(() -> second.data.size() == 2);
        // The extra sleep and idle give any late second delivery time to arrive before the count
        // is asserted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, second.data.size());
        assertEquals("4.0.7", second.data.get(0).get("versionName"));
    }

    @Test
    public void refusedCallReachesOnErrorWithTheServersCode() throws InterruptedException {
        HttpRetrofitUtils utils = client();
        UserApi api = utils.retrofit(System.getProperty("app.url.user")).create(UserApi.class);
        Recorder<Map<String, Object>> out = new Recorder<>();
        // logOut is called without signing in, so the server refuses it.
        utils.toObservable(new HttpRetrofitUtils.Builder<>(api.logOut()).setApiName("logOut"), out);
        waitFor(() -> !out.errors.isEmpty());
        assertTrue(out.data.isEmpty());
        ApiException error = (ApiException) out.errors.get(0);
        // The refusal maps to HTTP_OTHER_ERROR, which carries the server's 401 and its message
        // instead of a generic error.
        assertEquals(ErrorMode.HTTP_OTHER_ERROR, error.errorMode);
        assertEquals(401, error.errorMode.getErrorCode());
        assertEquals("Please sign in", error.getMessage());
    }
}
