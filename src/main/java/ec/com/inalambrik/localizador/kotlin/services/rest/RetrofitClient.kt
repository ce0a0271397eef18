package ec.com.inalambrik.localizador.kotlin.services.rest

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton object that provides a configured Retrofit instance for the rest of the application.
 */
object RetrofitClient {

    private const val BASE_URL = "https://api.tracker.example"

    /**
     * The instance is built lazily on first access and then reused for every call. With Kotlin's
     * default lazy mode, the initialization is synchronized across threads.
     */
    val endpointsDefinitions: EndpointsDefinitions by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("localizador.tracker.url", BASE_URL))
            .addConverterFactory(GsonConverterFactory.create()) // For serialization/deserialization
            .build()
        retrofit.create(EndpointsDefinitions::class.java)
    }
}
