/*
 * Builds the app's single Retrofit lazily, with double-checked locking, and caches one proxy per
 * service interface in a concurrent map. Retrofit asks converter factories in the order they were
 * added, so FileConverterFactory sees each body type before Gson does and takes only File.
 */
package com.obvotro.reader.api;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.R;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app (Gson bodies, Observable and Call returns), on the base URL of the
 * string resource api_base_url. getService hands out one instance per service interface.
 */
public class ApiImp {

    /**
     * volatile makes other threads see a fully built instance in the double-checked getInstance.
     */
    private static volatile ApiImp sInstance;

    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private ApiImp() {
        // Reads the base URL from the application's resources, so the first call must come after
        // ObvoTroApplication.onCreate has run.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ObvoTroApplication.getRSApplication().getString(R.string.api_base_url))
                .addConverterFactory(new FileConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiImp getInstance() {
        if (sInstance == null) {
            synchronized (ApiImp.class) {
                if (sInstance == null) {
                    sInstance = new ApiImp();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        Object instance = mServices.get(service);
        // Two threads may both miss here and each create a proxy. The map keeps the later one, and
        // either proxy makes the same calls.
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        return (T) instance;
    }

    /**
     * Sends a File part (the avatar upload) as the file's bytes.
     */
    private static class FileConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next factory, Gson, for every other type.
            if (type != File.class) {
                return null;
            }
            // The body is the file's bytes, sent as application/octet-stream.
            return (Converter<File, RequestBody>) file ->
                    RequestBody.create(MediaType.parse("application/octet-stream"), file);
        }
    }
}
