/*
 * Keeps one shared Retrofit with a default Gson converter and hands out service proxies from it.
 * The base URL is the "localizador.api.url" system property when that is set, otherwise
 * BASE_API_URL.
 */
package ec.com.inalambrik.localizador.webservicesV2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    public static final String BASE_API_URL = "https://services.example";
    private static Retrofit retrofit;
    private static Gson gson = new GsonBuilder()
            .create();

    /**
     * Create a service implementation, building the Retrofit instance on first use
     */
    public static <T> T createService(Class<T> clazz) {
        // The instance is built once, so changing that property after the first call has no
        // effect.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("localizador.api.url", BASE_API_URL))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit.create(clazz);
    }
}
