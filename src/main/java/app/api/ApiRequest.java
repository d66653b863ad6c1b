package app.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core.NoticeTimeoutInterceptor;
import app.core.TimeoutLoggingInterceptor;
import app.kit.Kit;
import app.netmonitor.BodyLogInterceptor;
import app.netmonitor.BodyLogOptions;
import app.netmonitor.MonitorConfig;
import app.netmonitor.NetMonitorInterceptor;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP call whose answer is read as T. Subclasses say where it goes in buildRequest();
 * prepare() sends it and keeps the HTTP code and the parsed answer, and the LiveData forms run
 * prepare() off the main thread.
 */
public class ApiRequest<T> {

    /**
     * The network monitor records every call in netmonitor.db (NetMonitorHomeActivity lists
     * them); its body log shares the call's link id.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new NoticeTimeoutInterceptor())
            .addInterceptor(new TimeoutLoggingInterceptor())
            .addInterceptor(new NetMonitorInterceptor(new MonitorConfig()))
            .addInterceptor(new BodyLogInterceptor(new BodyLogOptions()))
            .build();

    private final Request.Builder requestBuilder = new Request.Builder();
    private FormBody.Builder formBuilder;
    private String url;
    private T response;
    private int code;
    private volatile boolean finished;
    private volatile boolean cancelled;
    private boolean retryOnFailure = true;

    /**
     * The client every request goes through.
     */
    public static OkHttpClient getClient() {
        return client;
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public Kit kit() {
        return Kit.instance();
    }

    public Request.Builder requestBuilder() {
        return requestBuilder;
    }

    public Request.Builder newRequestBuilder() {
        return new Request.Builder();
    }

    /**
     * Form fields; once used, the request is posted as a form.
     */
    public FormBody.Builder formBuilder() {
        if (formBuilder == null) {
            formBuilder = new FormBody.Builder();
        }
        return formBuilder;
    }

    public ApiRequest<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Request buildRequest() {
        if (url != null) {
            requestBuilder.url(url);
        }
        if (formBuilder != null) {
            requestBuilder.post(formBuilder.build());
        }
        return requestBuilder.build();
    }

    /**
     * The T that this request's class names, read off the nearest parameterized superclass.
     */
    public Type getResponseType() {
        Class<?> type = getClass();
        while (type != null && type != Object.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(argument instanceof java.lang.reflect.TypeVariable)) {
                    return argument;
                }
            }
            type = type.getSuperclass();
        }
        return Object.class;
    }

    /**
     * Reads a successful answer's JSON body as T; anything else gives failure(...).
     */
    public T parseResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            return failure("HTTP " + response.code());
        }
        T result = kit().getJson().fromJsonType(body.string(), getResponseType());
        return result != null ? result : failure("HTTP " + response.code());
    }

    /**
     * The answer that stands for a failed call; none by default.
     */
    public T failure(String message) {
        return null;
    }

    /**
     * Sends the request on the calling thread and keeps the answer. A call that cannot be made
     * keeps failure(...) with the error's message.
     */
    public ApiRequest<T> prepare() {
        try {
            Request request = buildRequest();
            OkHttpClient callClient = retryOnFailure ? getClient()
                    : getClient().newBuilder().retryOnConnectionFailure(false).build();
            try (Response httpResponse = callClient.newCall(request).execute()) {
                code = httpResponse.code();
                response = parseResponse(httpResponse);
            }
        } catch (Exception e) {
            kit().logError(e);
            response = failure(e.getMessage());
        }
        finished = true;
        return this;
    }

    /**
     * Whether a connection that fails is tried again; on unless a request turns it off.
     */
    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    public T getResponse() {
        return response;
    }

    public T getResult() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Runs prepare() in the background and then delivers this request, answer and all.
     */
    public LiveData<ApiRequest<T>> asLiveData() {
        final MutableLiveData<ApiRequest<T>> liveData = new MutableLiveData<>();
        kit().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                prepare();
                liveData.postValue(ApiRequest.this);
            }
        });
        return liveData;
    }

    /**
     * Runs prepare() in the background and then delivers the answer.
     */
    public LiveData<T> toLiveData() {
        final MutableLiveData<T> liveData = new MutableLiveData<>();
        kit().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                prepare();
                liveData.postValue(getResponse());
            }
        });
        return liveData;
    }
}
