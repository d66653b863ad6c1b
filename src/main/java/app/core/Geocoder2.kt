package app.core

import android.content.pm.PackageManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

/**
 * Resolves an address to coordinates with the Google geocoding web service.
 */
object Geocoder2 {

    /**
     * Looks up [address] and reports the result to [listener].
     * Does nothing if no Maps API key is configured.
     */
    fun geocode(address: String, listener: GeocodeListener) {
        // apikey stays null when there is no context or package manager, or when the package
        // lookup throws. The lookup is then skipped.
        var apikey: String? = null
        try {
            // read the Maps API key from the manifest meta-data
            val context = BaseApplication.getInstance().applicationInstance
            if (context != null) {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    apikey = applicationInfo.metaData.get("com.google.android.geo.API_KEY") as String?
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Without a key the method returns before any request is made, so the listener receives
        // neither location nor fail.
        if (apikey == null) {
            return
        }
        // The address is form-encoded as UTF-8 for the query string. For example, "1 Main St"
        // becomes "1+Main+St", and non-ASCII characters become %XX escapes.
        val addressStr = URLEncoder.encode(address, "UTF-8")
        val requestAddress =
            "https://maps.google.com/maps/api/geocode/json?address=$addressStr&language=zh-CN&sensor=false&key=$apikey"
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url(requestAddress)
            .get().build()
        val call = client.newCall(request)

        val callback = GeocodeCallback(listener)

        // run the request asynchronously, traced by Firebase Performance
        FirebasePerfOkHttpClient.enqueue(call, callback)
    }


    public class GeocodeCallback(listener: GeocodeListener?) :
        Callback {

        val listener: GeocodeListener?
        init {
            this.listener = listener
        }

        override fun onFailure(call: Call, e: IOException) {
            listener?.fail()
        }

        /**
         * enqueue delivers this callback on an OkHttp background thread, so listener calls also
         * arrive off the main thread.
         */
        override fun onResponse(call: Call, response: Response) {
            var result = JSONObject()
            try {
                val resultStr = response.body()?.string()
                // Non-JSON text, a missing "results" key or an empty results array throws
                // JSONException here or below, and that is reported as fail().
                result = JSONObject(resultStr)
                // coordinates of the first result
                val lng = (result["results"] as JSONArray).getJSONObject(0).getJSONObject("geometry")
                    .getJSONObject("location").getDouble("lng")
                val lat = (result["results"] as JSONArray).getJSONObject(0)
                    .getJSONObject("geometry").getJSONObject("location").getDouble("lat")
                // Latitude goes first to match location(lat, lon).
                listener?.location(lat, lng)
            } catch (e: JSONException) {
                e.printStackTrace()
                listener?.fail()
            }
        }
    }

    interface GeocodeListener {
        // called with the resolved coordinates
        fun location(lat: Double?, lon: Double?)

        // called when the lookup fails
        fun fail()
    }
}
